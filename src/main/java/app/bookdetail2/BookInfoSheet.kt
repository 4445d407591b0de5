/*
 * Shows a book's title, author and cover in a bottom sheet and lets the user close it, open full
 * details, or add the book to a library. Factory.Args.newFragment packs the arguments into a
 * Bundle, and onCreate reads them back before onViewCreated binds the views, wires the clicks and
 * starts observing. A LiveData of the book's chapter entries from the activity-scoped
 * HomeViewModel keeps alreadyAdded up to date, and the add click checks that flag before asking
 * ExploreViewModel to subscribe. The subscription result goes back to the activity as a fragment
 * result, and the details action posts an EventBus event.
 */
package app.bookdetail2

import app.chapter.ChapterInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.prinelix.novel.app.models.ChapterModel
import app.databinding.TextRowBinding
import app.share.ImageLoader
import app.viewmodel.ExploreViewModel
import app.viewmodel.ViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.implicitplaylist.model.OpenBookDetails
import com.prinelix.novel.app.shared.CommonLib
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

class BookInfoSheet : BottomSheetDialogFragment() {

    private var _binding: TextRowBinding? = null
    /**
     * Throws when _binding is null, so read it only after onCreateView has inflated the layout.
     */
    val binding: TextRowBinding get() = _binding!!
    
    @Inject
    lateinit var appViewModelFactory: ViewModelFactory

    private lateinit var viewModel: HomeViewModel
    private lateinit var exploreViewModel: ExploreViewModel

    /**
     * Only the observer in observeBookItems sets this, so it stays false until the first emission
     * and an early tap still tries to add.
     */
    private var alreadyAdded: Boolean = false
    private lateinit var args: Factory.Args

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run first because appViewModelFactory is used a few lines below.
        RadioLyApplication.instance.appComponent.inject(this)
        
        // fromBundle accepts null arguments and then gives an Args whose fields are all null.
        args = fromBundle(arguments)
        // The factory's create builds a new ExploreViewModel on every onCreate instead of taking
        // one from a ViewModelStore.
        exploreViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(RadioLyApplication.instance).create(ExploreViewModel::class.java)
        // The activity scope lets this sheet share one HomeViewModel with the activity's other
        // fragments.
        viewModel = ViewModelProvider(requireActivity(), appViewModelFactory).get(HomeViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TextRowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener runs on every layout pass, so the transparent background is reapplied once
        // the dialog's sheet container exists.
        view.viewTreeObserver.addOnGlobalLayoutListener { makeSheetTransparent() }
        
        bindBookInfo()
        setClickListeners()
        observeBookItems()
    }

    private fun bindBookInfo() {
        val title = args.novelName.orEmpty()

        // Text before "Author -" (or "author -") becomes novelTitle and text after becomes
        // parsedAuthor; "Dune Author - Frank" gives "Dune" and "Frank". A title without the marker
        // is used whole, with an empty parsedAuthor.
        val (novelTitle, parsedAuthor) = when {
            title.contains("Author -") -> {
                val parts = title.split("Author -")
                val namePart = parts.firstOrNull()?.trim().orEmpty()
                val secondPart = parts.getOrNull(1)?.trim().orEmpty()
                namePart to secondPart
            }
            title.contains("author -") -> {
                val parts = title.split("author -")
                val namePart = parts.firstOrNull()?.trim().orEmpty()
                val secondPart = parts.getOrNull(1)?.trim().orEmpty()
                namePart to secondPart
            }
            else -> title to ""
        }

        binding.apply {
            timeText.text = novelTitle
            // A non-null authorName argument takes priority over the author parsed from the title,
            // even when it is empty.
            descriptionText.text = args.authorName ?: parsedAuthor
            ImageLoader.loadImage(root.context, badgeImage, args.novelImage, 0, 0)
        }
    }

    private fun setClickListeners() {
        binding.apply {
            thumbnailImage.setOnClickListener { onCloseClick() }
            actionPanel.setOnClickListener { onMoreInfoClick() }
            contentPanel.setOnClickListener { onAddToLibraryClick() }
        }
    }

    private fun observeBookItems() {
        // This can return null, and then nothing is observed and alreadyAdded stays false.
        val subscribedBooks = viewModel.getBookChapters(args.bookId, 3)
        subscribedBooks?.observe(viewLifecycleOwner) { subBooks ->
            updateAddedState(subBooks)
        }
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun onAddToLibraryClick() {
        viewModel.logEvent("clicked_add_to_library")
        
        if (alreadyAdded) {
            Toast.makeText(binding.root.context, "Already Added", Toast.LENGTH_LONG).show()
            return
        }
        
        // Each tap that passes the alreadyAdded check starts a new observation, and the result
        // callback then dismisses the sheet.
        exploreViewModel.onComicClicked(args.authorUid, args.bookId, 3, "show_screen")
            .observe(viewLifecycleOwner, ::onSubscriptionResult)
    }

    private fun onSubscriptionResult(isAdded: Boolean?) {
        CommonLib.vibrateDevice(activity)
        // Listeners on the activity's fragment manager get the subscribed flag, which may be null,
        // together with the book id. Nothing is sent if the fragment has no activity.
        activity?.supportFragmentManager?.setFragmentResult("500", bundleOf(
            "SUBSCRIBED" to isAdded,
            "BOOK_ID" to args.bookId
        ))
        dismiss()
    }

    private fun onMoreInfoClick() {
        viewModel.logEvent("clicked_more_info")
        dismiss()
        // The event is posted after dismiss, and sending it uses neither the view nor the binding.
        openBookDetails()
    }

    private fun updateAddedState(list: List<ChapterInfo>?) {
        // Only the first library entry is checked (its title holds the book id); a null or empty
        // list marks the book as not added.
        alreadyAdded = !list.isNullOrEmpty() && list.first().title == args.bookId
    }

    private fun makeSheetTransparent() {
        val bottomSheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout
        bottomSheet?.setBackgroundColor(resources.getColor(android.R.color.transparent))
    }

    private fun openBookDetails() {
        EventBus.getDefault().post(OpenBookDetails(args.bookId, false))
    }

    /**
     * Creates the sheet and reads its arguments.
     */
    companion object Factory {
        data class Args(
            val bookId: String?,
            val novelImage: String?,
            val novelName: String?,
            val authorName: String?,
            val authorUid: String?
        ) {
            /**
             * These keys must match the ones fromBundle reads, or the values come back as null.
             */
            fun newFragment() = BookInfoSheet().apply {
                arguments = bundleOf(
                    "BOOK_ID" to bookId,
                    "NOVEL_NAME" to novelName,
                    "NOVEL_IMAGE" to novelImage,
                    "AUTHOR_NAME" to authorName,
                    "AUTHOR_UID" to authorUid
                )
            }
        }

        /**
         * A missing key or a null bundle gives a null for that field.
         */
        private fun fromBundle(bundle: Bundle?): Args = Args(
            bookId = bundle?.getString("BOOK_ID"),
            novelImage = bundle?.getString("NOVEL_IMAGE"),
            novelName = bundle?.getString("NOVEL_NAME"),
            authorName = bundle?.getString("AUTHOR_NAME"),
            authorUid = bundle?.getString("AUTHOR_UID")
        )
    }
}
