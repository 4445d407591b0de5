/*
 * Dagger factory that keeps a StoryRepository provider. On each get() or direct newInstance call
 * it resolves the provider and wraps the result in a new StoryUseCase.
 */
package com.prinelix.novel.app.shared.domain.usecases;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.repository.StoryRepository;

public final class StoryUseCaseFactory implements Factory<StoryUseCase> {
  private final Provider<StoryRepository> provider;

  public StoryUseCaseFactory(Provider<StoryRepository> provider) {
    this.provider = provider;
  }

  @Override
  public StoryUseCase get() {
    return newInstance(provider);
  }

  public static StoryUseCaseFactory create(Provider<StoryRepository> provider) {
    return new StoryUseCaseFactory(provider);
  }

  public static StoryUseCase newInstance(Provider<StoryRepository> provider) {
    return new StoryUseCase(provider.get());
  }
}
