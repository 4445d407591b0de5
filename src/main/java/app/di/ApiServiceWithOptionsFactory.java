/*
 * Supplies an ApiClient from ApiModule.apiClientWithOptions, fed with a Gson and an ApiConfig from
 * two providers. It takes the same inputs as ApiServiceWithInterceptorFactory but calls a
 * different module method; get() and provideInstance both route through provideServiceWithOptions,
 * which turns a null result into a NullPointerException.
 */
package app.di;

import com.google.gson.Gson;

import javax.inject.Provider;

import app.client.ApiClient;
import app.config.ApiConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceWithOptionsFactory implements Factory<ApiClient> {
private final ApiModule module;

  private final Provider <Gson> gsonProvider;

  /**
   * Its ApiConfig reaches the module as the apiConfig parameter of provideServiceWithOptions.
   */
  private final Provider <ApiConfig> interceptorProvider;

  public ApiServiceWithOptionsFactory(ApiModule module, Provider <Gson> gsonProvider,
      Provider <ApiConfig> interceptorProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public ApiClient get() {
    return provideServiceWithOptions(module, gsonProvider.get(), interceptorProvider.get());
  }

  public static ApiServiceWithOptionsFactory create(ApiModule module,
      Provider <Gson> gsonProvider, Provider <ApiConfig> interceptorProvider) {
    return new ApiServiceWithOptionsFactory(module, gsonProvider, interceptorProvider);
  }

  public static ApiClient provideInstance(ApiModule module, Provider <Gson> gsonProvider,
      Provider <ApiConfig> interceptorProvider) {
    // Lets a caller build the client from providers without creating a factory object, resolving
    // them exactly as get() does.
    return provideServiceWithOptions(module, gsonProvider.get(), interceptorProvider.get());
  }

  public static ApiClient provideServiceWithOptions(ApiModule instance, Gson gson,
      ApiConfig apiConfig) {
    return Preconditions.checkNotNull(instance.apiClientWithOptions(gson, apiConfig),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
