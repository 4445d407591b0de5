package app.di;

import app.network.IpLocaleApi;

/**
 * Builds the API through quaternaryEntry, from the f00.x value read from idProvider on each get().
 */
public final class QuaternaryEntryFactory implements oq.c_2 {
    private final ApiModule module;

    private final br.a_2 idProvider;

    public QuaternaryEntryFactory(ApiModule module, br.a_2 idProvider) {
        this.module = module;
        this.idProvider = idProvider;
    }

    @Override
    public IpLocaleApi get() {
        return proxyProvideQuaternaryEntry(module, idProvider);
    }

    public static QuaternaryEntryFactory create(ApiModule module,
                                                br.a_2 idProvider) {
        return new QuaternaryEntryFactory(module, idProvider);
    }

    public static IpLocaleApi proxyProvideQuaternaryEntry(ApiModule instance,
                                                          br.a_2 idProvider) {
        // The idProvider value is cast to f00.x, so another type throws ClassCastException before
        // quaternaryEntry runs.
        return provideQuaternaryEntry(instance, (f00.x) idProvider.get());
    }

    public static IpLocaleApi provideQuaternaryEntry(ApiModule instance, f00.x client) {
        return (IpLocaleApi) oq.f_2.c(instance.quaternaryEntry(client), "Cannot return null from a non-@Nullable @Provides method");
    }
}
