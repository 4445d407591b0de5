package com.prinelix.novel.app.common.base;

import app.viewmodel.ViewModelFactory;

public abstract class ViewControllerFieldInjector implements nq.b_2 {

    public static void injectConfig(BaseFragment viewController, ViewModelFactory appConfig) {
        viewController.appViewModelFactory = appConfig;
    }
}
