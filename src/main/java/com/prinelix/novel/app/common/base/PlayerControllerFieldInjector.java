/*
 * Sets the appViewModelFactory field of a BaseMessageFragment by direct assignment, through one
 * static Dagger members-injection helper.
 */
package com.prinelix.novel.app.common.base;

import app.viewmodel.ViewModelFactory;

public abstract class PlayerControllerFieldInjector implements dagger.MembersInjector {

    public static void injectAppViewModelFactory(BaseMessageFragment messageFragment, ViewModelFactory appViewModelFactory) {
        messageFragment.appViewModelFactory = appViewModelFactory;
    }
}
