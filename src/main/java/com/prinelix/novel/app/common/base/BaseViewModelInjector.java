package com.prinelix.novel.app.common.base;

import androidx.lifecycle.ViewModelProvider;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

public abstract class BaseViewModelInjector implements nq.b_2 {

    public static void injectUseCase(BaseBottomSheetFragment baseFragment, AnalyticsEventTracker fireBaseEventUseCase) {
        baseFragment.fireBaseEventUseCase = fireBaseEventUseCase;
    }

    public static void injectViewModelFactory(BaseBottomSheetFragment baseFragment, ViewModelProvider.Factory viewModelFactory) {
        baseFragment.viewModelFactory = viewModelFactory;
    }
}
