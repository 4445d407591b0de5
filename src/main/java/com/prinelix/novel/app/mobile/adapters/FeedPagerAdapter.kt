package com.prinelix.novel.app.mobile.adapters

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.mobile.ui.GenericFeedFragment
import com.prinelix.novel.app.mobile.ui.TopSourcesFragment
import com.prinelix.novel.app.models.FeedTypeModel
import java.lang.ref.WeakReference

/**
 * The home tabs: one GenericFeedFragment per feed type, the topics grid for the explore tab. getItem hands back the live fragment of a
 * page while it exists, so the home screen can reach the page it shows.
 */
class FeedPagerAdapter(
    fragmentManager: FragmentManager,
    private val feedTypes: ArrayList<FeedTypeModel>?,
    feedActivity: FeedActivity?,
    private val tabVisibility: Int
) : FragmentStatePagerAdapter(fragmentManager) {

    private val fragmentRefs = SparseArray<WeakReference<Fragment>>()

    override fun getCount(): Int = feedTypes?.size ?: 0

    override fun getItem(position: Int): Fragment {
        fragmentRefs[position]?.get()?.let { return it }
        val feedType = feedTypes!![position]
        if (feedType.isExplore) return TopSourcesFragment.newInstance()
        return GenericFeedFragment.newInstance(feedType.api, feedType.title, feedType.category, tabVisibility)
    }

    override fun getPageTitle(position: Int): CharSequence? = feedTypes?.getOrNull(position)?.title

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fragmentRefs.put(position, WeakReference(fragment))
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        fragmentRefs.remove(position)
    }
}
