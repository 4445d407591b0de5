/*
 * Assigns an analytics tracker directly to an EditProfileFragment's field through a static helper,
 * replacing whatever value was there.
 */
package com.prinelix.novel.app.mobile.ui;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import dagger.MembersInjector;

public abstract class ViewUseCaseInjector implements MembersInjector<EditProfileFragment> {

    public static void injectUseCase(EditProfileFragment target,
                                     AnalyticsEventTracker incomingvalue) {
        target.fireBaseEventUseCase = incomingvalue;
    }
}
