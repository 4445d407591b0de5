/*
 * Assigns the given AnalyticsEventTracker to NotificationHandler's package-visible useCase field,
 * which both notification builders call before posting.
 */
package com.prinelix.novel.app.mobile.notifications;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import dagger.MembersInjector;

public abstract class NotificationHandlerMembersInjector implements MembersInjector {
    public static void injectNotificationUseCase(NotificationHandler notificationHandler, AnalyticsEventTracker analyticsEventTracker) {
        notificationHandler.useCase = analyticsEventTracker;
    }
}
