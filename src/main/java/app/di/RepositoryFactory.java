/*
 * Supplies an AnalyticsTracker to Dagger from a LocalDataSource and a FeedState. get() hands the
 * module and both sources to proxyProvideRepository, which reads them in that order, casts them
 * and passes them to provideRepository. provideRepository calls the module and rejects a null.
 * Each get() reads both sources again and stores nothing.
 */
package app.di;

import app.analytics3.AnalyticsTracker;
import app.viewmodel2.FeedState;
import app.viewmodel2.LocalDataSource;

public final class RepositoryFactory implements dagger.internal.Factory {
    private final AppModule module;

    /**
     * Read first on each get(), and must yield a LocalDataSource.
     */
    private final javax.inject.Provider dataSourceProvider;

    /**
     * Read after dataSourceProvider, so it is never read if reading or casting the data source
     * throws.
     */
    private final javax.inject.Provider feedStateProvider;

    public RepositoryFactory(AppModule module,
                             javax.inject.Provider dataSourceProvider,
                             javax.inject.Provider feedStateProvider) {
        // The constructor stores the three references as given and checks none of them, so a null
        // source fails only when get() reads it.
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.feedStateProvider = feedStateProvider;
    }

    @Override
    public AnalyticsTracker get() {
        return proxyProvideRepository(module, dataSourceProvider, feedStateProvider);
    }

    public static RepositoryFactory create(AppModule module,
                                           javax.inject.Provider dataSourceProvider,
                                           javax.inject.Provider feedStateProvider) {
        return new RepositoryFactory(module, dataSourceProvider, feedStateProvider);
    }

    public static AnalyticsTracker proxyProvideRepository(AppModule instance,
                                                          javax.inject.Provider dataSourceProvider,
                                                          javax.inject.Provider feedStateProvider) {
        // dataSourceProvider must yield a LocalDataSource and feedStateProvider a FeedState. Swapping the
        // two sources fails with ClassCastException here.
        return provideRepository(instance, (LocalDataSource) dataSourceProvider.get(), (FeedState) feedStateProvider.get());
    }

    public static AnalyticsTracker provideRepository(AppModule instance, LocalDataSource source,
                                                     FeedState feedState) {
        // The module method called is provideAnalyticsTracker, and its result is held to the
        // non-null rule in the message.
        return dagger.internal.Preconditions.checkNotNull(instance.provideAnalyticsTracker(source, feedState), "Cannot return null from a non-@Nullable @Provides method");
    }
}
