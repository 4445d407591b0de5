/*
 * Static helpers assign an analytics tracker and a ViewModelProvider.Factory directly to fields of
 * a BaseBottomSheetFragment.
 */
package com.prinelix.novel.app.common.base;

import androidx.lifecycle.ViewModelProvider;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

public abstract class BaseViewModelInjector implements dagger.MembersInjector {

    /**
     * The tracker is stored in the fireBaseEventUseCase field. The two helpers are independent and
     * may be called in either order.
     */
    public static void injectUseCase(BaseBottomSheetFragment baseFragment, AnalyticsEventTracker fireBaseEventUseCase) {
        baseFragment.fireBaseEventUseCase = fireBaseEventUseCase;
    }

    public static void injectViewModelFactory(BaseBottomSheetFragment baseFragment, ViewModelProvider.Factory viewModelFactory) {
        baseFragment.viewModelFactory = viewModelFactory;
    }
}
