package app.di;

import app.network.PaytmApi;

/**
 * Builds the API through paytmApi, from the retrofit2.Retrofit value read from retrofitProvider on each get().
 */
public final class QuinaryEntryFactory implements dagger.internal.Factory {
    private final ApiModule module;

    private final javax.inject.Provider retrofitProvider;

    public QuinaryEntryFactory(ApiModule module, javax.inject.Provider retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PaytmApi get() {
        return proxyProvideQuinaryEntry(module, retrofitProvider);
    }

    public static QuinaryEntryFactory create(ApiModule module,
                                             javax.inject.Provider retrofitProvider) {
        return new QuinaryEntryFactory(module, retrofitProvider);
    }

    public static PaytmApi proxyProvideQuinaryEntry(ApiModule instance,
                                                    javax.inject.Provider retrofitProvider) {
        // The retrofitProvider value is cast to retrofit2.Retrofit, so another type throws ClassCastException before
        // paytmApi runs.
        return provideQuinaryEntry(instance, (retrofit2.Retrofit) retrofitProvider.get());
    }

    public static PaytmApi provideQuinaryEntry(ApiModule instance, retrofit2.Retrofit client) {
        return dagger.internal.Preconditions.checkNotNull(instance.paytmApi(client), "Cannot return null from a non-@Nullable @Provides method");
    }
}
