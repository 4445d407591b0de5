/*
 * Supplies an okhttp3.Cache to Dagger. get() passes the module and the Context source through
 * proxyProvideContextService, which reads the Context and hands it to createHttpCache via
 * provideContextService.
 */
package app.di;

/**
 * Builds a new okhttp3.Cache on every get() from the module and the context source. No result is kept
 * between calls.
 */
public final class ContextServiceFactory implements dagger.internal.Factory {
    private final HttpCacheModule module;

    private final javax.inject.Provider contextProvider;

    public ContextServiceFactory(HttpCacheModule module,
                                 javax.inject.Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public okhttp3.Cache get() {
        return proxyProvideContextService(module, contextProvider);
    }

    public static ContextServiceFactory create(HttpCacheModule module,
                                               javax.inject.Provider contextProvider) {
        return new ContextServiceFactory(module, contextProvider);
    }

    public static okhttp3.Cache proxyProvideContextService(HttpCacheModule instance,
                                                    javax.inject.Provider contextProvider) {
        // Each call reads the Context source once, and a value that is not an
        // android.content.Context throws ClassCastException here.
        return provideContextService(instance, (android.content.Context) contextProvider.get());
    }

    public static okhttp3.Cache provideContextService(HttpCacheModule instance,
                                               android.content.Context context) {
        // createHttpCache must return non-null, or checkNotNull throws NullPointerException with
        // this message, so callers never get a null Cache.
        return dagger.internal.Preconditions.checkNotNull(instance.createHttpCache(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
