/*
 * Assigns each injected dependency of a ReelPlayerViewModel to its field, one static method per
 * field, with no checks. A null argument is stored as null, and a second call overwrites the
 * earlier value.
 */
package app.playback;

import ads.instream.AdStateManager;

import app.util.PlayerCtaListBuilder;
import app.wallet.WalletUseCase;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import com.prinelix.novel.app.shared.domain.usecases.ProfileUseCase;
import com.prinelix.novel.app.shared.domain.usecases.FetchUseCase;
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase;

import dagger.MembersInjector;

/**
 * Static setters that write ReelPlayerViewModel fields directly.
 */
public abstract class HomeViewModelInjector implements MembersInjector {

    public static void injectAdStateManager(ReelPlayerViewModel instance, AdStateManager adStateManager) {
        instance.adStateManager = adStateManager;
    }

    /**
     * The FetchUseCase is stored in the field named comicUseCase.
     */
    public static void injectComicUseCase(ReelPlayerViewModel instance, FetchUseCase fetchUseCase) {
        instance.comicUseCase = fetchUseCase;
    }

    /**
     * The tracker goes into firebaseEventUseCase, which is spelled differently from the
     * fireBaseEventUseCase fields set by ShowInjector and ConfigInjector.
     */
    public static void injectFirebaseEventUseCase(ReelPlayerViewModel instance, AnalyticsEventTracker analyticsEventTracker) {
        instance.firebaseEventUseCase = analyticsEventTracker;
    }

    /**
     * The ProfileUseCase argument, named contentUseCases here, is stored in genericUseCase.
     */
    public static void injectGenericUseCase(ReelPlayerViewModel instance, ProfileUseCase contentUseCases) {
        instance.genericUseCase = contentUseCases;
    }

    /**
     * The PlayerCtaListBuilder is stored in the field named playerUseCase.
     */
    public static void injectPlayerUseCase(ReelPlayerViewModel instance, PlayerCtaListBuilder playerCtaListBuilder) {
        instance.playerUseCase = playerCtaListBuilder;
    }

    public static void injectUserUseCase(ReelPlayerViewModel instance, UserUseCase userUseCase) {
        instance.userUseCase = userUseCase;
    }

    public static void injectWalletUseCase(ReelPlayerViewModel instance, WalletUseCase walletUseCase) {
        instance.walletUseCase = walletUseCase;
    }
}
