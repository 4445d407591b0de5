package app.di;

import app.repository.RemoteStoryApi;

/**
 * Returns a RemoteStoryApi from the module's provideRemoteStoryApi, called anew on each get(). No
 * instance is kept here.
 */
public final class CommandFactory implements dagger.internal.Factory {
    private final AppModule module;

    public CommandFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public RemoteStoryApi get() {
        return proxyProvideCommand(module);
    }

    public static CommandFactory create(AppModule module) {
        return new CommandFactory(module);
    }

    public static RemoteStoryApi proxyProvideCommand(AppModule instance) {
        return provideCommand(instance);
    }

    public static RemoteStoryApi provideCommand(AppModule instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideRemoteStoryApi(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
