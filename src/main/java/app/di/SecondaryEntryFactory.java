package app.di;

import app.network.ApiService;

/**
 * Builds an ApiService through secondaryEntry, from the f00.x value read from idProvider on each
 * get().
 */
public final class SecondaryEntryFactory implements oq.c_2 {
    private final ApiModule module;

    private final br.a_2 idProvider;

    public SecondaryEntryFactory(ApiModule module, br.a_2 idProvider) {
        this.module = module;
        this.idProvider = idProvider;
    }

    @Override
    public ApiService get() {
        return proxyProvideSecondaryEntry(module, idProvider);
    }

    public static SecondaryEntryFactory create(ApiModule module,
                                               br.a_2 idProvider) {
        return new SecondaryEntryFactory(module, idProvider);
    }

    public static ApiService proxyProvideSecondaryEntry(ApiModule instance,
                                                        br.a_2 idProvider) {
        // The idProvider value is cast to f00.x, so another type throws ClassCastException before
        // secondaryEntry runs.
        return provideSecondaryEntry(instance, (f00.x) idProvider.get());
    }

    public static ApiService provideSecondaryEntry(ApiModule instance, f00.x client) {
        return (ApiService) oq.f_2.c(instance.secondaryEntry(client), "Cannot return null from a non-@Nullable @Provides method");
    }
}
