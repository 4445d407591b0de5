package app.viewmodel;

import com.prinelix.novel.app.shared.domain.usecases.ContentUseCases;
import com.prinelix.novel.app.shared.domain.usecases.FetchUseCase;

import app.analytics3.AnalyticsTracker;
import app.wallet.WalletUseCase;
import dagger.MembersInjector;

/**
 * Method names differ from the fields they set: injectProfileUseCase sets genericUseCase,
 * injectTracker sets sessionManager, injectCommentUseCase sets comicUseCase and injectDataStore
 * sets walletUseCase.
 */
public abstract class SessionInjector implements MembersInjector {
    public static void injectProfileUseCase(AppViewModel loader, ContentUseCases useCase) {
        loader.genericUseCase = useCase;
    }

    public static void injectTracker(AppViewModel loader, AnalyticsTracker tracker) {
        loader.sessionManager = tracker;
    }

    public static void injectCommentUseCase(AppViewModel loader, FetchUseCase useCase) {
        loader.comicUseCase = useCase;
    }

    public static void injectDataStore(AppViewModel loader, WalletUseCase store) {
        loader.walletUseCase = store;
    }

}
