/*
 * Static Dagger member-injection helper: injectAnalytics writes the given analytics tracker
 * directly into an AgeInputFragment's package-visible fireBaseEventUseCase field.
 */
package com.prinelix.novel.app.mobile.ui;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import dagger.MembersInjector;

public abstract class ActivityInjector implements MembersInjector<AgeInputFragment>{

    public static void injectAnalytics(AgeInputFragment ageInputFragment, AnalyticsEventTracker analyticsEventTracker){
        ageInputFragment.fireBaseEventUseCase = analyticsEventTracker;
    }
}
