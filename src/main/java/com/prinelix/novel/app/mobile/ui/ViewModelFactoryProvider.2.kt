package com.prinelix.novel.app.mobile.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    /**
     * Uses the activity's default factory to match the activity-scoped store. requireActivity
     * throws if the fragment is not attached.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val requireActivity: FragmentActivity = fragment.requireActivity()
        return requireActivity.getDefaultViewModelProviderFactory()
    }
}
