package app.di;

import app.network.ApiService;

/**
 * Builds an ApiService through apiService, from the retrofit2.Retrofit value read from idProvider on each
 * get().
 */
public final class SecondaryEntryFactory implements dagger.internal.Factory {
    private final ApiModule module;

    private final javax.inject.Provider idProvider;

    public SecondaryEntryFactory(ApiModule module, javax.inject.Provider idProvider) {
        this.module = module;
        this.idProvider = idProvider;
    }

    @Override
    public ApiService get() {
        return proxyProvideSecondaryEntry(module, idProvider);
    }

    public static SecondaryEntryFactory create(ApiModule module,
                                               javax.inject.Provider idProvider) {
        return new SecondaryEntryFactory(module, idProvider);
    }

    public static ApiService proxyProvideSecondaryEntry(ApiModule instance,
                                                        javax.inject.Provider idProvider) {
        // The idProvider value is cast to retrofit2.Retrofit, so another type throws ClassCastException before
        // apiService runs.
        return provideSecondaryEntry(instance, (retrofit2.Retrofit) idProvider.get());
    }

    public static ApiService provideSecondaryEntry(ApiModule instance, retrofit2.Retrofit client) {
        return dagger.internal.Preconditions.checkNotNull(instance.apiService(client), "Cannot return null from a non-@Nullable @Provides method");
    }
}
