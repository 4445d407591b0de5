package app.di;

import app.network.TrueCallerAuthApi;

/**
 * Builds the API through trueCallerAuthApi, from the retrofit2.Retrofit value read from retrofitProvider on each get().
 */
public final class SenaryEntryFactory implements dagger.internal.Factory {
    private final ApiModule module;

    private final javax.inject.Provider retrofitProvider;

    public SenaryEntryFactory(ApiModule module, javax.inject.Provider retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public TrueCallerAuthApi get() {
        return proxyProvideSenaryEntry(module, retrofitProvider);
    }

    public static SenaryEntryFactory create(ApiModule module,
                                            javax.inject.Provider retrofitProvider) {
        return new SenaryEntryFactory(module, retrofitProvider);
    }

    public static TrueCallerAuthApi proxyProvideSenaryEntry(ApiModule instance,
                                                            javax.inject.Provider retrofitProvider) {
        // The retrofitProvider value is cast to retrofit2.Retrofit, so another type throws ClassCastException before
        // trueCallerAuthApi runs.
        return provideSenaryEntry(instance, (retrofit2.Retrofit) retrofitProvider.get());
    }

    public static TrueCallerAuthApi provideSenaryEntry(ApiModule instance, retrofit2.Retrofit client) {
        return dagger.internal.Preconditions.checkNotNull(instance.trueCallerAuthApi(client), "Cannot return null from a non-@Nullable @Provides method");
    }
}
