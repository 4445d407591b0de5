/*
 * Assigns an analytics tracker directly to a ReportNovelFragment's field through a static helper,
 * replacing whatever value was there.
 */
package com.prinelix.novel.app.mobile.ui;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import dagger.MembersInjector;

public abstract class ItemUseCaseInjector implements MembersInjector<ReportNovelFragment> {

    public static void injectUseCase(ReportNovelFragment target,
                                     AnalyticsEventTracker incomingvalue) {
        target.fireBaseEventUseCase = incomingvalue;
    }
}
