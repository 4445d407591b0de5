/*
 * Static helpers that write a view-model factory and an analytics tracker straight into a
 * GenericFeedFragment's fields; each call only assigns, replacing any earlier value, so the target
 * must already exist.
 */
package com.prinelix.novel.app.mobile.ui;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import dagger.MembersInjector;

import app.viewmodel.ViewModelFactory;

public abstract class ActionUseCaseInjector implements MembersInjector<GenericFeedFragment> {

    public static void injectViewModelFactory(GenericFeedFragment target,
                                              ViewModelFactory incomingvalue) {
        target.appViewModelFactory = incomingvalue;
    }

    public static void injectUseCase(GenericFeedFragment target,
                                     AnalyticsEventTracker incomingvalue) {
        target.fireBaseEventUseCase = incomingvalue;
    }
}
