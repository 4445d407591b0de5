/*
 * Supplies the File used as a cache directory by asking CacheModule.provideDownloadsDir for it
 * with a Context from the injected provider. Both get() and provideInstance resolve the Context
 * anew and go through provideCacheDirectory, which throws if the module returns null.
 */
package app.di;

import android.content.Context;

import java.io.File;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheDirectoryFactory implements Factory<File> {
private final CacheModule module;

  private final Provider <Context> contextProvider;

  public CacheDirectoryFactory(CacheModule module, Provider <Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provideCacheDirectory(module, contextProvider.get());
  }

  public static CacheDirectoryFactory create(CacheModule module,
      Provider <Context> contextProvider) {
    return new CacheDirectoryFactory(module, contextProvider);
  }

  public static File provideInstance(CacheModule module, Provider <Context> contextProvider) {
    return provideCacheDirectory(module, contextProvider.get());
  }

  public static File provideCacheDirectory(CacheModule instance, Context context) {
    // The module method called is provideDownloadsDir, so this File is whatever downloads
    // directory the module picks for the given Context.
    return Preconditions.checkNotNull(instance.provideDownloadsDir(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
