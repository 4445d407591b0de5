package com.prinelix.novel.app.mobile.notifications;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import nq.b_2;

/**
 * Writes useCase directly, which is why that field is package-private rather than private.
 */
public abstract class NotificationHandlerMembersInjector implements b_2 {
    public static void injectNotificationUseCase(NotificationHandler notificationHandler, AnalyticsEventTracker analyticsEventTracker) {
        notificationHandler.useCase = analyticsEventTracker;
    }
}
