/*
 * Supplies one pager tab per feed type, with the tab title taken from the feed type.
 * instantiateItem records a weak reference to each fragment by position and destroyItem removes
 * it, so getItem can hand back a fragment that is still alive. Feed types whose request entity
 * type is "user" get PopularFeedFragment; all others get PopularFeedFragment3 with the top source.
 * Errors while restoring saved pager state are printed and ignored.
 */
package com.prinelix.novel.app.mobile.adapters

import android.os.Parcelable
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.prinelix.novel.app.mobile.ui.PopularFeedFragment
import com.prinelix.novel.app.mobile.ui.PopularFeedFragment3
import com.prinelix.novel.app.models.PopularFeedTypeModel
import com.prinelix.novel.app.models.TopSourceModel
import java.lang.ref.WeakReference

class PopularFeedPagerAdapter(
    private val fragmentManager: FragmentManager,
    private val feedTypes: List<PopularFeedTypeModel>?,
    private val sourceTitle: String?,
    private val sourceId: String?,
    private val sourceScreen: String?,
    private val topSource: TopSourceModel?
) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Weak references, so this map does not keep destroyed or collected fragments alive.
     */
    private val fragmentRefs = SparseArray<WeakReference<Fragment>>()

    override fun getCount(): Int = feedTypes?.size ?: 0

    override fun getItem(position: Int): Fragment {
        // Reuse a fragment that is still alive for this position
        val existing = fragmentRefs[position]?.get()
        if (existing != null) return existing

        val feedType = feedTypes?.get(position)
        // Only the exact value "user" picks PopularFeedFragment; a null feed type or entity type
        // falls to the other branch.
        return if (feedType?.requestEntityType != null && feedType.requestEntityType == "user") {
            PopularFeedFragment.newInstance(
                feedType,
                sourceTitle,
                sourceId,
                sourceScreen
            )
        } else {
            PopularFeedFragment3.newInstance(
                feedTypes?.get(position)!!,
                sourceTitle,
                sourceId,
                sourceScreen,
                topSource
            )
        }

    }

    override fun getPageTitle(position: Int): CharSequence? {
        // The list is asserted non-null, so a title is only available when feed types were given.
        return feedTypes!![position].tabTitle
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The base returns a fragment it already holds for this position or calls getItem for a
        // new one; either way it is recorded here.
        val fragment = super.instantiateItem(container, position) as Fragment
        fragmentRefs.put(position, WeakReference(fragment))
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        fragmentRefs.remove(position)
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        // Failures while restoring saved pager state are printed and ignored
        try {
            super.restoreState(state, loader)
        } catch (e: Exception) {
            println(e)
        }
    }
}
