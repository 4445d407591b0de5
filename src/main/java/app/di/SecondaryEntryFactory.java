package app.di;

import app.network.ApiService;

/**
 * Builds an ApiService through apiService, from the retrofit2.Retrofit value read from retrofitProvider on each
 * get().
 */
public final class SecondaryEntryFactory implements dagger.internal.Factory {
    private final ApiModule module;

    private final javax.inject.Provider retrofitProvider;

    public SecondaryEntryFactory(ApiModule module, javax.inject.Provider retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ApiService get() {
        return proxyProvideSecondaryEntry(module, retrofitProvider);
    }

    public static SecondaryEntryFactory create(ApiModule module,
                                               javax.inject.Provider retrofitProvider) {
        return new SecondaryEntryFactory(module, retrofitProvider);
    }

    public static ApiService proxyProvideSecondaryEntry(ApiModule instance,
                                                        javax.inject.Provider retrofitProvider) {
        // The retrofitProvider value is cast to retrofit2.Retrofit, so another type throws ClassCastException before
        // apiService runs.
        return provideSecondaryEntry(instance, (retrofit2.Retrofit) retrofitProvider.get());
    }

    public static ApiService provideSecondaryEntry(ApiModule instance, retrofit2.Retrofit client) {
        return dagger.internal.Preconditions.checkNotNull(instance.apiService(client), "Cannot return null from a non-@Nullable @Provides method");
    }
}
