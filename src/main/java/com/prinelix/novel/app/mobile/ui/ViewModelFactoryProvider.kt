/*
 * Picks the owner's default ViewModel factory when the owner provides one, and otherwise the
 * fragment's own default factory.
 */
package com.prinelix.novel.app.mobile.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(private val fragment: Fragment, private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    /**
     * By default the owner is the fragment's activity, resolved only when invoked.
     */
    constructor(fragment: Fragment) : this(fragment, lazy { fragment.requireActivity() })

    override fun invoke(): ViewModelProvider.Factory =  (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}
