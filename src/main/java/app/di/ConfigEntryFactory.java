package app.di;

import app.network.ContentApiService;

/**
 * Builds a ContentApiService through configEntry, from the f00.x value read from idProvider on
 * each get().
 */
public final class ConfigEntryFactory implements oq.c_2 {
    private final ApiModule module;

    private final br.a_2 idProvider;

    public ConfigEntryFactory(ApiModule module, br.a_2 idProvider) {
        this.module = module;
        this.idProvider = idProvider;
    }

    @Override
    public ContentApiService get() {
        return proxyProvideConfigEntry(module, idProvider);
    }

    public static ConfigEntryFactory create(ApiModule module,
                                            br.a_2 idProvider) {
        return new ConfigEntryFactory(module, idProvider);
    }

    public static ContentApiService proxyProvideConfigEntry(ApiModule instance,
                                                            br.a_2 idProvider) {
        // The idProvider value is cast to f00.x, so another type throws ClassCastException before
        // configEntry runs.
        return provideConfigEntry(instance, (f00.x) idProvider.get());
    }

    public static ContentApiService provideConfigEntry(ApiModule instance, f00.x client) {
        return (ContentApiService) oq.f_2.c(instance.configEntry(client), "Cannot return null from a non-@Nullable @Provides method");
    }
}
