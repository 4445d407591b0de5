package app.di;

import app.network.PincodeApi;

/**
 * Builds the API through pincodeApi, from the retrofit2.Retrofit value read from idProvider on each get().
 */
public final class TertiaryEntryFactory implements dagger.internal.Factory {
    private final ApiModule module;

    private final javax.inject.Provider idProvider;

    public TertiaryEntryFactory(ApiModule module, javax.inject.Provider idProvider) {
        this.module = module;
        this.idProvider = idProvider;
    }

    @Override
    public PincodeApi get() {
        return proxyProvideTertiaryEntry(module, idProvider);
    }

    public static TertiaryEntryFactory create(ApiModule module,
                                              javax.inject.Provider idProvider) {
        return new TertiaryEntryFactory(module, idProvider);
    }

    public static PincodeApi proxyProvideTertiaryEntry(ApiModule instance,
                                                       javax.inject.Provider idProvider) {
        // The idProvider value is cast to retrofit2.Retrofit, so another type throws ClassCastException before
        // pincodeApi runs.
        return provideTertiaryEntry(instance, (retrofit2.Retrofit) idProvider.get());
    }

    public static PincodeApi provideTertiaryEntry(ApiModule instance, retrofit2.Retrofit client) {
        return dagger.internal.Preconditions.checkNotNull(instance.pincodeApi(client), "Cannot return null from a non-@Nullable @Provides method");
    }
}
