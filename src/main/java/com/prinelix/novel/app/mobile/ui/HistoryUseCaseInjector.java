package com.prinelix.novel.app.mobile.ui;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import nq.b_2;

public abstract class HistoryUseCaseInjector implements b_2 {

    /**
     * Puts the analytics tracker into the fragment's fireBaseEventUseCase field.
     */
    public static void injectUseCase(OnboardingComicFragment target,
                                     AnalyticsEventTracker incomingvalue) {
        target.fireBaseEventUseCase = incomingvalue;
    }
}
