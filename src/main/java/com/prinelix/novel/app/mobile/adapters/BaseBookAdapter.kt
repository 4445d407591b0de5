/*
 * Drives a RecyclerView list of a book's episodes alongside wallet plans, rewarded-ad cards,
 * reminders, similar-comic strips, loaders, a footer and a sticky rewards header. Subclasses
 * supply the rows through getItems(). Each row's viewType picks its holder in onCreateViewHolder,
 * and the holder and item type together pick the bind branch in onBindViewHolder. Chapter rows
 * draw on shared adapter state: the watch or read mode, banner placements keyed by natural
 * sequence number, reading progress for the current chapter and the tooltip list that showTooltip
 * hands to a TooltipManager. Setters such as setMode, updateRewardedAds, updateItems and the list
 * mutators store new state and then call a notify method so RecyclerView rebinds, while
 * setBannerPlacements and setItemsInternal store without notifying, so their effect waits for the
 * next bind. Taps become an OpenBookEvent through the onItemClick callback, analytics calls
 * through the Firebase use case, or EventBus posts for login and checkout.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import feed.delegates.ShowReminderViewHolder
import feed.delegates.SimilarComicDelegate

import checkout.CheckoutState

import app.dialogs.UiUtils

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.AppConfig
import com.prinelix.novel.app.common.base.ViewTypeItem
import com.prinelix.novel.app.mobile.events.NumberLoginPopupEvent
import com.prinelix.novel.app.mobile.events.OpenBookEvent
import com.prinelix.novel.app.mobile.events.ShowCheckoutFragmentForWalletEvent
import com.prinelix.novel.app.models.BannerPlacements
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.novel.app.models.EpCategoryBanner
import com.prinelix.novel.app.models.RewardedAds
import com.prinelix.novel.app.models.SimilarComicData
import com.prinelix.novel.app.models.ToolTipMargin
import com.prinelix.novel.app.models.Tooltip
import com.prinelix.novel.app.models.TooltipAnchor
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import app.share.toStringOrEmpty
import com.prinelix.novel.app.wallet.model.MyStoreFragmentExtras
import com.prinelix.novel.app.wallet.model.WalletPlan
import com.prinelix.toons.R
import com.radio.prinelix.app.models.ShowReminderData

import app.databinding.IconTextRowBinding
import app.databinding.ItemEmptyRowBinding
import app.databinding.ItemLoaderBinding
import app.databinding.SingleFrameBinding
import app.databinding.RewardedAdCardBinding
import app.databinding.ItemWalletPlanBinding
import app.databinding.ListItemMainBinding
import app.databinding.ProgressRowBinding

import app.ui2.RadialGlowDrawable

import app.share.ConnectivityHelper
import app.share.ImageLoader
import app.share.TooltipController
import app.share.dpToPixelsInt
import app.share.gone
import app.share.isNotEmpty
import app.share.isNotNull
import app.share.isNull
import app.share.isTrue
import app.share.isViewVisible
import app.share.parseColorOrNull
import app.share.safeGet
import app.share.visible

import java.text.DecimalFormat

import org.greenrobot.eventbus.EventBus

import app.chapter.ChapterProgressState

import app.tooltip.StickyHeaderAdapter
import app.tooltip.TimeFormatter
import com.prinelix.novel.app.mobile.adapters.TooltipCallback
import app.tooltip.TooltipManager
import kotlin.jvm.internal.Ref

/**
 * Constructor values are held for the whole life of the adapter. bookModel and the source, module
 * and algorithm names feed every OpenBookEvent and analytics map, chapterProgressItems and
 * currentChapterId are replaced through updateItems, and onItemClick receives the event built when
 * a chapter row is tapped. As a StickyHeaderAdapter it uses RewardsViewHolder for the header, with
 * rows grouped by getHeaderId.
 */
abstract class BaseBookAdapter(
    @get:JvmName("getAdapterContext")
    protected val context: Context,
    private val bookModel: BookModel,
    private val moduleName: String?,
    private val sourceScreen: String?,
    private val sourceId: String?,
    private val binder: SimilarComicDelegate,
    private val sourceTab: String?,
    private val fireBaseEventUseCase: FirebaseEventUseCase,
    private val algoName: String?,
    private val entryPoint: String?,
    private var chapterProgressItems: List<ChapterProgressState>?,
    private var currentChapterId: String?,
    private val loadMoreListener: LoadMoreListener?,
    private val lifecycleOwner: LifecycleOwner,
    private val tooltipController: TooltipController?,
    private val onItemClick: (Any) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    StickyHeaderAdapter<BaseBookAdapter.RewardsViewHolder> {
    /**
     * Backing list for the item mutators below. Positions given to notifyItemRemoved and
     * notifyItemRangeInserted are positions in this list, so they line up with the adapter only
     * when getItems() reflects it. getChapterItems hands out this same mutable list, and changes
     * made through it reach RecyclerView only after a notify call.
     */
    private val chapterItems = ArrayList<ViewTypeItem>()
    private var loadingState = 0
    /**
     * Natural sequence numbers at which banners appear: tBanner for the count header in watch
     * mode, finaleEpisode and earlyAccess for the category banner on a chapter row, and ads as the
     * first chapter under the sticky header. Null turns all of them off.
     */
    private var bannerPlacements: BannerPlacements? = null
    /**
     * Source of the sticky header's content; while this is null getHeaderId returns -1 for every
     * row, so no header group forms.
     */
    private var rewardedAds: RewardedAds? = null
    private var showLoader = true
    /**
     * True by default. In watch mode hybrid and reel chapters show the thumbnail card and their
     * watch-mode lock styling; in read mode the card is hidden.
     */
    private var isWatchMode = true
    /**
     * TooltipManager built by the latest showTooltip call; the middle icon's click handler clears
     * and dismisses it before a new one replaces it.
     */
    private var countdownTimer: TooltipManager? = null
    /**
     * Text form of the mode, set to "watch" or "read" by setMode and to "watch" whenever a hybrid
     * or reel row is bound in watch mode.
     */
    private var mode = "watch"
    /**
     * Shared tooltip entries: addTooltip appends, the early-access bind swaps its own entry, and
     * showTooltip copies the list at call time.
     */
    private val tooltips: MutableList<Tooltip> = mutableListOf()
    /**
     * Holds the exact entry added for the early-access row so a rebind can remove that object from
     * tooltips.
     */
    private var earlyAccessTooltip: Tooltip? = null
    /**
     * Returned by getStickyHeaderOffset; nothing in this class assigns it after its initial 0.
     */
    private var stickyHeaderOffset = 0

    /**
     * Creates a fresh TooltipManager for the tapped icon from the current tooltips and schedules
     * it with showAfterDelay. The manager is stored in countdownTimer before it is shown, so the
     * dismiss runnable and the next tap both reach this instance.
     */
    private fun showTooltip(readList: ImageView) {
        val dismissRunnable = Runnable {
            countdownTimer?.dismissTooltip()
            countdownTimer?.clear()
        }
        // Bound to the main looper so whatever the callback posts runs on the UI thread, where
        // views may be touched.
        val handler = Handler(Looper.getMainLooper())
        val tooltipList = ArrayList<Tooltip>()
        // A separate list, so entries added to or removed from tooltips later do not change what
        // this manager holds.
        tooltipList.addAll(tooltips)
        // The callback posts the dismissal on the main looper 5 s after the tooltip shows; the
        // runnable reads countdownTimer when it runs, so it acts on whichever manager is current.
        val runnableRef = Ref.ObjectRef<Runnable?>().apply { element = dismissRunnable }
        val handlerRef = Ref.ObjectRef<Handler?>().apply { element = handler }
        // The Ref.ObjectRef wrappers give the callback mutable holders for the runnable and the
        // handler instead of fixed values.
        val callback = TooltipCallback(runnableRef, handlerRef, this, readList)
        val manager = TooltipManager(tooltipList, callback)
        countdownTimer = manager
        // Hands the manager another separate copy of the current entries before the delayed show
        // starts.
        manager.updateTooltips(ArrayList(tooltips))
        countdownTimer?.showAfterDelay()
    }

    /**
     * Maps a tooltip's anchor to a view. READLIST resolves to the image view passed in, which
     * showTooltip receives as the tapped middle icon, and every other anchor gives null. Every
     * entry built by addTooltip uses READLIST.
     */
    internal fun resolveAnchorView(anchorView: TooltipAnchor, readList: ImageView): View? =
        when (anchorView) {
            TooltipAnchor.READLIST -> {
                readList
            }

            else -> {
                null
            }
        }

    /**
     * Called at the end of every header bind, so the impression is logged each time RecyclerView
     * rebinds the header, not once per screen.
     */
    private fun trackImpression() {
        val data = mutableMapOf<String, String>()
        data["screen_name"] = "episode_list"
        fireBaseEventUseCase.logEventWithMap("touchpoint_impression", data)
    }

    companion object {
        /**
         * Companion storage is shared by every adapter instance. measureHeight overwrites it on
         * each chapter bind, and it holds 100 until the first one.
         */
        private var measuredItemHeight = 100
    }

    private var selectedChapterId: String? = null

    /**
     * The annotation above renames the property's JVM getter to getAdapterContext, which leaves
     * the name getContext free for this explicit function.
     */
    fun getContext(): Context = context

    fun getFireBaseEventUseCase(): FirebaseEventUseCase = fireBaseEventUseCase

    /**
     * Stores the placements without notifying; rows show the new banners only when they are next
     * bound.
     */
    fun setBannerPlacements(placements: BannerPlacements?) {
        bannerPlacements = placements
    }

    override fun getItemCount(): Int = getItems().size

    /**
     * The view type comes from the item itself, and onCreateViewHolder maps it to a holder; for
     * example, an item reporting 42 gets a ShowReminderViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItems()[position]
        return item.viewType
    }

    /**
     * Header holder built by onCreateHeaderViewHolder. The view must be non-null, because a null
     * view makes the !! throw NullPointerException.
     */
    inner class RewardsViewHolder(view: View?) : RecyclerView.ViewHolder(view!!)

    inner class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class ChapterViewHolder(val binding: ListItemMainBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Load-more row. bindLoading resets it to the text-and-icon state on every bind, and a tap
     * swaps in the progress bar and asks the listener for more items. The spinner stays until the
     * row is bound again, for example by the full rebind in updateLoadingState.
     */
    inner class LoadMoreViewHolder(private val binding: ProgressRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindLoading() {
            binding.progressBar.gone()
            binding.statusText.visible()
            binding.statusIcon.visible()
            binding.root.setOnClickListener {
                binding.statusText.gone()
                binding.statusIcon.gone()
                binding.progressBar.visible()
                // With no listener the tap still shows the spinner but starts no load.
                getLoadMoreListener()?.onLoadMore()
            }
        }
    }

    /**
     * Both measure specs are UNSPECIFIED, so measuredHeight is the row's natural height with no
     * width or height limit from the parent; the result goes to the shared measuredItemHeight.
     */
    private fun measureHeight(view: View) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        measuredItemHeight = view.measuredHeight
    }

    /**
     * Maps the item's view type to a holder. Any type not listed, the chapter rows included, falls
     * through to ChapterViewHolder, so a new view type needs its own case here or it is inflated
     * as a chapter row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            3 -> WalletPlanViewHolder(ItemWalletPlanBinding.inflate(inflater, parent, false))
            // The use case is cast to AnalyticsEventTracker; if the instance passed in does not
            // implement it, the cast throws ClassCastException while the holder is created.
            35 -> RewardedAdViewHolder(
                RewardedAdCardBinding.inflate(inflater, parent, false),
                fireBaseEventUseCase as AnalyticsEventTracker
            )

            37 -> LoaderViewHolder(ItemLoaderBinding.inflate(inflater, parent, false))
            39 -> LoadMoreViewHolder(ProgressRowBinding.inflate(inflater, parent, false))
            // This type gets an anonymous holder around an empty row. onBindViewHolder has no
            // branch for it, so it is inflated and never bound.
            50 -> {
                val root = ItemEmptyRowBinding.inflate(inflater, parent, false).root
                object : RecyclerView.ViewHolder(root) {}
            }

            42 -> ShowReminderViewHolder(
                IconTextRowBinding.inflate(inflater, parent, false),
                fireBaseEventUseCase
            )

            // The delegate creates the binding for similar-comic rows, and the same delegate binds
            // them later through getBinder.
            43 -> SimilarComicViewHolder(binder.createBinding(parent))
            // The footer inflates with the adapter's context rather than the parent's.
            // onBindViewHolder has no branch for FooterViewHolder, so it shows its layout as
            // inflated.
            44 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.K0, parent, false)
                FooterViewHolder(view)
            }

            else -> ChapterViewHolder(ListItemMainBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Inflates a new header view with the parent's context each time a header holder is requested.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup): RewardsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.k8, parent, false)
        return RewardsViewHolder(view)
    }

    /**
     * Fills the sticky header from rewardedAds: the image, the header and sub-header text, a
     * gradient or tinted background, text colours and a background image, then logs an impression.
     * The position argument is not read, so every header shows the same content. A null
     * rewardedAds hides both images and sets the header text to null.
     */
    override fun onBindHeaderViewHolder(viewHolder: RewardsViewHolder, position: Int) {
        val constraint = viewHolder.itemView.findViewById<ConstraintLayout>(R.id.ui)
        val headerText = viewHolder.itemView.findViewById<TextView>(R.id.zd)
        val subHeaderText = viewHolder.itemView.findViewById<TextView>(R.id.A8)
        val image1 = viewHolder.itemView.findViewById<ImageView>(R.id.S1)
        val imageView = viewHolder.itemView.findViewById<ImageView>(R.id.Vh)

        // The listener's onResourceReady posts setImageBitmap and returns false. False lets Glide
        // also deliver the bitmap to imageView through into(), and the posted call then sets the
        // same bitmap again on a later turn of the message loop. SIZE_ORIGINAL loads the bitmap at
        // its source dimensions instead of the view's size.
        if (rewardedAds?.imageUrl != null) {
            imageView.visible()
            Glide.with(context)
                .asBitmap()
                .load(rewardedAds?.imageUrl)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .listener(object : RequestListener<Bitmap> {
                    // Returning false lets Glide carry on with its normal failure handling for the
                    // target.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean = false

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        imageView.post { imageView.setImageBitmap(resource) }
                        return false
                    }
                })
                .override(Target.SIZE_ORIGINAL)
                .into(imageView)
        } else {
            imageView.gone()
        }

        headerText.text = rewardedAds?.headerText

        // timeToActive is treated as epoch milliseconds, so a value two hours ahead gives
        // remainingTime 7,200,000. A null timeToActive gives 0, and the hh_mm placeholder in the
        // sub-header is then left unreplaced.
        val remainingTime =
            rewardedAds?.timeToActive?.let { it - System.currentTimeMillis() } ?: 0L

        // When subHeaderText is null the view is left as it was and keeps any text from an earlier
        // bind.
        if (isNotNull(rewardedAds?.subHeaderText)) {
            var subHeader = rewardedAds?.subHeaderText
            // Each literal hh_mm in the server text is replaced by the remaining time formatted
            // with the hh:mm pattern.
            if (remainingTime != 0L) subHeader = rewardedAds?.subHeaderText?.replace(
                "hh_mm",
                TimeFormatter.formatDuration(remainingTime, "hh:mm")
            )
            subHeaderText.text = subHeader
        }

        // A gradient needs both start and end colours and takes priority over bgColor; with
        // neither, the existing background is kept.
        if (!rewardedAds?.planBackground?.startColor.isNullOrEmpty() && !rewardedAds?.planBackground?.endColor.isNullOrEmpty()) {
            // Create linear gradient background
            val gradientDrawable = GradientDrawable()
            gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            gradientDrawable.colors = intArrayOf(
                UiUtils.parseColorOrBlack(rewardedAds?.planBackground?.startColor),
                UiUtils.parseColorOrBlack(rewardedAds?.planBackground?.endColor)
            )
            // GradientDrawable takes pixels, so 4 is scaled by the system display density to give
            // a 4 dp radius, for example 12 px at density 3.
            gradientDrawable.cornerRadius = 4 * Resources.getSystem().displayMetrics.density
            constraint.background = gradientDrawable
        } else if (!rewardedAds?.bgColor.isNullOrEmpty()) {
            // The tint colours the existing background drawable instead of replacing it.
            constraint.backgroundTintList = ColorStateList.valueOf(
                UiUtils.parseColorOrBlack(rewardedAds?.bgColor)
            )
        }

        if (!rewardedAds?.headerTextColor.isNullOrEmpty()) headerText.setTextColor(
            UiUtils.parseColorOrBlack(rewardedAds?.headerTextColor)
        )
        if (!rewardedAds?.subTextColor.isNullOrEmpty()) subHeaderText.setTextColor(
            UiUtils.parseColorOrBlack(rewardedAds?.subTextColor)
        )
        // Loaded into a CustomTarget whose onLoadCleared does nothing, so the last bitmap stays on
        // image1 when Glide clears the request.
        if (rewardedAds?.bgImage != null) {
            Glide.with(image1.context)
                .asBitmap()
                .load(rewardedAds!!.bgImage!!)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        image1.setImageBitmap(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            image1.visible()
        } else {
            image1.gone()
        }
        trackImpression()
    }

    override fun getStickyHeaderOffset(): Int = stickyHeaderOffset

    /**
     * Groups rows under the sticky header. Every chapter whose naturalSequenceNumber is at least
     * bannerPlacements.ads gets id 1, and all other rows get -1. With ads 5, chapters 5, 6 and 7
     * share id 1, while chapter 4, non-chapter rows and positions past the end get -1. Missing
     * rewardedAds or ads also yields -1 for every position.
     */
    override fun getHeaderId(position: Int): Long {
        val items = getItems()
        if (rewardedAds != null && items.isNotEmpty() && position < items.size && bannerPlacements?.ads != null) {
            val item = items[position]
            if (item is ChapterModel && item.naturalSequenceNumber >= bannerPlacements?.ads!!) return 1L
        }
        return -1L
    }

    fun setSelectedChapterId(selectedChapterId: String?) {
        this.selectedChapterId = selectedChapterId
    }

    /**
     * Rebinds every row, because the mode changes the card, the lock badge and the banner header
     * of hybrid and reel chapters.
     */
    fun setMode(watch: Boolean) {
        isWatchMode = watch
        mode = if (watch) "watch" else "read"
        notifyDataSetChanged()
    }

    /**
     * Skips the full rebind when the new value equals the current one, so repeated identical
     * updates do not redraw the list.
     */
    fun updateRewardedAds(ads: RewardedAds?) {
        if (this.rewardedAds == ads) return
        this.rewardedAds = ads
        notifyDataSetChanged()
    }

    /**
     * Chooses the bind by holder type and item type together; a holder whose item has another type
     * is left as it was. The chapter bind runs inside one try block, so an exception anywhere in
     * it stops the rest of that row, click listener included, and is only printed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val safeItems = getItems()

        if (holder is ChapterViewHolder && safeItems[position] is ChapterModel) {
            try {
                // The item is read at adapterPosition rather than at the position argument. If
                // that is -1, getOrNull gives null, the cast throws, and the catch below leaves
                // the row unbound.
                val item = safeItems.getOrNull(holder.adapterPosition) as ChapterModel

                val readView = holder.binding

                val root = readView.root
                // Measured on each bind, so the shared height follows the most recently bound
                // chapter row.
                measureHeight(root)
                val layoutParams = readView.subtitleText.layoutParams as ConstraintLayout.LayoutParams
                // 8 dp converted to pixels for the subtitle's top margin.
                val customMarginInDp = (8).dpToPixelsInt()
                layoutParams.topMargin = customMarginInDp
                readView.captionText.text = item.naturalSequenceNumber.toString()
                readView.ratingText.text = item.chapterTitle

                // Hybrid and reel chapters in watch mode show the thumbnail card. Alpha and every
                // translationX are reset to their defaults so a recycled row does not keep values
                // set on it during an earlier use.
                if ((item.type?.equals("hybrid", true) == true || item.type?.equals(
                        "reel",
                        true
                    ) == true) && isWatchMode
                ) {
                    mode = "watch"
                    readView.cardContainer.visibility = View.VISIBLE
                    readView.dateText.visibility = View.VISIBLE
                    readView.badgeFrame.visibility = View.VISIBLE
                    readView.tagRow.visibility = View.VISIBLE

                    readView.cardContainer.alpha = 1f
                    readView.cardContainer.translationX = 0f
                    readView.ratingText.translationX = 0f
                    readView.dateText.translationX = 0f
                    readView.badgeFrame.translationX = 0f
                    readView.tagRow.translationX = 0f

                    // The cover is loaded with Glide, and a null URL is passed as an empty string.
                    Glide.with(context).load(item.bpCoverUrl.orEmpty()).into(readView.thumbImage)
                    // Only an explicit false counts as unlocked here; null takes the locked
                    // styling with the icon hidden.
                    if (item.isLocked == false) {

                        // The play icon key is looked up in the launch config's icon map. An empty
                        // key gives an empty string, and a missing config or key gives null;
                        // either is passed to ImageLoader.
                        val icon =
                            if (item.playIcon.isNotEmpty()) AppConfig.launchConfig?.lockMsgIcons?.get(
                                item.playIcon
                            ) else ""
                        ImageLoader.setImage(readView.likeImage, icon)
                        readView.dividerView.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.G
                            )
                        )
                        readView.likeImage.visible()
                    } else {
                        readView.dividerView.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.r
                            )
                        )
                        readView.likeImage.gone()
                    }
                } else {
                    // Outside watch mode the card is hidden, and hybrid and reel rows also get
                    // their offsets reset.
                    if (item.type?.equals("hybrid", true) == true || item.type?.equals(
                            "reel",
                            true
                        ) == true
                    ) {
                        readView.cardContainer.visibility = View.GONE
                        readView.cardContainer.alpha = 1f
                        readView.cardContainer.translationX = 0f
                        readView.ratingText.translationX = 0f
                        readView.dateText.translationX = 0f
                        readView.badgeFrame.translationX = 0f
                        readView.tagRow.translationX = 0f
                    } else {
                        readView.cardContainer.visibility = View.GONE
                    }
                }
                // Tags apply only to reel chapters. A standard tag shows its text in a coloured
                // pill, an image tag with no text shows only its icon, and an image tag with text
                // changes nothing inside the inner block. In every tagged case the tag row shows
                // and the date and badge are hidden; without a tag the date shows instead.
                if (isNotNull(item.tag) && item.type?.equals(
                        "reel",
                        true
                    ) == true
                ) {
                    val tag = item.tag
                    if (tag != null) {
                        if (tag.type == "image") {
                            if (tag.text.isNullOrEmpty()) {
                                readView.authorText.visibility = View.GONE
                                if (tag.icon_url != null && tag.icon_url.isNotEmpty()) {
                                    readView.moreImage.visibility = View.VISIBLE
                                    readView.closeImage.visibility = View.GONE
                                    readView.tagRow.setPadding(0, 0, 0, 0)
                                    val icon = if (tag.icon_url.isNotEmpty()) {
                                        AppConfig.launchConfig?.lockMsgIcons?.get(tag.icon_url)
                                    } else {
                                        ""
                                    }
                                    ImageLoader.setImage(readView.moreImage, icon)
                                } else {
                                    readView.moreImage.visibility = View.GONE
                                }

                                // Background and click listener are cleared so a recycled row that
                                // once showed a standard pill does not keep that styling.
                                readView.tagRow.background = null
                                readView.tagRow.setOnClickListener(null)
                            }
                        } else if (tag.type == "standard") {
                            readView.authorText.visibility = View.VISIBLE
                            readView.authorText.text = tag.text
                            if (tag.icon_url.isNotEmpty()) {
                                readView.closeImage.visibility = View.VISIBLE
                                Glide.with(readView.closeImage.context)
                                    .load(tag.icon_url)
                                    .into(readView.closeImage)
                            } else {
                                readView.closeImage.visibility = View.GONE
                            }
                            // GradientDrawable values are pixels, so the 14 corner radius and the
                            // 3 stroke width do not scale with screen density.
                            val drawable = GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                cornerRadius = 14f
                                // A malformed border colour makes Color.parseColor throw, and the
                                // outer catch then skips the rest of this bind.
                                parseColorOrNull(tag.color?.background_color)?.let { setColor(it) }
                                tag.color?.border_color?.let {
                                    setStroke(
                                        3, Color.parseColor(it)
                                    )
                                }
                            }

                            readView.tagRow.background = drawable
                            // Color.parseColor throws IllegalArgumentException on a malformed text
                            // colour too, which also ends the bind through the outer catch.
                            tag.color?.text_color?.let {
                                readView.authorText.setTextColor(
                                    Color.parseColor(it)
                                )
                            }
                        }
                        readView.tagRow.visible()
                        readView.dateText.gone()
                        readView.badgeFrame.gone()
                    }
                } else {
                    readView.tagRow.gone()
                    readView.dateText.visible()
                    readView.badgeFrame.gone()
                }

                // The first progress entry with this chapterId, or null when the list is null or
                // has no match.
                val purchasedChapterProgress = chapterProgressItems?.find {
                    it.chapterId == item.chapterId
                }

                // Reading progress shows only for chapters that have a progress entry, are not
                // downloaded and are not locked; a null isLocked counts as unlocked here.
                if (purchasedChapterProgress != null && !purchasedChapterProgress.isDownloaded && item.isLocked != true) {
                    // The value in comicId is used as the percentage when it is a positive number.
                    // Otherwise it is computed with integer division: position 30 of cnt 120 gives
                    // 100 - 3000 / 120 = 75, position 7 gives 100 - 5 = 95, and a cnt of 0 gives
                    // 100. A non-numeric value makes parseInt throw, which ends the bind through
                    // the outer catch.
                    var percentLeft: String? = purchasedChapterProgress.comicId
                    val position = purchasedChapterProgress.position
                    val totalChapters = item.imageMeta?.cnt ?: 0

                    if (!percentLeft.isNotEmpty() || Integer.parseInt(percentLeft) <= 0) {
                        percentLeft = if (totalChapters > 0) {
                            (100 - (position * 100) / totalChapters).toString()
                        } else {
                            "100"
                        }
                    }
                    // Only the chapter matching currentChapterId shows the subtitle and the
                    // percentage; with daysSince "3d" and 75 the date reads "3d • 75% left".
                    if (currentChapterId == item.chapterId) {
                        readView.subtitleText.visibility = View.VISIBLE
                        readView.dateText.text = "${item.daysSince} \u2022 $percentLeft% left"
                    } else {
                        readView.subtitleText.visibility = View.GONE
                        readView.dateText.text = item.daysSince
                    }
                } else {
                    readView.dateText.text = item.daysSince
                    readView.subtitleText.visibility = View.GONE
                }

                // Unread chapters that are not downloaded get one title colour, and read or
                // downloaded chapters get the other.
                if (item.isRead != true && !isTrue(purchasedChapterProgress?.isDownloaded)) {
                    readView.ratingText.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.k0
                        )
                    )
                } else {
                    readView.ratingText.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.P
                        )
                    )
                }
                // Consume touches so they don't reach the row underneath the banner
                readView.overlayFrame.setOnTouchListener { _, _ ->
                    true
                }

                // The first tap builds a manager. Later taps clear and dismiss the current one
                // before showTooltip builds the next.
                readView.middleIcon.setOnClickListener {
                    if (isNull(countdownTimer)) {
                        showTooltip(readView.middleIcon)
                        return@setOnClickListener
                    }
                    countdownTimer?.let {
                        it.clear()
                        it.dismissTooltip()
                    }
                    showTooltip(readView.middleIcon)
                }

                // The banner header sits on the chapter whose number equals tBanner, and only in
                // watch mode. Its count is chapterCount - tBanner + 1, so 40 chapters with tBanner
                // 31 give 10, the chapters from 31 to 40; a null chapterCount gives 0.
                if (bannerPlacements?.tBanner != null && bannerPlacements?.tBanner == item.naturalSequenceNumber && isWatchMode) {
                    Log.d(
                        "EpisodeAdapterX",
                        "onBindViewHolder: ${bannerPlacements?.tBanner} == ${item.naturalSequenceNumber} ---- $position"
                    )
                    readView.headerRow.root.visible()
                    readView.headerRow.titleText.text = context.getString(
                        R.string.c0,
                        bookModel.chapterCount?.let { it - (bannerPlacements?.tBanner ?: 0) + 1 } ?: 0
                    )
                    readView.headerRow.root.isClickable = false

                } else {
                    readView.headerRow.root.gone()
                }

                // Unlocked chapters that are not scheduled: the lock visuals are reset, the finale
                // banner is added when this is the finale episode, and the info row shows the date
                // and the play count.
                if (item.isLocked != true && item.isScheduledChapter != true) {
                    val binding = holder.binding
                    val params = binding.topFrame.layoutParams as ViewGroup.MarginLayoutParams
                    // A 0 dp margin resets any 15 dp banner margin left by an earlier bind of this
                    // view.
                    params.topMargin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 0f, context.resources.displayMetrics
                    ).toInt()
                    binding.topFrame.background = null
                    binding.overlayFrame.gone()
                    binding.checkImage.visibility = View.GONE
                    binding.leadIcon.visibility = View.GONE
                    binding.stateText.visibility = View.GONE
                    binding.badgeFrame.visibility = View.GONE
                    binding.labelText.gone()
                    binding.badgeImage.visibility = View.GONE
                    binding.captionText.visibility = View.GONE
                    // Uses the first configured banner for the chapter's category. When none
                    // matches, result[0] throws and the outer catch leaves the rest of the row
                    // unbound.
                    if (bannerPlacements?.finaleEpisode != null && bannerPlacements?.finaleEpisode == item.naturalSequenceNumber) {

                        val result = getCategoryBanners(item.category)

                        ImageLoader.setImage(binding.flagImage, result[0].iconUrl)
                        binding.noteText.text = result[0].heading.title
                        binding.hintText.text = result[0].subHeading.title
                        CommonLib.applyBannerTextStyle(binding.noteText, result[0].heading)
                        CommonLib.applyBannerTextStyle(binding.hintText, result[0].subHeading)

                        // setTypeface runs after applyBannerTextStyle, so these fonts are the ones
                        // the banner text ends up with.
                        val horizontalFont = ResourcesCompat.getFont(context, R.font.a)
                        binding.noteText.setTypeface(horizontalFont)

                        val horizontalFont2 = ResourcesCompat.getFont(context, R.font.b)
                        binding.hintText.setTypeface(horizontalFont2)
                        // The gradient image loads asynchronously and becomes topFrame's
                        // background when it arrives; until then the background stays null from
                        // the reset above.
                        Glide.with(context).asBitmap()
                            .load(result[0].gradientImgUrl)
                            .into(object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap, transition: Transition<in Bitmap>?
                                ) {
                                    val bitmapDrawable = BitmapDrawable(
                                        context.resources, resource
                                    )
                                    binding.topFrame.background = bitmapDrawable
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {}
                            })
                        // 15 dp above the banner, reassigned through layoutParams so the view lays
                        // out again.
                        val bannerParams = binding.topFrame.layoutParams as ViewGroup.MarginLayoutParams
                        bannerParams.topMargin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 15f, context.resources.displayMetrics
                        ).toInt()
                        binding.topFrame.layoutParams = bannerParams
                        binding.overlayFrame.visible()
                        // The finale banner hides the middle icon, so no tooltip can be opened
                        // from it, while the early-access banner shows it.
                        binding.middleIcon.gone()
                    }

                    // Both views are first made visible again; the info row is hidden once more
                    // when daysSince or chapterStats is null.
                    binding.infoRow.visibility = View.VISIBLE
                    binding.countText.visibility = View.VISIBLE
                    val daysSince = item.daysSince
                    if (daysSince != null) {
                        binding.captionText.text = daysSince
                    } else binding.infoRow.visibility = View.GONE

                    if (item.chapterStats != null) {
                        // Play count is formatted by CommonLib.formatCount.
                        binding.countText.text = CommonLib.formatCount(item.chapterStats!!.totalPlays)
                    } else binding.infoRow.visibility = View.GONE
                } else {

                    // Locked or scheduled chapters: the normal info is hidden, and the row then
                    // shows either an unlock countdown from epochForUnlock or the styled lock
                    // messages.
                    val binding = holder.binding
                    binding.badgeFrame.gone()
                    binding.topIcon.gone()
                    binding.stateText.gone()
                    binding.labelText.gone()
                    binding.captionText.visibility = View.GONE
                    binding.infoRow.visibility = View.GONE
                    binding.countText.visibility = View.GONE

                    // The lead icon is hidden only when there is no lock message; otherwise it
                    // keeps its current visibility until the lock-message icon below sets it.
                    if (item.lockMessage.isNullOrEmpty()) binding.leadIcon.visibility = View.GONE

                    if (!item.epochForUnlock.isNullOrEmpty()) {
                        // epochForUnlock is a string of seconds. Going through BigDecimal accepts
                        // a fractional value such as 12.5, which truncates to 12 and becomes 12000
                        // ms. Non-numeric text throws NumberFormatException, caught by the outer
                        // catch.
                        val tmpTimeMillis =
                            item.epochForUnlock?.toBigDecimal()?.toLong()?.times(1000)
                        val current = System.currentTimeMillis()

                        val diff = tmpTimeMillis?.minus(current)
                        // Countdown from an epoch in seconds, for example an unlock 50 h 10 min
                        // away gives diffHours 50 and diffMinutes 3010, so the hours stay 50, the
                        // minute overflow is 10 and the text shows "50:10 Hrs".
                        val diffMinutes = diff?.div((1000 * 60)) ?: 0L
                        val diffHours = diff?.div((1000 * 60 * 60)) ?: 0L

                        val minuteOverflow = (diffMinutes) % 60
                        val hourOverflow = diffHours

                        // An unlock time in the past gives negative values, and the lock message
                        // is then shown unchanged.
                        if (minuteOverflow >= 0 && hourOverflow >= 0) {
                            // DecimalFormat with the 00 pattern pads to two digits, so 5 hours and
                            // 3 minutes become 05 and 03.
                            val formatter = DecimalFormat("00")
                            val formattedMinuteOverFlow = formatter.format(minuteOverflow)
                            val formattedHourOverFlow = formatter.format(hourOverflow)

                            // Only a two-digit number followed by " Hrs" is replaced, so a message
                            // reading "5 Hrs" keeps its text as sent.
                            val formattedTimerText = item.lockMessage?.replace(
                                Regex(pattern = "[0-9]{2} Hrs"), "$formattedHourOverFlow:$formattedMinuteOverFlow Hrs"
                            )
                            binding.stateText.text = formattedTimerText

                        } else {
                            binding.stateText.text = item.lockMessage
                        }
                        binding.labelText.gone()

                    } else {

                        // This inner try reports failures to Crashlytics and lets the bind
                        // continue, so the row's click listener below is still set.
                        try {
                            if (item.customizedMessage != null) {
                                val lockIconList = item.customizedMessage?.lockMessageList

                                // The top icon and the badge show only when the item's iconTag
                                // maps to an icon, and hybrid and reel rows hide the badge image
                                // in watch mode.
                                val icon =
                                    if (item.iconTag.isNotEmpty()) AppConfig.launchConfig?.lockMsgIcons?.get(
                                        item.iconTag
                                    ) else ""
                                if (icon.isNotEmpty()) {
                                    ImageLoader.setImage(binding.topIcon, icon)
                                    binding.topIcon.visible()
                                    if (item.type?.equals("hybrid", true) == true || item.type?.equals(
                                            "reel",
                                            true
                                        ) == true
                                    ) {
                                        if (isWatchMode) binding.badgeImage.visibility = View.GONE
                                        else binding.badgeImage.visibility = View.VISIBLE
                                    } else {
                                        binding.badgeImage.visibility = View.VISIBLE
                                    }
                                }

                                // The lead icon comes from the first lock message that has an
                                // iconTag, looked up in the same icon map.
                                val lockMessageIconTagUrl =
                                    lockIconList?.find { !it.iconTag.isNullOrEmpty() }?.iconTag
                                val lockMessageIconUrl =
                                    if (lockMessageIconTagUrl.isNotEmpty()) AppConfig.launchConfig?.lockMsgIcons?.get(
                                        lockMessageIconTagUrl
                                    ) else ""

                                if (lockMessageIconUrl.isNotEmpty()) {
                                    ImageLoader.setImage(binding.leadIcon, lockMessageIconUrl)

                                    val coinParams = binding.leadIcon.layoutParams as ViewGroup.MarginLayoutParams
                                    // Sets the end margin from a dimension resource and reassigns
                                    // the params so the change takes effect.
                                    coinParams.marginEnd =
                                        context.resources.getDimensionPixelSize(R.dimen.c)
                                    binding.leadIcon.layoutParams = coinParams
                                    binding.leadIcon.visible()
                                }

                                // The early-access banner also points the tooltip controller at
                                // the middle icon with this row's position and the banner's info
                                // text, and adds that text as a tooltip for showTooltip to use.
                                if (bannerPlacements?.earlyAccess != null && bannerPlacements?.earlyAccess == item.naturalSequenceNumber) {

                                    val result = getCategoryBanners(item.category)

                                    tooltipController?.anchorView = binding.middleIcon
                                    tooltipController?.position = position
                                    // Set only when both the controller and its tooltipData are
                                    // non-null.
                                    tooltipController?.tooltipData?.text = result[0].info.toString()
                                    // Each bind of the early-access row replaces the tooltip it
                                    // added earlier in the shared list used by showTooltip.
                                    earlyAccessTooltip?.let { tooltips.remove(it) }
                                    addTooltip(result[0].info.toString())
                                    // addTooltip appends, so last() is the entry just added.
                                    earlyAccessTooltip = tooltips.last()
                                    ImageLoader.setImage(binding.flagImage, result[0].iconUrl)
                                    binding.noteText.text = result[0].heading.title
                                    binding.hintText.text = result[0].subHeading.title

                                    CommonLib.applyBannerTextStyle(binding.noteText, result[0].heading)
                                    CommonLib.applyBannerTextStyle(binding.hintText, result[0].subHeading)

                                    val horizontalFont = ResourcesCompat.getFont(context, R.font.a)
                                    binding.noteText.setTypeface(horizontalFont)

                                    val horizontalFont2 = ResourcesCompat.getFont(context, R.font.b)
                                    binding.hintText.setTypeface(horizontalFont2)

                                    Glide.with(context).asBitmap()
                                        .load(result[0].gradientImgUrl)
                                        .into(object : CustomTarget<Bitmap>() {
                                            override fun onResourceReady(
                                                resource: Bitmap,
                                                transition: Transition<in Bitmap>?
                                            ) {
                                                val bitmapDrawable = BitmapDrawable(
                                                    context.resources, resource
                                                )
                                                binding.topFrame.background = bitmapDrawable
                                            }

                                            override fun onLoadCleared(placeholder: Drawable?) {}
                                        })

                                    val params =
                                        binding.topFrame.layoutParams as ViewGroup.MarginLayoutParams
                                    params.topMargin = TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP, 15f, context.resources.displayMetrics
                                    ).toInt()
                                    binding.topFrame.layoutParams = params
                                    binding.overlayFrame.visible()
                                    // Shown so that a tap opens the early-access tooltip through
                                    // the click listener set above.
                                    binding.middleIcon.visible()
                                } else if (bannerPlacements?.finaleEpisode != null && bannerPlacements?.finaleEpisode == item.naturalSequenceNumber) {

                                    val result = getCategoryBanners(item.category)

                                    ImageLoader.setImage(binding.flagImage, result[0].iconUrl)
                                    binding.noteText.text = result[0].heading.title
                                    binding.hintText.text = result[0].subHeading.title
                                    CommonLib.applyBannerTextStyle(binding.noteText, result[0].heading)
                                    CommonLib.applyBannerTextStyle(binding.hintText, result[0].subHeading)

                                    val horizontalFont = ResourcesCompat.getFont(context, R.font.a)
                                    binding.noteText.setTypeface(horizontalFont)

                                    val horizontalFont2 = ResourcesCompat.getFont(context, R.font.b)
                                    binding.hintText.setTypeface(horizontalFont2)
                                    Glide.with(context).asBitmap()
                                        .load(result[0].gradientImgUrl)
                                        .into(object : CustomTarget<Bitmap>() {
                                            override fun onResourceReady(
                                                resource: Bitmap, transition: Transition<in Bitmap>?
                                            ) {
                                                val bitmapDrawable = BitmapDrawable(
                                                    context.resources, resource
                                                )
                                                binding.topFrame.background = bitmapDrawable
                                            }

                                            override fun onLoadCleared(placeholder: Drawable?) {}
                                        })
                                    val params =
                                        binding.topFrame.layoutParams as ViewGroup.MarginLayoutParams
                                    params.topMargin = TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP, 15f, context.resources.displayMetrics
                                    ).toInt()
                                    binding.topFrame.layoutParams = params
                                    binding.overlayFrame.visible()
                                    binding.middleIcon.gone()
                                } else {
                                    val params =
                                        binding.topFrame.layoutParams as ViewGroup.MarginLayoutParams
                                    params.topMargin = TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP, 0f, context.resources.displayMetrics
                                    ).toInt()
                                    binding.topFrame.layoutParams = params
                                    binding.overlayFrame.gone()
                                    binding.topFrame.background = null
                                }

                                // With at least one lock message, the badge frame and extra text
                                // show and the plain state text and date are hidden; the extra
                                // text is empty when every message was highlighted.
                                if (lockIconList != null && lockIconList.isNotEmpty()) {
                                    val concatenatedText = SpannableStringBuilder()
                                    // Highlighted entries go to the badge, and each overwrites the
                                    // last, so only the final highlighted one shows. The rest are
                                    // joined in order into extraText. For example "Unlock",
                                    // highlighted "50% off", then " with coins" gives the badge
                                    // "50% off" and the text "Unlock with coins".
                                    lockIconList.forEach { lockMessage ->
                                        if (lockMessage.isHighlighted == true) {
                                            binding.leadIcon.visibility = View.GONE
                                            binding.labelText.text = lockMessage.text
                                            binding.labelText.setTextColor(
                                                UiUtils.parseColorOrBlack(lockMessage.textColor)
                                            )

                                            val fallbackBackgroundColor = lockMessage.backgroundColor

                                            val planBackground = lockMessage.planBackground

                                            // A highlighted message with both plan colours gets a
                                            // pill with 12 px corners, 14 px side padding and an
                                            // optional 4 px border; otherwise highlightColor tints
                                            // the label background if present. A malformed border
                                            // colour throws from Color.parseColor and ends the
                                            // lock-message styling through the inner catch.
                                            if (!planBackground?.startColor.isNullOrEmpty() && !planBackground?.endColor.isNullOrEmpty()) {
                                                val gradientDrawable = GradientDrawable(
                                                    GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                                                        UiUtils.parseColorOrBlack(planBackground?.startColor),
                                                        UiUtils.parseColorOrBlack(planBackground?.endColor)
                                                    )
                                                ).apply {
                                                    cornerRadius = 12f
                                                    if (lockMessage.bColour != null && lockMessage.bColour.isNotEmpty()) {
                                                        setStroke(4, Color.parseColor(lockMessage.bColour))
                                                    }
                                                }
                                                binding.labelText.setPadding(
                                                    14, 0, 14, 0
                                                )
                                                binding.labelText.background = gradientDrawable
                                            } else if (!lockMessage.highlightColor.isNullOrEmpty()) {
                                                binding.labelText.backgroundTintList =
                                                    ColorStateList.valueOf(
                                                        UiUtils.parseColorOrBlack(lockMessage.highlightColor)
                                                    )
                                            }

                                            // Make sure the TextView is visible
                                            binding.labelText.visibility = View.VISIBLE
                                        } else {
                                            // Each plain segment gets its colour and bold style
                                            // across its whole length before it is appended, so
                                            // every segment keeps its own styling in the joined
                                            // text.
                                            val spannableString = SpannableString(lockMessage.text)
                                            if (!TextUtils.isEmpty(lockMessage.textColor)) {
                                                val color = UiUtils.parseColorOrBlack(lockMessage.textColor)
                                                val colorSpan = ForegroundColorSpan(color)
                                                spannableString.setSpan(
                                                    colorSpan,
                                                    0,
                                                    spannableString.length,
                                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                                )
                                            }
                                            if (lockMessage.isBold == true) {
                                                val boldStyle = StyleSpan(Typeface.BOLD)
                                                spannableString.setSpan(
                                                    boldStyle,
                                                    0,
                                                    spannableString.length,
                                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                                )
                                            }
                                            concatenatedText.append(spannableString)
                                        }
                                    }
                                    binding.extraText.visible()
                                    binding.extraText.text = concatenatedText
                                    binding.stateText.gone()
                                    binding.badgeFrame.visible()
                                    binding.dateText.gone()
                                }
                            } else {
                                binding.badgeFrame.gone()
                                binding.topIcon.gone()
                                binding.stateText.gone()
                                binding.labelText.gone()
                                binding.dateText.visible()
                            }
                        } catch (e: Exception) {
                            // Reported as a non-fatal exception while the bind continues.
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }

                // The tapped chapter is stored on the shared bookModel before the connectivity
                // check, so even an offline tap changes bookModel.chapterModel. Offline taps show
                // a toast and stop, and locked chapters are tracked and still opened through
                // onItemClick.
                holder.itemView.setOnClickListener {
                    bookModel.chapterModel = item
                    if (!ConnectivityHelper.getInstance(context).isConnected()) {
                        CommonLib.showToast(context.getString(R.string.R0))
                        return@setOnClickListener
                    }
                    if (item.isLocked == true) {
                        fireBaseEventUseCase.trackBookAction(
                            bookModel,
                            item.chapterId,
                            item.naturalSequenceNumber,
                            "comic_detail"
                        )
                    }
                    // A null bookId is sent as an empty string.
                    onItemClick(
                        OpenBookEvent(
                            bookModel.bookId ?: "",
                            item.naturalSequenceNumber,
                            item.chapterId,
                            bookModel,
                            source = "chapter_list",
                            moduleName = moduleName,
                            screenName = sourceScreen,
                            moduleId = sourceId,
                            algoName = algoName,
                            type = item.type,
                            preference = item.preferenceType
                        )
                    )
                    // view_click is logged only for unlocked chapters whose continue button is
                    // visible, which the bind allows only for the current chapter with progress;
                    // the button text becomes view_id. A null moduleName or algoName is sent as
                    // the text "null", since toString on null gives that.
                    if (item.isLocked != true) {
                        val continueReadBtn = holder.binding.subtitleText
                        if (isViewVisible(continueReadBtn)) {
                            val data = LinkedHashMap<String, String>()
                            data["entity_type"] = "comic_book"
                            data["entity_id"] = bookModel.bookId ?: ""
                            data["screen_name"] = "comic_detail_episode_tab"
                            data["view_id"] = holder.binding.subtitleText.text.toString()
                            data["view_type"] = "button"
                            data["module_name"] = moduleName.toString()
                            data["algo_name"] = algoName.toString()
                            fireBaseEventUseCase.logEventWithMap("view_click", data)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is LoadMoreViewHolder) {
            holder.bindLoading()
        } else if (holder is RewardedAdViewHolder && safeItems[position] is RewardedAds) {
            val rewardAds = safeItems[position] as RewardedAds
            holder.bind(rewardAds, position)
        } else if (holder is ShowReminderViewHolder && safeItems[position] is ShowReminderData) {
            val showReminderData = safeItems[position] as ShowReminderData
            holder.bindReminder(showReminderData, position, bookModel)
        } else if (holder is SimilarComicViewHolder && safeItems[position] is SimilarComicData) {
            val data = safeItems[position] as SimilarComicData
            holder.bind(data, position)
        } else if (holder is WalletPlanViewHolder && safeItems[position] is WalletPlan) {
            val data = safeItems[position] as WalletPlan
            holder.bindPlan(data)
        }
    }

    /**
     * True when any row is SimilarComicData.
     */
    fun hasSimilarComics(): Boolean {
        val items = getItems()
        if (items.isEmpty()) return false
        return items.any { it is SimilarComicData }
    }

    /**
     * Single source for the item count, the view types and binding; subclasses decide which list
     * it returns.
     */
    protected abstract fun getItems(): List<ViewTypeItem>
    abstract fun shouldShowHeader(): Boolean
    abstract fun onItemsUpdated(items: List<ViewTypeItem>)

    /**
     * Read-only view of chapterItems for subclasses.
     */
    protected val itemList: List<ViewTypeItem>
        get() = chapterItems

    /**
     * Replaces the backing list without notifying, so the caller must notify RecyclerView
     * afterwards.
     */
    protected fun setItemsInternal(newItems: List<ViewTypeItem>) {
        chapterItems.clear()
        chapterItems.addAll(newItems)
    }

    fun getItemsSnapshot(): List<ViewTypeItem> = getItems()

    /**
     * Replaces every item and rebinds the whole list.
     */
    fun replaceItems(newItems: List<ViewTypeItem>) {
        chapterItems.clear()
        chapterItems.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * position must lie within chapterItems; otherwise removeAt throws IndexOutOfBoundsException
     * before any notify.
     */
    fun removeItem(position: Int) {
        chapterItems.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * The inserted range starts at the old size, so with 20 items, appending 5 notifies positions
     * 20 to 24.
     */
    fun appendItems(newItems: List<ViewTypeItem>) {
        val start = chapterItems.size
        chapterItems.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    /**
     * at must lie between 0 and the list size inclusive, and the new items take positions at
     * through at + count - 1.
     */
    fun insertItems(at: Int, newItems: List<ViewTypeItem>) {
        chapterItems.addAll(at, newItems)
        notifyItemRangeInserted(at, newItems.size)
    }

    /**
     * Takes new progress states and the current chapter id, and returns early when both equal the
     * stored ones. With notifyChanges false the values are stored, but rows show them only when
     * they are next bound.
     */
    fun updateItems(
        newChapters: List<ChapterProgressState>?,
        newChapterId: String?,
        notifyChanges: Boolean
    ) {
        val itemsChanged = chapterProgressItems != newChapters || currentChapterId != newChapterId
        if (!itemsChanged) return

        chapterProgressItems = newChapters
        this.currentChapterId = newChapterId

        if (notifyChanges) {
            notifyDataSetChanged()
        }
    }

    fun getItemAt(position: Int): ViewTypeItem? = safeGet(getItems(), position)

    /**
     * onLoadMore has an empty default body, so implementations may leave it out.
     */
    interface LoadMoreListener {
        fun onLoadMore() {}
    }

    /**
     * Stores the state and rebinds every row.
     */
    fun updateLoadingState(state: Int) {
        loadingState = state
        // The item list itself does not change with the state, so all rows are rebound.
        notifyDataSetChanged()
    }

    /**
     * Linear scan that returns the first chapter with this id, or -1 for a null or empty id or
     * when nothing matches.
     */
    fun findChapterPosition(chapterId: String?): Int {
        if (chapterId.isNullOrEmpty()) return -1
        for (position in 0 until itemCount) {
            val item = getItemAt(position)
            if (item is ChapterModel && item.chapterId == chapterId) {
                return position
            }
        }
        return -1
    }

    /**
     * False for an empty list, when the last row is not a chapter, or when its isLocked is true or
     * null.
     */
    fun isLastChapterUnlocked(): Boolean {
        val lastItem = getItems().lastOrNull() ?: return false
        return lastItem is ChapterModel && lastItem.isLocked == false
    }

    fun getRewardedAds(): RewardedAds? {
        return rewardedAds
    }

    /**
     * Filters the launch config's category banners by exact match. A null category matches banners
     * whose category is null, and a missing config gives an empty list, which the banner code in
     * onBindViewHolder still indexes at 0.
     */
    fun getCategoryBanners(category: String?): List<EpCategoryBanner> {
        return AppConfig.launchConfig?.epCategoryBanners?.filter { it.category == category }
            ?: emptyList()
    }

    /**
     * Same rule as the watch-mode card in onBindViewHolder: a cover is returned only in watch
     * mode, only for hybrid or reel chapters and only when bpCoverUrl is non-empty; every other
     * case gives null.
     */
    protected fun getCoverUrlFor(chapter: ChapterModel): String? {
        if (!isWatchMode) return null
        val isHybrid = chapter.type?.equals("hybrid", true) == true
        val isReel = chapter.type?.equals("reel", true) == true
        if (!(isHybrid || isReel)) return null

        val url = chapter.bpCoverUrl
        return if (!url.isNullOrEmpty()) url else null
    }

    fun getBinder(): SimilarComicDelegate = binder

    fun getBookModel(): BookModel = bookModel

    /**
     * Exposes the mutable backing list itself, not a copy.
     */
    fun getChapterItems(): ArrayList<ViewTypeItem> = chapterItems

    fun getLoadMoreListener(): LoadMoreListener? = loadMoreListener

    /**
     * Throws IndexOutOfBoundsException on an empty list, since the index becomes -1.
     */
    fun getLastItem(): ViewTypeItem {
        val list = getItems()
        return list[list.size - 1]
    }

    fun getLifecycleOwner(): LifecycleOwner = lifecycleOwner

    fun getCountdownTimer(): TooltipManager? = countdownTimer

    /**
     * Holder for a similar-comic strip. The bottom padding is captured at creation so a recycled
     * holder can return to it after having been the last row.
     */
    inner class SimilarComicViewHolder(private val binding: SingleFrameBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val defaultBottomPadding = binding.root.paddingBottom

        fun bind(similarComicData: SimilarComicData, position: Int) {
            // Only the last row gets 32 dp of bottom padding; every other row returns to the
            // padding it was inflated with.
            if (position == itemCount - 1) {
                binding.root.setPadding(
                    binding.root.paddingLeft,
                    binding.root.paddingTop,
                    binding.root.paddingRight,
                    (32).dpToPixelsInt()
                )
            } else {
                binding.root.setPadding(
                    binding.root.paddingLeft,
                    binding.root.paddingTop,
                    binding.root.paddingRight,
                    defaultBottomPadding
                )
            }
            // Passes adapterPosition rather than the position argument to the delegate.
            getBinder().bindSimilarComics(binding, similarComicData, adapterPosition)
        }
    }

    /**
     * Holder for the loader row. onBindViewHolder has no branch for it, so it shows its animation
     * view as inflated.
     */
    inner class LoaderViewHolder(itemview: ItemLoaderBinding) :
        RecyclerView.ViewHolder(itemview.root) {
        private var loader: LottieAnimationView = itemview.progLoader
    }

    /**
     * Adds a tooltip for the given message with fixed colours, margin and settings, anchored to
     * READLIST so that resolveAnchorView places it on the tapped middle icon.
     */
    fun addTooltip(message: String) {
        tooltips.add(
            Tooltip(
                null, message, "#000000", null, null, null, null, null, null, null, null, null, null,
                "#ffffff", null, null, null, null,
                ToolTipMargin(3, 0, 0, 0), true,
                null, TooltipAnchor.READLIST, true, 1, null, 12
            )
        )
    }

    inner class WalletPlanViewHolder(private val binding: ItemWalletPlanBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Binds a wallet plan card: a background glow after a short delay, the capsule gradient,
         * texts, the offer timer, colours, the image and purchase taps. A null plan still gets
         * default colours and the click listeners, but its texts and timer are left as they were,
         * and purchasePlan ignores the tap.
         */
        fun bindPlan(plan: WalletPlan?) {
            // Apply radial gradient background
            binding.root.postDelayed({
                // Runs 100 ms after bindPlan through postDelayed because applyGradientBackground
                // reads planContainer's width and height, which are 0 before the view has been
                // laid out.
                applyGradientBackground(this@WalletPlanViewHolder, plan)
            }, 100L)

            // Apply capsule linear gradient background programmatically
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                    UiUtils.parseColorOrBlack((plan?.helpers?.border?.startColor ?: "#7A52CC")),
                    UiUtils.parseColorOrBlack((plan?.helpers?.border?.endColor ?: "#361F66")),
                )
            )
            // The capsule gradient uses the plan's border colours, or fixed defaults when they are
            // missing.
            binding.offerCapsule.background = gradientDrawable

            plan?.let {
                binding.offerText.text = it.helpers?.offerText.orEmpty()
                binding.coinsText.text = "${it.coinsOffered}"
                // Bonus coins are inserted into a string resource.
                binding.bonusText.text = context.getString(R.string.z2, it.bonusCoins)
                binding.priceText.text = plan.helpers?.amountChargeable.orEmpty()

                binding.offerText.apply {
                    setTextColor(UiUtils.parseColorOrBlack(plan.helpers?.offerTextColor))
                }

                // Check if offer time remains, else make it gone
                if (plan.offerActiveTill != null) {
                    // offerActiveTill is compared with the current time divided by 1000, so it is
                    // read as epoch seconds.
                    val now = System.currentTimeMillis()
                    val remaining = plan.offerActiveTill?.minus(now / 1000) ?: 0L
                    if (remaining > 0) {
                        binding.timerLayout.visibility = View.VISIBLE
                        // Calculate time left
                        val secondsLeft = plan.offerActiveTill?.minus(now / 1000) ?: 0L
                        // For example 7380 s left gives hours 2 and minutes 3. Hours are not
                        // capped at 24; the timer hides only when less than a minute is left.
                        val hours = secondsLeft / 3600
                        val minutes = (secondsLeft / 60) % 60
                        if (hours > 0 || minutes > 0) {
                            // Both values are padded to two digits, so hours 2 and minutes 3
                            // display as 02 and 03.
                            binding.hoursText.text = hours.toString().padStart(2, '0')
                            binding.minutesText.text = minutes.toString().padStart(2, '0')
                        } else {
                            binding.timerLayout.visibility = View.GONE
                        }
                    } else {
                        binding.timerLayout.visibility = View.GONE
                    }
                } else {
                    binding.timerLayout.visibility = View.GONE
                }

            }

            // Apply color from helpers
            binding.priceText.setTextColor(UiUtils.parseColorOrBlack(plan?.helpers?.priceTextColor))
            binding.offerText.setTextColor(UiUtils.parseColorOrBlack(plan?.helpers?.offerTextColor))
            binding.coinsText.setTextColor(UiUtils.parseColorOrBlack(plan?.helpers?.offerTextColor))
            binding.bonusText.setTextColor(UiUtils.parseColorOrBlack(plan?.helpers?.bonusTextColor))

            // An empty URL is passed when the plan or its image is missing.
            Glide.with(context).load(plan?.imageUrl.orEmpty()).into(binding.planImage)

            // Both the whole card and the price text start the purchase.
            binding.root.setOnClickListener {
                purchasePlan(plan)
            }

            binding.priceText.setOnClickListener {
                purchasePlan(plan)
            }
        }

        /**
         * Uses half the container's width as the radius, together with the container's full size
         * and the plan's background colours or default ones.
         */
        private fun applyGradientBackground(h: WalletPlanViewHolder, plan: WalletPlan?) {
            val radius = h.binding.planContainer.width / 2.0f
            val drawable = RadialGlowDrawable(
                radius,
                0f,
                h.binding.planContainer.width.toFloat(),
                h.binding.planContainer.height.toFloat(),
                UiUtils.parseColorOrBlack((plan?.helpers?.planBackground?.startColor ?: "#5832A6")),
                UiUtils.parseColorOrBlack((plan?.helpers?.planBackground?.endColor ?: "#101115"))
            )
            h.binding.planContainer.background = drawable
        }

        /**
         * Guards purchases with the shared CheckoutState flag, which is set before branching. A
         * logged-out user gets the flag cleared and a login popup event. A logged-in user gets a
         * checkout event on EventBus, and the flag stays true when this method returns, so further
         * taps do nothing while it remains set.
         */
        private fun purchasePlan(plan: WalletPlan?) {
            if (plan != null && !CheckoutState.isCheckoutInProgress) {
                CheckoutState.isCheckoutInProgress = true
                // Tracked before the login check, so taps from logged-out users are counted too.
                getFireBaseEventUseCase().trackEventWithParams("welcome_offer_banner", "episode_list", plan.productId)
                // check if user is logged in
                if (!CommonLib.isLoggedIn()) {
                    CheckoutState.isCheckoutInProgress = false
                    EventBus.getDefault().post(
                        NumberLoginPopupEvent(
                            "unknown", false, null, "comic_detail"
                        )
                    )

                } else {
                    // Default extras supply the recharge flag and the unlock params for the
                    // checkout event.
                    val myStoreFragmentExtras = MyStoreFragmentExtras.Builder().build()

                    // preferredPg falls back to "gp" when the plan sets none.
                    val pg = plan.preferredPg ?: "gp"

                    val walletRechargeOrCheckoutEvent = ShowCheckoutFragmentForWalletEvent(
                        "episode_list",
                        plan,
                        myStoreFragmentExtras.isRecharge,
                        myStoreFragmentExtras.chapterUnlockParams,
                        false,
                        pg
                    )
                    EventBus.getDefault().post(walletRechargeOrCheckoutEvent)

                }
            }
        }
    }
}
