/*
 * Shows a list of library entities as cards, each either a show (StoryModel) or a comic book
 * (BookModel), plus an optional progress row at the end while more items load. On bind, each card
 * starts observing the saved-action LiveData from ExploreViewModel for its entity. The first
 * result decides whether the thumbnail works as a 'Subscribe' or 'Subscribed' toggle, or is hidden
 * when the current user owns the entity. The thumbnail's tag string carries that state to the
 * click handlers, which call the view model to add or remove the entity and redraw the icon when
 * the returned LiveData emits. Tapping the card itself posts an EventBus event to open the show or
 * book, and the context must be a FeedActivity because it is cast to one for resources and as the
 * lifecycle owner.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.chapter.ChapterInfo
import app.config.DrmKeyHolder
import app.databinding.CardItemBinding13
import app.databinding.ProgressRowBinding
import app.share.ImageLoader
import app.viewmodel.ExploreViewModel
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.mobile.events.OpenBookEvent
import com.prinelix.novel.app.mobile.events.ShowPageOpenEvent
import com.prinelix.novel.app.models.BaseEntity
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker
import com.prinelix.toons.R
import org.greenrobot.eventbus.EventBus

/**
 * items may be null, which gives an empty list whether or not the loader is on. eventUseCase may
 * be null, in which case the book add path logs nothing. profileUid picks the source label when a
 * book is opened.
 */
class FeedEntityAdapter(
    private val context: Context,
    private val items: List<BaseEntity<*>>?,
    private val exploreViewModel: ExploreViewModel,
    private val eventUseCase: AnalyticsEventTracker?,
    private val profileUid: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * These helpers take the adapter as an explicit argument because a companion object has no
     * outer instance. They can still read its private fields, such as context, exploreViewModel
     * and eventUseCase.
     */
    companion object {

        /**
         * The show counts as saved only when the list is non-empty and the title of its first
         * entry equals the show's showId; entries after the first are never checked. For example,
         * a list whose first title is the showId gives the 'Subscribed' tag and the filled icon,
         * while a null list, an empty list or a different first title gives 'Subscribe'.
         */
        private fun onShowSubscriptionLoaded(
            model: StoryModel,
            holder: ItemViewHolder,
            adapter: FeedEntityAdapter,
            subscribeInfoList: List<ChapterInfo?>?
        ) {
            if (subscribeInfoList != null && subscribeInfoList.isNotEmpty() && subscribeInfoList[0]!!.title == model.showId) {
                // In both branches the owner of the show sees no toggle, and the tag is left as it
                // was.
                if (CommonLib.isCurrentUser(model.userInfo.uid)) {
                    holder.binding.thumbnailImage.visibility = View.GONE
                } else {
                    // onShowSubscribeClick reads this tag string later, so the tag must be set
                    // together with the icon.
                    holder.binding.thumbnailImage.tag = "Subscribed"
                    holder.binding.thumbnailImage.visibility = View.VISIBLE
                    holder.binding.thumbnailImage.setImageDrawable(
                        (adapter.context as FeedActivity).resources.getDrawable(
                            (R.drawable.ic_library_added)
                        )
                    )
                }
            } else {
                if (CommonLib.isCurrentUser(model.userInfo.uid)) {
                    holder.binding.thumbnailImage.visibility = View.GONE
                } else {
                    holder.binding.thumbnailImage.tag = "Subscribe"
                    holder.binding.thumbnailImage.visibility = View.VISIBLE
                    holder.binding.thumbnailImage.setImageDrawable(
                        (adapter.context as FeedActivity).resources.getDrawable(
                            (R.drawable.ic_library_add)
                        )
                    )
                }
            }
        }

        /**
         * The toggle depends on the tag alone. A tag containing 'Subscribed' calls onStoryClicked
         * with 7, and anything else calls it with 3, both under 'user_books'; 'Subscribe' does not
         * contain 'Subscribed', so the two tags stay distinct. Each click adds a new observer,
         * scoped to the activity lifecycle, on the returned LiveData. The emitted Boolean is
         * passed on, but the state helpers do not inspect it, so any emission flips the icon.
         */
        private fun onShowSubscribeClick(
            holder: ItemViewHolder,
            adapter: FeedEntityAdapter,
            model: StoryModel,
            it: View
        ) {
            if (holder.binding.thumbnailImage.tag.toString().contains("Subscribed")) {
                val obs = adapter.exploreViewModel!!.onStoryClicked(model, 7, "user_books")
                obs.observe(adapter.context!! as LifecycleOwner) { item: Boolean? ->
                    showShowUnsubscribedState(
                        holder,
                        adapter,
                        item
                    )
                }
            } else {
                val data = adapter.exploreViewModel!!.onStoryClicked(model, 3, "user_books")
                data.observe(adapter.context!! as LifecycleOwner) { item: Boolean? ->
                    showSubscribedState(
                        holder,
                        adapter,
                        item
                    )
                }

            }
            // The flag is set on every click, for both add and remove, as soon as the request
            // starts and before its result arrives.
            DrmKeyHolder.skipCacheForSubscribedShows = true

        }

        /**
         * Resets the thumbnail to the 'Subscribe' tag and the add icon; unlike
         * showSubscribedState, it does not vibrate.
         */
        private fun showShowUnsubscribedState(
            holder: ItemViewHolder,
            adapter: FeedEntityAdapter,
            it: Boolean?
        ) {
            holder.binding.thumbnailImage.tag = "Subscribe"
            holder.binding.thumbnailImage.visibility = View.VISIBLE
            holder.binding.thumbnailImage.setImageDrawable(
                (adapter.context as FeedActivity).resources.getDrawable(
                    R.drawable.ic_library_add
                )
            )
        }

        /**
         * Marks the thumbnail as saved and vibrates the device as feedback; the Boolean result is
         * not read.
         */
        private fun showSubscribedState(
            holder: ItemViewHolder,
            adapter: FeedEntityAdapter,
            it: Boolean?
        ) {
            holder.binding.thumbnailImage.tag = "Subscribed"
            holder.binding.thumbnailImage.visibility = View.VISIBLE
            holder.binding.thumbnailImage.setImageDrawable(
                (adapter.context as FeedActivity).resources.getDrawable(
                    R.drawable.ic_library_added
                )
            )
            CommonLib.vibrateDevice(adapter.context)
        }

        /**
         * Posts a ShowPageOpenEvent with both the screen and the module set to 'others_library';
         * the click view is not used. Whatever listens for that event on the EventBus handles the
         * navigation.
         */
        private fun openShowFromLibrary(model: StoryModel, it: View) {
            val topSourceModel = TopSourceModel()
            topSourceModel.screenName = "others_library"
            topSourceModel.moduleName = "others_library"
            EventBus.getDefault().post(ShowPageOpenEvent(model, true, topSourceModel))
        }

        /**
         * Works like onShowSubscriptionLoaded for books. The first entry's title is compared with
         * bookId, and ownership is checked against authorInfo?.uid, which may be null.
         */
        private fun onBookSubscriptionLoaded(
            model: BookModel,
            holder: ItemViewHolder,
            adapter: FeedEntityAdapter,
            subscribeInfoList: List<ChapterInfo?>?
        ) {
            if (subscribeInfoList != null && subscribeInfoList.isNotEmpty() && subscribeInfoList[0]!!.title == model.bookId) {
                if (CommonLib.isCurrentUser(model.authorInfo?.uid)) {
                    holder.binding.thumbnailImage.visibility = View.GONE
                } else {
                    holder.binding.thumbnailImage.tag = "Subscribed"
                    holder.binding.thumbnailImage.visibility = View.VISIBLE
                    holder.binding.thumbnailImage.setImageDrawable(
                        (adapter.context as FeedActivity).resources.getDrawable(
                            (R.drawable.ic_library_added)
                        )
                    )
                }
            } else {
                if (CommonLib.isCurrentUser(model.authorInfo?.uid)) {
                    holder.binding.thumbnailImage.visibility = View.GONE
                } else {
                    holder.binding.thumbnailImage.tag = "Subscribe"
                    holder.binding.thumbnailImage.visibility = View.VISIBLE
                    holder.binding.thumbnailImage.setImageDrawable(
                        (adapter.context as FeedActivity).resources.getDrawable(
                            R.drawable.ic_library_add
                        )
                    )
                }
            }
        }

        /**
         * Same tag-driven toggle as onShowSubscribeClick, using onBookClicked. Only the
         * add path logs an analytics event.
         */
        private fun onBookSubscribeClick(
            holder: ItemViewHolder,
            adapter: FeedEntityAdapter,
            model: BookModel,
            it: View
        ) {
            if (holder.binding.thumbnailImage.tag.toString().contains("Subscribed")) {
                val obs = adapter.exploreViewModel!!.onBookClicked(model, 7, "user_books")
                obs.observe(adapter.context!! as LifecycleOwner) { item: Boolean? ->
                    showBookUnsubscribedState(
                        holder,
                        adapter,
                        item
                    )
                }

            } else {
                val data = adapter.exploreViewModel!!.onBookClicked(model, 3, "user_books")
                data.observe(adapter.context!! as LifecycleOwner) { item: Boolean? ->
                    trackBookAddedToLibrary(
                        holder,
                        adapter,
                        model,
                        item
                    )
                }
            }
            DrmKeyHolder.skipCacheForSubscribedShows = true

        }

        /**
         * Matches showShowUnsubscribedState for the book flow: it neither vibrates nor logs
         * analytics when a book is removed.
         */
        private fun showBookUnsubscribedState(
            holder: ItemViewHolder,
            adapter: FeedEntityAdapter,
            it: Boolean?
        ) {
            holder.binding.thumbnailImage.tag = "Subscribe"
            holder.binding.thumbnailImage.visibility = View.VISIBLE
            holder.binding.thumbnailImage.setImageDrawable(
                (adapter.context as FeedActivity).resources.getDrawable(
                    R.drawable.ic_library_add
                )
            )
        }

        /**
         * Runs when the LiveData from the add request emits. It sets the saved tag and icon,
         * vibrates, then logs 'comic_add_in_library'. The id fields use
         * (model?.bookId).toString(), so a null model or bookId is sent as the text 'null' rather
         * than left out. A bookId of b1, for example, gives 'b1' for both comic_id and entity_id.
         */
        private fun trackBookAddedToLibrary(
            holder: ItemViewHolder, adapter: FeedEntityAdapter, model: BookModel?, it: Boolean?

        ) {
            holder.binding.thumbnailImage.tag = "Subscribed"
            holder.binding.thumbnailImage.visibility = View.VISIBLE
            holder.binding.thumbnailImage.setImageDrawable(
                (adapter.context as FeedActivity).resources.getDrawable(
                    R.drawable.ic_library_added
                )
            )
            CommonLib.vibrateDevice(adapter.context)
            val eventParamsMap = mapOf(
                "comic_id" to (model?.bookId).toString(),
                "screen_name" to "comic_detail",
                "view_type" to "button",
                "entity_type" to "comic_book",
                "view_id" to "add_to_library",
                "entity_id" to (model?.bookId).toString(),
                "source" to "others profile library"
            )
            // Nothing is logged when the adapter was built with a null eventUseCase.
            adapter.eventUseCase?.logEventWithMap(
                "comic_add_in_library",
                eventParamsMap
            )
        }

        /**
         * The source depends on whether the profile being viewed belongs to the current user.
         * The comic type is REEL when isReelsAvailable is true, otherwise COMIC.
         */
        private fun openBookFromProfile(model: BookModel, adapter: FeedEntityAdapter, it: View) {
            val topSourceModel = TopSourceModel()
            topSourceModel.screenName = "others_library"
            topSourceModel.moduleName = "others_library"
            // The event is built only when bookId is non-null, and its second argument is always
            // 0. A missing profileUid is passed to isCurrentUser as an empty uid when the source
            // label is chosen.
            val openBookEvent = model.bookId?.let {
                OpenBookEvent(
                    it,
                    0,
                    source = if (CommonLib.isCurrentUser(adapter.profileUid ?: "")) "my_profile_library" else "others_profile_library",
                    moduleName = "user_profile",
                    type = if (model.isReelsAvailable()) ChapterModel.Type.REEL.value else ChapterModel.Type.COMIC.value
                )
            }
            EventBus.getDefault().post(openBookEvent)
        }
    }

    /**
     * True while the progress row is part of the list; getItemCount and getItemViewType both read
     * it.
     */
    private var isLoading = false

    /**
     * The flag must change before the notify call, because both positions come from the updated
     * itemCount. With 5 items, turning the loader on makes itemCount 6 and inserts at position 5.
     * Turning it off makes itemCount 5 and removes position 5, where the loader was.
     */
    fun setLoaderVisible(isLoading: Boolean) {
        this.isLoading = isLoading
        if (isLoading) {
            notifyItemInserted(itemCount - 1)
        } else {
            notifyItemRemoved(itemCount)
        }
    }

    /**
     * A null items list gives 0 even when isLoading is true, so no loader row appears.
     */
    override fun getItemCount(): Int {
        if (items == null) return 0
        return if (isLoading) items.size + 1 else items.size
    }

    /**
     * Type 0 is the loader and type 1 is a card; onCreateViewHolder maps them to LoaderViewHolder
     * and ItemViewHolder. Only the last position can be a loader, and only while isLoading is set.
     * With 5 items and the loader on, position 5 is type 0 and positions 0 to 4 are type 1.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == itemCount - 1 && isLoading) {
            return 0
        }
        return 1
    }

    /**
     * A LoaderViewHolder matches no branch of this when, so nothing is bound to it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemViewHolder -> {
                // The observer of this holder's last entry goes, so it cannot write that entry's
                // state onto this one.
                holder.clearSubscriptionObserver?.invoke()
                // The layout params are changed in place and then assigned back, so the new card
                // width takes effect.
                val layoutParams = holder.binding.cardView.layoutParams
                // The type is read by position, but the data below is read by
                // holder.adapterPosition. Entities of any type other than 'show' or 'comic_book'
                // get no binding.
                val type = items?.get(position)?.type ?: ""

                when (type) {
                    "show" -> {
                        // Show cards are 80dp wide, and book cards are 64dp.
                        layoutParams.width = CommonLib.dpToPx(80f).toInt()
                        holder.binding.cardView.layoutParams = layoutParams
                        // The cast expects a 'show' entity to hold a StoryModel; data of another
                        // class throws here.
                        val model = items!![holder.adapterPosition].data as StoryModel
                        holder.binding.footerText.text = model.title
                        holder.binding.titleText.text = model.userInfo.fullName
                        holder.binding.subtitleText.text = CommonLib.formatCount(model.storyStats.totalPlays)
                        ImageLoader.loadImageWithPlaceholder(
                            context,
                            holder.binding.iconImage,
                            model.imageUrl,
                            null,
                            context.resources.getDrawable(R.drawable.placeholder_image),
                            0,
                            0
                        )

                        // Fetches saved actions for this show, with 3 as the second argument. The
                        // LiveData stays observed under the activity until the next bind of this
                        // holder calls clearSubscriptionObserver.
                        val data = exploreViewModel.fetchSavedActions(model.showId, 3)
                        val observer = Observer<List<ChapterInfo>?> {
                            onShowSubscriptionLoaded(
                                model,
                                holder,
                                this,
                                it
                            )
                        }
                        data.observe(context as FeedActivity, observer)
                        // Storing the removal as a closure lets the next bind detach exactly this
                        // observer from this LiveData.
                        holder.clearSubscriptionObserver = { data.removeObserver(observer) }
                        // The listeners are set again on each bind, so they always hold the
                        // current model and holder.
                        holder.binding.thumbnailImage.setOnClickListener {
                            onShowSubscribeClick(
                                holder,
                                this,
                                model,
                                it
                            )
                        }

                        holder.itemView.setOnClickListener { openShowFromLibrary(model, it) }
                    }

                    "comic_book" -> {
                        // A null BookModel ends the bind early, before any width, text, image or
                        // observer is set.
                        val model = items!![holder.adapterPosition].data as BookModel? ?: return
                        layoutParams.width = CommonLib.dpToPx(64f).toInt()
                        holder.binding.cardView.layoutParams = layoutParams
                        holder.binding.footerText.text = model.bookTitle
                        holder.binding.titleText.text = model.authorInfo?.fullName
                        // Missing stats count as 0 plays.
                        holder.binding.subtitleText.text = CommonLib.formatCount(
                            model.bookStats?.totalPlays ?: 0L
                        )
                        ImageLoader.loadImageWithPlaceholder(
                            context,
                            holder.binding.iconImage,
                            model.imageUrl,
                            null,
                            context.resources.getDrawable(R.drawable.placeholder_image),
                            0,
                            0
                        )

                        // Uses the same observer handling as the show branch, keyed by bookId.
                        val data = exploreViewModel.fetchSavedActions(model.bookId, 3)
                        val observer = Observer<List<ChapterInfo>?> {
                            onBookSubscriptionLoaded(
                                model,
                                holder,
                                this,
                                it
                            )
                        }
                        data.observe(context as FeedActivity, observer)
                        holder.clearSubscriptionObserver = { data.removeObserver(observer) }
                        holder.binding.thumbnailImage.setOnClickListener {
                            onBookSubscribeClick(
                                holder,
                                this,
                                model,
                                it
                            )
                        }

                        holder.itemView.setOnClickListener { openBookFromProfile(model, this, it) }
                    }

                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Both bindings inflate with attachToParent set to false, because the RecyclerView attaches
     * the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val binding = ProgressRowBinding.inflate(LayoutInflater.from(context), parent, false)
            LoaderViewHolder(binding)
        } else {
            val binding = CardItemBinding13.inflate(LayoutInflater.from(context), parent, false)
            ItemViewHolder(binding)
        }
    }

    inner class ItemViewHolder(val binding: CardItemBinding13) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Removes the LiveData observer added at the last bind. It stays null until this holder is
         * first bound as a show or book card.
         */
        var clearSubscriptionObserver: (() -> Unit)? = null
    }

    /**
     * Holds the progress row, which has no data for its position.
     */
    inner class LoaderViewHolder(private val binding: ProgressRowBinding) :
        RecyclerView.ViewHolder(binding.root)

}
