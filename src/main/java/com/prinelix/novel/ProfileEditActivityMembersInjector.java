/*
 * Static setter that a dependency injection component calls to put an AnalyticsEventTracker into
 * ProfileEditActivity's package-private useCase field by direct assignment.
 */
package com.prinelix.novel;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import dagger.MembersInjector;

// Sets the injected dependencies on a ProfileEditActivity
public abstract class ProfileEditActivityMembersInjector implements MembersInjector {
    public static void injectUseCase(ProfileEditActivity instance, AnalyticsEventTracker analyticsUseCase){
        instance.useCase=analyticsUseCase;
    }
}
