package app.di;

import app.analytics3.AnalyticsTracker;
import app.viewmodel2.FeedState;
import app.viewmodel2.LocalDataSource;

/**
 * Returns an AnalyticsTracker built from a LocalDataSource and a FeedState. Nothing is cached, so
 * every get() asks the module again.
 */
public final class RepositoryFactory implements dagger.internal.Factory {
    private final AppModule module;

    private final javax.inject.Provider configProvider;

    private final javax.inject.Provider entityProvider;

    public RepositoryFactory(AppModule module,
                             javax.inject.Provider configProvider,
                             javax.inject.Provider entityProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.entityProvider = entityProvider;
    }

    @Override
    public AnalyticsTracker get() {
        return proxyProvideRepository(module, configProvider, entityProvider);
    }

    public static RepositoryFactory create(AppModule module,
                                           javax.inject.Provider configProvider,
                                           javax.inject.Provider entityProvider) {
        return new RepositoryFactory(module, configProvider, entityProvider);
    }

    public static AnalyticsTracker proxyProvideRepository(AppModule instance,
                                                          javax.inject.Provider configProvider,
                                                          javax.inject.Provider entityProvider) {
        // configProvider must yield a LocalDataSource and entityProvider a FeedState. Swapping the
        // two sources fails with ClassCastException here.
        return provideRepository(instance, (LocalDataSource) configProvider.get(), (FeedState) entityProvider.get());
    }

    public static AnalyticsTracker provideRepository(AppModule instance, LocalDataSource source,
                                                     FeedState entity) {
        // The module method called is provideAnalyticsTracker, and its result is held to the
        // non-null rule in the message.
        return dagger.internal.Preconditions.checkNotNull(instance.provideAnalyticsTracker(source, entity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
