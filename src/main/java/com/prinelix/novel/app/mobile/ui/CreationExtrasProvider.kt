/*
 * Supplies CreationExtras for building a ViewModel. It tries the explicit provider first, then the
 * owner's default extras when the owner has a default factory, and falls back to
 * CreationExtras.Empty.
 */
package com.prinelix.novel.app.mobile.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val provider: (() -> Any?)?, private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    constructor(extrasProvider: (() -> CreationExtras)?, fragment: Fragment) :
            this(extrasProvider, lazy { fragment.requireActivity() })

    /**
     * The owner lazy is read only when the provider is null or returns null, so with the fragment
     * constructor requireActivity is not called at construction.
     */
    override fun invoke(): CreationExtras = (
            provider?.invoke() as CreationExtras?
                ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
            )
}
