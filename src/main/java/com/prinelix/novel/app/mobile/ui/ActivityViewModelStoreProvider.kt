/*
 * Returns the host activity's ViewModelStore for a fragment, so view models built with it are
 * shared across that activity; requireActivity throws when the fragment is detached.
 */
package com.prinelix.novel.app.mobile.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val requireActivity: FragmentActivity = fragment.requireActivity()
        return requireActivity.viewModelStore
    }
}
