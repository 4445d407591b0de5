/*
 * Shows feeds for a user-adjustable set of tags: a row of selectable tag chips and a pager whose
 * pages get trending and latest results. newInstance packs the initial tag id, tag list and source
 * into arguments. onCreate injects dependencies, reads those arguments and seeds selectedTags with
 * the initial id. onViewCreated builds the chips, starts loadFeeds and preselects the initial
 * chip. Each chip toggle from TagClickListener edits selectedTags through tagIdMap and calls
 * loadFeeds again, which drops the previous observers and queries anew with the comma-joined ids.
 * The pager adapter reads the same list back through SelectedTagsProvider. Bottom navigation is
 * hidden while the view exists and shown again in onDestroyView.
 */
package com.prinelix.novel.app.mobile.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.adapters.TagFeedPagerAdapter
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.HideBottomPlayerEvent
import com.prinelix.novel.app.mobile.events.ShowLoaderEvent
import com.prinelix.novel.app.mobile.ui.androidtagview.TagItem
import com.prinelix.novel.app.models.RelatedTagModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import com.prinelix.novel.app.models.TagFeedResponseModel
import app.databinding.TabBarBindingBase
import org.greenrobot.eventbus.EventBus
import app.viewmodel.AppViewModel
import app.viewmodel.ExploreViewModel

class TagFeedFragment : Fragment(), TagFeedPagerAdapter.SelectedTagsProvider {
    lateinit var genericViewModel: AppViewModel
    lateinit var exploreViewModel: ExploreViewModel

    private var tagList: ArrayList<RelatedTagModel>? = null
    private var adapter: TagFeedPagerAdapter? = null
    /**
     * Holds the LiveData from the most recent trending query so that the next loadFeeds can detach
     * its observers before querying again.
     */
    private var trendingData: LiveData<*>? = null
    private var latestData: LiveData<*>? = null
    private var rootView: View? = null
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase

    private var _binding: TabBarBindingBase? = null
    val binding: TabBarBindingBase
        get() = _binding!!

    private var tagId: String? = ""
    /**
     * Ids of the chosen tags, seeded in onCreate; the click listener refuses to remove the last
     * one, so clicks never empty it.
     */
    private var selectedTags = ArrayList<String>()
    /**
     * Maps tag name to tag id, because chip clicks identify a tag by its text; if two tags share a
     * name, the later one in the list wins.
     */
    private var tagIdMap = HashMap<String, String>()

    /**
     * Returns the list object itself, so the adapter sees later additions and removals without
     * being told.
     */
    override fun getSelectedTags(): List<String> {
        return selectedTags
    }

    private var source: String? = ""

    companion object {
        fun newInstance(
            tagId: String,
            listOfTags: ArrayList<RelatedTagModel>,
            source: String
        ):
                TagFeedFragment {
            // These keys must match the ones onCreate reads back.
            val args = Bundle()
            args.putString("tag_id", tagId)
            args.putSerializable("list_of_tags", listOfTags)
            args.putString("source", source)

            val fragment = TagFeedFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before fireBaseEventUseCase is used below, since that lateinit field is filled
        // by injection.
        RadioLyApplication.instance.appComponent.inject(this)
        genericViewModel =
            ViewModelProviders.of(requireActivity()).get(AppViewModel::class.java)
        exploreViewModel =
            ViewModelProviders.of(requireActivity()).get(ExploreViewModel::class.java)

        tagId = arguments?.getString("tag_id")
        source = arguments?.getString("source")
        tagList = arguments?.getSerializable("list_of_tags") as ArrayList<RelatedTagModel>

        // Throws if the arguments carry no tag_id.
        selectedTags.add(tagId!!)

        fireBaseEventUseCase.trackValueEvent("tags_screen")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Posted on every onCreateView call, even when the cached view is returned.
        EventBus.getDefault().post(HideBottomPlayerEvent())
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(false))

        if (rootView != null) {
            return rootView
        }
        _binding = TabBarBindingBase.inflate(inflater, container, false)
        rootView = binding.root

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(true))
        _binding = null
        rootView = null
        // Clearing the adapter makes loadFeeds build a new one and attach it to the next view's
        // pager.
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewBinding = binding

        // With one tag or none there is nothing to toggle, so the chip row is hidden.
        if (tagList != null) {
            if (tagList!!.size <= 1) {
                viewBinding.tagContainer.visibility = View.GONE
            }
        }

        populateTagMap(tagList!!)

        val tags = ArrayList<String>()
        // One color array per tag, with the same values for every tag, added in the same order as
        // the names so their indices match.
        val tagsColors = ArrayList<IntArray>()
        for (t in tagList!!) {
            tags.add(t.tagName)
            tagsColors.add(
                intArrayOf(
                    resources.getColor(R.color.tagBackground),
                    resources.getColor(R.color.tagBackground),
                    resources.getColor(R.color.tagText),
                    Color.parseColor("#F3F4F4")
                )
            )
        }
        viewBinding.tagContainer.setBackgroundColor(this.resources.getColor(R.color.screenBackground))
        viewBinding.tagContainer.setBorderColor(this.resources.getColor(R.color.screenBackground))
        viewBinding.tagContainer.setTagViewSelectable(true)

        viewBinding.tagContainer.setTagTypeface(ResourcesCompat.getFont(requireActivity(), R.font.tagFont))
        viewBinding.tagContainer.setTags(tags, tagsColors)

        viewBinding.tabLayout.setupWithViewPager(viewBinding.viewPager)

        loadFeeds()

        // Preselects the chip whose id matches the initial tag, so the chip row agrees with
        // selectedTags.
        viewBinding.tagContainer.selectTag(getSelectedIndex())
        viewBinding.tagContainer.setOnTagClickListener(TagClickListener(viewBinding, this))

        viewBinding.arrowDown.setOnClickListener { onBackClicked(it) }
    }

    private fun populateTagMap(list: List<RelatedTagModel>) {
        for (t in list) {
            tagIdMap[t.tagName] = t.tagId
        }
    }

    private fun loadFeeds() {
        EventBus.getDefault().post(ShowLoaderEvent())
        val viewBinding = binding
        //set page fragment adapter
        if (adapter == null) {
            adapter =
                TagFeedPagerAdapter(
                    requireActivity(),
                    this,
                    exploreViewModel,
                    genericViewModel,
                    this,
                    source!!
                )
            viewBinding.viewPager.adapter = adapter
        }

        // Detaching the old queries keeps results for a previous tag selection from overwriting
        // the adapter after the selection changes.
        trendingData?.removeObservers(viewLifecycleOwner)
        latestData?.removeObservers(viewLifecycleOwner)
        // Queries by the comma-joined ids of selectedTags, starting at offset 0 with the trending
        // sort key.
        genericViewModel.fetchByTag(
            CommonLib.commaSeperatedList(selectedTags),
            0,
            "trending_v2"
        )!!.also { trendingData = it }
            .observe(
                viewLifecycleOwner
            ) { value -> val tagFeedResponseModel = value as TagFeedResponseModel
                adapter?.popularModel = tagFeedResponseModel
                if (tagFeedResponseModel.listOfShow != null)
                    adapter?.setPopularShows(tagFeedResponseModel.listOfShow)


                // Both observers toggle the same views, so whichever response arrives last decides
                // whether the no-result text or the tabs are shown.
                if (tagFeedResponseModel.noResult) {
                    viewBinding.tabText.visibility = View.VISIBLE
                    viewBinding.tabLayout.visibility = View.GONE
                } else {
                    viewBinding.tabText.visibility = View.GONE
                    viewBinding.tabLayout.visibility = View.VISIBLE
                }
                // Posted once per response, so each loadFeeds leads to two posts.
                EventBus.getDefault().post(ContentLoadEvent())
            }

        genericViewModel.fetchByTag(
            CommonLib.commaSeperatedList(selectedTags),
            0,
            "latest_v2"
        )!!.also { latestData = it }
            .observe(
                viewLifecycleOwner
            ) { value -> val tagFeedResponseModel = value as TagFeedResponseModel
                adapter?.setNewReleasesModel(tagFeedResponseModel)
                if (tagFeedResponseModel.listOfShow != null)
                    adapter?.setNewReleasesShows(tagFeedResponseModel.listOfShow)
                if (tagFeedResponseModel.noResult) {
                    viewBinding.tabText.visibility = View.VISIBLE
                    viewBinding.tabLayout.visibility = View.GONE
                } else {
                    viewBinding.tabText.visibility = View.GONE
                    viewBinding.tabLayout.visibility = View.VISIBLE
                }
                EventBus.getDefault().post(ContentLoadEvent())
            }
    }

    /**
     * Returns the index of the last tag whose id equals tagId, or 0 if none matches; for example,
     * ids [a, b, c] with tagId b give 1.
     */
    private fun getSelectedIndex(): Int {
        var index = 0
        tagList?.forEachIndexed { i, item ->
            if (item.tagId == tagId)
                index = i
        }
        return index
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    /**
     * Holds the binding and the fragment, so it must not outlive the view it was created for.
     */
    class TagClickListener internal constructor(
        private val viewBinding: TabBarBindingBase,
        private val fragment: TagFeedFragment
    ) : TagItem.OnTagClickListener {
        override fun onSelectedTagDrag(position: Int, text: String) {}
        override fun onTagClick(position: Int, text: String) {
            val tag = viewBinding.tagContainer.getTagAt(position)

            // Deselecting is refused when only one tag is selected; with selectedTags [x],
            // clicking x shows a toast and changes nothing.
            if (tag.isChecked) {
                if (fragment.selectedTags.size == 1) {
                    CommonLib.showToast("You need to select at least 1 tag")
                    return
                }
                viewBinding.tagContainer.deselectTag(position)

                // A chip whose text is missing from the map still toggles and reloads, but
                // selectedTags stays unchanged.
                if (fragment.tagIdMap.containsKey(tag.text)) {
                    fragment.selectedTags.remove(fragment.tagIdMap[tag.text])
                }

                fragment.loadFeeds()
            } else {
                viewBinding.tagContainer.selectTag(position)

                if (fragment.tagIdMap.containsKey(tag.text)) {
                    // The !! cannot fail here because containsKey was checked just above.
                    fragment.selectedTags.add(fragment.tagIdMap[tag.text]!!)
                }

                fragment.loadFeeds()
            }
        }

        override fun onTagCrossClick(position: Int) {}
        override fun onTagLongClick(position: Int, text: String) {}
    }
}
