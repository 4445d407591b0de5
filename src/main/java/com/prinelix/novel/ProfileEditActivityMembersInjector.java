package com.prinelix.novel;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import dagger.MembersInjector;

// Sets the injected dependencies on a ProfileEditActivity
public abstract class ProfileEditActivityMembersInjector implements MembersInjector {
    /**
     * The parameter named useCase is the activity; the tracker goes into its useCase field.
     */
    public static void injectUseCase(ProfileEditActivity useCase, AnalyticsEventTracker anlyticsUseCase){
        useCase.useCase=anlyticsUseCase;
    }
}
