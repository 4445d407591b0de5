package com.prinelix.novel.app.mobile.notifications;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import com.prinelix.novel.app.shared.domain.usecases.FeedUseCase;

import dagger.MembersInjector;

/**
 * Writes ActionDispatcher fields directly, so those fields must stay reachable from this package.
 */
public abstract class ActionDispatcherMembersInjector implements MembersInjector {
    /**
     * The FeedUseCase goes into showUseCase, not a field named after this method.
     */
    public static void injectActionUseCase(ActionDispatcher actionDispatcher, FeedUseCase feedUseCase) {
        actionDispatcher.showUseCase = feedUseCase;
    }

    /**
     * The AnalyticsEventTracker goes into analyticsUseCase.
     */
    public static void injectNotificationUseCase(ActionDispatcher actionDispatcher, AnalyticsEventTracker analyticsEventTracker) {
        actionDispatcher.analyticsUseCase = analyticsEventTracker;
    }
}
