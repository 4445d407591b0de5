/*
 * Supplies an ApiClient from ApiModule.apiClientWithKey, which takes a String key along with a
 * Gson and an ApiConfig. Each get() or provideInstance call resolves all three providers afresh
 * and hands the values to provideServiceWithKey, which throws NullPointerException if the module
 * returns null.
 */
package app.di;

import com.google.gson.Gson;

import javax.inject.Provider;

import app.client.ApiClient;
import app.config.ApiConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceWithKeyFactory implements Factory<ApiClient> {
private final ApiModule module;

  /**
   * Source of the String passed first to apiClientWithKey; its value is read on every get().
   */
  private final Provider <String> keyProvider;

  private final Provider <Gson> gsonProvider;

  private final Provider <ApiConfig> interceptorProvider;

  public ApiServiceWithKeyFactory(ApiModule module, Provider <String> keyProvider,
      Provider <Gson> gsonProvider, Provider <ApiConfig> interceptorProvider) {
    this.module = module;
    this.keyProvider = keyProvider;
    this.gsonProvider = gsonProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public ApiClient get() {
    // Arguments are evaluated left to right: key, then Gson, then ApiConfig; if one provider
    // throws, the later ones are not asked.
    return provideServiceWithKey(module, keyProvider.get(), gsonProvider.get(), interceptorProvider.get());
  }

  public static ApiServiceWithKeyFactory create(ApiModule module,
      Provider <String> keyProvider, Provider <Gson> gsonProvider,
      Provider <ApiConfig> interceptorProvider) {
    return new ApiServiceWithKeyFactory(module, keyProvider, gsonProvider, interceptorProvider);
  }

  public static ApiClient provideInstance(ApiModule module, Provider <String> keyProvider,
      Provider <Gson> gsonProvider, Provider <ApiConfig> interceptorProvider) {
    return provideServiceWithKey(module, keyProvider.get(), gsonProvider.get(), interceptorProvider.get());
  }

  public static ApiClient provideServiceWithKey(ApiModule instance, String key, Gson gson,
      ApiConfig interceptor) {
    return Preconditions.checkNotNull(instance.apiClientWithKey(key, gson, interceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
