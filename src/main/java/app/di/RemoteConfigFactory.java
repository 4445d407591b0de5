package app.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Supplies FirebaseRemoteConfig from the module's createRemoteConfig, with the Context read from
 * its source on every get().
 */
public final class RemoteConfigFactory implements oq.c_2 {
    private final HttpCacheModule module;

    private final br.a_2 contextProvider;

    public RemoteConfigFactory(HttpCacheModule module,
                               br.a_2 contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public FirebaseRemoteConfig get() {
        return proxyProvideRemoteConfig(module, contextProvider);
    }

    public static RemoteConfigFactory create(HttpCacheModule module,
                                             br.a_2 contextProvider) {
        return new RemoteConfigFactory(module, contextProvider);
    }

    public static FirebaseRemoteConfig proxyProvideRemoteConfig(HttpCacheModule instance,
                                                                br.a_2 contextProvider) {
        // A non-Context value from the source fails this cast with ClassCastException.
        return provideRemoteConfig(instance, (android.content.Context) contextProvider.get());
    }

    public static FirebaseRemoteConfig provideRemoteConfig(HttpCacheModule instance,
                                                           android.content.Context context) {
        // The result must meet the non-null rule stated in the message.
        return (FirebaseRemoteConfig) oq.f_2.c(instance.createRemoteConfig(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
