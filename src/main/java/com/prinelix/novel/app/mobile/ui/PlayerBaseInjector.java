/*
 * Static Dagger member-injection helper: injectAnalytics stores the supplied analytics tracker in
 * ComposeAlertDialogFragment's package-visible firebaseEventUseCase field, bypassing any setter.
 */
package com.prinelix.novel.app.mobile.ui;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import dagger.MembersInjector;

public abstract class PlayerBaseInjector implements MembersInjector<ComposeAlertDialogFragment>{

    public static void injectAnalytics(ComposeAlertDialogFragment composeAlertDialogFragment, AnalyticsEventTracker analyticsEventTracker){
        composeAlertDialogFragment.firebaseEventUseCase = analyticsEventTracker;
    }
}
