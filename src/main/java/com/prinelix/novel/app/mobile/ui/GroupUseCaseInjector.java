/*
 * Assigns an analytics tracker directly to a QuoteUploadFragment's field through a static helper,
 * replacing whatever value was there.
 */
package com.prinelix.novel.app.mobile.ui;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import dagger.MembersInjector;

public abstract class GroupUseCaseInjector implements MembersInjector<QuoteUploadFragment> {

    public static void injectUseCase(QuoteUploadFragment target,
                                     AnalyticsEventTracker incomingvalue) {
        target.fireBaseEventUseCase = incomingvalue;
    }
}
