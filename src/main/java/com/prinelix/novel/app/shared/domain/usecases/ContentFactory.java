package com.prinelix.novel.app.shared.domain.usecases;

import inject.InjectProvider;

import factory.ComponentFactory;

import app.data.repository.RemoteFetcher;

/**
 * Each get() creates a new FetchUseCase and resolves the RemoteFetcher provider again at that
 * moment.
 */
public final class ContentFactory implements ComponentFactory<FetchUseCase> {
  private final InjectProvider<RemoteFetcher> appRemoteRepositoryProvider;

  public ContentFactory(InjectProvider<RemoteFetcher> appRemoteRepositoryProvider) {
    this.appRemoteRepositoryProvider = appRemoteRepositoryProvider;
  }

  @Override
  public FetchUseCase get() {
    return newInstance(appRemoteRepositoryProvider);
  }

  public static ContentFactory create(InjectProvider<RemoteFetcher> appRemoteRepositoryProvider) {
    return new ContentFactory(appRemoteRepositoryProvider);
  }

  /**
   * The provider is unwrapped here, not when the factory is built.
   */
  public static FetchUseCase newInstance(InjectProvider<RemoteFetcher> appRemoteRepository) {
    return new FetchUseCase(appRemoteRepository.get());
  }
}
