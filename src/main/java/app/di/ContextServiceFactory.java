package app.di;

/**
 * Builds a new mv.c_2 on every get() from the module and the context source. No result is kept
 * between calls.
 */
public final class ContextServiceFactory implements oq.c_2 {
    private final HttpCacheModule module;

    private final br.a_2 contextProvider;

    public ContextServiceFactory(HttpCacheModule module,
                                 br.a_2 contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public mv.c_2 get() {
        return proxyProvideContextService(module, contextProvider);
    }

    public static ContextServiceFactory create(HttpCacheModule module,
                                               br.a_2 contextProvider) {
        return new ContextServiceFactory(module, contextProvider);
    }

    public static mv.c_2 proxyProvideContextService(HttpCacheModule instance,
                                                    br.a_2 contextProvider) {
        // The context source's value is cast to Context, so any other type throws
        // ClassCastException here.
        return provideContextService(instance, (android.content.Context) contextProvider.get());
    }

    public static mv.c_2 provideContextService(HttpCacheModule instance,
                                               android.content.Context context) {
        return (mv.c_2) oq.f_2.c(instance.createHttpCache(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
