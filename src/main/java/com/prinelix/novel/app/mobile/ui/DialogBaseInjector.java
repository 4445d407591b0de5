/*
 * Static Dagger member-injection helper that places the supplied analytics tracker into
 * EnterOtpFragment's package-visible fireBaseEventUseCase field.
 */
package com.prinelix.novel.app.mobile.ui;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import dagger.MembersInjector;

public abstract class DialogBaseInjector implements MembersInjector<EnterOtpFragment>{

    public static void injectAnalytics(EnterOtpFragment enterOtpFragment, AnalyticsEventTracker analyticsEventTracker){
        enterOtpFragment.fireBaseEventUseCase = analyticsEventTracker;
    }
}
