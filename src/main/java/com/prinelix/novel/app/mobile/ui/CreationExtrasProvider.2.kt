package com.prinelix.novel.app.mobile.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProvider: (() -> CreationExtras)?,
    private val fragment: Fragment
) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A given extras provider wins. Without one, the activity's default creation extras are
        // used.
        return extrasProvider?.invoke()
            ?: fragment.requireActivity()
                .getDefaultViewModelCreationExtras()
    }
}
