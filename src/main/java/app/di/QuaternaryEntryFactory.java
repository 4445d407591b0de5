package app.di;

import app.network.IpLocaleApi;

/**
 * Builds the API through ipLocaleApi, from the retrofit2.Retrofit value read from idProvider on each get().
 */
public final class QuaternaryEntryFactory implements dagger.internal.Factory {
    private final ApiModule module;

    private final javax.inject.Provider idProvider;

    public QuaternaryEntryFactory(ApiModule module, javax.inject.Provider idProvider) {
        this.module = module;
        this.idProvider = idProvider;
    }

    @Override
    public IpLocaleApi get() {
        return proxyProvideQuaternaryEntry(module, idProvider);
    }

    public static QuaternaryEntryFactory create(ApiModule module,
                                                javax.inject.Provider idProvider) {
        return new QuaternaryEntryFactory(module, idProvider);
    }

    public static IpLocaleApi proxyProvideQuaternaryEntry(ApiModule instance,
                                                          javax.inject.Provider idProvider) {
        // The idProvider value is cast to retrofit2.Retrofit, so another type throws ClassCastException before
        // ipLocaleApi runs.
        return provideQuaternaryEntry(instance, (retrofit2.Retrofit) idProvider.get());
    }

    public static IpLocaleApi provideQuaternaryEntry(ApiModule instance, retrofit2.Retrofit client) {
        return dagger.internal.Preconditions.checkNotNull(instance.ipLocaleApi(client), "Cannot return null from a non-@Nullable @Provides method");
    }
}
