/*
 * Static Dagger member-injection helper that writes the supplied analytics tracker into
 * DualStorySetupFragment's package-visible fireBaseEventUseCase field, bypassing any setter.
 */
package com.prinelix.novel.app.mobile.ui;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import dagger.MembersInjector;

public abstract class SheetBaseInjector implements MembersInjector<DualStorySetupFragment>{

    public static void injectAnalytics(DualStorySetupFragment dualStorySetupFragment, AnalyticsEventTracker analyticsEventTracker){
        dualStorySetupFragment.fireBaseEventUseCase = analyticsEventTracker;
    }
}
