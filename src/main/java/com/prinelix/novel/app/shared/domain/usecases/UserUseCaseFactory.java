/*
 * Dagger factory that builds a UserUseCase from a ContentRequestFacade, a Context and an
 * AnalyticsEventTracker. The three providers are only stored on construction. get() and the static
 * newInstance resolve them on each call, so every get() yields a new UserUseCase built from the
 * providers' current results.
 */
package com.prinelix.novel.app.shared.domain.usecases;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.repository.ContentRequestFacade;

public final class UserUseCaseFactory implements Factory<UserUseCase> {
    private final Provider<ContentRequestFacade> repositoryProvider;

    private final Provider<Context> contextProvider;

    private final Provider<AnalyticsEventTracker> useCaseProvider;

    public UserUseCaseFactory(Provider<ContentRequestFacade> repositoryProvider,
                              Provider<Context> contextProvider,
                              Provider<AnalyticsEventTracker> useCaseProvider) {
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public UserUseCase get() {
        return newInstance(repositoryProvider, contextProvider, useCaseProvider);
    }

    /**
     * Static counterpart to the constructor, taking the same three providers in the same order.
     */
    public static UserUseCaseFactory create(Provider<ContentRequestFacade> repositoryProvider,
                                            Provider<Context> contextProvider,
                                            Provider<AnalyticsEventTracker> useCaseProvider) {
        return new UserUseCaseFactory(repositoryProvider, contextProvider, useCaseProvider);
    }

    public static UserUseCase newInstance(Provider<ContentRequestFacade> repositoryProvider,
                                          Provider<Context> contextProvider,
                                          Provider<AnalyticsEventTracker> useCaseProvider) {
        // The providers are resolved in declaration order (repository, then context, then tracker)
        // and passed to the constructor in that order.
        return new UserUseCase(repositoryProvider.get(), contextProvider.get(),
                useCaseProvider.get());
    }
}
