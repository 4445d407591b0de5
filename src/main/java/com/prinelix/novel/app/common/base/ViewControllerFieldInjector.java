package com.prinelix.novel.app.common.base;

import app.viewmodel.ViewModelFactory;

public abstract class ViewControllerFieldInjector implements dagger.MembersInjector {

    public static void injectConfig(BaseFragment viewController, ViewModelFactory appConfig) {
        viewController.appViewModelFactory = appConfig;
    }
}
