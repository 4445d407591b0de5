/*
 * Supplies the PrineLixDatabase to Dagger by calling the AppModule's provideDatabase on each
 * get(), through proxyProvideDatabase and provideDatabase, with no other arguments and no stored
 * result.
 */
package app.di;

import com.prinelix.novel.app.mobile.persistence.entities.PrineLixDatabase;

public final class DatabaseFactory implements dagger.internal.Factory {
    private final AppModule module;

    public DatabaseFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public PrineLixDatabase get() {
        return proxyProvideDatabase(module);
    }

    public static DatabaseFactory create(AppModule module) {
        return new DatabaseFactory(module);
    }

    public static PrineLixDatabase proxyProvideDatabase(AppModule instance) {
        return provideDatabase(instance);
    }

    public static PrineLixDatabase provideDatabase(AppModule instance) {
        // A null database from the module raises NullPointerException with this message instead of
        // being returned.
        return dagger.internal.Preconditions.checkNotNull(instance.provideDatabase(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
