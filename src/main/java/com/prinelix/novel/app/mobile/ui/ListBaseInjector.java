/*
 * Static Dagger member-injection helper that writes the given analytics tracker into
 * FullScreenRatingFragment's package-visible firebaseEventUseCase field, bypassing any setter.
 */
package com.prinelix.novel.app.mobile.ui;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import dagger.MembersInjector;

public abstract class ListBaseInjector implements MembersInjector<FullScreenRatingFragment>{

    public static void injectAnalytics(FullScreenRatingFragment fullScreenRatingFragment, AnalyticsEventTracker analyticsEventTracker){
        fullScreenRatingFragment.firebaseEventUseCase = analyticsEventTracker;
    }
}
