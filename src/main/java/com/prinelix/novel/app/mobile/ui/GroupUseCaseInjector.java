package com.prinelix.novel.app.mobile.ui;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import nq.b_2;

public abstract class GroupUseCaseInjector implements b_2 {

    /**
     * Puts the analytics tracker into the fragment's fireBaseEventUseCase field.
     */
    public static void injectUseCase(QuoteUploadFragment target,
                                     AnalyticsEventTracker incomingvalue) {
        target.fireBaseEventUseCase = incomingvalue;
    }
}
