package app.di;

import com.google.gson.Gson;

/**
 * Builds the f00.x value, the type the entry factories cast their input to. It is made from a Gson
 * and an mv.z_2, both read anew on each get().
 */
public final class JsonCodecFactory implements oq.c_2 {
    private final ApiModule module;

    private final br.a_2 gsonProvider;

    private final br.a_2 entryProvider;

    public JsonCodecFactory(ApiModule module, br.a_2 gsonProvider,
                            br.a_2 entryProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.entryProvider = entryProvider;
    }

    @Override
    public f00.x get() {
        return proxyProvideJsonCodec(module, gsonProvider, entryProvider);
    }

    public static JsonCodecFactory create(ApiModule module,
                                          br.a_2 gsonProvider,
                                          br.a_2 entryProvider) {
        return new JsonCodecFactory(module, gsonProvider, entryProvider);
    }

    public static f00.x proxyProvideJsonCodec(ApiModule instance,
                                              br.a_2 gsonProvider,
                                              br.a_2 entryProvider) {
        // The Gson source is read first, then the mv.z_2 source. A wrong type from either throws
        // ClassCastException here, before jsonCodec runs.
        return provideJsonCodec(instance, (Gson) gsonProvider.get(), (mv.z_2) entryProvider.get());
    }

    public static f00.x provideJsonCodec(ApiModule instance, Gson gson,
                                         mv.z_2 config) {
        return (f00.x) oq.f_2.c(instance.jsonCodec(gson, config), "Cannot return null from a non-@Nullable @Provides method");
    }
}
