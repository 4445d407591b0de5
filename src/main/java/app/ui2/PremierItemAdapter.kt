/*
 * Feeds a horizontal list of premier billboard cards built from PremierModelWrapper entries, each
 * shown either as an inflated image card or as a Compose billboard. getItemViewType and
 * onCreateViewHolder choose the holder; onBindViewHolder fills the image card or hands the row to
 * PremierComposeViewHolder.bind. Clicks, show/hide/confirm callbacks and library toggles are
 * turned into EventBus posts (deeplinks, direct play, login prompts), analytics calls and
 * ExploreViewModel status changes. A shared BookStateViewModel carries each book's library state
 * to the Compose UI, and the one topSourceModel instance is written during binding and read by
 * later clicks. Several calls cast context to LifecycleOwner or ViewModelStoreOwner, so it has to
 * be an activity-like host.
 */
package app.ui2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.billboard.PopupCallbacks
import app.billboard.HomePageBillboard2
import app.chapter.ChapterInfo
import app.databinding.BookCampaignBinding
import app.databinding.ComposeBinding
import app.dialogs.UiUtils
import app.promptconfig.PromptConfigs
import app.share.setGone
import app.share.setVisible
import app.config.DrmKeyHolder
import app.viewmodel.BookStateViewModel
import app.viewmodel.ExploreViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.prinelix.novel.app.mobile.events.DeeplinkActionEvent
import com.prinelix.novel.app.mobile.events.OpenPromptPopupEvent
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ComicDirectPlayEvent
import com.prinelix.novel.app.models.PremierModel
import com.prinelix.novel.app.models.PremierModelWrapper
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.models.WidgetModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.wallet.model.CampaignModel
import com.prinelix.toons.R
import org.greenrobot.eventbus.EventBus

class PremierItemAdapter(private val  lifecycleOwner: LifecycleOwner?,
    private val context: Context,
    private val premierModelWrapperList: ArrayList<PremierModelWrapper>,
    private val fireBaseEventUseCase: FirebaseEventUseCase,
    val exploreViewModel:ExploreViewModel,
    val feedName:String,
    private val widgetModel: WidgetModel,
    private val enabled:Boolean,
    private val tag:String?,
    val listener:OnActionListener,
    val topSourceModel: TopSourceModel): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Resolved on first use: the context is tried as the ViewModelStoreOwner first, and a failed
     * cast falls back to lifecycleOwner. If that second cast also fails, or lifecycleOwner is
     * null, its exception escapes to the caller.
     */
    private val premierViewModel: BookStateViewModel by lazy {
        try {
            ViewModelProvider(context as ViewModelStoreOwner)[BookStateViewModel::class.java]
        } catch (e: Exception) {
            ViewModelProvider(lifecycleOwner as ViewModelStoreOwner)[BookStateViewModel::class.java]
        }
    }

    /**
     * Card width is the screen width less 32 dp of side space; if dpToPixelsInt(32) gives 96 on a
     * 1080-pixel-wide screen, itemWidth is 984.
     */
    private val itemWidth = CommonLib.getScreenWidth(context).minus(app.share.dpToPixelsInt(32))
    /**
     * Height equals width, so billboard images are loaded and laid out as squares, 984 by 984 in
     * the example above.
     */
    private val imageHeight = itemWidth

    /**
     * Hosts one Compose billboard per row and keeps at most one live saved-actions observer, which
     * is removed whenever the holder is bound again.
     */
    inner class PremierComposeViewHolder(private val binding: ComposeBinding): ViewHolder(binding.root) {

        /**
         * Turns billboard UI callbacks into analytics, navigation and library updates for one
         * book; it holds the adapter and holder so it can read the current position and shared
         * models when a callback fires.
         */
        inner class PremierActionCallback(
            private val model: BookModel,
            private val adapter: PremierItemAdapter,
            private val wrapper: PremierModelWrapper,
            private val holder: PremierComposeViewHolder
        ) : PopupCallbacks {
            /**
             * On show, the event is logged first; the wrapper's algoName is used when set,
             * otherwise the topSourceModel's.
             */
            override fun onShown() {
                adapter.trackBillboardEvent(
                    wrapper.premierModel?.billBoardId,
                    adapter.feedName,
                    holder.position,
                    sourceModule = wrapper.campaignModel?.name,
                    displayText = adapter.topSourceModel.moduleName,
                    algoName = adapter.premierModelWrapperList[holder.position].algoName ?: adapter.topSourceModel.algoName,
                    isBillBoard = true,
                )
                // A non-empty onClickUrl opens the deeplink unless shouldDirectPlay is exactly
                // true; a null shouldDirectPlay therefore still takes the deeplink branch.
                if (!TextUtils.isEmpty(wrapper.premierModel?.onClickUrl) && wrapper.premierModel?.shouldDirectPlay != true) {
                    wrapper.premierModel?.let {
                        // The deeplink gets position minus one, so the card at row 0 is reported
                        // as -1.
                        adapter.postDeeplinkEvent(
                            it,
                            adapter.premierModelWrapperList[holder.position].algoName,
                            holder.position - 1
                        )
                    }
                } else {
                    // With no URL, or with direct play set, the top source is tracked and a
                    // direct-play event for this book goes out on the EventBus.
                    adapter.fireBaseEventUseCase.trackTopSource(adapter.topSourceModel)
                    // Post event that premier playable is clicked
                    val updateEvent = ComicDirectPlayEvent(
                        comicModel = model,
                        topSourceModel = adapter.topSourceModel,
                    )
                    EventBus.getDefault().post(updateEvent)
                }
            }

            /**
             * Hiding sends status 7 for the book and, on each emission of the returned LiveData,
             * marks the book as not in the library in the shared state.
             */
            override fun onHidden() {
                if (model.bookId != null) {
                    adapter.exploreViewModel.changeBookStatus(model, 7, "premier")
                        .observe(adapter.context as LifecycleOwner) {
                            adapter.premierViewModel.setBookState(model.bookId.orEmpty(), false)
                        }
                } else {
                    // A book without an id cannot be updated, so a toast is shown instead.
                    CommonLib.showToast(adapter.context.getString(R.string.library_update_error))
                }
                // The listener is told in every branch, so the host can refresh even when the
                // update failed.
                adapter.listener.onItemUpdated()
            }

            /**
             * Confirm adds the book to the library for logged-in users; other users get either a
             * login prompt or a toast, depending on region.
             */
            override fun onConfirm() {
                if (CommonLib.isLoggedIn()) {
                    if (model.bookId != null) {
                        // The haptic cue comes before the status change so the tap is acknowledged
                        // at once; status 3 is sent and the shared state is set to true when the
                        // LiveData emits.
                        CommonLib.vibrateDevice(adapter.context)
                        adapter.exploreViewModel.changeBookStatus(
                            model,
                            3,
                            "premier"
                        ).observe(adapter.context as LifecycleOwner) {
                            adapter.premierViewModel.setBookState(model.bookId.orEmpty(), true)
                        }
                        // A LinkedHashMap keeps the parameters in insertion order for the
                        // "comic_add_in_library" analytics event; comic_id and entity_id both
                        // carry the book id.
                        val eventMap = LinkedHashMap<String, String?>()
                        eventMap["comic_id"] = model.bookId.toString()
                        eventMap["screen_name"] = adapter.feedName
                        eventMap["view_type"] = "button"
                        eventMap["entity_type"] = "comic_book"
                        eventMap["entity_id"] = model.bookId.toString()
                        eventMap["book_add"] = "book_add"
                        eventMap["source"] = adapter.topSourceModel.moduleName
                        adapter.fireBaseEventUseCase.logEventWithMap("comic_add_in_library", eventMap)
                        // Both DrmKeyHolder flags are raised after a library add so that whatever
                        // reads them sees the change.
                        DrmKeyHolder.skipCacheForSubscribedShows = true
                        DrmKeyHolder.skipCacheForLibraryFeed = true
                    } else {
                        CommonLib.showToast(adapter.context.getString(R.string.library_update_error))
                    }
                } else {
                    // Signed-out users outside the US, or in India, get the "library" prompt popup
                    // via the EventBus; the rest see a plain toast.
                    if (CommonLib.isNotUsRegion() || CommonLib.isIndia()) {
                        EventBus.getDefault().post(
                            OpenPromptPopupEvent(
                                PromptConfigs.prompts["library"],
                                "billboard_add_to_library"
                            )
                        )
                    } else {
                        CommonLib.showToast("Please login to add to library")
                    }
                }
                // As with onHidden, the listener is notified whatever branch ran.
                adapter.listener.onItemUpdated()
            }
        }

        /**
         * Undo action for the observer added by the last bind; null when nothing is attached.
         */
        private var storiesDetach: (() -> Unit)? = null

        /**
         * Removing the old observer first stops a recycled holder from writing state for a book it
         * no longer shows. A wrapper without a bookModel leaves the compose content as it was.
         */
        fun bind(wrapper: PremierModelWrapper?) {
            storiesDetach?.invoke()
            storiesDetach = null
            wrapper?.bookModel?.let { model ->
                val stories = this@PremierItemAdapter.exploreViewModel.fetchSavedActions(model.bookId, 3)
                // If the first saved entry's title equals the book id, the book counts as in the
                // library; otherwise, or on an empty or null list, the model's isSubscribed flag
                // decides. For book "42", a list whose first title is "42" gives true; an empty
                // list with isSubscribed null gives false.
                val storiesObserver = Observer<List<ChapterInfo>?> { libraryItems ->
                        model.let { bookModel ->
                            if (libraryItems != null && libraryItems.size > 0) {
                                val item = libraryItems[0]
                                if (item.title.equals(bookModel.bookId)) {
                                    premierViewModel.setBookState(model.bookId.orEmpty(), true)
                                } else {
                                    premierViewModel.setBookState(
                                        model.bookId.orEmpty(),
                                        model.isSubscribed == true
                                    )
                                }
                            } else {
                                premierViewModel.setBookState(
                                    model.bookId.orEmpty(),
                                    model.isSubscribed == true
                                )
                            }
                        }
                    }
                // Observed with the context as the lifecycle owner, so the observer lives as long
                // as the host, not the row; that is why storiesDetach is kept.
                stories.observe(context as LifecycleOwner, storiesObserver)
                storiesDetach = { stories.removeObserver(storiesObserver) }
                // The billboard gets the full screen width, not itemWidth, and a fresh callback
                // bound to this holder.
                binding.composeView.setContent {
                    HomePageBillboard2(
                        wrapper,
                        CommonLib.getScreenWidth(context),
                        premierViewModel,
                        billboardActionListener = PremierActionCallback(model, this@PremierItemAdapter, wrapper, this@PremierComposeViewHolder)
                    )
                }
            }
        }
    }

    /**
     * Adapter position is sent as text, and the defaults supply "billboard" for the name, category
     * and display text when callers omit them.
     */
    private fun trackBillboardEvent(
        eventNameAction: String?,
        screenTitle: String?,
        adapterPosition: Int,
        eventNameVal: String? = "billboard",
        eventCategoryVal: String? = "billboard",
        eventValueVal: String? = "",
        sourceModule: String? = "",
        displayText: String? = "billboard",
        algoName: String? = "",
        isBillBoard: Boolean = false,
    ) {
        // Arguments go out in the order action, name, value, category, screen, position, display
        // text, algorithm name; value comes before category here, unlike the parameter list.
        fireBaseEventUseCase.trackDetailedEvent(
            eventNameAction,
            eventNameVal,
            eventValueVal,
            eventCategoryVal,
            screenTitle,
            adapterPosition.toString(),
            displayText,
            algoName
        )
    }

    /**
     * Holds the data-bound image campaign card.
     */
    inner class BillboardViewHolder(val binding: BookCampaignBinding): ViewHolder(binding.root)

    /**
     * One row per wrapper; the list is read directly, so changes to it must be followed by a
     * notify call.
     */
    override fun getItemCount() = premierModelWrapperList.size

    /**
     * Every position reports type 1, which onCreateViewHolder maps to the Compose holder.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    /**
     * Glide target that puts the loaded drawable into the card image; the holder passed in has to
     * be a BillboardViewHolder or the cast fails.
     */
    class BillboardImageTarget(private val holder: ViewHolder) : CustomTarget<Drawable>() {
        /**
         * Nothing is cleared here, so the last drawable stays on the view when the request is
         * cleared.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}
        /**
         * FIT_XY stretches the image to fill the square bounds set in onCreateViewHolder.
         */
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            setImage(resource, transition)
        }
        private fun setImage(resource: Drawable, transition: Transition<in Drawable>?) {
            (holder as BillboardViewHolder).binding.shapeImage.setImageDrawable(resource)
            (holder as BillboardViewHolder).binding.shapeImage.scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    /**
     * Image cards are filled only when the wrapper has a premierModel; Compose rows are bound with
     * the wrapper as it is, null models included.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is BillboardViewHolder) {
            premierModelWrapperList[position].premierModel?.let { premierModel ->
                val bookModel = premierModelWrapperList[position].bookModel
                val campaignModel = premierModelWrapperList[position].campaignModel
                // The position and book id are written into the single shared topSourceModel, so
                // the most recently bound card's values are what later clicks read.
                topSourceModel.entityPosition = position.toString()
                topSourceModel.bookId = bookModel?.bookId
                val premierHexColor = premierModel.premierHexColor
                holder.binding.premier = premierModel
                holder.binding.book = bookModel
                holder.binding.campaign = campaignModel
                // The isFake flag of the wrapper is what sets the binding's enabled value.
                holder.binding.setEnabled(premierModelWrapperList[position].isFake)
                // Title and subscribe text only appear for cards tied to a book; campaign-only
                // cards hide both.
                if (bookModel != null) {
                    holder.binding.titleText.setVisible()
                    holder.binding.titleText.text = premierModel.actionText
                    holder.binding.subtitleText.setVisible()
                } else {
                        holder.binding.titleText.setGone()
                        holder.binding.subtitleText.setGone()
                    }
                // The card body and the action frame use separate handlers; the frame follows
                // actionClickUrl while the body follows onClickUrl.
                holder.itemView.setOnClickListener {
                    onItemClicked(premierModel, this, campaignModel, position, bookModel, it)
                }
                holder.binding.frameContainer.setOnClickListener {
                    onActionClicked(premierModel, this, position, bookModel, it)
                }
                // Glide is started only when the host is not destroyed, which keeps it off a
                // finished activity. The placeholder is a plain colour from premierHexColor, black
                // if it does not parse.
                if (isContextAlive(context)) {
                    Glide.with(context).asDrawable()
                        .load(premierModel.premierImageUrl)
                        .override(itemWidth, imageHeight)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .apply(RequestOptions.placeholderOf(ColorDrawable(UiUtils.parseColorOrBlack(premierHexColor))))
                        .into(BillboardImageTarget(holder))
                }
                holder.binding.titleText.setOnClickListener {
                    onTitleClicked(premierModel, this, position, bookModel, it)
                }
                // Each bind adds another saved-actions observer tied to the host lifecycle; each
                // emission redraws the subscribe icon and tag.
                bookModel?.let { book ->
                    exploreViewModel.fetchSavedActions(book.bookId, 3)
                        .observe(context as LifecycleOwner) { libraryItems ->
                            onSubscriptionChanged(book, holder, libraryItems)
                        }
                    holder.binding.subtitleText.setOnClickListener {
                        onSubscribeClicked(holder, this, book, it)
                    }
                }
            }
        } else if (holder is PremierComposeViewHolder) {
            holder.bind(premierModelWrapperList[position])
        }
    }

    /**
     * Type 0 makes the image card with the image sized to imageHeight; any other type makes a
     * Compose row that fills its parent in both directions.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
    return  if (viewType == 0) {
        val binding = BookCampaignBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.shapeImage.updateLayoutParams {
            height = imageHeight
        }
        BillboardViewHolder(binding)
    } else {
        val binding = ComposeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.rootView.updateLayoutParams {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        PremierComposeViewHolder(binding)
    }
    }

    companion object{
        /**
         * The tap is logged first. A non-empty onClickUrl then posts a deeplink for position minus
         * one; otherwise a direct-play event is posted only when there is a book.
         */
        private fun onItemClicked(model: PremierModel, adapter: PremierItemAdapter, campaignModel: CampaignModel?, position: Int, bookModel: BookModel?, view: View) {
            adapter.trackBillboardEvent(
                model.billBoardId,
                adapter.feedName,
                position,
                displayText = adapter.topSourceModel.moduleName,
                sourceModule = campaignModel?.name,
                algoName = adapter.premierModelWrapperList[position].algoName ?: adapter.topSourceModel.algoName,
                isBillBoard = true,
            )
            if (!TextUtils.isEmpty(model.onClickUrl)) {
                adapter.postDeeplinkEvent(model, adapter.premierModelWrapperList[position].algoName, position - 1)
            } else {
                bookModel?.let {
                    adapter.fireBaseEventUseCase.trackTopSource(adapter.topSourceModel)
                    // Post event that premier playable is clicked
                    val updateEvent = ComicDirectPlayEvent(
                        comicModel = bookModel,
                        topSourceModel = adapter.topSourceModel,
                    )
                    EventBus.getDefault().post(updateEvent)
                }
            }
        }

        /**
         * With an actionClickUrl, a deeplink for position minus one is posted carrying a copy of
         * topSourceModel whose algoName prefers the wrapper's value, and then the premier event is
         * tracked. Without one it falls back to direct play for the book, if any.
         */
        private fun onActionClicked(model: PremierModel, adapter: PremierItemAdapter, position: Int, bookModel: BookModel?, view: View) {
            if (!TextUtils.isEmpty(model.actionClickUrl)) {
                val deeplinkEvent = adapter.createDeeplinkEvent(model.actionClickUrl, position - 1)
                deeplinkEvent.topSourceModel = adapter.topSourceModel.copy(algoName = adapter.premierModelWrapperList[position].algoName ?: adapter.topSourceModel.algoName)
                EventBus.getDefault().post(deeplinkEvent)
                adapter.fireBaseEventUseCase.trackPremierEvent(
                    model,
                    position,
                    adapter.topSourceModel,
                    adapter.premierModelWrapperList[position].algoName ?: adapter.topSourceModel.algoName,
                )
            } else {
                bookModel?.let {
                    adapter.fireBaseEventUseCase.trackTopSource(adapter.topSourceModel)
                    // Post event that premier playable is clicked
                    val updateEvent = ComicDirectPlayEvent(
                        comicModel = bookModel,
                        topSourceModel = adapter.topSourceModel,
                    )
                    EventBus.getDefault().post(updateEvent)
                }
            }
        }

        /**
         * Unlike the other handlers, the deeplink here is posted with the unshifted position.
         */
        private fun onTitleClicked(model: PremierModel, adapter: PremierItemAdapter, position: Int, bookModel: BookModel?, view: View) {
            if (!TextUtils.isEmpty(model.onClickUrl)) {
                adapter.postDeeplinkEvent(model, adapter.premierModelWrapperList[position].algoName, position)
            } else {
                bookModel?.let {
                    val topSourceModel = TopSourceModel().apply {
                        screenName = adapter.feedName
                        moduleName = adapter.widgetModel.moduleName.toString()
                    }
                }
            }
        }

        /**
         * Sets the subtitle's tag and icon from the saved actions, using the same first-entry
         * title match as bind. The tag it leaves is what onSubscribeClicked reads next, so the two
         * must agree on "Subscribed" and "Subscribe".
         */
        private fun onSubscriptionChanged(bookModel: BookModel, holder: ViewHolder, libraryItems: List<ChapterInfo>?) {
            bookModel.let {
                if (libraryItems != null && libraryItems.size > 0) {
                    val item = libraryItems[0]
                    if (item.title.equals(bookModel.bookId)) {
                        (holder as BillboardViewHolder).binding.subtitleText.tag = "Subscribed"
                        (holder as BillboardViewHolder).binding.subtitleText.setVisible()
                        (holder as BillboardViewHolder).binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                            ResourcesCompat.getDrawable(
                                (holder as BillboardViewHolder).binding.root.context.resources,
                                R.drawable.ic_subscribed, null),null,null,null
                        )
                    } else {
                        (holder as BillboardViewHolder).binding.subtitleText.tag = "Subscribe"
                        (holder as BillboardViewHolder).binding.subtitleText.setVisible()
                        (holder as BillboardViewHolder).binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                            ResourcesCompat.getDrawable(
                                (holder as BillboardViewHolder).binding.root.context.resources,
                                R.drawable.ic_subscribe, null),null,null,null)
                    }
                } else {
                    (holder as BillboardViewHolder).binding.subtitleText.tag = "Subscribe"
                    (holder as BillboardViewHolder).binding.subtitleText.setVisible()
                    (holder as BillboardViewHolder).binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                        ResourcesCompat.getDrawable(
                            (holder as BillboardViewHolder).binding.root.context.resources,
                            R.drawable.ic_subscribe, null),null,null,null)
                }
            }
        }

        /**
         * Toggles on the subtitle's tag: "Subscribed" contains the word "Subscribed" and
         * "Subscribe" does not, so a tag of "Subscribe", or a null tag read as "null", counts as
         * not subscribed. The view is updated before the status call and does not wait for its
         * result.
         */
        private fun onSubscribeClicked(holder: ViewHolder, adapter: PremierItemAdapter, bookModel: BookModel, view: View) {
            (holder as BillboardViewHolder).binding.subtitleText.let {
                if (it.tag.toString().contains("Subscribed")) {
                    it.setVisible()
                    it.tag = "Subscribe"
                    it.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(
                        holder.binding.root.context.resources,
                        R.drawable.ic_subscribe, null),null,null,null)
                    // Removal sends status 7; the observer is empty, so the call is only kept
                    // alive for the host's lifecycle.
                    adapter.exploreViewModel.changeBookStatus(bookModel, 7, " ").observe(adapter.context as LifecycleOwner) {
                    }
                } else {
                    it.tag = "Subscribed"
                    it.setVisible()
                    it.setCompoundDrawablesWithIntrinsicBounds(
                        ResourcesCompat.getDrawable(
                            holder.binding.root.context.resources,
                            R.drawable.ic_subscribed, null),null,null,null)
                    // Adding vibrates, sends status 3 and logs the same "comic_add_in_library" map
                    // as onConfirm.
                    CommonLib.vibrateDevice(adapter.context)
                    adapter.exploreViewModel.changeBookStatus(
                        bookModel,
                        3,
                        "premier"
                    ).observe(adapter.context as LifecycleOwner) {

                    }
                    val eventMap = LinkedHashMap<String, String?>()
                    eventMap["comic_id"] = bookModel.bookId.toString()
                    eventMap["screen_name"] = adapter.feedName
                    eventMap["view_type"] = "button"
                    eventMap["entity_type"] = "comic_book"
                    eventMap["entity_id"] = bookModel.bookId.toString()
                    eventMap["book_add"] = "book_add"
                    eventMap["source"] = adapter.topSourceModel.moduleName

                    adapter.fireBaseEventUseCase.logEventWithMap("comic_add_in_library", eventMap)
                }
                // The DrmKeyHolder flags are raised after both add and remove.
                DrmKeyHolder.skipCacheForSubscribedShows = true
                DrmKeyHolder.skipCacheForLibraryFeed = true
            }
        }
    }

    /**
     * When algoName is given, the event carries a copy of topSourceModel with that name; when it
     * is null, the shared instance itself is attached.
     */
    private fun postDeeplinkEvent(
        model: PremierModel,
        algoName: String?,
        position: Int
    ) {
        val deeplinkEvent = createDeeplinkEvent(model.onClickUrl, position)
        deeplinkEvent.topSourceModel = algoName?.let {
            topSourceModel.copy(
                algoName = it
            )
        } ?: topSourceModel
        EventBus.getDefault().post(deeplinkEvent)
    }

    /**
     * A null deeplink becomes the text "null" through toString.
     */
    private fun createDeeplinkEvent(
        deeplink: String?, position: Int
    ) = DeeplinkActionEvent(deeplink.toString())

    /**
     * Application contexts and unknown kinds count as alive; activities count as alive until
     * destroyed. FragmentActivity is itself an Activity, so both branches make the same check.
     */
    fun isContextAlive(context: Context): Boolean {
        when (context) {
            is Application -> return true
            is FragmentActivity -> return !context.isDestroyed
            is Activity -> return !context.isDestroyed
            else -> return true
        }
    }

    /**
     * Called after a billboard hide or confirm so the host can refresh its feed.
     */
    interface OnActionListener {
        fun onItemUpdated()
    }
}
