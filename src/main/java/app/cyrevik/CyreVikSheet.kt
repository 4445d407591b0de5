/*
 * Shows a comic recommendation as a MotionLayout sheet that embeds a ReaderPagerFragment preview
 * above a header, stats row and cover built from the parcelled recommendation model. loadData does
 * all the wiring: it commits the preview into the content frame, fills the views, and attaches
 * transition, layout, click and touch listeners. Drag progress decides whether the header shows
 * the recommendation heading texts or the comic and episode titles, and isExpanded records which
 * one is on screen. The library icon follows saved state observed from ExploreViewModel, and
 * tapping it adds the comic or opens a removal dialog. Bottom navigation is hidden over EventBus
 * when the sheet is constructed and shown again when its view is destroyed. Hosts should create it
 * through newInstance so exploreViewModel is set, and the preview-forwarding methods do nothing
 * until loadData has run.
 */
package app.cyrevik

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui2.CommonBottomSheetFragment
import app.chapter.ChapterInfo
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.ads.model.ALRBBRRecomModel
import com.prinelix.novel.app.common.base.BaseMessageFragment
import com.prinelix.novel.app.folioreader.ui.activity.FolioActivity
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent
import com.prinelix.novel.app.mobile.events.PlayBookEvent
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ComicDirectPlayEvent
import com.prinelix.novel.app.models.CommonBottomSheetModel
import com.prinelix.novel.app.models.ReaderDataModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.SharingState
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import app.config.DrmKeyHolder
import app.databinding.ContentLayoutBinding
import app.reader.ReaderPagerFragment
import app.share.ImageLoader
import app.share.ViewSource
import app.share.getParcelableCompat
import app.share.isNotEmpty
import app.share.isNotNull
import app.share.setGone
import org.greenrobot.eventbus.EventBus
import app.viewmodel.ExploreViewModel

/**
 * The base class gets no view model here because viewModelClass is null. ExploreViewModel comes
 * from newInstance, and the analytics use case is injected in onPreCreate.
 */
class CyreVikSheet : BaseMessageFragment<ContentLayoutBinding, ViewModel>() {
    /**
     * This is null when the argument is absent. Every read goes through safe calls, so a missing
     * model leaves the views with their layout defaults.
     */
    private val recommendModel by lazy { arguments?.getParcelableCompat("arg_recomm_data", ALRBBRRecomModel::class.java) }

    private val moduleName by lazy { arguments?.getString("module_name") }

    private val screenName by lazy { arguments?.getString("module_name") }

    private val activityFragmentManager by lazy { (requireActivity() as AppCompatActivity).supportFragmentManager }

    /**
     * This is assigned only in loadData. The isInitialized checks in the forwarding methods turn
     * them into no-ops until then.
     */
    private lateinit var previewFragment: ReaderPagerFragment

    /**
     * Only newInstance assigns this. A sheet built through the no-argument constructor, as the
     * fragment framework does on recreation, leaves it unset, which is why every use checks
     * isInitialized first.
     */
    lateinit var exploreViewModel: ExploreViewModel
    /**
     * This is filled by the injection in onPreCreate, and the click handlers use it without a
     * check.
     */
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase
    /**
     * This tracks which header variant is showing. It is written by the transition listener, the
     * layout listener and setExpanded.
     */
    private var isExpanded = false

    /**
     * This runs when the object is constructed, before any view exists, so bottom navigation is
     * hidden from that point. onViewDestroyed posts the matching show event.
     */
    init {
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(false, false))}

    companion object {

        /**
         * The model goes in only when it is non-null, so a null model simply leaves the key out
         * and recommendModel reads null. The view model is created directly by the factory rather
         * than through a ViewModelStore, so it is not retained or shared with the activity.
         */
        @JvmStatic
        fun newInstance(
            fragmentManager: FragmentManager,
            context: Context,
            model: ALRBBRRecomModel?,
            moduleName: String?
        ): CyreVikSheet {
            val fragment = CyreVikSheet()

            val args = Bundle().apply {
                model?.let { putParcelable("arg_recomm_data", it) }
                putString("module_name", moduleName)
            }

            fragment.arguments = args

            fragment.exploreViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(
                RadioLyApplication.getInstance()).create(
                ExploreViewModel::class.java)
            return fragment
        }

    }

    /**
     * Intents that arrive before loadData has created the preview are dropped.
     */
    fun forwardIntent(intent: Intent?) {
        if (::previewFragment.isInitialized) previewFragment.handleNewIntent(intent)
    }

    /**
     * This restores the bottom navigation hidden in init. It runs on view destruction rather than
     * fragment destruction, so returning from the back stack does not hide it again.
     */
    override fun onViewDestroyed() {
        super.onViewDestroyed()
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(true, false))
    }

    /**
     * The injection must happen before loadData, because the click handlers read
     * fireBaseEventUseCase directly.
     */
    override fun onPreCreate() {
        super.onPreCreate()
        RadioLyApplication.getInstance().appComponent
            .inject(this)
    }

    /**
     * When the argument is missing, toString turns the null into the literal string "null".
     */
    override val messageKey: String
        get() = screenName.toString()

    fun isExpandedState(): Boolean = isExpanded

    /**
     * Reading viewLifecycleOwner requires the view to exist, so this is called from loadData. The
     * observed list feeds updateSubscribeButton.
     */
    private fun observeSubscription() {
        if (recommendModel != null) {
            if (::exploreViewModel.isInitialized) {
                // The lifecycle owner is the sheet's view, so this observer stops updating the
                // icon once the sheet's view is destroyed.
                exploreViewModel.fetchSavedActions(recommendModel?.comicDetail?.comicId, 3)
                    .observe(viewLifecycleOwner,
                        androidx.lifecycle.Observer<Any?> { stories ->
                            @Suppress("UNCHECKED_CAST")
                            updateSubscribeButton(stories as List<ChapterInfo>?)
                        })
            }
        }
    }

    override fun loadData() {
        super.loadData()
        val currentState = FolioActivity.Companion.ReaderArgs(recommendModel?.comicDetail?.comicId,
            recommendModel?.episodeInfo?.seqNumber,
            recommendModel?.episodeInfo?.episodeId, "", "", "", "", "",
            "", "", false, null, "", "", recommendModel?.comicDetail?.comicId, false,
            false, false)

        // The preview opens the recommended episode with ViewSource.RECOMMENDATION_POPUP as its
        // source. Missing model fields are passed on as nulls.
        previewFragment = ReaderPagerFragment.newInstance(ReaderDataModel(
            recommendModel?.comicDetail?.comicTitle,
            recommendModel?.comicDetail?.comicId,
            recommendModel?.episodeInfo?.episodeId,
            moduleName,
            "",
            "0",
            screenName,
            "",
            null,
            null,
            false,
            false,
            false,
            false,
        ), null, ViewSource.RECOMMENDATION_POPUP)
        // commitAllowingStateLoss lets the swap go through even after instance state has been
        // saved. In that case the transaction is not kept in the saved state.
        childFragmentManager.beginTransaction()
            .replace(viewBinding.contentFrame.id, previewFragment)
            .commitAllowingStateLoss()
        // This starts observing only after the preview is committed, and the observer then sets
        // the library icon.
        observeSubscription()


        // This converts 45dp to pixels for the current screen. For example, at density 2.0 the top
        // margin becomes 90px.
        val params = binding?.motionLayout?.layoutParams as ViewGroup.MarginLayoutParams
        val topMarginDp = 45f
        params.topMargin =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                topMarginDp, resources.displayMetrics).toInt()
        binding?.motionLayout?.layoutParams = params

        // The header starts in its collapsed form, and collapseSheet writes the same heading and
        // subheading values later. A textColor must be a string that Color.parseColor accepts,
        // such as "#RRGGBB".
        binding?.secondaryLabel?.text = recommendModel?.heading?.text
        if (recommendModel?.heading?.textColor.isNotEmpty())
            binding?.secondaryLabel?.setTextColor(Color.parseColor(recommendModel?.heading?.textColor))

        binding?.primaryLabel?.text = recommendModel?.subHeading?.text
        if (recommendModel?.subHeading?.textColor.isNotEmpty())
            binding?.primaryLabel?.setTextColor(Color.parseColor(recommendModel?.subHeading?.textColor))
        // Each image loads only when its URL is non-empty, so otherwise the view keeps its layout
        // default.
        if (recommendModel?.comicDetail?.imageUrl.isNotEmpty()) ImageLoader.loadImage(this,
            binding?.thumbnailImage,
            recommendModel?.comicDetail?.imageUrl)
        if (recommendModel?.comicDetail?.coverImageUrl.isNotEmpty()) ImageLoader.loadImageWithSize(this,
            binding?.badgeImage,
            recommendModel?.comicDetail?.coverImageUrl,
            0,
            0)


        if (recommendModel?.comicDetail?.comicTitle.isNotEmpty()) binding?.subtitleText?.text =
            recommendModel?.comicDetail?.comicTitle

        // Without a category, both the divider and the category text are hidden instead of showing
        // an empty gap.
        if (recommendModel?.comicDetail?.categoryName.isNotEmpty()) {
            binding?.countText?.text = recommendModel?.comicDetail?.categoryName ?: ""
        } else {
            binding?.bottomDivider?.setGone()
            binding?.countText?.setGone()
        }

        // Only onTransitionChange does any work. The other callbacks are required by the interface
        // and left empty.
        binding?.motionLayout?.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
            }

            override fun onTransitionChange(motionLayout: MotionLayout?,
                                            startId: Int,
                                            endId: Int,
                                            progress: Float,) {
                // The header switches at 60% progress. For example, at progress 0.61 it expands,
                // and dropping back to 0.59 collapses it again. This runs on every progress step.
                if (progress >= 0.6f) {
                    expandSheet(binding)
                    isExpanded = true
                } else {
                    collapseSheet(binding)
                    isExpanded = false
                }
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?,
                                             triggerId: Int,
                                             positive: Boolean,
                                             progress: Float) = Unit
        })

        // This catches state changes that happen without a transition callback, such as jumps
        // after layout. It uses a 0.5 cut-off and snaps the MotionLayout to its end or start, but
        // only when isExpanded disagrees with the current side.
        binding?.motionLayout?.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            val progress = binding?.motionLayout?.progress ?: 0f
            if (progress > 0.5f) {
                if (!isExpandedState()) {
                    // Start into Expanded state if not already expanded
                    binding?.motionLayout?.transitionToEnd()
                    expandSheet(binding)
                    isExpanded = true
                }

            } else {
                if (isExpandedState()) {
                    binding?.motionLayout?.transitionToStart()
                    collapseSheet(binding)
                    isExpanded = false
                }
            }
        }

        // Everything inside this block depends on stats being present, including the close handler
        // on avatarImage. Without stats, that image gets no click listener.
        if (recommendModel?.comicDetail?.stats != null) {
            if (recommendModel?.comicDetail?.stats?.totalPlays.isNotNull()) binding?.priceText?.text =
                CommonLib.formatCount(recommendModel?.comicDetail?.stats?.totalPlays?.toLong()
                    ?: 0L)

            binding?.avatarImage?.setOnClickListener { view ->
                onCloseClick(this, view)
            }

            if (recommendModel?.comicDetail?.stats?.avgRating.isNotNull()) {
                val rating = recommendModel?.comicDetail?.stats?.avgRating
                // The rating is rounded to one decimal in the default locale. For example, 4.26
                // becomes "4.3", and in some locales "4,3".
                val formatted = String.format("%.1f", rating)
                binding?.titleText?.text = formatted
            }

            // The rating count is formatted by CommonLib.formatCount and wrapped in parentheses.
            if (recommendModel?.comicDetail?.stats?.ratingCount.isNotNull()) binding?.durationText?.text =
                "(" + CommonLib.formatCount(recommendModel?.comicDetail?.stats?.ratingCount?.toLong()
                    ?: 0L) + ")"
        }

        // Tapping the cover logs an analytics click and then opens the comic. Tapping the footer
        // opens it without logging.
        binding?.badgeImage?.setOnClickListener { view -> onCoverClick(this, view) }

        binding?.footerLayout?.setOnClickListener { view -> onPlayClick(this, view) }


        // Top padding of 2dp, converted to px
        binding?.contentFrame?.setPadding(binding?.contentFrame?.paddingLeft ?: 0,
            (2 * (binding?.contentFrame?.context?.resources?.displayMetrics?.density
                ?: 1f) + 0.5f).toInt(),
            binding?.contentFrame?.paddingRight ?: 0,
            binding?.contentFrame?.paddingBottom ?: 0)

        // The icon's tag, set by updateSubscribeButton and onSubscribedUpdate, decides whether a
        // tap adds the comic or asks to remove it.
        binding?.iconImage?.setOnClickListener { view -> onAddLibraryClick(this, view) }

        // The root view's touch listener is what closes the sheet on taps outside the content
        // frame.
        binding?.root?.setOnTouchListener { view, motionEvent -> onTouchOutside(this, view, motionEvent) }
    }

    /**
     * The icon shows the added state only when the last entry's title equals the comic id. An
     * empty or null list counts as not added, and the author of the comic never sees the icon. The
     * tag written here is the value onAddLibraryClick reads.
     */
    private fun updateSubscribeButton(stories: List<ChapterInfo>?) {
        if (!stories.isNullOrEmpty()) {
            val lastStory = stories.last().title
            if (lastStory == recommendModel?.comicDetail?.comicId) {
                if (CommonLib.isCurrentUser(recommendModel?.comicDetail?.authorInfo?.uid)) {
                    viewBinding.iconImage.visibility = View.GONE
                } else {
                    // If the fragment is no longer attached, this returns without touching the
                    // views.
                    if (!isAdded || activity == null) return
                    viewBinding.iconImage.visibility = View.VISIBLE
                    viewBinding.iconImage.tag = "Subscribed"
                    viewBinding.iconImage.setImageResource(R.drawable.ic_added_to_library)
                }
            } else {
                try {
                    if (CommonLib.isCurrentUser(recommendModel?.comicDetail?.authorInfo?.uid)) {
                        viewBinding.iconImage.visibility = View.GONE
                    } else {
                        if (!isAdded || activity == null) return
                        viewBinding.iconImage.visibility = View.VISIBLE
                        viewBinding.iconImage.tag = "Subscribe"
                        viewBinding.iconImage.setImageResource(R.drawable.ic_add_to_library)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        } else {
            try {
                if (CommonLib.isCurrentUser(recommendModel?.comicDetail?.authorInfo?.uid)) {
                    viewBinding.iconImage.visibility = View.GONE
                } else {
                    if (!isAdded || activity == null) return
                    viewBinding.iconImage.visibility = View.VISIBLE
                    viewBinding.iconImage.tag = "Subscribe"
                    viewBinding.iconImage.setImageResource(R.drawable.ic_add_to_library)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * The next transition callback or layout snap overwrites this text through expandSheet or
     * collapseSheet.
     */
    fun setSubtitle(newTitle: String) {
        binding?.primaryLabel?.setText(newTitle)
    }

    override fun createBinding(): ContentLayoutBinding {
        return ContentLayoutBinding.inflate(layoutInflater)
    }

    /**
     * A null view model class tells the base class not to create one.
     */
    override val viewModelClass: Class<ViewModel>? = null

    /**
     * This saves the MotionLayout's current constraint set id in the shared SharingState, so
     * onResume can restore the same position.
     */
    override fun onPause() {
        super.onPause()
        SharingState.selectedIndex = binding?.motionLayout?.currentState

    }

    override fun onResume() {
        super.onResume()
        // The restore is posted so that it runs after the view's next layout pass. Setting the
        // value to -1 afterwards marks it as used, so the next resume does not jump again.
        binding?.motionLayout?.post {
            SharingState.selectedIndex?.let { index ->
                if (index != -1) {
                    binding?.motionLayout?.jumpToState(index)
                    SharingState.selectedIndex = -1
                }
            }
        }
    }

    /**
     * This passes the sheet's touch events on to the embedded preview, and does nothing before
     * loadData.
     */
    fun forwardTouchEvent(ev: MotionEvent) {
        if (::previewFragment.isInitialized) previewFragment.dispatchTouchEvent(ev)   // route into child
    }

    /**
     * This delegates straight to the preview's dismissCurrentReader, and does nothing before
     * loadData.
     */
    fun playPreview() {
        if (::previewFragment.isInitialized) previewFragment.dismissCurrentReader()
    }

    /**
     * This delegates to the preview's updateCurrentReader, and does nothing before loadData.
     */
    fun stopPreview() {
        if (::previewFragment.isInitialized) previewFragment.updateCurrentReader()
    }

    /**
     * This only changes the flag and does not move the MotionLayout. The layout listener may then
     * snap the sheet on the next layout.
     */
    fun setExpanded(isExpanded: Boolean) {
        this.isExpanded = isExpanded
    }

    /**
     * This has no initialization guard, so it needs loadData to have run first.
     */
    fun getPreviewState() = previewFragment.getCurrentReader()

    // Header content while the sheet is expanded
    private fun expandSheet(binding: ContentLayoutBinding?) {
        // The expanded header drops the 2dp top padding that collapseSheet adds back.
        binding?.contentFrame?.setPadding(binding?.contentFrame?.paddingLeft ?: 0,
            0,
            binding?.contentFrame?.paddingRight ?: 0,
            binding?.contentFrame?.paddingBottom ?: 0)

        // Each title replaces the heading text only when it is non-empty. For example, a missing
        // episode title leaves the subheading text in place.
        if (recommendModel?.comicDetail?.comicTitle.isNotEmpty())
            binding?.secondaryLabel?.text = recommendModel?.comicDetail?.comicTitle
        if (recommendModel?.heading?.textColor.isNotEmpty())
            binding?.secondaryLabel?.setTextColor(Color.parseColor(recommendModel?.heading?.textColor))

        if (recommendModel?.episodeInfo?.episodeTitle.isNotEmpty())
            binding?.primaryLabel?.text = recommendModel?.episodeInfo?.episodeTitle
        if (recommendModel?.subHeading?.textColor.isNotEmpty())
            binding?.primaryLabel?.setTextColor(Color.parseColor(recommendModel?.subHeading?.textColor))
    }

    // Header content while the sheet is collapsed
    private fun collapseSheet(binding: ContentLayoutBinding?) {
        // This computes 2dp in pixels, rounded. For example, density 2.75 gives 2 × 2.75 + 0.5 =
        // 6.0, which is 6px, and density 1.5 gives 3.5, which is 3px.
        val density = binding?.contentFrame?.context?.resources?.displayMetrics?.density ?: 1f
        val topPadding = (2 * density + 0.5f).toInt()
        binding?.contentFrame?.setPadding(binding?.contentFrame?.paddingLeft ?: 0,
            topPadding,
            binding?.contentFrame?.paddingRight ?: 0,
            binding?.contentFrame?.paddingBottom ?: 0)

        // This restores the same heading values that loadData showed first.
        binding?.secondaryLabel?.text = recommendModel?.heading?.text
        if (recommendModel?.heading?.textColor.isNotEmpty())
            binding?.secondaryLabel?.setTextColor(Color.parseColor(recommendModel?.heading?.textColor))

        binding?.primaryLabel?.text = recommendModel?.subHeading?.text
        if (recommendModel?.subHeading?.textColor.isNotEmpty())
            binding?.primaryLabel?.setTextColor(Color.parseColor(recommendModel?.subHeading?.textColor))
    }

    /**
     * The click is logged first, and then the same open-comic event that onPlayClick posts is
     * sent.
     */
    private fun onCoverClick(sheet: CyreVikSheet, it: View) {
        val mapForComicEvent = mutableMapOf<String, String>()
        mapForComicEvent["entity_type"] = "comic_recommendation_sheet"
        // A null comic id is logged as the string "null" because of toString.
        mapForComicEvent["entity_id"] = sheet.recommendModel?.comicDetail?.comicId.toString()
        mapForComicEvent["screen_name"] = sheet.screenName.toString()
        mapForComicEvent["view_id"] = "cover_image"
        mapForComicEvent["view_type"] = "cover_image_View"
        mapForComicEvent["module_name"] = sheet.moduleName.toString()
        mapForComicEvent["algo_name"] = ""
        fireBaseEventUseCase.logEventWithMap("view_click", mapForComicEvent)
        // Home-feed modules get a ComicDirectPlayEvent with this sheet as the source. All other
        // modules get a plain PlayBookEvent. A missing comic id becomes an empty string.
        if (sheet.moduleName.isNotEmpty() && sheet.moduleName?.contains("home_feed_recommendation") == true) {
            EventBus.getDefault()
                .post(ComicDirectPlayEvent(BookModel(sheet.recommendModel?.comicDetail?.comicId
                    ?: ""), TopSourceModel("comic_recommendation_sheet")))
        } else {
            EventBus.getDefault()
                .post(PlayBookEvent(BookModel(sheet.recommendModel?.comicDetail?.comicId ?: "")))
        }
    }

    /**
     * The sheet closes through the activity's back handling after the click is logged.
     */
    private fun onCloseClick(sheet: CyreVikSheet, it: View) {
        val mapForComicEvent = mutableMapOf<String, String>()
        mapForComicEvent["entity_type"] = "comic_recommendation_sheet"
        mapForComicEvent["entity_id"] = sheet.recommendModel?.comicDetail?.comicId.toString()
        mapForComicEvent["screen_name"] = sheet.screenName.toString()
        mapForComicEvent["view_id"] = "iv_close"
        mapForComicEvent["view_type"] = "cross_button"
        mapForComicEvent["module_name"] = sheet.moduleName.toString()
        mapForComicEvent["algo_name"] = ""
        fireBaseEventUseCase.logEventWithMap("view_click", mapForComicEvent)
        activity?.onBackPressed()
    }

    // Closes the sheet when a tap lands outside the content frame
    private fun onTouchOutside(sheet: CyreVikSheet, view: View, event: MotionEvent): Boolean {
        // Only the initial press is examined. Moves and releases return false and are not
        // consumed.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val rect = Rect()
            sheet.binding?.contentFrame?.getGlobalVisibleRect(rect)

            // The raw screen coordinates of the touch are compared with the content frame's
            // visible rectangle. Any press outside it counts as a tap outside the sheet.
            if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                val mapForComicEvent = mutableMapOf<String, String>()
                mapForComicEvent["entity_type"] = "comic_recommendation_sheet"
                mapForComicEvent["entity_id"] = sheet.recommendModel?.comicDetail?.comicId.toString()
                mapForComicEvent["screen_name"] = sheet.screenName.toString()
                mapForComicEvent["view_id"] = "tap_on_outside_the_sheet"
                mapForComicEvent["view_type"] = "tap_on_outside_the_sheet"
                mapForComicEvent["module_name"] = sheet.moduleName.toString()
                mapForComicEvent["algo_name"] = ""
                fireBaseEventUseCase.logEventWithMap("view_click", mapForComicEvent)

                activity?.onBackPressed()
                // Returning true consumes the press, so the gesture goes no further once the sheet
                // is closing.
                return true
            }
        }
        return false
    }

    /**
     * This uses the same routing as onCoverClick but logs no analytics event.
     */
    private fun onPlayClick(sheet: CyreVikSheet, view: View) {
        if (sheet.moduleName.isNotEmpty() && sheet.moduleName?.contains("home_feed_recommendation") == true) {
            EventBus.getDefault()
                .post(ComicDirectPlayEvent(BookModel(sheet.recommendModel?.comicDetail?.comicId
                    ?: ""), TopSourceModel("comic_recommendation_sheet")))
        } else {
            EventBus.getDefault()
                .post(PlayBookEvent(BookModel(sheet.recommendModel?.comicDetail?.comicId ?: "")))
        }
    }

    private fun onAddLibraryClick(sheet: CyreVikSheet, view: View) {
        // The add action is used unless the tag contains "Subscribed". A null tag also counts as
        // not added.
        if (sheet.binding?.iconImage?.tag != null && sheet.binding!!.iconImage.getTag()
                .toString()
                .contains("Subscribed")
        ) {
            sheet.showRemoveDialog()
        } else {
            if (sheet::exploreViewModel.isInitialized) {
                // This observer is tied to the fragment's own lifecycle rather than to its view.
                // Only a true result changes the icon, and that happens in onSubscribedUpdate.
                sheet.exploreViewModel.onComicClicked(null, sheet.recommendModel?.comicDetail?.comicId,
                    3,
                    sheet.screenName).observe(sheet, Observer {
                    onSubscribedUpdate(sheet, it)
                })
                val mapForComicEvent = mutableMapOf<String, String>()
                mapForComicEvent["comic_id"] = sheet.recommendModel?.comicDetail?.comicId.toString()
                mapForComicEvent["screen_name"] = sheet.screenName.toString()
                mapForComicEvent["source"] = sheet.screenName.toString()
                mapForComicEvent["view_type"] = "button"
                mapForComicEvent["entity_type"] = "comic_recommendation_sheet"
                mapForComicEvent["view_id"] = "add_to_library"
                mapForComicEvent["entity_id"] = sheet.recommendModel?.comicDetail?.comicId.toString()
                mapForComicEvent["module_name"] = sheet.moduleName.toString()
                mapForComicEvent["algo_name"] = ""
                mapForComicEvent["book_add"] = "book_add"
                sheet.fireBaseEventUseCase.logEventWithMap("comic_add_in_library",
                    mapForComicEvent)
                // The snackbar appears as soon as the request starts, before any result arrives.
                CommonLib.showSnackbar(view, "Added to Library", false, true)

            }
        }
        // These flags are set on every tap, including the one that only opens the removal dialog.
        DrmKeyHolder.skipCacheForSubscribedShows = true
        DrmKeyHolder.skipCacheForLibraryFeed = true
    }

    /**
     * Only a true result marks the comic as added and vibrates; any other value leaves the icon as is.
     */
    private fun onSubscribedUpdate(sheet: CyreVikSheet, subscribed: Boolean?) {
        if (subscribed != true) return
        viewBinding.iconImage.visibility = View.VISIBLE
        // The "Subscribed" tag makes the next tap go to showRemoveDialog.
        viewBinding.iconImage.tag = "Subscribed"
        viewBinding.iconImage.setImageResource(R.drawable.ic_added_to_library)
        CommonLib.vibrateDevice(activity)
    }

    // Asks for confirmation before removing the comic from the library
    private fun showRemoveDialog() {
        // The dialog is attached to the child fragment manager, so it belongs to this sheet.
        CommonBottomSheetFragment.newInstance(childFragmentManager,
            CommonBottomSheetModel(getString(R.string.remove_from_library_title),
                getString(R.string.remove_from_library_message),
                getString(R.string.remove_from_library_cta),
                null))
            .setListener(object : CommonBottomSheetFragment.BottomSheetListener {
                override fun onCtaClick() {
                    if (::exploreViewModel.isInitialized) {
                        // Any value the observer emits resets the icon to the add state, whatever
                        // that value is. The observer stops when the sheet's view is destroyed.
                        exploreViewModel.onComicClicked(null, recommendModel?.comicDetail?.comicId, 7, screenName)
                            .observe(viewLifecycleOwner, Observer {
                                viewBinding.iconImage.visibility = View.VISIBLE
                                viewBinding.iconImage.tag = "Subscribe"
                                viewBinding.iconImage.setImageResource(R.drawable.ic_add_to_library)
                            })
                        val mapForComicEvent = mutableMapOf<String, String>()
                        mapForComicEvent["comic_id"] = recommendModel?.comicDetail?.comicId.toString()
                        mapForComicEvent["screen_name"] = screenName.toString()
                        mapForComicEvent["source"] = screenName.toString()
                        mapForComicEvent["view_type"] = "button"
                        mapForComicEvent["entity_type"] = "comic_recommendation_sheet"
                        mapForComicEvent["view_id"] = "remove_from_library"
                        mapForComicEvent["entity_id"] = recommendModel?.comicDetail?.comicId.toString()
                        mapForComicEvent["module_name"] = moduleName.toString()
                        mapForComicEvent["algo_name"] = ""
                        mapForComicEvent["book_remove"] = "book_remove"
                        fireBaseEventUseCase.logEventWithMap("comic_remove_from_library",
                            mapForComicEvent)
                        // The snackbar appears right after the removal request is started, without
                        // waiting for its result.
                        CommonLib.showSnackbar(viewBinding.iconImage, "Removed from library", false, true)
                    }
                }

                // Nothing happens beyond the default behaviour, so the comic stays in the library.
                override fun onSecondaryCtaClick() {
                    super.onSecondaryCtaClick()
                }
            })
    }

}
