/*
 * Static helpers that assign an ActionDispatcher's showUseCase and analyticsUseCase fields
 * directly from the given FeedUseCase and AnalyticsEventTracker; those fields must be reachable
 * from this package for the assignments to compile.
 */
package com.prinelix.novel.app.mobile.notifications;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import com.prinelix.novel.app.shared.domain.usecases.FeedUseCase;

import dagger.MembersInjector;

public abstract class ActionDispatcherMembersInjector implements MembersInjector {
    public static void injectShowUseCase(ActionDispatcher actionDispatcher, FeedUseCase feedUseCase) {
        actionDispatcher.showUseCase = feedUseCase;
    }

    public static void injectAnalyticsUseCase(ActionDispatcher actionDispatcher, AnalyticsEventTracker analyticsEventTracker) {
        actionDispatcher.analyticsUseCase = analyticsEventTracker;
    }
}
