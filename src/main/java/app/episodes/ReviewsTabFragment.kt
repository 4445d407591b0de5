/*
 * Builds the reviews tab of a comic detail sheet with two lists in one layout. onViewCreated finds
 * the enclosing ComicDetailBottomSheet, creates an empty review adapter, requests the review feed
 * and the user's own review, and requests similar comics for the below-reviews placement.
 * Everything is observed with the view lifecycle, so each stream stops when the view is destroyed;
 * the adapter field is shared by the feed, the top-comment callback and teardown.
 */
package app.episodes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.bookdetail.ComicDetailBottomSheet
import app.databinding.MediaListBinding
import com.prinelix.novel.app.mobile.adapters.EpisodeCallback
import com.prinelix.novel.app.mobile.adapters.PlayerFeedAdapter
import com.prinelix.novel.app.mobile.adapters.SimilarComicsAdapter
import com.prinelix.novel.app.mobile.events.OpenRatingScreen
import com.prinelix.novel.app.models.PlayerFeedResponseWrapper
import com.prinelix.novel.app.models.BasePlayerFeed
import com.prinelix.novel.app.models.BasePlayerFeedModel
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.CommentModelWrapper
import com.prinelix.novel.app.models.PlacementTypes
import com.prinelix.novel.app.models.RecommendationFeedRequest
import com.prinelix.novel.app.models.SimilarComicData
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker
import org.greenrobot.eventbus.EventBus

class ReviewsTabFragment : Fragment() {

    private var _binding: MediaListBinding? = null
    private val binding get() = _binding!!

    /**
     * Set in setupReviewsAdapter and cleared in onDestroyView; late callbacks read it with ?. so
     * they do nothing after teardown.
     */
    private var adapter: PlayerFeedAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MediaListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        binding.mediaList.adapter = null
        binding.listView.adapter = null
        _binding = null
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = requireParentHost()
        val book = host.getDisplayedBook() ?: return
        // The adapter must exist before loadReviews, because the feed and comment observers write
        // into it.
        setupReviewsAdapter(host, book)
        loadReviews(host, book)
        loadSimilarComics(host, book)
    }

    private fun setupReviewsAdapter(host: ComicDetailBottomSheet, book: BookModel) {
        val layoutManager = LinearLayoutManager(requireContext())
        binding.mediaList.layoutManager = layoutManager
        binding.mediaList.itemAnimator = null
        // The cast throws ClassCastException if the host's use case is not an
        // AnalyticsEventTracker.
        binding.mediaList.setFirebaseEventUseCase(host.fireBaseEventUseCase as AnalyticsEventTracker)

        // Starts with an empty list. Reviews are appended once fetchComicPlayerFeed emits.
        adapter = PlayerFeedAdapter(
            requireContext(),
            host.exploreViewModel,
            host.userViewModel,
            host.fireBaseEventUseCase,
            mutableListOf(),
            null,
            null,
            book,
            NoOpReviewListener()
        ) { openRatingScreen(book) }
        binding.mediaList.adapter = adapter
    }

    private fun loadReviews(host: ComicDetailBottomSheet, book: BookModel) {
        // Positional: show id, section (the author), sub-section (the author), topic (the book
        // type), layout, offset, click index, entity type.
        host.genericViewModel.fetchComicPlayerFeed(
            book.bookId.orEmpty(),
            book.authorInfo?.uid,
            book.authorInfo?.uid.orEmpty(),
            book.bookType.orEmpty(),
            "",
            0,
            0,
            "comic_book"
        )?.observe(viewLifecycleOwner) { wrapper ->
            if (wrapper is PlayerFeedResponseWrapper) {
                // Each emission is appended rather than replacing the list, so repeated emissions
                // add to what is already shown.
                adapter?.appendItems(wrapper.result)
            }
        }

        // Fetches the current user's own review of this book; the first comment, if any, goes to
        // the adapter as the top comment.
        host.userViewModel.fetchUserReview(CommonLib.getUid(), book.bookId.orEmpty()).observe(viewLifecycleOwner) {
            // Runs 100 ms later; if the view was destroyed meanwhile, the adapter is null and
            // showTopComment does nothing.
            binding.mediaList.postDelayed({ showTopComment(it as? CommentModelWrapper) }, 100)
        }
    }

    private fun showTopComment(wrapper: CommentModelWrapper?) {
        // A null wrapper, a null list or an empty list all pass null to setComment.
        adapter?.setComment(wrapper?.getCommentModelList()?.getOrNull(0))
    }

    private fun requireParentHost(): ComicDetailBottomSheet {
        // Walks up the whole parent chain, so the sheet may be a grandparent rather than the
        // direct parent.
        var current: androidx.fragment.app.Fragment? = parentFragment
        while (current != null) {
            if (current is ComicDetailBottomSheet) return current
            current = current.parentFragment
        }
        // Throws IllegalStateException, so unlike the more-like-this tab this fragment fails
        // loudly without the sheet.
        error("ReviewsTabFragment must be hosted under ComicDetailBottomSheet (ViewPager2 tab).")
    }

    private fun openRatingScreen(book: BookModel) {
        // Posted on the default EventBus; a subscriber to OpenRatingScreen receives this book and
        // the review-tab source name.
        EventBus.getDefault().post(
            OpenRatingScreen(
                null,
                null,
                "comic_detail_review_tab",
                true,
                false,
                book
            )
        )
    }

    private fun loadSimilarComics(host: ComicDetailBottomSheet, book: BookModel) {
        // Created once per view; each recommendation emission replaces its items.
        val similarAdapter = SimilarComicsAdapter.create(
            host.exploreViewModel,
            childFragmentManager,
            TopSourceModel(),
            host.fireBaseEventUseCase as AnalyticsEventTracker,
            PlacementTypes.BELOW_REVIEWS,
            book.bookId.orEmpty()
        )

        host.genericViewModel.fetchRecommendations(
            RecommendationFeedRequest(
                comicId = book.bookId.orEmpty(),
                placementType = PlacementTypes.BELOW_REVIEWS,
                pageNo = 1,
                pageSize = 10
            )
        ).observe(viewLifecycleOwner) { recommendation ->
            val comics = buildList {
                // The cast is unchecked: a result that is not a List yields null and an empty
                // list, but element types are not verified.
                @Suppress("UNCHECKED_CAST")
                val feeds = recommendation?.getResult() as? List<BasePlayerFeed>
                if (feeds?.isNotEmpty() == true) {
                    addAll(
                        feeds.map { feed ->
                            SimilarComicData(basePlayerFeed = feed)
                        }
                    )
                }
            }
            // Copies into a new ArrayList; an empty or missing result still replaces the items
            // with an empty list, and layout manager and adapter are reassigned on every emission.
            similarAdapter.replaceItems(ArrayList(comics))
            binding.listView.layoutManager = LinearLayoutManager(requireContext())
            binding.listView.adapter = similarAdapter
        }
    }

    /**
     * Ignores every EpisodeCallback event; the tab reacts only to the rating click lambda given to
     * the adapter.
     */
    private class NoOpReviewListener : EpisodeCallback {
        override fun onCommentsUpdated(response: CommentModelWrapper) = Unit
        override fun onPositionSelected(position: Int) = Unit
        override fun onNearBottomChanged(isNearBottom: Boolean) = Unit
    }
}
