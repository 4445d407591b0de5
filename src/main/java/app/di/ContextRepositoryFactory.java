package app.di;

/**
 * Produces an okhttp3.OkHttpClient from a Context and an okhttp3.Cache, both read anew from their sources on each
 * get().
 */
public final class ContextRepositoryFactory implements dagger.internal.Factory {
    private final HttpCacheModule module;

    private final javax.inject.Provider contextProvider;

    private final javax.inject.Provider cacheProvider;

    public ContextRepositoryFactory(HttpCacheModule module,
                                    javax.inject.Provider contextProvider,
                                    javax.inject.Provider cacheProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public okhttp3.OkHttpClient get() {
        return proxyProvideContextRepository(module, contextProvider, cacheProvider);
    }

    public static ContextRepositoryFactory create(HttpCacheModule module,
                                                  javax.inject.Provider contextProvider,
                                                  javax.inject.Provider cacheProvider) {
        return new ContextRepositoryFactory(module, contextProvider, cacheProvider);
    }

    public static okhttp3.OkHttpClient proxyProvideContextRepository(HttpCacheModule instance,
                                                       javax.inject.Provider contextProvider,
                                                       javax.inject.Provider cacheProvider) {
        // The Context is read before the okhttp3.Cache source, so a failure in the first skips the
        // second. Each cast throws ClassCastException on a mismatched type.
        return provideContextRepository(instance, (android.content.Context) contextProvider.get(), (okhttp3.Cache) cacheProvider.get());
    }

    public static okhttp3.OkHttpClient provideContextRepository(HttpCacheModule instance,
                                                  android.content.Context context, okhttp3.Cache cache) {
        // The result is held to the non-null rule given in the message.
        return dagger.internal.Preconditions.checkNotNull(instance.createOkHttpClient(context, cache), "Cannot return null from a non-@Nullable @Provides method");
    }
}
