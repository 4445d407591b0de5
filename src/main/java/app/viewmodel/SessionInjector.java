/*
 * Sets four fields of an AppViewModel: a ProfileUseCase, an analytics tracker, a FetchUseCase and
 * a wallet use case. SessionViewModelFactory calls them right after construction.
 */
package app.viewmodel;

import com.prinelix.novel.app.shared.domain.usecases.ProfileUseCase;
import com.prinelix.novel.app.shared.domain.usecases.FetchUseCase;

import app.analytics3.AnalyticsTracker;
import app.wallet.WalletUseCase;
import dagger.MembersInjector;

public abstract class SessionInjector implements MembersInjector {
    /**
     * The ProfileUseCase is stored in the field named genericUseCase.
     */
    public static void injectGenericUseCase(AppViewModel instance, ProfileUseCase genericUseCase) {
        instance.genericUseCase = genericUseCase;
    }

    public static void injectAnalyticsTracker(AppViewModel instance, AnalyticsTracker analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    /**
     * The FetchUseCase is stored in the field named comicUseCase.
     */
    public static void injectComicUseCase(AppViewModel instance, FetchUseCase comicUseCase) {
        instance.comicUseCase = comicUseCase;
    }

    public static void injectWalletUseCase(AppViewModel instance, WalletUseCase walletUseCase) {
        instance.walletUseCase = walletUseCase;
    }

}
