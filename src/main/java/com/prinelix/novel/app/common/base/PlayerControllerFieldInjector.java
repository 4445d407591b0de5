package com.prinelix.novel.app.common.base;

import app.viewmodel.ViewModelFactory;

public abstract class PlayerControllerFieldInjector implements dagger.MembersInjector {

    public static void injectConfig(BaseMessageFragment playerController, ViewModelFactory success) {
        playerController.appViewModelFactory = success;
    }
}
