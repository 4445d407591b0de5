/*
 * Shows the list of report categories for one book chapter, lets the user pick one, and tints the
 * header from the book's cover image. newInstance packs title, image URL, book id and chapter id
 * into the arguments, and setupViews reads them back once the view exists. setupViews then starts
 * the cover load and the category observer, which run independently of each other. A category tap
 * posts a report record, stacks a ReportFragment into the container given by setContainerId, and
 * logs an event. Taps do nothing until setContainerId has been called, and they rely on dataList
 * having been filled by the observer first.
 */
package com.prinelix.novel.app.mobile.ui

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.DividerItemDecoration
import app.viewmodel.AppViewModel
import app.databinding.ToolbarScreenBinding
import app.share.isNull
import binder.ReportContentBinder
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.adapters.ReportCategoryListener
import com.prinelix.novel.app.mobile.adapters.ReportContentAdapter
import com.prinelix.novel.app.models.PostRecordReportData
import com.prinelix.novel.app.models.ReportingCategories
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.shared.network.exceptions.FolioException
import com.prinelix.toons.R
import javax.inject.Inject

/**
 * Acts as the ReportCategoryListener handed to the adapter's binder, so row taps come back through
 * onReportCategoryClick.
 */
class ReportNovelFragment : Fragment(), ReportCategoryListener {

    companion object {

        /**
         * The bundle keys written here must match the ones read in setupViews; a missing key turns
         * into an empty string there.
         */
        fun newInstance(
            title: String,
            imageUrl: String,
            bookId: String,
            chapterId: String
        ): ReportNovelFragment {
            val bundle = Bundle().apply {
                putString("book_id", bookId)
                putString("book_title", title)
                putString("image_url", imageUrl)
                putString("chapter_id", chapterId)
            }
            return ReportNovelFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Obtained with requireActivity() as the owner, so every fragment in the same activity shares
     * this instance.
     */
    lateinit var genericViewModel: AppViewModel
    lateinit var adapter: ReportContentAdapter
    private lateinit var reportTypeId: String
    /**
     * Assigned when the first non-null category list arrives, and indexed by adapter position in
     * onReportCategoryClick, which works because the adapter receives the same list in the same
     * order.
     */
    private lateinit var dataList: List<ReportingCategories>

    @Inject
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase

    // ViewBinding
    private var binding: ToolbarScreenBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, so callbacks that can outlive the
     * view use binding?. instead.
     */
    private val viewBinding get() = binding!!
    /**
     * Stays null until setContainerId is called, and onReportCategoryClick does nothing while it
     * is null.
     */
    private var containerId: Int? = null
    private var bookTitle = ""
    private var bookId = ""
    private var chapterId = ""
    private var imageUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so fireBaseEventUseCase is set by the time
        // onCreateView uses it.
        RadioLyApplication.instance.appComponent.inject(this)
        genericViewModel = ViewModelProvider(requireActivity()).get(AppViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ToolbarScreenBinding.inflate(inflater, container, false)
        // Fires each time the view is inflated, not once per fragment instance.
        fireBaseEventUseCase.trackValueEvent("62")
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep references to destroyed views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Tapping the outer frame closes the screen through the activity's back handling.
        viewBinding.frameContainer.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun setupViews() {
        // The binder wraps this fragment as the listener, which links adapter rows to
        // onReportCategoryClick.
        adapter = ReportContentAdapter(ReportContentBinder(this))
        viewBinding.recyclerView.adapter = adapter
        viewBinding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                getActivity(),
                DividerItemDecoration.VERTICAL
            )
        )

        // orEmpty turns absent arguments into empty strings, so later code never deals with null
        // for these four fields.
        bookTitle = arguments?.getString("book_title").orEmpty()
        bookId = arguments?.getString("book_id").orEmpty()
        imageUrl = arguments?.getString("image_url").orEmpty()
        chapterId = arguments?.getString("chapter_id").orEmpty()

        viewBinding.titleText.text = bookTitle

        // Starts an asynchronous load that can finish before or after the categories arrive.
        loadCoverPalette(imageUrl)

        observeCategories()
    }

    private fun observeCategories() {
        // Observed with viewLifecycleOwner, so updates stop at onDestroyView and start again if
        // the view is recreated.
        val liveData = genericViewModel.fetchReportingCategories(bookId, chapterId) as androidx.lifecycle.LiveData<com.prinelix.novel.app.models.ReportingCategoriesList?>
        liveData.observe(viewLifecycleOwner) { res ->
            if (isNull(res)) {
                CommonLib.showToast("Something went wrong. Please try again later.")
                return@observe
            }
            // A response whose categories are null returns quietly, leaving both dataList and the
            // list unchanged.
            val categories = res?.categories ?: return@observe
            dataList = res.categories
            // Hides the loading animation only once real data is available.
            viewBinding.lottieView.visibility = View.GONE
            // apply mutates each category in place, so the objects in dataList carry viewType 19
            // as well.
            adapter.replaceItems(categories.map {
                it.apply {
                    viewType = 19
                }
            })
        }
    }

    /**
     * Loads the URL as a bitmap, shows it, and asynchronously picks the first swatch present in
     * the order vibrant, dominant, muted, dark muted; if none exists the background stays as it
     * was. The try only covers setting up the request, and the callbacks run later outside it.
     */
    private fun loadCoverPalette(url: String) {
        try {
            Glide.with(requireActivity())
                .asBitmap()
                .load(url)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // binding may already be null if the view was destroyed while the image
                        // was loading.
                        binding?.imageView?.setImageBitmap(resource)
                        val builder = Palette.from(resource)
                        builder.generate(Palette.PaletteAsyncListener { palette ->
                            if (palette == null) return@PaletteAsyncListener
                            // Skips tinting when the activity is below STARTED, for example when
                            // the app went to the background while the palette was being
                            // generated.
                            if (this@ReportNovelFragment.activity?.lifecycle?.currentState?.isAtLeast(
                                    Lifecycle.State.STARTED
                                ) != true
                            ) {
                                /* fragment not in foreground */
                                return@PaletteAsyncListener
                            }
                            val isNightMode = AppCompatDelegate.getDefaultNightMode()
                            // Each branch builds a top-to-bottom gradient from the chosen swatch
                            // colour to colorUpperK and passes it together with the bare swatch
                            // colour.
                            if (palette.vibrantSwatch != null) {
                                this@ReportNovelFragment.applyGradientBackground(
                                    Pair(
                                        palette.vibrantSwatch!!.rgb,
                                        GradientDrawable(
                                            GradientDrawable.Orientation.TOP_BOTTOM,
                                            intArrayOf(
                                                palette.vibrantSwatch!!.rgb,
                                                this@ReportNovelFragment.activity!!.resources.getColor(
                                                    R.color.colorUpperK
                                                )
                                            )
                                        )
                                    )
                                )
                            } else if (palette.dominantSwatch != null) {
                                this@ReportNovelFragment.applyGradientBackground(
                                    Pair(
                                        palette.dominantSwatch!!.rgb,
                                        GradientDrawable(
                                            GradientDrawable.Orientation.TOP_BOTTOM,
                                            intArrayOf(
                                                palette.dominantSwatch!!.rgb,
                                                this@ReportNovelFragment.activity!!.resources.getColor(
                                                    R.color.colorUpperK
                                                )
                                            )
                                        )
                                    )
                                )
                            } else if (palette.mutedSwatch != null) {
                                this@ReportNovelFragment.applyGradientBackground(
                                    Pair(
                                        palette.mutedSwatch!!.rgb,
                                        GradientDrawable(
                                            GradientDrawable.Orientation.TOP_BOTTOM,
                                            intArrayOf(
                                                palette.mutedSwatch!!.rgb,
                                                this@ReportNovelFragment.activity!!.resources.getColor(
                                                    R.color.colorUpperK
                                                )
                                            )
                                        )
                                    )
                                )
                            } else if (palette.darkMutedSwatch != null) {
                                this@ReportNovelFragment.applyGradientBackground(
                                    Pair(
                                        palette.darkMutedSwatch!!.rgb,
                                        GradientDrawable(
                                            GradientDrawable.Orientation.TOP_BOTTOM,
                                            intArrayOf(
                                                palette.darkMutedSwatch!!.rgb,
                                                this@ReportNovelFragment.activity!!.resources.getColor(
                                                    R.color.colorUpperK
                                                )
                                            )
                                        )
                                    )
                                )
                            }
                        })
                    }
                })
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(FolioException("setPaletteEffect", e))
        }
    }

    /**
     * pair.first is the swatch colour and pair.second the prepared gradient. The container gets
     * the gradient only if it has no background yet, so a later call leaves the first one in
     * place. For the divider, the three stops are start, centre and end, so repeating the swatch
     * colour keeps it solid down to the middle, and the lower half then fades into colorLowerV.
     */
    private fun applyGradientBackground(pair: Pair<Int, GradientDrawable>) {
        val drawable = pair.second
        if (binding?.constraintContainer?.background == null) {
            binding?.constraintContainer?.background = drawable
        }
        val gd = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                pair.first,
                pair.first,
                requireActivity().resources.getColor(R.color.colorLowerV)
            )
        )
        binding?.dividerView?.background = gd
        GradientDrawable().apply {
            cornerRadius = CommonLib.dpToPx(40f)
            setColor(pair.first)
        }
    }

    /**
     * The host must call this before the user taps a category; the id names the view that the
     * ReportFragment is added into.
     */
    fun setContainerId(containerId: Int) {
        this.containerId = containerId
    }

    /**
     * position indexes dataList, so the id, the fragment argument and the tracked event all come
     * from the same category.
     */
    override fun onReportCategoryClick(position: Int) {
        containerId?.let {
            reportTypeId = dataList[position].id.toString()
            // The report status result is not used here
            genericViewModel.postRecordReport((buildPostRecordData(reportTypeId)))?.observe(
                viewLifecycleOwner
            ) { }
            // add keeps this fragment under the new one, and the back-stack entry lets Back remove
            // only the ReportFragment. commitAllowingStateLoss lets the commit go through even
            // after state was saved, at the cost of losing the transaction if that state is later
            // restored.
            activity?.supportFragmentManager?.beginTransaction()?.setCustomAnimations(
                R.animator.animatorLowerD,   // enter
                R.animator.animatorLowerG,   // exit
                R.animator.animatorLowerC,    // popEnter
                R.animator.animatorLowerF
            )
                ?.add(
                    it, ReportFragment.newInstance(
                        bookTitle,
                        bookId,
                        chapterId,
                        dataList[position]
                    )
                )
                ?.addToBackStack(null)
                ?.commitAllowingStateLoss()
            // The tapped category's id is the first argument, and the remaining values are
            // constant strings.
            fireBaseEventUseCase.trackDetailedEvent(
                dataList[position].id,
                "novel_report",
                "",
                "list_item",
                "report_novel_screen",
                "",
                "",
                ""
            )
        }
    }

    /**
     * Maps the tapped category's id and the current book fields onto the report payload, with
     * chapterId sent as episodeNumber.
     */
    private fun buildPostRecordData(type: String): PostRecordReportData =
        PostRecordReportData(
            contentReportedTypeCode = type,
            userDeviceId = CommonLib.getDeviceId(),
            contentId = bookId,
            contentName = bookTitle,
            episodeNumber = chapterId
        )
}
