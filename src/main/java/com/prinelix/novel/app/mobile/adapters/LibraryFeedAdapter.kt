/*
 * Binds a library feed of shows and comic books into a RecyclerView, with an optional trailing
 * loading row. getItemViewType picks a row type from each entity's type string, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder sends each holder to its bind method. Show
 * rows observe several LiveData sources for the show, and the holder's next bind removes those
 * observers. Each callback compares the row's tag with the show id so that late results from an
 * earlier bind are ignored. Clicks and menu requests are posted as EventBus events and tracked
 * through exploreViewModel's eventTracker, while readOnly hides the menu arrow and stops menu
 * events.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.chapter.ShowPlaybackState
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.prinelix.novel.app.AppConfig
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.events.GoToExploreEvent
import com.prinelix.novel.app.mobile.events.OpenMyLibraryOptionsMenuEvent
import com.prinelix.novel.app.mobile.events.ShowPageOpenEvent
import com.prinelix.novel.app.models.BaseEntity
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ComicDirectPlayEvent
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import app.share.unboxLong
import com.prinelix.toons.R
import app.databinding.ActionButtonBinding
import app.databinding.LottieOverlayBinding
import app.databinding.ProgressCardBinding2
import org.greenrobot.eventbus.EventBus
import app.share.ImageLoader
import app.share.isNotEmpty
import app.share.setGone
import app.share.setVisible
import app.viewmodel.ContentViewModel
import app.viewmodel.ExploreViewModel

/**
 * When items is null the adapter reports zero rows. sourceModel feeds the direct-play event and
 * the tracking fields of book clicks, and headerList decides whether the library call-to-action
 * does anything.
 */
class LibraryFeedAdapter(
    private val context: Context,
    private var items: ArrayList<BaseEntity<*>>?,
    private val userViewModel: ContentViewModel,
    private var headerList: List<*>?,
    private var moduleName: String?,
    private val exploreViewModel: ExploreViewModel,
    private var pageIndex: Int,
    private val fireBaseEventUseCase: FirebaseEventUseCase,
    private val readOnly: Boolean,
    private val sourceModel: TopSourceModel,
    private val moduleId: String? = null,
    private val showActions: Boolean = false,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * While true, getItemCount adds one trailing row, getItemViewType reports it as type 2
     * (progress), and the bind methods guard their item casts with try/catch.
     */
    private var loadingMore = false

    /**
     * Adds one trailing row only while loadingMore is false, so the two flags never add two rows
     * together.
     */
    private var hasFooter = false
    fun isReadOnly(): Boolean {
        return this.readOnly
    }

    /**
     * The flag is set before notifying so itemCount already reflects the change: with 10 items,
     * turning loading on makes the count 11 and inserts at index 10, and turning it off brings the
     * count back to 10 and removes index 10.
     */
    fun setLoading(loading: Boolean) {
        this.loadingMore = loading
        if (loading) {
            notifyItemInserted(itemCount - 1)
        } else {
            notifyItemRemoved(itemCount)
        }
    }

    /**
     * Returns the item count plus at most one extra row, for example 10 items with loadingMore
     * true gives 11.
     */
    override fun getItemCount(): Int {
        if (items != null) {
            var count = items?.size ?: 0
            if (loadingMore) count++ else if (hasFooter) count++
            return count
        }
        return 0
    }

    /**
     * Holds the views of a show row; it uses the same card layout as BookViewHolder but a
     * different set of views.
     */
    inner class StoryViewHolder(itemView: ProgressCardBinding2) :
        RecyclerView.ViewHolder(itemView.root) {
        val rowRoot: ConstraintLayout = itemView.constraintRoot
        val subscribedShowImage: ImageView = itemView.imageCover
        val animePlayImg: ImageView = itemView.imageIcon
        val txtTotalReads: AppCompatTextView = itemView.actionText
        val txtDescription: TextView = itemView.footerText
        val subscribedShowImageContainer: FrameLayout = itemView.frameProgress
        val popupMenuInner: ImageView = itemView.imageArrow
        val newEpisodeLabel: TextView = itemView.durationText
        val authorName: TextView = itemView.detailText
        val vipTag: ImageView = itemView.imageBadge
        val showTitle: TextView = itemView.titleText
        val imageDownloaded: ImageView = itemView.imageStatus
        val downloadProgressBar: ProgressBar = itemView.progressBar
        val downloadedEpisodeCount: TextView = itemView.percentText
        // Run on the holder's next bind, to remove the observers that this bind added.
        val observerRemovals = ArrayList<() -> Unit>()

        /**
         * The menu arrow is hidden once, at creation, for read-only adapters, and no bind makes it
         * visible again.
         */
        init {
            if (isReadOnly()) popupMenuInner.setVisibility(View.GONE)
        }
    }

    /**
     * These helpers are companion functions, so they take the adapter as a parameter to reach its
     * view models, flags and source model.
     */
    companion object {
        /**
         * All three download indicators are hidden first, then the offline show state is observed.
         * The result is applied only if the row still shows the same show id.
         */
        private fun observeSubscription(
            holder: StoryViewHolder,
            adapter: LibraryFeedAdapter,
            story: StoryModel,
            it: Int?
        ) {
            holder.imageDownloaded.setVisibility(View.GONE)
            holder.downloadedEpisodeCount.setVisibility(View.GONE)
            holder.downloadProgressBar.setVisibility(View.GONE)
            adapter.observeForBind(holder, adapter.userViewModel.fetchOfflineShowState(story.showId)) { it1 ->
                    if (holder.itemView.tag == story.showId) showSubscribedState(it, holder, it1 as ShowPlaybackState?)
                }
        }

        private fun showSubscribedState(
            it: Int?,
            holder: StoryViewHolder,
            it1: ShowPlaybackState?
        ) {
            // The downloaded icon appears only when an offline state exists and the latest-story
            // value is above zero. Otherwise the indicators stay as observeSubscription left them.
            if (it1 != null && it!! > 0) {
                holder.downloadedEpisodeCount.setGone()
                holder.imageDownloaded.setVisible()
                holder.downloadProgressBar.setGone()
            }
        }

        /**
         * userDownloads comes from getStoryCount. For example 5 against a show of 12 episodes
         * gives "7 New Episodes", and 5 against 150 gives 145, which is capped to 99. A null or
         * zero count, or one not below the episode total, hides the label.
         */
        private fun updateNewEpisodesLabel(
            story: StoryModel?, holder: StoryViewHolder, userDownloads: Int?
        ) {
            var localCount: Int? = userDownloads ?: 0
            if (localCount?.compareTo(0)!! > 0 && userDownloads!! < (story?.episodesCountOfShow ?: 0)) {
                holder.newEpisodeLabel.visibility = View.VISIBLE
                localCount = story?.let {
                    if (userDownloads != null) {
                        -userDownloads + it.episodesCountOfShow
                    } else {
                        null
                    }
                }
                if (localCount != null && localCount > 99) localCount = 99
                holder.newEpisodeLabel.visibility = View.VISIBLE
                holder.newEpisodeLabel.text = "$localCount New Episodes"
            } else {
                holder.newEpisodeLabel.visibility = View.GONE
            }

            // The author name is set whether or not the label is shown, and it falls back to an
            // empty string.
            holder.authorName.text = story?.userInfo?.fullName ?: ""
        }

        /**
         * Receives the show-state pair, keeps its first value as the history story id, and looks
         * up the local story for it so the row click can use it.
         */
        private fun observeHistoryStory(
            historyStoryId: Array<Array<String?>>,
            adapter: LibraryFeedAdapter,
            historyStory: Array<StoryModel?>,
            it: Pair<String, *>,
            holder: StoryViewHolder
        ) {
            // A story is looked up only when the history entry's first value is non-empty.
            // Otherwise historyStory[0] keeps its previous value.
            historyStoryId[0][0] = it.first
            if (!TextUtils.isEmpty(historyStoryId[0][0])) {
                adapter.observeForBind(holder, RadioLyApplication.instance.userUseCase.get().getFirstLocal(historyStoryId[0][0])) {
                        setFirstModel(historyStory, it as StoryModel?)
                    }
            }
        }

        /**
         * Writes into the one-element array that belongs to the current bind, which is how the
         * observer result reaches the click handler.
         */
        private fun setFirstModel(historyStory: Array<StoryModel?>, it: StoryModel?) {
            historyStory[0] = it
        }

        /**
         * Uses direct play when a history story has been loaded and the show is either not
         * recency-based or its first listed story has type "radio". In that case storyModelList is
         * cut down to that single history story and nextPtr is reset to 0, and the event is
         * flagged so the receiver plays from history.
         */
        private fun onStoryClick(
            historyStory: Array<StoryModel?>,
            story: StoryModel,
            holder: StoryViewHolder,
            adapter: LibraryFeedAdapter,
            position: Int,
            view: View
        ) {
            var directPlay = false;
            if (historyStory[0] != null && (!story.isRecencyBased ||
                        (story.storyModelList != null && story.storyModelList!!.size > 0 && story.storyModelList!![0].storyType == "radio"))
            ) {
                story.storyModelList?.clear();
                story.storyModelList!!.add(historyStory.get(0)!!);
                story.nextPtr = 0;
                directPlay = true;
            }
            // The event's source is fixed to the My Library screen and the Library Feed module.
            // entityPosition is read from the holder at click time, while the tracking call uses
            // the position captured when the row was bound.
            val topSrc = TopSourceModel();
            topSrc.screenName = "My Library";
            topSrc.moduleName = "Library Feed";
            topSrc.modulePosition = "0";
            topSrc.entityType = "comic_book"
            topSrc.entityPosition = holder.adapterPosition.toString() + ""
            val pageOpenEvent = ShowPageOpenEvent(story, false, topSrc);
            pageOpenEvent.isDirectPlayBasedOnHistory = directPlay;
            EventBus.getDefault().post(pageOpenEvent)

            adapter.exploreViewModel.eventTracker.trackTopSourceStoryAsync(story, position, topSrc)
        }

        /**
         * Read-only adapters post nothing, which matches the arrow being hidden in their holders.
         */
        private fun onStoryMenuClick(
            adapter: LibraryFeedAdapter,
            story: StoryModel?,
            view: View
        ) {
            if (!adapter.readOnly)
                EventBus.getDefault().post(story?.let { OpenMyLibraryOptionsMenuEvent(it) })
        }

        /**
         * Acts only when a header list was supplied: it tracks the add-books action, then posts a
         * GoToExploreEvent.
         */
        private fun onLibraryCtaClick(adapter: LibraryFeedAdapter, view: View) {
            if (adapter.headerList != null) {
                adapter.exploreViewModel.eventTracker.trackAddBooksToLibraryAsync()
                EventBus.getDefault().post(GoToExploreEvent(true, true))
            }
        }

        private fun onBookMenuClick(adapter: LibraryFeedAdapter, book: BookModel?, view: View) {
            if (!adapter.readOnly)
                EventBus.getDefault().post(book?.let { OpenMyLibraryOptionsMenuEvent(null, it) })
        }

        /**
         * Picks the book's own algorithm name when it is non-null and non-empty, and otherwise
         * uses the adapter's source model. The direct-play event is posted before the impression
         * is tracked.
         */
        private fun onBookClick(
            book: BookModel,
            adapter: LibraryFeedAdapter,
            holder: BookViewHolder,
            position: Int,
            view: View
        ) {
            val algo = if (book.algoName != null && book.algoName != "") book.algoName else adapter.sourceModel.algoName
            val event = ComicDirectPlayEvent(book, adapter.sourceModel)

            EventBus.getDefault().post(event)

            // Unlike show clicks, module name, position and id come from the adapter's sourceModel
            // rather than fixed strings.
            val topSrc = TopSourceModel();
            topSrc.screenName = "My Library";
            topSrc.moduleName = adapter.sourceModel.moduleName
            topSrc.modulePosition = adapter.sourceModel.modulePosition
            topSrc.entityType = "comic_book"
            topSrc.algoName = algo
            topSrc.moduleId = adapter.sourceModel.moduleId
            topSrc.bookId = book.bookId
            topSrc.entityPosition = (holder.adapterPosition).toString()

            adapter.exploreViewModel.eventTracker.trackBookImpression(
                book, position, topSrc
            )
        }

        /**
         * Opens the same options menu as the arrow does, so a long press works as a shortcut when
         * the adapter is not read-only.
         */
        private fun onStoryLongClick(
            adapter: LibraryFeedAdapter,
            story: StoryModel?,
            view: View
        ): Boolean {
            if (!adapter.readOnly)
                EventBus.getDefault().post(story?.let { OpenMyLibraryOptionsMenuEvent(it) })
            // The long press is reported as consumed when the options menu event is posted.
            return !adapter.readOnly
        }
    }

    /**
     * Holds the Lottie animation for the trailing loading row. onBindViewHolder does not bind this
     * row.
     */
    inner class ProgressViewHolder(binding: LottieOverlayBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val progressLoader: LottieAnimationView = binding.loadingAnimation
    }

    /**
     * Holds the views of a comic book row. It adds the daily-unlock label and the card container,
     * and leaves out the downloaded-count text that show rows use.
     */
    inner class BookViewHolder(itemView: ProgressCardBinding2) : RecyclerView.ViewHolder(itemView.root) {
        val rowRoot: ConstraintLayout = itemView.constraintRoot
        val subscribedShowImage: ImageView = itemView.imageCover
        val animePlayImg: ImageView = itemView.imageIcon
        val showImageContainer: CardView = itemView.cardContainer
        val popupMenuInner: ImageView = itemView.imageArrow
        val showTitle: TextView = itemView.titleText
        val authorName: TextView = itemView.detailText
        val vipTag: ImageView = itemView.imageBadge
        val txtTotalReads: AppCompatTextView = itemView.actionText
        val txtDescription: TextView = itemView.footerText
        val downloadProgressBar: ProgressBar = itemView.progressBar
        val imageDownloaded: ImageView = itemView.imageStatus
        val dailyUnlockLabel : TextView = itemView.ratingText
        val newEpisodeLabel : TextView = itemView.durationText

        init {
            if (isReadOnly()) popupMenuInner.setVisibility(View.GONE)
        }
    }

    /**
     * Holds the single button that leads the user to explore and add books to the library.
     */
    inner class LibraryCtaViewHolder(binding: ActionButtonBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val libraryCta: Button = binding.actionButton

    }

    /**
     * With no header list the whole row is hidden. The click listener is still set, but
     * onLibraryCtaClick checks headerList again and does nothing in that case.
     */
    private fun bindLibraryCta(holder: LibraryCtaViewHolder) {
        if (headerList == null) {
            holder.itemView.setGone()
        }
        holder.libraryCta.setOnClickListener {
            onLibraryCtaClick(this, it)
        }
    }

    /**
     * The item is read at holder.adapterPosition, not the position argument. While loading, a
     * failed cast returns without binding, for example when that position is not a BookModel.
     */
    private fun bindBook(holder: BookViewHolder, position: Int) {
        val book = if (loadingMore) {
            try {
                items!![holder.adapterPosition]?.data as BookModel
            } catch (e: Exception) {
                return
            }
        } else {
            items!![holder.adapterPosition]?.data as BookModel
        }

        // The placeholder cover is shown until the image loads, and it stays if the URL fails.
        ImageLoader.loadImage(
            context,
            holder.subscribedShowImage,
            book.imageUrl,
            null,
            context.resources.getDrawable(R.drawable.placeholder_cover),
            0,
            0,
        )

        // The tag icon is taken from launchConfig lockMsgIcons and shown with an overlay
        // foreground, but only when the tag is non-empty. A null or empty tag hides both.
        holder.subscribedShowImage.foreground = null
        book.imgTag?.let { tag ->
            if (tag.isNotEmpty()) {

                // The icon reference is looked up by tag in the launch config and may be null if
                // the config or the map has no entry for it. It is passed to loadIcon either way.
                val animeTemplate = AppConfig.launchConfig?.lockMsgIcons?.get(tag)

                holder.animePlayImg.setVisible()
                holder.subscribedShowImage.foreground =
                    ContextCompat.getDrawable(context, R.drawable.image_tag_overlay)
                ImageLoader.loadIcon(
                    holder.animePlayImg, animeTemplate
                )

            } else holder.animePlayImg.setGone()
        } ?: run {
            holder.animePlayImg.setGone()
        }

        // Book rows use the title as their tag, while show rows use the show id, which their
        // observers compare against.
        holder.itemView.tag = book.bookTitle
        holder.showTitle.text = book.bookTitle
        // The daily-unlock label is shown only when the flag is true and the label text is
        // non-null and non-empty. Otherwise it is hidden so a reused holder does not keep old
        // text.
        if (book.isDailyUnlockedEpisodesAvailable == true && book.dailyUnlockedChaptersLabel != null && book.dailyUnlockedChaptersLabel!="") {
            holder.dailyUnlockLabel.text = book.dailyUnlockedChaptersLabel
            holder.dailyUnlockLabel.setVisible()
        } else {
            holder.dailyUnlockLabel.setGone()
        }
        if (book.isNewChaptersAvailable == true && book.newChaptersLabel !=null && book.newChaptersLabel!="") {
            holder.newEpisodeLabel.text = book.newChaptersLabel
            holder.newEpisodeLabel.setVisible()
        } else {
            holder.newEpisodeLabel.setGone()
        }

        // The badge shows only when an icon URL is present and is loaded with Glide. Otherwise it
        // is hidden, which resets reused rows.
        if (book.freeNoveIconUrl!=null) {
            holder.vipTag.setVisibility(View.VISIBLE)
            Glide.with(context).load(book.freeNoveIconUrl).into(holder.vipTag)
        } else {
            holder.vipTag.setVisibility(View.GONE)
        }

        holder.popupMenuInner?.setOnClickListener {
            onBookMenuClick(this, book, it)
        }

        holder.authorName.text = book.authorInfo?.fullName ?: ""
        // A missing stats object or play count is passed through unboxLong before formatting, and
        // " Views" is appended to the result.
        holder.txtTotalReads.text = CommonLib.formatCount((book.bookStats?.totalPlays).unboxLong()).plus(" Views")
        holder.txtDescription.text = book.description
        // Book rows never show download state, so both indicators are forced hidden on every bind.
        holder.downloadProgressBar.visibility = View.GONE
        holder.imageDownloaded.visibility = View.GONE


        // The listener captures this bind's position and book, and is replaced on each rebind.
        holder.itemView.setOnClickListener {
            onBookClick(book, this, holder, position, it)
        }

    }

    /** Observes data for the holder's current bind; the holder's next bind removes the observer. */
    private fun observeForBind(holder: StoryViewHolder, data: LiveData<Any?>, observer: Observer<Any?>) {
        // observe() registers the observer with the context as lifecycle owner, so LiveData also
        // stops delivering to it when that owner is destroyed.
        data.observe(context as LifecycleOwner, observer)
        // Some of these are SingleLiveEvents, which register a wrapper, so data's observers go by owner.
        holder.observerRemovals.add { data.removeObservers(context as LifecycleOwner) }
    }

    /**
     * The previous bind's observers are removed first, so a recycled holder does not keep
     * receiving updates for the show it showed before.
     */
    private fun bindStory(holder: StoryViewHolder, position: Int) {
        holder.observerRemovals.forEach { it() }
        holder.observerRemovals.clear()
        // While loading, a failed cast returns early. Otherwise the position is bounds-checked and
        // the cast is safe, so an out-of-range or non-story item gives null and the row is left
        // unbound.
        val story: StoryModel? = if (loadingMore) {
            try {
                items?.get(holder.adapterPosition)?.data as StoryModel
            } catch (e: Exception) {
                return
            }
        } else {
            if ((items?.size
                    ?: 0) > holder.adapterPosition
            ) items?.get(holder.adapterPosition)?.data as? StoryModel else null
        }

        if (story != null) {
            holder.itemView.tag = story.showId
            holder.showTitle.text = story.title
            ImageLoader.loadImage(
                context,
                holder.subscribedShowImage,
                story.imageUrl,
                null,
                context.resources.getDrawable(R.drawable.placeholder_cover),
                0,
                0,
            )
            // Show rows display only the formatted play count, without the " Views" suffix that
            // book rows add.
            holder.txtTotalReads.text = CommonLib.formatCount(story.storyStats.totalPlays.unboxLong())
            holder.txtDescription.text = story.showDescription

            // Filled by the show history observer; read when the row is clicked
            val historyStoryId = arrayOf(arrayOfNulls<String>(1))
            // historyStory[0] stays null until the history lookup delivers, so a click before then never
            // sets directPlayBasedOnHistory.
            val historyStory = arrayOfNulls<StoryModel>(1)

            // Each bind registers new observers with the context as lifecycle owner, and the
            // holder's next bind removes them. The context must therefore implement
            // LifecycleOwner, or the cast throws ClassCastException.
            observeForBind(holder, userViewModel.fetchLatestStory(story.showId)) {
                    if (holder.itemView.tag == story.showId) observeSubscription(holder, this, story, it as Int?)
                }
            // The label is hidden before the count arrives so a reused row does not show the
            // previous show's count while it waits.
            holder.newEpisodeLabel.setGone();
            observeForBind(holder, RadioLyApplication.instance.userUseCase.get()
                .getStoryCount(story.showId)) {
                    if (holder.itemView.tag == story.showId) updateNewEpisodesLabel(story, holder, it as Int?)
                }

            if (story != null) {
                observeForBind(holder, RadioLyApplication.instance.userUseCase.get()
                    .resolveShowState(story.showId)) {
                        // This callback does not check the row tag, because it only writes into
                        // arrays that were created for this bind.
                        observeHistoryStory(historyStoryId, this, historyStory, it as Pair<String, *>, holder)
                    }
            }

            // historyStory is read when the click happens, so a click before the history lookup
            // has delivered falls back to a normal page open.
            holder.itemView.setOnClickListener {
                onStoryClick(historyStory, story, holder, this, position, it)
            }

            holder.popupMenuInner?.setOnClickListener {
                onStoryMenuClick(this, story, it)
            }

            holder.itemView.setOnLongClickListener {
                onStoryLongClick(this, story, it)
            }


        }
    }

    /**
     * The call-to-action row is bound only for editable adapters, and progress rows are not bound
     * at all.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is LibraryCtaViewHolder && !readOnly -> bindLibraryCta(holder)
            holder is StoryViewHolder -> bindStory(holder, position)
            holder is BookViewHolder -> bindBook(holder, position)

        }

    }

    /**
     * With 10 items and loadingMore on, position 10 returns 2. Any other position at or past the
     * item count returns 5. Items whose type is "comic_book" return 7, and every other item
     * returns 1.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == itemCount - 1 && loadingMore) {
            return 2
        }
        if (position >= items!!.size) {
            return 5
        }
        val entityType = items!![position]?.type
        if (entityType == "comic_book") return 7
        return 1
    }

    /**
     * Type 2 is inflated without a parent and types 4 and 7 get their own holders. Every other
     * type, including 1 and 5, becomes a StoryViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 2) {
            val binding =
                LottieOverlayBinding.inflate(LayoutInflater.from(context))
            ProgressViewHolder(binding)
        } else if (viewType == 4) {
            val binding =
                ActionButtonBinding.inflate(LayoutInflater.from(context), parent, false)
            LibraryCtaViewHolder(binding)
        } else if (viewType == 7) {
            val binding =
                ProgressCardBinding2.inflate(LayoutInflater.from(context), parent, false)
            BookViewHolder(binding)
        } else {
            val binding =
                ProgressCardBinding2.inflate(LayoutInflater.from(context), parent, false)
            StoryViewHolder(binding)
        }
    }

    /**
     * Starts the Lottie animation when the view is attached, unless it is already running, with a
     * repeat count of 400, and cancels it when the view is detached.
     */
    private class LottieAttachListener : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            if (v is LottieAnimationView) {
                if (!v.isAnimating) {
                    v.playAnimation()
                    v.setRepeatCount(400)
                }
            }
        }

        override fun onViewDetachedFromWindow(v: View) {
            if (v is LottieAnimationView) {
                v.cancelAnimation()
            }
        }
    }

    /**
     * The thumbnail size is converted from dp to pixels once, when the adapter is built.
     */
    private val thumbWidth = CommonLib.dpToPx(50f).toInt()
    private val thumbHeight = CommonLib.dpToPx(80f).toInt()

    private val attachListener = LottieAttachListener()

    /**
     * Hides the downloaded icon when a show row is recycled, so it does not appear before the next
     * bind's offline-state result arrives.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is StoryViewHolder) {

            holder.imageDownloaded.visibility = View.GONE
        }

    }
}
