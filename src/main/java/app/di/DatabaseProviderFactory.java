/*
 * Supplies the media3 StandaloneDatabaseProvider, the type CacheFactory takes as its first input,
 * by calling CacheModule.provideDatabaseProvider with a Context from the provider. Both get() and
 * provideInstance fetch the Context on each call and delegate to provideDatabaseProvider.
 */
package app.di;

import android.content.Context;

import androidx.media3.database.StandaloneDatabaseProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseProviderFactory implements Factory<StandaloneDatabaseProvider> {
private final CacheModule module;

  /**
   * Queried on every get(), so each call asks CacheModule for a database provider again; sharing
   * one instance depends on how this factory is wrapped.
   */
  private final Provider <Context> contextProvider;

  public DatabaseProviderFactory(CacheModule module, Provider <Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StandaloneDatabaseProvider get() {
    return provideDatabaseProvider(module, contextProvider.get());
  }

  public static DatabaseProviderFactory create(CacheModule module,
      Provider <Context> contextProvider) {
    return new DatabaseProviderFactory(module, contextProvider);
  }

  public static StandaloneDatabaseProvider provideInstance(CacheModule module,
      Provider <Context> contextProvider) {
    return provideDatabaseProvider(module, contextProvider.get());
  }

  /**
   * A null from provideDatabaseProvider throws NullPointerException here.
   */
  public static StandaloneDatabaseProvider provideDatabaseProvider(CacheModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideDatabaseProvider(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
