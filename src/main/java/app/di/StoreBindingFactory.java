/*
 * Supplies CommentRepository by taking a CommentRepositoryImpl from its provider and passing it
 * through AppModule.bindLocalDataSource, which returns it unchanged as the interface. get() and
 * provideInstance resolve the provider on each call, and provideStoreBinding throws
 * NullPointerException if the binding yields null.
 */
package app.di;

import app.data.repository.CommentRepository;
import app.data.repository.CommentRepositoryImpl;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The type argument is written fully qualified although CommentRepository is also imported; both
 * name the same interface.
 */
public final class StoreBindingFactory implements Factory<app.data.repository.CommentRepository> {
private final AppModule module;

  private final Provider <CommentRepositoryImpl> storeProvider;

  public StoreBindingFactory(AppModule module, Provider <CommentRepositoryImpl> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public CommentRepository get() {
    return provideStoreBinding(module, storeProvider.get());
  }

  public static StoreBindingFactory create(AppModule module,
      Provider <CommentRepositoryImpl> storeProvider) {
    return new StoreBindingFactory(module, storeProvider);
  }

  public static CommentRepository provideInstance(AppModule module,
      Provider <CommentRepositoryImpl> storeProvider) {
    return provideStoreBinding(module, storeProvider.get());
  }

  public static CommentRepository provideStoreBinding(AppModule instance,
      CommentRepositoryImpl local) {
    return Preconditions.checkNotNull(instance.bindLocalDataSource(local),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
