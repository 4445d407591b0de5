/*
 * Static helpers assign three dependencies straight to the fields of a BaseFolioFragment, one
 * helper per dependency, for Dagger members injection. They do not depend on each other, so they
 * can run in any order.
 */
package com.prinelix.novel.app.common.base;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import app.viewmodel.ViewModelFactory;
import app.wallet.WalletUseCase;

public abstract class BaseFolioFragmentInjector implements dagger.MembersInjector {

    public static void injectViewModelFactory(BaseFolioFragment baseFolioFragment, ViewModelFactory viewModelFactory) {
        baseFolioFragment.viewModelFactory = viewModelFactory;
    }

    /**
     * The tracker is stored in the analyticsEventTracker field as given, with no null check, so a
     * null argument is kept as is.
     */
    public static void injectAnalyticsEventTracker(BaseFolioFragment baseFolioFragment, AnalyticsEventTracker fireBaseEventUseCase) {
        baseFolioFragment.analyticsEventTracker = fireBaseEventUseCase;
    }

    public static void injectWalletUseCase(BaseFolioFragment baseFolioFragment, WalletUseCase walletUseCase) {
        baseFolioFragment.walletUseCase = walletUseCase;
    }

}
