/*
 * Static setters that a dependency injection component calls to put a feed use case, a view model
 * factory, an analytics tracker and a wallet use case into an already created FeedActivity. Each
 * one writes exactly one field by plain assignment with no checks, so a null argument simply
 * leaves that field null.
 */
package com.prinelix.novel;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import com.prinelix.novel.app.shared.domain.usecases.FeedUseCase;

import app.viewmodel.ViewModelFactory;
import app.wallet.WalletUseCase;

import dagger.MembersInjector;

// Sets the injected dependencies on a FeedActivity
public abstract class FeedActivityMembersInjector implements MembersInjector {
    /**
     * Each method assigns a field directly, so these FeedActivity fields cannot be private.
     */
    public static void injectUseCase(FeedActivity instance,FeedUseCase useCase){
        instance.useCase=useCase;
    }
    public static void injectViewModelFactory(FeedActivity instance,ViewModelFactory viewModelFactory){
        instance.viewModelFactory=viewModelFactory;
    }
    public static void injectAnalyticsTracker(FeedActivity instance,AnalyticsEventTracker analyticsTracker){
        instance.analyticsTracker=analyticsTracker;
    }
    public static void injectWalletUseCase(FeedActivity instance,WalletUseCase walletUseCase){
        instance.walletUseCase=walletUseCase;
    }
}
