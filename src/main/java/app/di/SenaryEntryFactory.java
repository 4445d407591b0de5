package app.di;

import app.network.TrueCallerAuthApi;

/**
 * Builds the API through trueCallerAuthApi, from the retrofit2.Retrofit value read from idProvider on each get().
 */
public final class SenaryEntryFactory implements dagger.internal.Factory {
    private final ApiModule module;

    private final javax.inject.Provider idProvider;

    public SenaryEntryFactory(ApiModule module, javax.inject.Provider idProvider) {
        this.module = module;
        this.idProvider = idProvider;
    }

    @Override
    public TrueCallerAuthApi get() {
        return proxyProvideSenaryEntry(module, idProvider);
    }

    public static SenaryEntryFactory create(ApiModule module,
                                            javax.inject.Provider idProvider) {
        return new SenaryEntryFactory(module, idProvider);
    }

    public static TrueCallerAuthApi proxyProvideSenaryEntry(ApiModule instance,
                                                            javax.inject.Provider idProvider) {
        // The idProvider value is cast to retrofit2.Retrofit, so another type throws ClassCastException before
        // trueCallerAuthApi runs.
        return provideSenaryEntry(instance, (retrofit2.Retrofit) idProvider.get());
    }

    public static TrueCallerAuthApi provideSenaryEntry(ApiModule instance, retrofit2.Retrofit client) {
        return dagger.internal.Preconditions.checkNotNull(instance.trueCallerAuthApi(client), "Cannot return null from a non-@Nullable @Provides method");
    }
}
