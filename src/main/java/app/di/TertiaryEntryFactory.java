package app.di;

import app.network.PincodeApi;

/**
 * Builds the API through tertiaryEntry, from the f00.x value read from idProvider on each get().
 */
public final class TertiaryEntryFactory implements oq.c_2 {
    private final ApiModule module;

    private final br.a_2 idProvider;

    public TertiaryEntryFactory(ApiModule module, br.a_2 idProvider) {
        this.module = module;
        this.idProvider = idProvider;
    }

    @Override
    public PincodeApi get() {
        return proxyProvideTertiaryEntry(module, idProvider);
    }

    public static TertiaryEntryFactory create(ApiModule module,
                                              br.a_2 idProvider) {
        return new TertiaryEntryFactory(module, idProvider);
    }

    public static PincodeApi proxyProvideTertiaryEntry(ApiModule instance,
                                                       br.a_2 idProvider) {
        // The idProvider value is cast to f00.x, so another type throws ClassCastException before
        // tertiaryEntry runs.
        return provideTertiaryEntry(instance, (f00.x) idProvider.get());
    }

    public static PincodeApi provideTertiaryEntry(ApiModule instance, f00.x client) {
        return (PincodeApi) oq.f_2.c(instance.tertiaryEntry(client), "Cannot return null from a non-@Nullable @Provides method");
    }
}
