package app.di;

import app.share.DeviceServices;

/**
 * Returns DeviceServices from the module's provideNetworkHelper, given the Context read from its
 * source each time get() runs.
 */
public final class ContextBusFactory implements oq.c_2 {
    private final AppModule module;

    private final br.a_2 contextProvider;

    public ContextBusFactory(AppModule module,
                             br.a_2 contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public DeviceServices get() {
        return proxyProvideContextBus(module, contextProvider);
    }

    public static ContextBusFactory create(AppModule module,
                                           br.a_2 contextProvider) {
        return new ContextBusFactory(module, contextProvider);
    }

    public static DeviceServices proxyProvideContextBus(AppModule instance,
                                                        br.a_2 contextProvider) {
        // A non-Context value fails this cast with ClassCastException before the module is called.
        return provideContextBus(instance, (android.content.Context) contextProvider.get());
    }

    public static DeviceServices provideContextBus(AppModule instance, android.content.Context context) {
        return (DeviceServices) oq.f_2.c(instance.provideNetworkHelper(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
