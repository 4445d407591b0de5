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
 * Each method sets one FolioActivity field; method names do not match the fields, so go by the
 * parameter type.
 */
public abstract class FolioActivityInjector implements MembersInjector {
    public static void injectViewModelFactory(final FolioActivity instance, ViewModelFactory field) {
        instance.viewModelFactory = field;
    }

    /**
     * Sets exploreViewModel, whatever the method name says.
     */
    public static void injectNavigator(final FolioActivity instance, ExploreViewModel field) {
        instance.exploreViewModel = field;
    }

    public static void injectStoryUseCase(final FolioActivity instance, AnalyticsEventTracker field) {
        instance.analyticsEventTracker = field;
    }

    public static void injectPresenter(final FolioActivity instance, AppViewModel field) {
        instance.appViewModel = field;
    }

    public static void injectHelper(final FolioActivity instance, ContentViewModel field) {
        instance.contentViewModel = field;
    }

    /**
     * Sets walletUseCase; injectConfig below sets walletViewModel.
     */
    public static void injectRepository(final FolioActivity instance, WalletUseCase field) {
        instance.walletUseCase = field;
    }

    public static void injectConfig(final FolioActivity instance, WalletViewModel field) {
        instance.walletViewModel = field;
    }
}
