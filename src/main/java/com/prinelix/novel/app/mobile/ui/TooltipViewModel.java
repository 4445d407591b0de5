/*
 * Holds one TooltipState, created with this view model and returned by the getter for as long as
 * the view model lives.
 */
package com.prinelix.novel.app.mobile.ui;

import androidx.lifecycle.ViewModel;

import com.prinelix.novel.app.models.TooltipState;

public final class TooltipViewModel extends ViewModel {

    private final TooltipState tooltipState = new TooltipState();

    public final TooltipState getTooltipState() {
        return this.tooltipState;
    }
}
