/*
 * Supplies RemoteFetcher by taking a ComicRepositoryImpl from its provider and passing it through
 * AppModule.bindDataSource, which returns it as the interface. get() and provideInstance resolve
 * the provider on each call; provideBinding throws NullPointerException if the binding returns
 * null.
 */
package app.di;

import app.data.repository.ComicRepositoryImpl;
import app.data.repository.RemoteFetcher;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BindingFactory implements Factory<RemoteFetcher> {
private final AppModule module;

  /**
   * Yields the concrete ComicRepositoryImpl; whether repeated get() calls share one instance
   * depends on how this provider is scoped.
   */
  private final Provider <ComicRepositoryImpl> sourceProvider;

  public BindingFactory(AppModule module, Provider <ComicRepositoryImpl> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public RemoteFetcher get() {
    return provideBinding(module, sourceProvider.get());
  }

  public static BindingFactory create(AppModule module,
      Provider <ComicRepositoryImpl> sourceProvider) {
    return new BindingFactory(module, sourceProvider);
  }

  public static RemoteFetcher provideInstance(AppModule module,
      Provider <ComicRepositoryImpl> sourceProvider) {
    return provideBinding(module, sourceProvider.get());
  }

  public static RemoteFetcher provideBinding(AppModule instance, ComicRepositoryImpl remote) {
    return Preconditions.checkNotNull(instance.bindDataSource(remote),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
