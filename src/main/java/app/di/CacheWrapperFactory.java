/*
 * Supplies a Cache by taking one Cache from the provider and passing it to
 * CacheModule.providePlayerCache, so the injected Cache is whatever that module method returns for
 * it; both input and output are of type Cache.
 */
package app.di;

import androidx.media3.datasource.cache.Cache;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheWrapperFactory implements Factory<Cache> {
private final CacheModule module;

  private final Provider <Cache> cacheProvider;

  public CacheWrapperFactory(CacheModule module, Provider <Cache> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public Cache get() {
    return provideCacheWrapper(module, cacheProvider.get());
  }

  public static CacheWrapperFactory create(CacheModule module,
      Provider <Cache> cacheProvider) {
    return new CacheWrapperFactory(module, cacheProvider);
  }

  public static Cache provideInstance(CacheModule module, Provider <Cache> cacheProvider) {
    return provideCacheWrapper(module, cacheProvider.get());
  }

  public static Cache provideCacheWrapper(CacheModule instance, Cache cache) {
    // A null from providePlayerCache throws NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.providePlayerCache(cache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
