package com.prinelix.novel;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import com.prinelix.novel.app.shared.domain.usecases.FeedUseCase;

import app.viewmodel.ViewModelFactory;
import app.wallet.WalletUseCase;

import dagger.MembersInjector;

// Sets the injected dependencies on a FeedActivity
public abstract class FeedActivityMembersInjector implements MembersInjector {
    /**
     * Each method assigns a field directly, so these FeedActivity fields cannot be private; field
     * names differ from types, e.g. the WalletUseCase goes into purchaseRepository.
     */
    public static void injectUseCase(FeedActivity instance,FeedUseCase useCase){
        instance.useCase=useCase;
    }
    public static void injectGifSupport(FeedActivity instance,ViewModelFactory gifSupport){
        instance.gifSupport=gifSupport;
    }
    public static void injectAnalyticsTracker2(FeedActivity instance,AnalyticsEventTracker anlyticsUseCase){
        instance.analyticsTracker2=anlyticsUseCase;
    }
    public static void injectPurchaseRepository(FeedActivity instance,WalletUseCase walletUseCase){
        instance.purchaseRepository=walletUseCase;
    }
}
