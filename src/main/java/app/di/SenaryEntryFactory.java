package app.di;

import app.network.TrueCallerAuthApi;

/**
 * Builds the API through senaryEntry, from the f00.x value read from idProvider on each get().
 */
public final class SenaryEntryFactory implements oq.c_2 {
    private final ApiModule module;

    private final br.a_2 idProvider;

    public SenaryEntryFactory(ApiModule module, br.a_2 idProvider) {
        this.module = module;
        this.idProvider = idProvider;
    }

    @Override
    public TrueCallerAuthApi get() {
        return proxyProvideSenaryEntry(module, idProvider);
    }

    public static SenaryEntryFactory create(ApiModule module,
                                            br.a_2 idProvider) {
        return new SenaryEntryFactory(module, idProvider);
    }

    public static TrueCallerAuthApi proxyProvideSenaryEntry(ApiModule instance,
                                                            br.a_2 idProvider) {
        // The idProvider value is cast to f00.x, so another type throws ClassCastException before
        // senaryEntry runs.
        return provideSenaryEntry(instance, (f00.x) idProvider.get());
    }

    public static TrueCallerAuthApi provideSenaryEntry(ApiModule instance, f00.x client) {
        return (TrueCallerAuthApi) oq.f_2.c(instance.senaryEntry(client), "Cannot return null from a non-@Nullable @Provides method");
    }
}
