/*
 * Supplies a ConnectivityHelper to Dagger. get() hands the stored module and Context source to
 * proxyProvideContextBus, which casts the source's value to android.content.Context and passes it
 * to provideContextBus.
 */
package app.di;

import app.share.ConnectivityHelper;

/**
 * Returns ConnectivityHelper from the module's provideNetworkHelper, given the Context read from its
 * source each time get() runs.
 */
public final class ContextBusFactory implements dagger.internal.Factory {
    private final AppModule module;

    private final javax.inject.Provider contextProvider;

    public ContextBusFactory(AppModule module,
                             javax.inject.Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public ConnectivityHelper get() {
        return proxyProvideContextBus(module, contextProvider);
    }

    public static ContextBusFactory create(AppModule module,
                                           javax.inject.Provider contextProvider) {
        return new ContextBusFactory(module, contextProvider);
    }

    public static ConnectivityHelper proxyProvideContextBus(AppModule instance,
                                                        javax.inject.Provider contextProvider) {
        // The raw Provider yields Object, so the cast is needed, and a value that is not a Context
        // throws ClassCastException before the module runs.
        return provideContextBus(instance, (android.content.Context) contextProvider.get());
    }

    public static ConnectivityHelper provideContextBus(AppModule instance, android.content.Context context) {
        // A null from provideNetworkHelper becomes a NullPointerException with the given message
        // rather than reaching the caller.
        return dagger.internal.Preconditions.checkNotNull(instance.provideNetworkHelper(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
