package app.di;

import app.network.IpLocaleApi;

/**
 * Builds the API through ipLocaleApi, from the retrofit2.Retrofit value read from retrofitProvider on each get().
 */
public final class QuaternaryEntryFactory implements dagger.internal.Factory {
    private final ApiModule module;

    private final javax.inject.Provider retrofitProvider;

    public QuaternaryEntryFactory(ApiModule module, javax.inject.Provider retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public IpLocaleApi get() {
        return proxyProvideQuaternaryEntry(module, retrofitProvider);
    }

    public static QuaternaryEntryFactory create(ApiModule module,
                                                javax.inject.Provider retrofitProvider) {
        return new QuaternaryEntryFactory(module, retrofitProvider);
    }

    public static IpLocaleApi proxyProvideQuaternaryEntry(ApiModule instance,
                                                          javax.inject.Provider retrofitProvider) {
        // The retrofitProvider value is cast to retrofit2.Retrofit, so another type throws ClassCastException before
        // ipLocaleApi runs.
        return provideQuaternaryEntry(instance, (retrofit2.Retrofit) retrofitProvider.get());
    }

    public static IpLocaleApi provideQuaternaryEntry(ApiModule instance, retrofit2.Retrofit client) {
        return dagger.internal.Preconditions.checkNotNull(instance.ipLocaleApi(client), "Cannot return null from a non-@Nullable @Provides method");
    }
}
