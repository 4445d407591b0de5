/*
 * Supplies the media3 Cache by passing a StandaloneDatabaseProvider, a lazily resolved cache
 * directory and an LRU evictor to CacheModule.provideCache, which decides how they are combined.
 * provideCache in this class turns a null result into a NullPointerException.
 */
package app.di;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;

import java.io.File;

import javax.inject.Provider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheFactory implements Factory<Cache> {
private final CacheModule module;

  /**
   * Yields the StandaloneDatabaseProvider passed first to provideCache.
   */
  private final Provider <StandaloneDatabaseProvider> databaseProviderProvider;

  private final Provider <File> cacheDirProvider;

  private final Provider <LeastRecentlyUsedCacheEvictor> evictorProvider;

  public CacheFactory(CacheModule module,
      Provider <StandaloneDatabaseProvider> databaseProviderProvider,
      Provider <File> cacheDirProvider,
      Provider <LeastRecentlyUsedCacheEvictor> evictorProvider) {
    this.module = module;
    this.databaseProviderProvider = databaseProviderProvider;
    this.cacheDirProvider = cacheDirProvider;
    this.evictorProvider = evictorProvider;
  }

  @Override
  public Cache get() {
    // The File is wrapped in DoubleCheck.lazy, so cacheDirProvider runs at most once per Lazy,
    // and only if provideCache calls get() on it; the other two inputs are resolved eagerly, before
    // provideCache runs.
    return provideCache(module, databaseProviderProvider.get(), DoubleCheck.lazy(cacheDirProvider), evictorProvider.get());
  }

  public static CacheFactory create(CacheModule module,
      Provider <StandaloneDatabaseProvider> databaseProviderProvider,
      Provider <File> cacheDirProvider,
      Provider <LeastRecentlyUsedCacheEvictor> evictorProvider) {
    return new CacheFactory(module, databaseProviderProvider, cacheDirProvider, evictorProvider);
  }

  public static Cache provideInstance(CacheModule module,
      Provider <StandaloneDatabaseProvider> databaseProviderProvider,
      Provider <File> cacheDirProvider,
      Provider <LeastRecentlyUsedCacheEvictor> evictorProvider) {
    // Follows the same path as get(): a fresh DoubleCheck.lazy wraps cacheDirProvider on each
    // call, so two calls never share one memoized File.
    return provideCache(module, databaseProviderProvider.get(), DoubleCheck.lazy(cacheDirProvider), evictorProvider.get());
  }

  public static Cache provideCache(CacheModule instance,
      StandaloneDatabaseProvider databaseProvider, Lazy<File> cacheDir,
      LeastRecentlyUsedCacheEvictor evictor) {
    // CacheModule.provideCache receives the Lazy itself, so its signature takes Lazy<File> rather
    // than File.
    return Preconditions.checkNotNull(instance.provideCache(databaseProvider, cacheDir, evictor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
