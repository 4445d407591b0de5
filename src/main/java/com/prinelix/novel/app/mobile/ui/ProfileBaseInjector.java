/*
 * Static Dagger member-injection helper that sets DailyScheduleFragment's package-visible
 * fireBaseEventUseCase field to the provided analytics tracker, bypassing any setter.
 */
package com.prinelix.novel.app.mobile.ui;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import dagger.MembersInjector;

public abstract class ProfileBaseInjector implements MembersInjector<DailyScheduleFragment>{

    public static void injectAnalytics(DailyScheduleFragment dailyScheduleFragment, AnalyticsEventTracker analyticsEventTracker){
        dailyScheduleFragment.fireBaseEventUseCase = analyticsEventTracker;
    }
}
