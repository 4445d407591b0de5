/*
 * Assigns the given ViewModelFactory to a BaseFragment's appViewModelFactory field through one
 * static Dagger members-injection helper.
 */
package com.prinelix.novel.app.common.base;

import app.viewmodel.ViewModelFactory;

public abstract class ViewControllerFieldInjector implements dagger.MembersInjector {

    public static void injectAppViewModelFactory(BaseFragment fragment, ViewModelFactory appViewModelFactory) {
        fragment.appViewModelFactory = appViewModelFactory;
    }
}
