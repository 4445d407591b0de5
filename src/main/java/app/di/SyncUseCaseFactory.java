package app.di;

import app.data.repository.FeedRepository;
import app.viewmodel2.ContentViewModel;
import app.download2.DownloadDao;
import app.viewmodel2.FeedState;

/**
 * Builds a FeedRepository from three inputs. The provider names say nothing of type, so the casts
 * below fix what each must supply.
 */
public final class SyncUseCaseFactory implements oq.c_2 {
    private final AppModule module;

    private final br.a_2 firstProvider;

    private final br.a_2 secondProvider;

    private final br.a_2 thirdProvider;

    public SyncUseCaseFactory(AppModule module,
                              br.a_2 firstProvider,
                              br.a_2 secondProvider,
                              br.a_2 thirdProvider) {
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public FeedRepository get() {
        return proxyProvideSyncUseCase(module, firstProvider, secondProvider, thirdProvider);
    }

    public static SyncUseCaseFactory create(AppModule module,
                                            br.a_2 firstProvider,
                                            br.a_2 secondProvider,
                                            br.a_2 thirdProvider) {
        return new SyncUseCaseFactory(module, firstProvider, secondProvider, thirdProvider);
    }

    public static FeedRepository proxyProvideSyncUseCase(AppModule instance,
                                                         br.a_2 firstProvider,
                                                         br.a_2 secondProvider,
                                                         br.a_2 thirdProvider) {
        // Sources are read in the order first, second, third. They must yield ContentViewModel,
        // DownloadDao and FeedState respectively, so reordering the constructor arguments breaks
        // these casts.
        return provideSyncUseCase(instance, (ContentViewModel) firstProvider.get(), (DownloadDao) secondProvider.get(), (FeedState) thirdProvider.get());
    }

    public static FeedRepository provideSyncUseCase(AppModule instance, ContentViewModel contentViewModel,
                                                    DownloadDao dao, FeedState entity) {
        // provideDataRepository takes the three in that same order, and its result is held to the
        // non-null rule.
        return (FeedRepository) oq.f_2.c(instance.provideDataRepository(contentViewModel, dao, entity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
