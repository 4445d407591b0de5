/*
 * Static Dagger member-injection setters for RadioLyApplication, each writing one argument into
 * the matching field. Five of them take dagger.Lazy wrappers, so those objects are built only on
 * the first get() and then cached. The FeedState is injected directly, and the Lazy parameters are
 * raw types, so their element types are not checked here.
 */
package com.prinelix.novel.app;

import dagger.Lazy;
import dagger.MembersInjector;

import app.viewmodel2.FeedState;

public abstract class RadioLyApplicationMembersInjector implements MembersInjector {
  public static void injectUseCaseProvider(RadioLyApplication instance, Lazy useCaseProvider) {
    instance.useCaseProvider = useCaseProvider;
  }

  public static void injectFeedInMemoryDataSource(RadioLyApplication instance, FeedState feedInMemoryDataSource) {
    instance.feedInMemoryDataSource = feedInMemoryDataSource;
  }

  public static void injectFireBaseEventUseCase(RadioLyApplication instance,
      Lazy fireBaseEventUseCase) {
    instance.fireBaseEventUseCase = fireBaseEventUseCase;
  }

  public static void injectFirebaseRemoteConfig(RadioLyApplication instance,
      Lazy firebaseRemoteConfig) {
    instance.firebaseRemoteConfig = firebaseRemoteConfig;
  }

  public static void injectGenericUseCase(RadioLyApplication instance, Lazy genericUseCase) {
    instance.genericUseCase = genericUseCase;
  }

  public static void injectUserUseCase(RadioLyApplication instance, Lazy userUseCase) {
    instance.userUseCase = userUseCase;
  }
}
