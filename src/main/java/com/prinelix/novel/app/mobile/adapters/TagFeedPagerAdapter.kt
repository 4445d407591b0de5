/*
 * Backs a two-page ViewPager: page 0 lists popular stories and page 1 lists new releases. Each
 * page is a vertical RecyclerView with its own ExploreStoryAdapter over a list that this class
 * owns. Callers fill the lists through setPopularShows and setNewReleasesShows, which replace the
 * contents and refresh the adapter if its page has been created. The popular page also loads more
 * stories as the user scrolls, using popularModel's nextPtr as a cursor and isLoading to keep
 * requests from overlapping. Page views are built on demand in instantiateItem and removed in
 * destroyItem.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import app.databinding.RecyclerViewBinding
import app.viewmodel.AppViewModel
import app.viewmodel.ExploreViewModel
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.TagFeedResponseModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R

class TagFeedPagerAdapter(
    private val context: Context,
    val observeScope: LifecycleOwner,
    private val exploreViewModel: ExploreViewModel,
    val genericViewModel: AppViewModel,
    val selectedTagsProvider: SelectedTagsProvider,
    private val source: String
) : PagerAdapter() {

    /**
     * Read each time a further popular page is requested, so every query uses the tags chosen at
     * that moment.
     */
    interface SelectedTagsProvider {
        fun getSelectedTags(): List<String>
    }

    /**
     * These lists are handed by reference to the story adapters, so any change here appears once
     * the adapter is notified.
     */
    private val popularShows = ArrayList<StoryModel>()
    private val newReleasesShows = ArrayList<StoryModel>()

    private var popularAdapter: ExploreStoryAdapter? = null
    private var newReleasesAdapter: ExploreStoryAdapter? = null

    private var popularRecycler: RecyclerView? = null
    private var newReleasesRecycler: RecyclerView? = null

    /**
     * Holds the paging cursor for the popular page. A null model or a nextPtr of -1 stops further
     * loads.
     */
    var popularModel: TagFeedResponseModel? = null
    private var newReleasesModel: TagFeedResponseModel? = null
    /**
     * Set when a further popular page is requested, and cleared only when a non-empty page
     * arrives.
     */
    var isLoading: Boolean = false

    fun setNewReleasesModel(model: TagFeedResponseModel?) {
        newReleasesModel = model
    }

    fun setPopularShows(showList: List<StoryModel>) {
        popularShows.clear()
        popularShows.addAll(showList)
        // The adapter is null until the popular page has been instantiated. The list is still
        // filled, so the adapter shows it once it is created.
        popularAdapter?.notifyDataSetChanged()
    }

    fun setNewReleasesShows(showList: List<StoryModel>) {
        newReleasesShows.clear()
        newReleasesShows.addAll(showList)
        newReleasesAdapter?.notifyDataSetChanged()
    }

    private fun createPopularView(container: ViewGroup, inflater: LayoutInflater): View {
        val binding = RecyclerViewBinding.inflate(LayoutInflater.from(context), container, false)

        popularRecycler = binding.recyclerView2
        // A new adapter is built each time the page is instantiated, and it replaces the reference
        // that setPopularShows refreshes.
        popularAdapter = ExploreStoryAdapter(context, popularShows, exploreViewModel, source)
        popularRecycler?.layoutManager = LinearLayoutManager(context)
        popularRecycler?.adapter = popularAdapter
        popularRecycler?.removeOnScrollListener(popularScrollListener)
        popularRecycler?.addOnScrollListener(popularScrollListener)


        // PagerAdapter expects instantiateItem to add the page to the container itself. The
        // returned root is the key that isViewFromObject compares.
        container.addView(binding.root)
        return binding.root
    }

    private fun createNewReleasesView(container: ViewGroup, inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.tag_feed_page, container, false)
        newReleasesRecycler = view.findViewById(R.id.tag_feed_list)
        newReleasesAdapter = ExploreStoryAdapter(context, newReleasesShows, exploreViewModel, source)
        newReleasesRecycler?.layoutManager = LinearLayoutManager(context)
        newReleasesRecycler?.adapter = newReleasesAdapter
        newReleasesRecycler?.removeOnScrollListener(newReleasesScrollListener)
        newReleasesRecycler?.addOnScrollListener(newReleasesScrollListener)


        container.addView(view)
        return view
    }

    private val popularScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Loads the next page once the list comes within five items of its end
            if (popularModel != null
                && popularModel!!.nextPtr != -1
                && dy > 0
                && !isLoading
            ) {
                val visibleItemCount = recyclerView.layoutManager!!.childCount
                val totalItemCount = recyclerView.layoutManager!!.itemCount
                val firstVisibleItem = (recyclerView.layoutManager
                        as LinearLayoutManager).findFirstVisibleItemPosition()

                // With 10 children on screen, the first visible at position 35, and 50 items: 10 +
                // 35 + 5 = 50, which is at least 50, so a request starts.
                if (visibleItemCount + firstVisibleItem + 5 >= totalItemCount) {
                    isLoading = true
                    if (popularModel != null && popularModel!!.nextPtr != -1) {
                        // Requests the next page from the stored cursor with the selected tags
                        // joined by CommonLib.commaSeperatedList under "trending_v2". Each request
                        // observes its own result with observeScope.
                        genericViewModel.fetchByTag(
                            CommonLib.commaSeperatedList(selectedTagsProvider.getSelectedTags()),
                            popularModel!!.nextPtr, "trending_v2"
                        )!!.observe(observeScope) { response ->
                            response as TagFeedResponseModel?
                            if (response != null && !response.listOfShow.isNullOrEmpty()) {
                                // A non-empty page advances the cursor, clears isLoading and
                                // appends the stories. A null or empty page sets the cursor to -1,
                                // which ends paging while isLoading stays true.
                                popularModel!!.nextPtr = response.nextPtr
                                isLoading = false
                                popularShows.addAll(response.listOfShow)
                                popularAdapter?.notifyDataSetChanged()
                            } else popularModel!!.nextPtr = -1
                        }
                    }
                }
            }
        }
    }

    private val newReleasesScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        }
    }

    /**
     * Fixed at two pages. instantiateItem and getPageTitle treat every position other than 0 as
     * the new releases page.
     */
    override fun getCount(): Int = 2

    /**
     * Each page's key is its own view, because instantiateItem returns the inflated root.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        return if (position == 0) {
            createPopularView(container, inflater)
        } else {
            createNewReleasesView(container, inflater)
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return if (position == 0) "Popular" else "New Releases"
    }
}
