package app.di;

import app.network.ContentApiService;

/**
 * Builds a ContentApiService through contentApiService, from the retrofit2.Retrofit value read from retrofitProvider on
 * each get().
 */
public final class ConfigEntryFactory implements dagger.internal.Factory {
    private final ApiModule module;

    private final javax.inject.Provider retrofitProvider;

    public ConfigEntryFactory(ApiModule module, javax.inject.Provider retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ContentApiService get() {
        return proxyProvideConfigEntry(module, retrofitProvider);
    }

    public static ConfigEntryFactory create(ApiModule module,
                                            javax.inject.Provider retrofitProvider) {
        return new ConfigEntryFactory(module, retrofitProvider);
    }

    public static ContentApiService proxyProvideConfigEntry(ApiModule instance,
                                                            javax.inject.Provider retrofitProvider) {
        // The retrofitProvider value is cast to retrofit2.Retrofit, so another type throws ClassCastException before
        // contentApiService runs.
        return provideConfigEntry(instance, (retrofit2.Retrofit) retrofitProvider.get());
    }

    public static ContentApiService provideConfigEntry(ApiModule instance, retrofit2.Retrofit client) {
        return dagger.internal.Preconditions.checkNotNull(instance.contentApiService(client), "Cannot return null from a non-@Nullable @Provides method");
    }
}
