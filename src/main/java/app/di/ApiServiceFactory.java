/*
 * Supplies an ApiClient built by ApiModule.apiClient from a Gson taken from the injected provider;
 * get() and provideInstance both resolve Gson on each call and delegate to provideApiService,
 * which rejects a null client.
 */
package app.di;

import com.google.gson.Gson;

import javax.inject.Provider;

import app.client.ApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceFactory implements Factory<ApiClient> {
private final ApiModule module;

  private final Provider <Gson> gsonProvider;

  public ApiServiceFactory(ApiModule module, Provider <Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ApiClient get() {
    return provideApiService(module, gsonProvider.get());
  }

  public static ApiServiceFactory create(ApiModule module, Provider <Gson> gsonProvider) {
    return new ApiServiceFactory(module, gsonProvider);
  }

  public static ApiClient provideInstance(ApiModule module, Provider <Gson> gsonProvider) {
    return provideApiService(module, gsonProvider.get());
  }

  public static ApiClient provideApiService(ApiModule instance, Gson gson) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null, so callers never receive a null ApiClient from here.
    return Preconditions.checkNotNull(instance.apiClient(gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
