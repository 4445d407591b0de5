package com.prinelix.novel.app;

import nq.a_2;
import nq.b_2;

import app.viewmodel2.e_2;

/**
 * Static helpers that each write one field of the given application instance directly. Nothing
 * checks for null, and a later call replaces whatever an earlier call set.
 */
public abstract class RadioLyApplicationMembersInjector implements b_2 {
  public static void injectLazyDependency(RadioLyApplication instance, a_2 lazyDependency) {
    instance.lazyDependency = lazyDependency;
  }

  public static void injectFeedInMemoryDataSource(RadioLyApplication instance, e_2 feedInMemoryDataSource) {
    instance.feedInMemoryDataSource = feedInMemoryDataSource;
  }

  public static void injectFireBaseEventUseCase(RadioLyApplication instance,
      a_2 fireBaseEventUseCase) {
    instance.fireBaseEventUseCase = fireBaseEventUseCase;
  }

  public static void injectFirebaseRemoteConfig(RadioLyApplication instance,
      a_2 firebaseRemoteConfig) {
    instance.firebaseRemoteConfig = firebaseRemoteConfig;
  }

  public static void injectGenericUseCase(RadioLyApplication instance, a_2 genericUseCase) {
    instance.genericUseCase = genericUseCase;
  }

  public static void injectUserUseCase(RadioLyApplication instance, a_2 userUseCase) {
    instance.userUseCase = userUseCase;
  }
}
