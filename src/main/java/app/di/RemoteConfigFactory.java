/*
 * Supplies FirebaseRemoteConfig to Dagger from an HttpCacheModule and a Context source. get()
 * passes both to proxyProvideRemoteConfig, which reads and casts the Context and gives it to
 * provideRemoteConfig, where the module's createRemoteConfig builds the result.
 */
package app.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigFactory implements dagger.internal.Factory {
    private final HttpCacheModule module;

    private final javax.inject.Provider contextProvider;

    public RemoteConfigFactory(HttpCacheModule module,
                               javax.inject.Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public FirebaseRemoteConfig get() {
        return proxyProvideRemoteConfig(module, contextProvider);
    }

    public static RemoteConfigFactory create(HttpCacheModule module,
                                             javax.inject.Provider contextProvider) {
        return new RemoteConfigFactory(module, contextProvider);
    }

    public static FirebaseRemoteConfig proxyProvideRemoteConfig(HttpCacheModule instance,
                                                                javax.inject.Provider contextProvider) {
        // A value from the source that is not a Context throws ClassCastException here, before
        // createRemoteConfig is called.
        return provideRemoteConfig(instance, (android.content.Context) contextProvider.get());
    }

    public static FirebaseRemoteConfig provideRemoteConfig(HttpCacheModule instance,
                                                           android.content.Context context) {
        // A null from createRemoteConfig becomes a NullPointerException with this message.
        return dagger.internal.Preconditions.checkNotNull(instance.createRemoteConfig(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
