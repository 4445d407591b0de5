package app.di;

/**
 * Produces an mv.z_2 from a Context and an mv.c_2, both read anew from their sources on each
 * get().
 */
public final class ContextRepositoryFactory implements oq.c_2 {
    private final HttpCacheModule module;

    private final br.a_2 contextProvider;

    private final br.a_2 serviceProvider;

    public ContextRepositoryFactory(HttpCacheModule module,
                                    br.a_2 contextProvider,
                                    br.a_2 serviceProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public mv.z_2 get() {
        return proxyProvideContextRepository(module, contextProvider, serviceProvider);
    }

    public static ContextRepositoryFactory create(HttpCacheModule module,
                                                  br.a_2 contextProvider,
                                                  br.a_2 serviceProvider) {
        return new ContextRepositoryFactory(module, contextProvider, serviceProvider);
    }

    public static mv.z_2 proxyProvideContextRepository(HttpCacheModule instance,
                                                       br.a_2 contextProvider,
                                                       br.a_2 serviceProvider) {
        // The Context is read before the mv.c_2 source, so a failure in the first skips the
        // second. Each cast throws ClassCastException on a mismatched type.
        return provideContextRepository(instance, (android.content.Context) contextProvider.get(), (mv.c_2) serviceProvider.get());
    }

    public static mv.z_2 provideContextRepository(HttpCacheModule instance,
                                                  android.content.Context context, mv.c_2 service) {
        // The result is held to the non-null rule given in the message.
        return (mv.z_2) oq.f_2.c(instance.createOkHttpClient(context, service), "Cannot return null from a non-@Nullable @Provides method");
    }
}
