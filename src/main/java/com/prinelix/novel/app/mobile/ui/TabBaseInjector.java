/*
 * Static Dagger member-injection helper that assigns the given analytics tracker to
 * ReportFragment's package-visible fireBaseEventUseCase field, without a setter.
 */
package com.prinelix.novel.app.mobile.ui;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import dagger.MembersInjector;

public abstract class TabBaseInjector implements MembersInjector<ReportFragment>{

    public static void injectAnalytics(ReportFragment reportFragment, AnalyticsEventTracker analyticsEventTracker){
        reportFragment.fireBaseEventUseCase = analyticsEventTracker;
    }
}
