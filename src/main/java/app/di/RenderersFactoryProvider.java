/*
 * Supplies the media3 RenderersFactory, which ExoPlayer uses to create its renderers, by handing a
 * Context from the provider to CacheModule.provideRenderersFactory. get() and provideInstance
 * resolve the Context on every call, so each call asks the module again.
 */
package app.di;

import android.content.Context;

import androidx.media3.exoplayer.RenderersFactory;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RenderersFactoryProvider implements Factory<RenderersFactory> {
private final CacheModule module;

  private final Provider <Context> contextProvider;

  public RenderersFactoryProvider(CacheModule module, Provider <Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RenderersFactory get() {
    // Nothing is cached in this class; each get() returns whatever RenderersFactory the module
    // produces for that call.
    return provideRenderersFactory(module, contextProvider.get());
  }

  public static RenderersFactoryProvider create(CacheModule module,
      Provider <Context> contextProvider) {
    return new RenderersFactoryProvider(module, contextProvider);
  }

  public static RenderersFactory provideInstance(CacheModule module,
      Provider <Context> contextProvider) {
    return provideRenderersFactory(module, contextProvider.get());
  }

  /**
   * Any renderer options are set inside CacheModule.provideRenderersFactory; this method only
   * rejects a null result.
   */
  public static RenderersFactory provideRenderersFactory(CacheModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideRenderersFactory(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
