package app.di;

import app.network.PaytmApi;

/**
 * Builds the API through paytmApi, from the retrofit2.Retrofit value read from idProvider on each get().
 */
public final class QuinaryEntryFactory implements dagger.internal.Factory {
    private final ApiModule module;

    private final javax.inject.Provider idProvider;

    public QuinaryEntryFactory(ApiModule module, javax.inject.Provider idProvider) {
        this.module = module;
        this.idProvider = idProvider;
    }

    @Override
    public PaytmApi get() {
        return proxyProvideQuinaryEntry(module, idProvider);
    }

    public static QuinaryEntryFactory create(ApiModule module,
                                             javax.inject.Provider idProvider) {
        return new QuinaryEntryFactory(module, idProvider);
    }

    public static PaytmApi proxyProvideQuinaryEntry(ApiModule instance,
                                                    javax.inject.Provider idProvider) {
        // The idProvider value is cast to retrofit2.Retrofit, so another type throws ClassCastException before
        // paytmApi runs.
        return provideQuinaryEntry(instance, (retrofit2.Retrofit) idProvider.get());
    }

    public static PaytmApi provideQuinaryEntry(ApiModule instance, retrofit2.Retrofit client) {
        return dagger.internal.Preconditions.checkNotNull(instance.paytmApi(client), "Cannot return null from a non-@Nullable @Provides method");
    }
}
