/*
 * Dagger factory that builds a FetchUseCase around a RemoteFetcher. The provider is stored at
 * construction and not resolved until get() or the static newInstance runs, so every get() returns
 * a new FetchUseCase.
 */
package com.prinelix.novel.app.shared.domain.usecases;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.data.repository.RemoteFetcher;

public final class ContentFactory implements Factory<FetchUseCase> {
  private final Provider<RemoteFetcher> appRemoteRepositoryProvider;

  public ContentFactory(Provider<RemoteFetcher> appRemoteRepositoryProvider) {
    this.appRemoteRepositoryProvider = appRemoteRepositoryProvider;
  }

  @Override
  public FetchUseCase get() {
    return newInstance(appRemoteRepositoryProvider);
  }

  public static ContentFactory create(Provider<RemoteFetcher> appRemoteRepositoryProvider) {
    return new ContentFactory(appRemoteRepositoryProvider);
  }

  public static FetchUseCase newInstance(Provider<RemoteFetcher> appRemoteRepository) {
    return new FetchUseCase(appRemoteRepository.get());
  }
}
