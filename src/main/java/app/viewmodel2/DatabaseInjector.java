/*
 * Stores a PrineLixDatabase into LocalDataSource.database, the field that every LocalDataSource
 * query reads from.
 */
package app.viewmodel2;

import com.prinelix.novel.app.mobile.persistence.entities.PrineLixDatabase;

import dagger.MembersInjector;

public abstract class DatabaseInjector implements MembersInjector {

    public static void injectDatabase(LocalDataSource instance, PrineLixDatabase prineLixDatabase) {
        instance.database = prineLixDatabase;
    }
}
