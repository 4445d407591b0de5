package app.di;

import app.network.PincodeApi;

/**
 * Builds the API through pincodeApi, from the retrofit2.Retrofit value read from retrofitProvider on each get().
 */
public final class TertiaryEntryFactory implements dagger.internal.Factory {
    private final ApiModule module;

    private final javax.inject.Provider retrofitProvider;

    public TertiaryEntryFactory(ApiModule module, javax.inject.Provider retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PincodeApi get() {
        return proxyProvideTertiaryEntry(module, retrofitProvider);
    }

    public static TertiaryEntryFactory create(ApiModule module,
                                              javax.inject.Provider retrofitProvider) {
        return new TertiaryEntryFactory(module, retrofitProvider);
    }

    public static PincodeApi proxyProvideTertiaryEntry(ApiModule instance,
                                                       javax.inject.Provider retrofitProvider) {
        // The retrofitProvider value is cast to retrofit2.Retrofit, so another type throws ClassCastException before
        // pincodeApi runs.
        return provideTertiaryEntry(instance, (retrofit2.Retrofit) retrofitProvider.get());
    }

    public static PincodeApi provideTertiaryEntry(ApiModule instance, retrofit2.Retrofit client) {
        return dagger.internal.Preconditions.checkNotNull(instance.pincodeApi(client), "Cannot return null from a non-@Nullable @Provides method");
    }
}
