/*
 * Assigns an analytics tracker directly to a TagFeedFragment's field through a static helper,
 * replacing whatever value was there.
 */
package com.prinelix.novel.app.mobile.ui;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import dagger.MembersInjector;

public abstract class JobUseCaseInjector implements MembersInjector<TagFeedFragment> {

    public static void injectUseCase(TagFeedFragment target,
                                     AnalyticsEventTracker incomingvalue) {
        target.fireBaseEventUseCase = incomingvalue;
    }
}
