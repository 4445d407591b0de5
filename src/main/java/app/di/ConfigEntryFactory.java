package app.di;

import app.network.ContentApiService;

/**
 * Builds a ContentApiService through contentApiService, from the retrofit2.Retrofit value read from idProvider on
 * each get().
 */
public final class ConfigEntryFactory implements dagger.internal.Factory {
    private final ApiModule module;

    private final javax.inject.Provider idProvider;

    public ConfigEntryFactory(ApiModule module, javax.inject.Provider idProvider) {
        this.module = module;
        this.idProvider = idProvider;
    }

    @Override
    public ContentApiService get() {
        return proxyProvideConfigEntry(module, idProvider);
    }

    public static ConfigEntryFactory create(ApiModule module,
                                            javax.inject.Provider idProvider) {
        return new ConfigEntryFactory(module, idProvider);
    }

    public static ContentApiService proxyProvideConfigEntry(ApiModule instance,
                                                            javax.inject.Provider idProvider) {
        // The idProvider value is cast to retrofit2.Retrofit, so another type throws ClassCastException before
        // contentApiService runs.
        return provideConfigEntry(instance, (retrofit2.Retrofit) idProvider.get());
    }

    public static ContentApiService provideConfigEntry(ApiModule instance, retrofit2.Retrofit client) {
        return dagger.internal.Preconditions.checkNotNull(instance.contentApiService(client), "Cannot return null from a non-@Nullable @Provides method");
    }
}
