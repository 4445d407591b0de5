package com.prinelix.novel.app.common.base;

import app.viewmodel.ViewModelFactory;

public abstract class ConfigHolderFieldInjector implements dagger.MembersInjector {

    public static void injectConfig(BaseDialogFragment configHolder, ViewModelFactory appConfig) {
        configHolder.appViewModelFactory = appConfig;
    }
}
