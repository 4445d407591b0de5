/*
 * A bottom sheet of actions for one library entry, opened for a StoryModel, a BookModel or both,
 * which newInstance passes in as serialized arguments. onCreate reads those arguments back and
 * fetches view models scoped to the host activity. onCreateView creates the binding and
 * onDestroyView clears it, so views can only be touched between those two calls. onViewCreated
 * fills the header from whichever model is present and gives each slot a click action that posts
 * an EventBus event or opens a detail screen, then dismisses the sheet. Removal goes through
 * removeFromLibrary, which posts a single event carrying both models.
 */
package com.prinelix.novel.app.mobile.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.mobile.events.BulkDownloadOpenEvent
import com.prinelix.novel.app.mobile.events.RemoveComicFromLibraryEvent
import com.prinelix.novel.app.mobile.events.ShareComic
import com.prinelix.novel.app.mobile.events.ShowPageOpenEvent
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ComicDirectPlayEvent
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.toons.R
import app.databinding.BannerItemBinding2
import app.share.ImageLoader
import app.share.setGone
import app.share.setVisible
import org.greenrobot.eventbus.EventBus
import com.prinelix.novel.app.AppConfigHolder
import app.viewmodel.ContentViewModel
import app.bookdetail.ComicDetailBottomSheet

class LibraryOptionsSheet : BottomSheetDialogFragment() {
    private var story: StoryModel? = null
    private var bookModel: BookModel? = null
    private lateinit var userViewModel: ContentViewModel
    private lateinit var libraryViewModel: AppConfigHolder
    private lateinit var optionsViewModel: AppConfigHolder
    private var feedActivity: FeedActivity? = null
    private var _binding: BannerItemBinding2? = null

    /**
     * Non-null view of _binding; reading it before onCreateView or after onDestroyView throws a
     * NullPointerException.
     */
    val binding: BannerItemBinding2
        get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // feedActivity is set only when the host is a FeedActivity; with any other host it stays
        // null.
        if (context is FeedActivity) {
            feedActivity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys must match those written in newInstance; a missing argument, or missing
        // arguments, leaves the field null.
        story = arguments?.getSerializable("model") as StoryModel?
        bookModel = arguments?.getSerializable("book_model") as BookModel?
        userViewModel = ViewModelProviders.of(requireActivity())[ContentViewModel::class.java]
        libraryViewModel =
            ViewModelProviders.of(requireActivity())[AppConfigHolder::class.java]
        optionsViewModel =
            ViewModelProviders.of(requireActivity())[AppConfigHolder::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the dialog fragment adds the returned root to its
        // container itself.
        _binding = BannerItemBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed,
        // since the fragment can outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
        // The click lambdas below capture this local reference to the binding.
        val mh = binding

        if (story != null) {
            ImageLoader.loadImage(activity, binding.icon, story?.imageUrl, 0, 0)
            binding.title.text = story?.title
            binding.subtitle.text = story?.userInfo?.fullName

            // Observing with viewLifecycleOwner stops updates once the view is destroyed; each
            // emission makes container visible and sets its click action.
            userViewModel
                .fetchOfflineShowState(story?.showId)
                .observe(viewLifecycleOwner) { isOfflineAvailable ->
                    mh.container.setVisible()

                    mh.container.setOnClickListener {
                        deleteAllEpisodes(requireActivity())
                    }
                }

        }

        // A book relabels caption, badge and price and hides footerSlot; footerSlot's action below
        // only posts for a story.
        if (bookModel != null) {
            binding.caption.text = getString(R.string.option_label)
            binding.badge.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.option_icon))
            binding.price.text = context?.resources?.getString(R.string.second_option_label)
            binding.footerSlot.setGone()
            ImageLoader.loadImage(activity, binding.icon, bookModel?.imageUrl, 0, 0)
            binding.title.text = bookModel?.bookTitle
            binding.subtitle.text = bookModel?.authorInfo?.fullName
        }
            // Direct play needs a book, so for a story-only sheet this slot only dismisses;
            // TopSourceModel records the screen and module the request came from.
            mh.leftSlot.setOnClickListener {
                val topSource = TopSourceModel()
                topSource.screenName = "my_library"
                topSource.moduleName = "my_library_option_menu"
                bookModel?.let { book ->
                    EventBus.getDefault().post(ComicDirectPlayEvent(book, topSource))
                }
                this.dismiss()
            }

            // With both models set, both branches run, so the show page event is posted and the
            // detail fragment is opened.
            mh.rightSlot.setOnClickListener {
                if (story != null)
                    EventBus.getDefault().post(ShowPageOpenEvent(story, true, TopSourceModel()))

                if (bookModel != null) {
                    // The detail sheet replaces fragment_container in the activity's fragment
                    // manager; addToBackStack lets Back return to the previous fragment.
                    requireActivity().supportFragmentManager.beginTransaction().setCustomAnimations(
                        R.animator.fragment_enter,
                        R.animator.fragment_exit,
                        R.animator.fragment_pop_enter,
                        R.animator.fragment_pop_exit,
                    )
                        .replace(
                            R.id.fragment_container,
                            ComicDetailBottomSheet.newInstance(
                                bookModel?.bookId,
                                "my_library_option_menu",
                                "",
                                "",
                                "my_library",
                                "",
                                "",
                                null,
                                bookModel = bookModel
                            ),
                        )
                        .addToBackStack(null)
                        .commit()
                }

                dismiss()
            }

            mh.footerSlot.setOnClickListener {
                if (story != null)
                    EventBus.getDefault().post(BulkDownloadOpenEvent(story, false))

                dismiss()
            }

            mh.headerSlot.setOnClickListener {

                // Only bookModel is shared, so for a story-only sheet the event carries null.
                EventBus.getDefault().post(ShareComic("library_options", bookModel))
                dismiss()
            }

            mh.overlaySlot.setOnClickListener {
                if (story != null) {
                    // For a story, the choice between dialog and removal waits for the offline
                    // state to arrive; for a book, removal below happens at once.
                    userViewModel.fetchOfflineShowState(story!!.showId)
                        .observe(this@LibraryOptionsSheet) { isOfflineAvailable ->
                            // Offline episodes still hidden: offer the delete-all dialog, otherwise remove
                            if (isOfflineAvailable != null && mh.container.visibility != View.VISIBLE) {
                                showDeleteAllDialog(requireActivity())
                            } else {
                                removeFromLibrary(requireActivity())
                            }
                        }
                }
                if (bookModel != null)
                    removeFromLibrary(requireActivity())
            }
        }


    private fun deleteAllEpisodes(activity: FragmentActivity) {
    }

    private fun showDeleteAllDialog(context: Context) {

    }


    private fun removeFromLibrary(context: Context) {
        // Both models go into the event whether or not they are null.
        EventBus.getDefault().post(RemoveComicFromLibraryEvent(bookModel, story))
        dismiss()
    }

    companion object {
        /**
         * Either model may be null; the arguments bundle stores them under the keys onCreate
         * reads, and the framework keeps it when the fragment is re-created.
         */
        fun newInstance(story: StoryModel?, bookModel: BookModel?): LibraryOptionsSheet =
            LibraryOptionsSheet().apply {
                val args = Bundle()
                args.putSerializable("model", story)
                args.putSerializable("book_model", bookModel)
                arguments = args
            }
    }
}
