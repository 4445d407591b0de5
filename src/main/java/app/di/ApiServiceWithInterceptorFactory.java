/*
 * Supplies an ApiClient from ApiModule.apiClientWithInterceptor, combining a Gson and an ApiConfig
 * taken from two providers. get() and provideInstance resolve both providers on every call, then
 * pass the results to provideApiServiceWithInterceptor, which throws if the module hands back
 * null.
 */
package app.di;

import com.google.gson.Gson;

import javax.inject.Provider;

import app.client.ApiClient;
import app.config.ApiConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceWithInterceptorFactory implements Factory<ApiClient> {
private final ApiModule module;

  private final Provider <Gson> gsonProvider;

  /**
   * Yields the ApiConfig handed to apiClientWithInterceptor as its interceptor argument.
   */
  private final Provider <ApiConfig> interceptorProvider;

  public ApiServiceWithInterceptorFactory(ApiModule module, Provider <Gson> gsonProvider,
      Provider <ApiConfig> interceptorProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public ApiClient get() {
    // Java evaluates arguments left to right, so Gson is resolved before the ApiConfig; each get()
    // asks both providers again.
    return provideApiServiceWithInterceptor(module, gsonProvider.get(), interceptorProvider.get());
  }

  public static ApiServiceWithInterceptorFactory create(ApiModule module,
      Provider <Gson> gsonProvider, Provider <ApiConfig> interceptorProvider) {
    return new ApiServiceWithInterceptorFactory(module, gsonProvider, interceptorProvider);
  }

  public static ApiClient provideInstance(ApiModule module, Provider <Gson> gsonProvider,
      Provider <ApiConfig> interceptorProvider) {
    return provideApiServiceWithInterceptor(module, gsonProvider.get(), interceptorProvider.get());
  }

  public static ApiClient provideApiServiceWithInterceptor(ApiModule instance, Gson gson,
      ApiConfig interceptor) {
    return Preconditions.checkNotNull(instance.apiClientWithInterceptor(gson, interceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
