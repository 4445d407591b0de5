/*
 * Supplies a media3 LeastRecentlyUsedCacheEvictor built by CacheModule.provideCacheEvictor from a
 * File provider. get() and provideInstance resolve the File first and hand it to
 * provideCacheEvictor, which turns a null module result into a NullPointerException.
 */
package app.di;

import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;

import java.io.File;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheEvictorFactory implements Factory<LeastRecentlyUsedCacheEvictor> {
private final CacheModule module;

  /**
   * The directory File is passed to the module; any eviction size limit is chosen inside
   * provideCacheEvictor, not here.
   */
  private final Provider <File> directoryProvider;

  public CacheEvictorFactory(CacheModule module, Provider <File> directoryProvider) {
    this.module = module;
    this.directoryProvider = directoryProvider;
  }

  @Override
  public LeastRecentlyUsedCacheEvictor get() {
    return provideCacheEvictor(module, directoryProvider.get());
  }

  public static CacheEvictorFactory create(CacheModule module,
      Provider <File> directoryProvider) {
    return new CacheEvictorFactory(module, directoryProvider);
  }

  public static LeastRecentlyUsedCacheEvictor provideInstance(CacheModule module,
      Provider <File> directoryProvider) {
    return provideCacheEvictor(module, directoryProvider.get());
  }

  public static LeastRecentlyUsedCacheEvictor provideCacheEvictor(CacheModule instance,
      File directory) {
    return Preconditions.checkNotNull(instance.provideCacheEvictor(directory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
