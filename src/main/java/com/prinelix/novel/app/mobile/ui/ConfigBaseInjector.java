package com.prinelix.novel.app.mobile.ui;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import dagger.MembersInjector;

import app.wallet.paging.WalletViewModel;

public abstract class ConfigBaseInjector implements MembersInjector<OfferWallFragment>{

    /**
     * Both setters write fields directly, so firebaseEventUseCase and walletViewModel must stay
     * visible to this package.
     */
    public static void injectAnalytics(OfferWallFragment offerWallFragment, AnalyticsEventTracker analyticsEventTracker){
        offerWallFragment.firebaseEventUseCase = analyticsEventTracker;
    }
    public static void injectWalletViewModel(OfferWallFragment offerWallFragment, WalletViewModel walletViewModel){
        offerWallFragment.walletViewModel = walletViewModel;
    }
}
