package com.prinelix.novel.app.shared.domain.usecases;

import inject.InjectProvider;

import factory.ComponentFactory;

import app.repository.StoryRepository;

/**
 * Each get() creates a new StoryUseCase from a freshly resolved StoryRepository.
 */
public final class StoryUseCaseFactory implements ComponentFactory<StoryUseCase> {
  private final InjectProvider<StoryRepository> provider;

  public StoryUseCaseFactory(InjectProvider<StoryRepository> provider) {
    this.provider = provider;
  }

  @Override
  public StoryUseCase get() {
    return newInstance(provider);
  }

  public static StoryUseCaseFactory create(InjectProvider<StoryRepository> provider) {
    return new StoryUseCaseFactory(provider);
  }

  public static StoryUseCase newInstance(InjectProvider<StoryRepository> provider) {
    return new StoryUseCase(provider.get());
  }
}
