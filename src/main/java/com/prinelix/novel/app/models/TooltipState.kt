/*
 * Holds one mutable flag that records whether a tooltip has been shown.
 */
package com.prinelix.novel.app.models

class TooltipState {
    var isTooltipShown: Boolean = false
}
