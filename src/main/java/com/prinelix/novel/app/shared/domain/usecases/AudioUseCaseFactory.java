package com.prinelix.novel.app.shared.domain.usecases;

import android.content.Context;

import inject.InjectProvider;

import factory.ComponentFactory;

import app.repository.ShowListing;

/**
 * Creates a new AnalyticsEventTracker on every get(), with the repository and Context taken from
 * their providers at call time.
 */
public final class AudioUseCaseFactory implements ComponentFactory<AnalyticsEventTracker> {
  private final InjectProvider<ShowListing> repositoryProvider;

  private final InjectProvider<Context> contextProvider;

  public AudioUseCaseFactory(InjectProvider<ShowListing> repositoryProvider,
      InjectProvider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsEventTracker get() {
    return newInstance(repositoryProvider, contextProvider);
  }

  public static AudioUseCaseFactory create(InjectProvider<ShowListing> repositoryProvider,
      InjectProvider<Context> contextProvider) {
    return new AudioUseCaseFactory(repositoryProvider, contextProvider);
  }

  public static AnalyticsEventTracker newInstance(InjectProvider<ShowListing> repositoryProvider,
      InjectProvider<Context> contextProvider) {
    // The arguments must stay in constructor order: repository first, then context.
    return new AnalyticsEventTracker(repositoryProvider.get(), contextProvider.get());
  }
}
