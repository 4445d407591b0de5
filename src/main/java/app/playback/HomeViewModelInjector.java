package app.playback;

import ads.instream.AdStateManager;

import app.util.PlayerCtaListBuilder;
import app.wallet.WalletUseCase;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import com.prinelix.novel.app.shared.domain.usecases.ContentUseCases;
import com.prinelix.novel.app.shared.domain.usecases.FetchUseCase;
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase;

import dagger.MembersInjector;

/**
 * Static setters that write ReelPlayerViewModel fields directly. Several method names differ from
 * the field they fill, so wire by field, not by name.
 */
public abstract class HomeViewModelInjector implements MembersInjector {

    /**
     * Fills adStateManager, not an analytics field.
     */
    public static void injectAnalytics(ReelPlayerViewModel instance, AdStateManager adStateManager) {
        instance.adStateManager = adStateManager;
    }

    public static void injectLibraryUseCase(ReelPlayerViewModel instance, FetchUseCase fetchUseCase) {
        instance.comicUseCase = fetchUseCase;
    }

    public static void injectEpisodeUseCase(ReelPlayerViewModel instance, AnalyticsEventTracker analyticsEventTracker) {
        instance.firebaseEventUseCase = analyticsEventTracker;
    }

    public static void injectFeedUseCase(ReelPlayerViewModel instance, ContentUseCases contentUseCases) {
        instance.genericUseCase = contentUseCases;
    }

    public static void injectSearchUseCase(ReelPlayerViewModel instance, PlayerCtaListBuilder playerCtaListBuilder) {
        instance.playerUseCase = playerCtaListBuilder;
    }

    public static void injectUserUseCase(ReelPlayerViewModel instance, UserUseCase userUseCase) {
        instance.userUseCase = userUseCase;
    }

    /**
     * Sets walletUseCase, whatever the method name suggests.
     */
    public static void injectRemoteConfig(ReelPlayerViewModel instance, WalletUseCase walletUseCase) {
        instance.walletUseCase = walletUseCase;
    }
}
