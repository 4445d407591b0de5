/*
 * Supplies a two-page pager of follow lists for one user: page 0 is "Followers" and page 1 is
 * "Followings", each a FollowListFragment built with that user and its page index. Instantiated
 * fragments are held by position in weak references until destroyItem drops them, so getItem can
 * return a live fragment instead of building a new one.
 */
package com.prinelix.novel.app.mobile.adapters

import android.os.Parcelable
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.prinelix.novel.app.mobile.ui.FollowListFragment
import com.prinelix.novel.app.models.UserModel
import java.lang.ref.WeakReference

class UserPagerAdapter(
    private val fragmentManager: FragmentManager,
    private val userModel: UserModel
) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Weak references let a fragment be collected once the fragment manager releases it; a cleared
     * reference makes getItem build a fresh instance.
     */
    private val fragmentRefs = SparseArray<WeakReference<Fragment>>()

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
        fragmentRefs.remove(position)
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getItem(position: Int): Fragment {
        return fragmentRefs[position]?.get() ?: FollowListFragment.newInstance(
            userModel,
            position
        )
    }

    override fun getPageTitle(position: Int): CharSequence {
        return if (position == 0) {
            "Followers"
        } else {
            "Followings"
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fragmentRefs.put(position, WeakReference(fragment))
        return fragment
    }

    /**
     * A failure while restoring saved pager state is printed and swallowed rather than crashing
     * the host.
     */
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        try {
            super.restoreState(state, loader)
        } catch (e: Exception) {
            println(e)
        }
    }
}
