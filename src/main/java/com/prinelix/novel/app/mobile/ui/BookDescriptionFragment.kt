/*
 * Shows a book's description screen. The book id and a creators flag are read from arguments in
 * onCreate, a screen-load analytics event is logged in onCreateView, and onViewCreated observes
 * the book details from a view model. Each emission binds the title, description, maturity rating,
 * tag chips and a grouped creator list, then posts a ContentLoadEvent on the default EventBus.
 * When the flag is set, a delayed scroll brings the creators section into view. The binding is
 * inflated in onCreateView, and creatorsAdapter is assigned in bindBookDetails before bindCreators
 * uses it, so that order must hold.
 */
package com.prinelix.novel.app.mobile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.adapters.ComicsTagAdapter
import com.prinelix.novel.app.mobile.adapters.CreatorListAdapter
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.MiniPlayerCrossedEvent
import com.prinelix.novel.app.models.BookModelWrapper
import com.prinelix.novel.app.models.Creator
import com.prinelix.novel.app.models.CreatorInfo
import com.prinelix.novel.app.models.CreatorItem
import app.databinding.DetailScreenBinding
import app.viewmodel.AppViewModel
import app.share.isTrue
import org.greenrobot.eventbus.EventBus

class BookDescriptionFragment : BaseFragment() {
    companion object {
        /**
         * The id is stored with putSerializable and read back with getSerializable plus toString,
         * so it comes back as a String.
         */
        fun newInstance(bookId: String, creatorsFlag: Boolean): BookDescriptionFragment {
            return BookDescriptionFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("book_id", bookId)
                    putBoolean("creators_flag", creatorsFlag)
                }
            }
        }
    }

    private var bookId: String? = null
    /**
     * getBoolean returns false when the key is missing, and the value is read through isTrue(), so
     * a null here counts as off.
     */
    private var creatorsFlag: Boolean? = false
    private lateinit var binding: DetailScreenBinding
    private lateinit var genericViewModel: AppViewModel
    private val items = arrayListOf<Any>()
    private var topicTagsAdapter: ComicsTagAdapter? = null
    private lateinit var creatorsAdapter: CreatorListAdapter

    override fun isSelfLoading(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // With no arguments bookId stays null, so onViewCreated fetches nothing.
            bookId = it.getSerializable("book_id")?.toString()
            creatorsFlag = it.getBoolean("creators_flag")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DetailScreenBinding.inflate(inflater, container, false)

        // bookId.toString() turns a null id into the text "null" in the event.
        fireBaseEventUseCase.logEventWithMap(
            "screen_load", mapOf(
                "entity_type" to "comic_book",
                "entity_id" to bookId.toString(),
                "screen_name" to "description"
            )
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // create() on the factory builds a new AppViewModel each time the view is created, not one
        // kept in a ViewModelStore.
        genericViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(
            RadioLyApplication.instance
        ).create(AppViewModel::class.java)

        // The cast result is nullable, so a null from fetchMoreDetails means nothing is observed.
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        bookId?.let { id ->
            (genericViewModel.fetchMoreDetails(id, false, false) as androidx.lifecycle.LiveData<BookModelWrapper?>?)
                ?.observe(viewLifecycleOwner) { wrapper ->
                    bindBookDetails(wrapper)
                    // Posted on every emission, even a null wrapper that binds nothing.
                    EventBus.getDefault().post(ContentLoadEvent())
                }
        }

        if (creatorsFlag.isTrue()) {
            // A fixed 1500 ms delay, not tied to when the details arrive, before reading the
            // anchor's position.
            binding.nestedScrollView.postDelayed({
                scrollToCreators()
            }, 1500)
        }
    }

    override fun onMiniPlayerCrossed(event: MiniPlayerCrossedEvent) {

    }

    /**
     * A null wrapper or null results leaves the screen as it was.
     */
    private fun bindBookDetails(wrapper: BookModelWrapper?) {
        wrapper?.results?.let { result ->
            with(binding) {
                footerContainer.visibility = View.VISIBLE
                subtitleText.text = result.bookTitle
                titleText.text = result.description
                descriptionText.text = result.bookStats?.maturityRating
                sectionTitle.text = result.bookStats?.maturityRatingText

                binding.similarRecycler.run {
                    // Flexbox lays the tag chips out left to right and wraps them into more rows
                    // as needed.
                    layoutManager = FlexboxLayoutManager(requireContext()).apply {
                        flexDirection = FlexDirection.ROW
                        alignItems = AlignItems.FLEX_END
                        justifyContent = JustifyContent.FLEX_START
                    }
                    // With null tags the adapter is null and the tag list shows nothing.
                    topicTagsAdapter = result.tags?.let {
                        ComicsTagAdapter(
                            tags = it,
                            fireBaseEventUseCase,
                            bookId
                        )
                    }
                    adapter = topicTagsAdapter
                }

                // A new, empty creator adapter is made on each bind. bindCreators fills it, and it
                // needs this lateinit field to be set first.
                val list = mutableListOf<CreatorItem>()
                creatorsAdapter = CreatorListAdapter(list, fireBaseEventUseCase, bookId)
                binding.episodesRecycler.adapter = creatorsAdapter
                binding.episodesRecycler.layoutManager = LinearLayoutManager(context)


                // A tap anywhere on the root view is handled as going back.
                detailRoot.setOnClickListener {
                    onBackClicked(it)
                }
                bindCreators(result.creatorsResponse)
            }
        }
    }

    private fun onBackClicked(it: View) {
        fireBaseEventUseCase.logEventWithMap(
            "view_click", mapOf(
                "screen_name" to "description",
                "view_type" to "button",
                "entity_type" to "comic_book",
                "entity_id" to bookId.toString(),
                "view_id" to "back"
            )
        )
        activity.onBackPressed()
    }

    private fun bindCreators(creatorsResponse: List<CreatorInfo>?) {
        val finalList = mutableListOf<CreatorItem>()
        // Flattens groups into rows. Two groups with two and one non-null entries give Header,
        // Detail, Detail, Header, Detail, which is five items. Null entries are skipped, but a
        // group with null data still adds its header.
        creatorsResponse?.forEach { creator ->
            finalList.add(CreatorItem.Header(creator.title))
            creator.data?.forEach {
                it?.let { info->
                    val model= Creator(
                        info.fullname ?: "Unknown",
                        info.is_verified,
                        info.image_url ?: "",
                        info.stats?.subscriber_count ?: 0,
                        info.uid ?: ""
                    )
                    finalList.add(CreatorItem.CreatorDetail(model))
                }
            }
        }
        if (finalList.isNotEmpty()) {
            binding.emptyText.visibility = View.VISIBLE
        } else {
            binding.emptyText.visibility = View.GONE
        }
        creatorsAdapter.updateItems(finalList)
    }

    private fun scrollToCreators() {
        // emptyText's top offset inside the scroll view serves as the anchor for the creators
        // section.
        binding.nestedScrollView.smoothScrollTo(0, binding.emptyText.top)
    }

}
