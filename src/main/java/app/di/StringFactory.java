package app.di;

/**
 * Returns the module's baseUrl() value on every get(), held to the non-null rule in the message.
 */
public final class StringFactory implements dagger.internal.Factory {
    private final ApiModule module;

    public StringFactory(ApiModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return proxyProvideString(module);
    }

    public static StringFactory create(ApiModule module) {
        return new StringFactory(module);
    }

    public static String proxyProvideString(ApiModule instance) {
        return provideString(instance);
    }

    public static String provideString(ApiModule instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.baseUrl(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
