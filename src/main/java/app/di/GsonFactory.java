/*
 * Supplies Gson to Dagger by calling the ApiModule's gson() on each get(), by way of
 * proxyProvideGson and provideGson.
 */
package app.di;

import com.google.gson.Gson;

public final class GsonFactory implements dagger.internal.Factory {
    private final ApiModule module;

    public GsonFactory(ApiModule module) {
        this.module = module;
    }

    @Override
    public Gson get() {
        return proxyProvideGson(module);
    }

    public static GsonFactory create(ApiModule module) {
        return new GsonFactory(module);
    }

    public static Gson proxyProvideGson(ApiModule instance) {
        return provideGson(instance);
    }

    public static Gson provideGson(ApiModule instance) {
        // A null Gson from the module becomes a NullPointerException carrying this message.
        return dagger.internal.Preconditions.checkNotNull(instance.gson(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
