package com.prinelix.novel.app.shared.domain.usecases;

import android.content.Context;

import inject.InjectProvider;

import factory.ComponentFactory;

import app.repository.ContentRequestFacade;

/**
 * Each get() creates a new UserUseCase, resolving the repository, Context and tracker providers at
 * call time.
 */
public final class UserUseCaseFactory implements ComponentFactory<UserUseCase> {
    private final InjectProvider<ContentRequestFacade> repositoryProvider;

    private final InjectProvider<Context> contextProvider;

    private final InjectProvider<AnalyticsEventTracker> useCaseProvider;

    public UserUseCaseFactory(InjectProvider<ContentRequestFacade> repositoryProvider,
                              InjectProvider<Context> contextProvider,
                              InjectProvider<AnalyticsEventTracker> useCaseProvider) {
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public UserUseCase get() {
        return newInstance(repositoryProvider, contextProvider, useCaseProvider);
    }

    public static UserUseCaseFactory create(InjectProvider<ContentRequestFacade> repositoryProvider,
                                            InjectProvider<Context> contextProvider,
                                            InjectProvider<AnalyticsEventTracker> useCaseProvider) {
        return new UserUseCaseFactory(repositoryProvider, contextProvider, useCaseProvider);
    }

    /**
     * The order must match UserUseCase's constructor: repository, context, then tracker.
     */
    public static UserUseCase newInstance(InjectProvider<ContentRequestFacade> repositoryProvider,
                                          InjectProvider<Context> contextProvider,
                                          InjectProvider<AnalyticsEventTracker> useCaseProvider) {
        return new UserUseCase(repositoryProvider.get(), contextProvider.get(),
                useCaseProvider.get());
    }
}
