/*
 * Lets injection code hand FolioActivity its dependencies: a view model factory, three ready-built
 * view models, an analytics tracker, and the wallet use case and view model. FolioActivity lives
 * in another package, so every field written here must be public. The setters only assign: they
 * check nothing, keep no state and may be called in any order.
 */
package app.folio.injectors;

import app.wallet.WalletUseCase;
import app.wallet.paging.WalletViewModel;
import app.viewmodel.AppViewModel;
import app.viewmodel.ContentViewModel;
import app.viewmodel.ExploreViewModel;
import app.viewmodel.ViewModelFactory;
import com.prinelix.novel.app.folioreader.ui.activity.FolioActivity;
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import dagger.MembersInjector;

/**
 * Each method sets one FolioActivity field.
 */
public abstract class FolioActivityInjector implements MembersInjector {
    /**
     * The activity receives this factory alongside the ready-built view models set by the methods
     * below.
     */
    public static void injectViewModelFactory(final FolioActivity instance, ViewModelFactory field) {
        instance.viewModelFactory = field;
    }

    public static void injectExploreViewModel(final FolioActivity instance, ExploreViewModel field) {
        instance.exploreViewModel = field;
    }

    public static void injectAnalyticsEventTracker(final FolioActivity instance, AnalyticsEventTracker field) {
        instance.analyticsEventTracker = field;
    }

    public static void injectAppViewModel(final FolioActivity instance, AppViewModel field) {
        instance.appViewModel = field;
    }

    public static void injectContentViewModel(final FolioActivity instance, ContentViewModel field) {
        instance.contentViewModel = field;
    }

    public static void injectWalletUseCase(final FolioActivity instance, WalletUseCase field) {
        instance.walletUseCase = field;
    }

    public static void injectWalletViewModel(final FolioActivity instance, WalletViewModel field) {
        instance.walletViewModel = field;
    }
}
