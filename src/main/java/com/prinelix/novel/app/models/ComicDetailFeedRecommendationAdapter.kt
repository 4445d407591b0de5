/*
 * Shows a carousel of recommended comics: each BookModel row gets a cover, title, play count, an
 * optional tag badge and a library button, and the list may end with a loading skeleton row.
 * onCreateViewHolder picks one of two card holders from placementTypes. Each holder's bind fills
 * its views and, for a logged-in user, observes the book's saved-action LiveData through the
 * setUpBookReadingStatusTab overload for its binding type. Library button clicks go through
 * exploreViewModel.onBookClicked, either adding the book or, after a bottom-sheet confirmation,
 * removing it through removeComic, and each add, remove and open logs analytics. Rows are tagged
 * with their book title and mapped to positions, so the visibility tracker set up in init can
 * report impressions; context must be a LifecycleOwner, because every LiveData observation here
 * casts it to one.
 */
package com.prinelix.novel.app.models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.AppConfig
import com.prinelix.novel.app.common.base.ViewTypeItem
import com.prinelix.novel.app.mobile.adapters.ImpressionTrackingAdapter
import com.prinelix.novel.app.mobile.adapters.PlayerShowFeedListener
import com.prinelix.novel.app.mobile.events.NumberLoginPopupEvent
import com.prinelix.novel.app.mobile.events.PlayBookEvent
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import app.share.unboxLong
import app.chapter.ChapterInfo
import com.prinelix.toons.R
import app.config.DrmKeyHolder
import app.databinding.CardLayoutBinding
import app.databinding.ItemCardBinding
import app.databinding.LoadingCardBinding
import app.share.ImageLoader
import app.share.VisibilityTracker
import app.share.isNotEmpty
import app.share.nullToEmpty
import app.share.setGone
import app.share.setVisible
import org.greenrobot.eventbus.EventBus
import app.ui2.CommonBottomSheetFragment
import app.viewmodel.ExploreViewModel
import java.util.WeakHashMap

class ComicDetailFeedRecommendationAdapter(
    val context: Context,
    val type: String?,
    val listOfComics: MutableList<ViewTypeItem>?,
    val fireBaseEventUseCase: FirebaseEventUseCase?,
    val topSourceModel: TopSourceModel,
    val source: String,
    val basePlayerFeed: BasePlayerFeed?,
    val exploreViewModel: ExploreViewModel,
    val childFragmentManager: FragmentManager,
    val placementTypes: PlacementTypes?,
    val headerText: String,
    playerShowFeedListener: PlayerShowFeedListener? = null
) : ImpressionTrackingAdapter() {

    val playerShowFeedListener: PlayerShowFeedListener? = null

    /**
     * Maps a row's view tag (the book title set in onBindViewHolder) to the adapter position it
     * was last bound at; handleVisibleViews reads it to find the item behind a visible view. Two
     * books with the same title share one key, so the later bind wins. Keys are weak, and each
     * entry lasts while the title string is still referenced elsewhere, such as by the row's view
     * tag.
     */
    private val mViewPositionMap: WeakHashMap<Any?, Int> =
        WeakHashMap()
    /**
     * Private and never reassigned in this class, so the tracker listener's getPosition always
     * reports -1.
     */
    private var widgetPosition = -1

    /** Removes the library-state observer that a row's binding got on its last bind. */
    private val statusObservers = HashMap<Any, () -> Unit>()

    /**
     * Read from AppConfig.launchConfig on first access only; lazy keeps that result, including
     * null, so a config that loads later is not picked up by this adapter.
     */
    private val lockMsgIcons by lazy { AppConfig.launchConfig?.lockMsgIcons }

    /**
     * Registers a listener with the tracker from ImpressionTrackingAdapter; onViewAttachedToWindow
     * and onViewDetachedFromWindow add views to it and remove them, and each visibility change
     * goes to handleVisibleViews for impression logging.
     */
    init {
        initVisibilityTracker()
        visibilityTracker?.addListener(object : VisibilityTracker.VisibilityListener {
            override fun getPosition(): Int = widgetPosition
            override fun getVisibleViews(): List<View> = views!!

            override fun onVisibilityChanged(listOfViews: List<View>) {
                handleVisibleViews(listOfViews)
            }
        })
    }

    /**
     * Holder for view type 45 when placementTypes is not REVIEW_POPUP. closeIcon shows the cover,
     * badgeImage shows the tag badge and thumbnail is the library button, whose tag text
     * ("Subscribe" or "Subscribed") decides what a click does.
     */
    inner class ComicViewHolderReviewEpisodeEnd(private val binding: CardLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            currentBookModel: BookModel,
            position: Int,
            topSourceModel: TopSourceModel
        ) {
            // Any exception while filling the row is sent to Crashlytics, so a bad item leaves the
            // row partly filled instead of crashing. The click listeners run later and are outside
            // this try.
            try {
                with(binding) {
                    subtitleText.text = currentBookModel.bookTitle
                    durationText.text =
                        CommonLib.formatCount(currentBookModel.bookStats?.totalPlays.unboxLong()) + " views"
                    titleText.text = currentBookModel.categoryName
                    Glide.with(closeIcon.context).load(currentBookModel.imageUrl)
                        .placeholder(R.drawable.y1).into(closeIcon)
                    // A non-empty imgTag selects the badge: the cover gets the A2 foreground and
                    // the badge URL is looked up in lockMsgIcons by that tag. url is null when the
                    // config or the entry is missing. Without a tag, both are cleared so a
                    // recycled row does not keep the previous book's badge.
                    if (currentBookModel.imgTag != null && currentBookModel.imgTag.isNotEmpty()) {
                        badgeImage.setVisible()
                        closeIcon.foreground = ContextCompat.getDrawable(
                            context, R.drawable.A2
                        )
                        val url = if (currentBookModel.imgTag.isNotEmpty()) {
                            lockMsgIcons?.get(currentBookModel.imgTag)
                        } else {
                            ""
                        }
                        ImageLoader.load(badgeImage, url)
                    } else {
                        badgeImage.setGone()
                        closeIcon.foreground = null
                    }

                    // Resolves to the CardLayoutBinding overload, which updates thumbnail from the
                    // saved-action data. It is skipped when logged out.
                    if (CommonLib.isLoggedIn()) {
                        setUpBookReadingStatusTab(currentBookModel, binding)
                    }

                    // Tapping the card logs an open event and posts PlayBookEvent on the default
                    // EventBus; another component handles playback.
                    root.setOnClickListener {
                        fireBookClickEvent(currentBookModel.bookId)
                        EventBus.getDefault()
                            .post(PlayBookEvent(bookModel = currentBookModel))

                    }
                    // The branch depends on the button's tag. Logged out, the tap posts a login
                    // popup event and returns before the DrmKeyHolder flags are set. With the tag
                    // "Subscribed", it asks for removal confirmation. With any other tag,
                    // including "Subscribe", which does not contain "Subscribed", it adds the
                    // book.
                    thumbnail.setOnClickListener {
                        if (!CommonLib.isLoggedIn()) {
                            EventBus.getDefault().post(NumberLoginPopupEvent("", false, null, "comic_detail"))
                            return@setOnClickListener
                        } else {
                            if (thumbnail.tag != null && (thumbnail.tag.toString()).contains(
                                    "Subscribed"
                                )
                            ) {
                                showUnsubPopup(
                                    currentBookModel,
                                    this@ComicViewHolderReviewEpisodeEnd.binding,
                                    position,
                                    topSourceModel
                                )
                            } else {
                                // The UI switches to the subscribed state only when the returned
                                // LiveData emits. notifyItemChanged uses the position captured at
                                // bind time, and the rebind re-runs setUpBookReadingStatusTab for
                                // that row.
                                exploreViewModel.onBookClicked(
                                    currentBookModel,
                                    3,
                                    "show_screen"
                                ).observe((context as LifecycleOwner)) {
                                    this@ComicViewHolderReviewEpisodeEnd.binding.apply {
                                        thumbnail.setVisible()
                                        thumbnail.tag = "Subscribed"
                                        thumbnail.setImageResource(R.drawable.H1)
                                        CommonLib.vibrateDevice(context)
                                        notifyItemChanged(position)
                                    }
                                }

                                fireAddtoLibraryEvent(currentBookModel.bookId)
                                // The analytics event and the "Added to Library" snackbar fire at
                                // once, on the tapped view, without waiting for the observer
                                // above.
                                CommonLib.showSnackbarWithAction(
                                    it,
                                    "Added to Library",
                                    false,
                                    fireBaseEventUseCase,
                                    currentBookModel.bookId.toString()
                                )
                            }
                        }
                        // Set after either logged-in branch, whether the book is being added or
                        // the removal popup is being opened.
                        DrmKeyHolder.skipCacheForSubscribedShows = true
                        DrmKeyHolder.skipCacheForLibraryFeed = true
                    }
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

    }

    /**
     * Holder for view type 45 when placementTypes is REVIEW_POPUP. badgeImage shows the cover,
     * animePlayImg shows the tag badge, coverImage is the library button, and authorName is always
     * hidden. The add, remove and badge logic mirrors ComicViewHolderReviewEpisodeEnd with these
     * views.
     */
    inner class ComicViewHolderReviewPopup(private val binding: ItemCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            currentBookModel: BookModel,
            position: Int,
            topSourceModel: TopSourceModel
        ) {
            try {
                with(binding) {
                    subtitleText.text = currentBookModel.bookTitle
                    durationText.text =
                        CommonLib.formatCount(currentBookModel.bookStats?.totalPlays.unboxLong()) + " views"
                    authorName.setGone()
                    Glide.with(badgeImage.context).load(currentBookModel.imageUrl)
                        .placeholder(R.drawable.y1).into(badgeImage)
                    if (currentBookModel.imgTag != null && currentBookModel.imgTag.isNotEmpty()) {
                        animePlayImg.setVisible()
                        badgeImage.foreground = ContextCompat.getDrawable(
                            context, R.drawable.A2
                        )
                        val url = if (currentBookModel.imgTag.isNotEmpty()) {
                            lockMsgIcons?.get(currentBookModel.imgTag)
                        } else {
                            ""
                        }
                        ImageLoader.load(animePlayImg, url)
                    } else {
                        animePlayImg.setGone()
                        badgeImage.foreground = null
                    }
                    // Resolves to the ItemCardBinding overload, which updates coverImage.
                    if (CommonLib.isLoggedIn()) {
                        setUpBookReadingStatusTab(currentBookModel, binding)
                    }

                    // Unlike the other holder, a card tap posts ComicDirectPlayEvent, which
                    // carries this row's copy of topSourceModel.
                    root.setOnClickListener {
                        fireBookClickEvent(currentBookModel.bookId)
                        EventBus.getDefault().post(
                            ComicDirectPlayEvent(
                                comicModel = currentBookModel,
                                topSourceModel = topSourceModel
                            )
                        )

                    }
                    coverImage.setOnClickListener {
                        val isLoggedIn = CommonLib.isLoggedIn()
                        if (!isLoggedIn) {
                            EventBus.getDefault().post(NumberLoginPopupEvent("", false, null, "comic_detail"))
                            return@setOnClickListener
                        } else {
                            // The tag check works as in the other holder: "Subscribed" opens the
                            // removal popup, while "Subscribe" or no tag adds the book.
                            if (coverImage.tag != null && (coverImage.tag.toString()).contains("Subscribed")) {
                                showUnsubPopup(
                                    currentBookModel,
                                    this@ComicViewHolderReviewPopup.binding,
                                    position,
                                    topSourceModel
                                )
                            } else {
                                exploreViewModel.onBookClicked(
                                    currentBookModel, 3, "show_screen"
                                ).observe(
                                    (context as LifecycleOwner)
                                ) {
                                    this@ComicViewHolderReviewPopup.binding.apply {
                                        coverImage.setVisible()
                                        coverImage.tag = "Subscribed"
                                        coverImage.setImageResource(R.drawable.H1)
                                        CommonLib.vibrateDevice(context)
                                        notifyItemChanged(position)
                                    }
                                }
                                fireAddtoLibraryEvent(currentBookModel.bookId)
                                CommonLib.showSnackbarWithAction(
                                    it,
                                    "Added to Library",
                                    false,
                                    fireBaseEventUseCase,
                                    currentBookModel.bookId.toString()
                                )
                            }
                        }
                        DrmKeyHolder.skipCacheForSubscribedShows = true
                        DrmKeyHolder.skipCacheForLibraryFeed = true
                    }

                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Keeps at most one saved-action observer per binding: the previous one is removed first, so a
     * recycled row stops reacting to the book it showed before. A null model only clears that
     * observer. A non-empty list whose first entry's title equals bookId means the book is saved
     * (tag "Subscribed", icon H1). Anything else, including null or empty, means not saved (tag
     * "Subscribe", icon G1). In both cases, the button is hidden when the current user is the
     * book's author.
     */
    private fun setUpBookReadingStatusTab(model: BookModel?, binding: ItemCardBinding) {
        statusObservers.remove(binding)?.invoke()
        if (model == null) return
        val savedActions = exploreViewModel.fetchSavedActions(
            model.bookId,
            3
        )
        val observer = Observer<List<ChapterInfo>?> {
            if (it != null && it.isNotEmpty() && it.first().title == model.bookId) {
                if (CommonLib.isCurrentUser( model.authorInfo?.uid)) {
                    binding.coverImage.setGone()
                } else {
                    binding.coverImage.setVisible()
                    binding.coverImage.tag = "Subscribed"
                    binding.coverImage.setImageResource(R.drawable.H1)
                }
            } else {
                try {
                    if ( CommonLib.isCurrentUser( model.authorInfo?.uid)) {
                        binding.coverImage.setGone()
                    } else {
                        binding.coverImage.setVisible()
                        binding.coverImage.tag = "Subscribe"
                        binding.coverImage.setImageResource(R.drawable.G1)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Observed with the context's lifecycle, so this observer outlives the row unless the next
        // bind of the same binding removes it through statusObservers.
        savedActions.observe(context as LifecycleOwner, observer)
        statusObservers[binding] = { savedActions.removeObserver(observer) }
    }

    /**
     * Opens a confirmation bottom sheet with the B1, u and A1 strings. Only its CTA callback acts:
     * it calls removeComic for this row. Dismissing the sheet changes nothing. model is not used.
     */
    private fun showUnsubPopup(
        bookModel: BookModel?,
        binding: ItemCardBinding,
        position: Int,
        model: TopSourceModel
    ) {
        CommonBottomSheetFragment
            .newInstance(
                childFragmentManager,
                CommonBottomSheetModel(
                    context.getString(R.string.B1),
                    context.getString(R.string.u),
                    context.getString(R.string.A1),
                    null
                )
            )
            .setListener(object : CommonBottomSheetFragment.BottomSheetListener {
                override fun onCtaClick() {
                    removeComic(bookModel, binding, position)
                }
            })
    }

    /**
     * Asks the view model to remove the book, then resets the button to "Subscribe" and G1 and
     * rebinds the row when the LiveData emits. The analytics event and the "Removed from library"
     * snackbar fire at once. A null model is passed through, and its id becomes the text "null",
     * for example "comic_id" to "null".
     */
    fun removeComic(model: BookModel?, binding: ItemCardBinding, position: Int) {
        exploreViewModel.onBookClicked(
            model, 7, "comic_screen"
        ).observe(
            (context as LifecycleOwner)
        ) {
            binding.coverImage.setVisible()
            binding.coverImage.tag = "Subscribe"
            binding.coverImage.setImageResource(R.drawable.G1)
            notifyItemChanged(position)
        }
        fireBaseEventUseCase?.logEventWithMap(
            "comic_remove_from_library",
            mapOf(
                "comic_id" to (model?.bookId.toString()),
                "screen_name" to "comic_detail",
                "view_type" to "button",
                "entity_type" to "comic_book",
                "entity_id" to model?.bookId.toString(),
                "book_remove" to "book_remove",
            )
        )
        CommonLib.showSnackbarWithAction(
            binding.coverImage,
            "Removed from library",
            false,
            fireBaseEventUseCase,
            model?.bookId.toString()
        )

    }

    /**
     * Same rules as the ItemCardBinding overload, applied to thumbnail. The two overloads share
     * statusObservers, keyed by their own binding objects.
     */
    private fun setUpBookReadingStatusTab(model: BookModel?, binding: CardLayoutBinding) {
        statusObservers.remove(binding)?.invoke()
        if (model == null) return
        val savedActions = exploreViewModel.fetchSavedActions(
            model.bookId,
            3
        )
        val observer = Observer<List<ChapterInfo>?> {
            if (it != null && it.isNotEmpty() && it.first().title == model.bookId) {
                if (CommonLib.isCurrentUser(model.authorInfo?.uid)) {
                    binding.thumbnail.setGone()
                } else {
                    binding.thumbnail.setVisible()
                    binding.thumbnail.tag = "Subscribed"
                    binding.thumbnail.setImageResource(R.drawable.H1)
                }
            } else {
                try {
                    if (CommonLib.isCurrentUser(model.authorInfo?.uid)) {
                        binding.thumbnail.setGone()
                    } else {
                        binding.thumbnail.setVisible()
                        binding.thumbnail.tag = "Subscribe"
                        binding.thumbnail.setImageResource(R.drawable.G1)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        savedActions.observe(context as LifecycleOwner, observer)
        statusObservers[binding] = { savedActions.removeObserver(observer) }
    }

    /**
     * CardLayoutBinding version of the removal confirmation; its CTA calls the matching
     * removeComic overload.
     */
    private fun showUnsubPopup(
        bookModel: BookModel?,
        binding: CardLayoutBinding,
        position: Int,
        model: TopSourceModel
    ) {
        CommonBottomSheetFragment
            .newInstance(
                childFragmentManager,
                CommonBottomSheetModel(
                    context.getString(R.string.B1),
                    context.getString(R.string.u),
                    context.getString(R.string.A1),
                    null
                )
            )
            .setListener(object : CommonBottomSheetFragment.BottomSheetListener {
                override fun onCtaClick() {
                    removeComic(bookModel, binding, position)
                }
            })
    }

    /**
     * Same flow as the ItemCardBinding overload, acting on thumbnail.
     */
    fun removeComic(model: BookModel?, binding: CardLayoutBinding, position: Int) {
        exploreViewModel.onBookClicked(
            model, 7, "comic_screen"
        ).observe(
            (context as LifecycleOwner)
        ) {
            binding.thumbnail.setVisible()
            binding.thumbnail.tag = "Subscribe"
            binding.thumbnail.setImageResource(R.drawable.G1)
            notifyItemChanged(position)
        }
        fireBaseEventUseCase?.logEventWithMap(
            "comic_remove_from_library",
            mapOf(
                "comic_id" to (model?.bookId.toString()),
                "screen_name" to "comic_detail",
                "view_type" to "button",
                "entity_type" to "comic_book",
                "entity_id" to model?.bookId.toString(),
                "book_remove" to "book_remove",
            )
        )
        CommonLib.showSnackbarWithAction(
            binding.thumbnail,
            "Removed from library",
            false,
            fireBaseEventUseCase,
            model?.bookId.toString()
        )

    }

    /**
     * Sends two events per add. The first name embeds the id, so bookId "42" gives
     * "add_to_library_42", and a null id gives "add_to_library_null". Its extras fall back to ""
     * for a null id. The module source comes from the adapter-wide topSourceModel, not a per-row
     * copy.
     */
    private fun fireAddtoLibraryEvent(comicId: String?) {
        fireBaseEventUseCase?.trackEventWithExtras(
            "add_to_library_$comicId",
            "entity_type" to "comic",
            "entity_id" to (comicId ?: ""),
            "screen_name" to topSourceModel.screenName,
            "view_type" to "button",
            "module_id" to headerText,
            "module_name" to "carousel",
            "source" to topSourceModel.moduleName,
        )

        fireBaseEventUseCase?.logEventWithMap(
            "comic_add_in_library",
            mapOf(
                "comic_id" to (comicId ?: ""),
                "screen_name" to "comic_detail",
                "view_type" to "button",
                "entity_type" to "comic_book",
                "entity_id" to (comicId ?: ""),
                "book_add" to "book_add",
                "source" to topSourceModel.moduleName
            )
        )
    }

    /**
     * Per-book open event named "open_<id>"; headerText goes in as module_id.
     */
    private fun fireBookClickEvent(comicId: String?) {
        fireBaseEventUseCase?.trackEventWithExtras(
            "open_$comicId",
            "entity_type" to "comic",
            "entity_id" to (comicId ?: ""),
            "screen_name" to topSourceModel.screenName,
            "view_type" to "button",
            "module_id" to headerText,
            "module_name" to "carousel"
        )
    }

    /**
     * Moves "module_title" out of the given props into topSourceModel.moduleName and returns the
     * rest. For example, {module_title=Top, x=1} sets moduleName to "Top" and returns {x=1}. A
     * null map is returned as null, and moduleName stays unchanged. A map without the key sets
     * moduleName to "" through nullToEmpty.
     */
    private fun updateModuleTitleAndName(localProps: Map<String, String>?): Map<String, String>? {
        var updatedLocalProps: Map<String, String>? = localProps
        if (updatedLocalProps != null) {
            topSourceModel.moduleName = getModuleTitleValue(updatedLocalProps)
            updatedLocalProps = removeModuleTitleKey(updatedLocalProps)
        }
        return updatedLocalProps
    }

    private fun getModuleTitleValue(localProps: Map<String, String>): String {
        return (localProps["module_title"]).nullToEmpty()
    }

    private fun removeModuleTitleKey(localProps: Map<String, String>): Map<String, String>? {
        return localProps.minus("module_title")
    }

    /**
     * Each item carries its own view type. 46 is returned only when listOfComics is null, and
     * getItemCount is then 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (listOfComics != null && listOfComics!![position] != null) {
            listOfComics!![position]!!.viewType
        } else 46
    }

    /**
     * View type 45 gets one of the two book card holders, chosen by placementTypes. Every other
     * type, such as 46, gets the loading skeleton, which onBindViewHolder leaves unbound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            45 -> {
                if (placementTypes == PlacementTypes.REVIEW_POPUP) {
                    val cardView =
                        ItemCardBinding.inflate(LayoutInflater.from(context), parent, false)
                    return ComicViewHolderReviewPopup(cardView)
                } else {
                    val cardView =
                        CardLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
                    return ComicViewHolderReviewEpisodeEnd(cardView)
                }
            }

            else -> {
                val cardView =
                    LoadingCardBinding.inflate(LayoutInflater.from(context), parent, false)
                return ComicLoadingSkeletonViewHolder(cardView)
            }
        }

    }

    /**
     * A view is counted only if its tag was mapped in onBindViewHolder and the item at that
     * position is a BookModel, so skeleton rows are skipped. For REVIEW_POPUP the module is
     * prefixed, so moduleName "trending" is reported as "rating_and_review_trending". Any
     * exception is swallowed, which stops the rest of that batch.
     */
    private fun handleVisibleViews(listOfViews: List<View>) {
        try {
            for (view in listOfViews) {
                val position: Int? =
                    if (mViewPositionMap.containsKey(view.tag)) mViewPositionMap[view.tag] else -1
                if (position != null && position != -1) {
                    val item = listOfComics?.get(position)
                    if (item is BookModel) {
                        fireBaseEventUseCase?.trackBookImpressionDetails(
                            item,
                            topSourceModel.screenName,
                            if (placementTypes == PlacementTypes.REVIEW_POPUP) {
                                "rating_and_review_${topSourceModel.moduleName}"
                            } else {
                                topSourceModel.moduleName
                            },
                            "carousel"
                        )
                    }
                }
            }
        } catch (e: Exception) {

        }

    }

    /**
     * Each bind gets a fresh copy of topSourceModel, so a posted event holds a snapshot of it. The
     * item is read at bindingAdapterPosition, while bind, notifyItemChanged and the position map
     * use the position argument. Both holders cast the item to BookModel, so an item of another
     * class with view type 45 throws ClassCastException here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val topSourceModel = topSourceModel.copy()
        if (holder is ComicViewHolderReviewPopup) {
            val comicItem = listOfComics!![holder.bindingAdapterPosition] as BookModel
            comicItem.let {
                holder.bind(it, position, topSourceModel)
                holder.itemView.tag = it.bookTitle
                mViewPositionMap[it.bookTitle] = position
            }
        } else if (holder is ComicViewHolderReviewEpisodeEnd) {
            val comicItem = listOfComics!![holder.bindingAdapterPosition] as BookModel
            comicItem.let {
                holder.bind(it, position, topSourceModel)
                holder.itemView.tag = it.bookTitle
                mViewPositionMap[it.bookTitle] = position
            }
        }
    }

    override fun getItemCount(): Int {
        return listOfComics?.size ?: 0
    }

    /**
     * Precondition: the list's last entry is the skeleton row, and it is dropped before the new
     * items are appended. If more pages will follow, the caller must include a new skeleton at the
     * end of list. An empty listOfComics makes removeAt(-1) throw IndexOutOfBoundsException. A
     * null list is ignored.
     */
    fun addItemsAndShiftLoadingSkeleton(list: List<ViewTypeItem>) {
        if (listOfComics != null) {
            val position = listOfComics!!.size
            // The last item is the loading skeleton; it is replaced by the new items
            listOfComics?.removeAt(position - 1)
            listOfComics?.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Tracking pairs with onViewDetachedFromWindow, so only attached rows can produce impressions.
     * Both do nothing when no tracker was created.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (visibilityTracker != null) {
            views?.add(holder.itemView)
            visibilityTracker?.trackView(holder.itemView)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (visibilityTracker != null) {
            views?.remove(holder.itemView)
            visibilityTracker?.untrackView(holder.itemView)
        }
    }
}
