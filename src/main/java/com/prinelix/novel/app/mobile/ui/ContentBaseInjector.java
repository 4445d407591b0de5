/*
 * Static Dagger member-injection helper that sets PrimeWebFragment's package-visible
 * fireBaseEventUsecase field to the given analytics tracker.
 */
package com.prinelix.novel.app.mobile.ui;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import dagger.MembersInjector;

public abstract class ContentBaseInjector implements MembersInjector<PrimeWebFragment>{

    public static void injectAnalytics(PrimeWebFragment primeWebFragment, AnalyticsEventTracker analyticsEventTracker){
        primeWebFragment.fireBaseEventUsecase = analyticsEventTracker;
    }
}
