/*
 * Supplies an ExploreMapper to Dagger. get(), proxyProvidePreferenceStore and
 * providePreferenceStore form a straight chain that takes only the AppModule and ends in a single
 * module call.
 */
package app.di;

import app.explore.ExploreMapper;

/**
 * Returns an ExploreMapper, taken from the module's provideExploreMapper on every get(). Nothing is
 * cached here.
 */
public final class PreferenceStoreFactory implements dagger.internal.Factory {
    private final AppModule module;

    public PreferenceStoreFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public ExploreMapper get() {
        return proxyProvidePreferenceStore(module);
    }

    public static PreferenceStoreFactory create(AppModule module) {
        return new PreferenceStoreFactory(module);
    }

    public static ExploreMapper proxyProvidePreferenceStore(AppModule instance) {
        return providePreferenceStore(instance);
    }

    public static ExploreMapper providePreferenceStore(AppModule instance) {
        // If provideExploreMapper returns null, checkNotNull throws NullPointerException with this
        // message, so get() never returns null.
        return dagger.internal.Preconditions.checkNotNull(instance.provideExploreMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
