package app.di;

import app.network.PaytmApi;

/**
 * Builds the API through quinaryEntry, from the f00.x value read from idProvider on each get().
 */
public final class QuinaryEntryFactory implements oq.c_2 {
    private final ApiModule module;

    private final br.a_2 idProvider;

    public QuinaryEntryFactory(ApiModule module, br.a_2 idProvider) {
        this.module = module;
        this.idProvider = idProvider;
    }

    @Override
    public PaytmApi get() {
        return proxyProvideQuinaryEntry(module, idProvider);
    }

    public static QuinaryEntryFactory create(ApiModule module,
                                             br.a_2 idProvider) {
        return new QuinaryEntryFactory(module, idProvider);
    }

    public static PaytmApi proxyProvideQuinaryEntry(ApiModule instance,
                                                    br.a_2 idProvider) {
        // The idProvider value is cast to f00.x, so another type throws ClassCastException before
        // quinaryEntry runs.
        return provideQuinaryEntry(instance, (f00.x) idProvider.get());
    }

    public static PaytmApi provideQuinaryEntry(ApiModule instance, f00.x client) {
        return (PaytmApi) oq.f_2.c(instance.quinaryEntry(client), "Cannot return null from a non-@Nullable @Provides method");
    }
}
