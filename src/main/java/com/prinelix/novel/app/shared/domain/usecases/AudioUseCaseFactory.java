/*
 * Dagger factory that builds an AnalyticsEventTracker from a ShowListing repository and a Context.
 * get() forwards to the static newInstance, which resolves both providers only when it is called,
 * so each get() yields a fresh tracker built from whatever the providers return at that moment.
 * create() is a static alternative to the constructor.
 */
package com.prinelix.novel.app.shared.domain.usecases;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.repository.ShowListing;

public final class AudioUseCaseFactory implements Factory<AnalyticsEventTracker> {
  private final Provider<ShowListing> repositoryProvider;

  private final Provider<Context> contextProvider;

  public AudioUseCaseFactory(Provider<ShowListing> repositoryProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsEventTracker get() {
    return newInstance(repositoryProvider, contextProvider);
  }

  public static AudioUseCaseFactory create(Provider<ShowListing> repositoryProvider,
      Provider<Context> contextProvider) {
    return new AudioUseCaseFactory(repositoryProvider, contextProvider);
  }

  public static AnalyticsEventTracker newInstance(Provider<ShowListing> repositoryProvider,
      Provider<Context> contextProvider) {
    // Argument order matters here: the repository comes first and the context second, matching the
    // tracker's constructor.
    return new AnalyticsEventTracker(repositoryProvider.get(), contextProvider.get());
  }
}
