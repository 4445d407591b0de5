package app.di;

import com.google.gson.Gson;

/**
 * Builds the retrofit2.Retrofit value, the type the entry factories cast their input to. It is made from a Gson
 * and an okhttp3.OkHttpClient, both read anew on each get().
 */
public final class JsonCodecFactory implements dagger.internal.Factory {
    private final ApiModule module;

    private final javax.inject.Provider gsonProvider;

    private final javax.inject.Provider okHttpClientProvider;

    public JsonCodecFactory(ApiModule module, javax.inject.Provider gsonProvider,
                            javax.inject.Provider okHttpClientProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public retrofit2.Retrofit get() {
        return proxyProvideJsonCodec(module, gsonProvider, okHttpClientProvider);
    }

    public static JsonCodecFactory create(ApiModule module,
                                          javax.inject.Provider gsonProvider,
                                          javax.inject.Provider okHttpClientProvider) {
        return new JsonCodecFactory(module, gsonProvider, okHttpClientProvider);
    }

    public static retrofit2.Retrofit proxyProvideJsonCodec(ApiModule instance,
                                              javax.inject.Provider gsonProvider,
                                              javax.inject.Provider okHttpClientProvider) {
        // The Gson source is read first, then the okhttp3.OkHttpClient source. A wrong type from either throws
        // ClassCastException here, before retrofit runs.
        return provideJsonCodec(instance, (Gson) gsonProvider.get(), (okhttp3.OkHttpClient) okHttpClientProvider.get());
    }

    public static retrofit2.Retrofit provideJsonCodec(ApiModule instance, Gson gson,
                                         okhttp3.OkHttpClient client) {
        return dagger.internal.Preconditions.checkNotNull(instance.retrofit(gson, client), "Cannot return null from a non-@Nullable @Provides method");
    }
}
