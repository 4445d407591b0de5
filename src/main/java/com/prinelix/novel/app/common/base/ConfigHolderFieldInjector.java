/*
 * Sets the appViewModelFactory field of a BaseDialogFragment by direct assignment, through one
 * static Dagger members-injection helper.
 */
package com.prinelix.novel.app.common.base;

import app.viewmodel.ViewModelFactory;

public abstract class ConfigHolderFieldInjector implements dagger.MembersInjector {

    public static void injectAppViewModelFactory(BaseDialogFragment dialogFragment, ViewModelFactory appViewModelFactory) {
        dialogFragment.appViewModelFactory = appViewModelFactory;
    }
}
