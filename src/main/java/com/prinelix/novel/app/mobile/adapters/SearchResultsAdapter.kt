/*
 * Shows search results or search history as rows in a RecyclerView, picking one of three row
 * layouts from each entry's entityType string. getItemViewType maps the type to 0, 1 or 2,
 * onCreateViewHolder turns that number into a matching holder, and onBindViewHolder fills the row
 * and wires its taps. Every row kind has a delete control that removes the entry from the view
 * model and from the shared items list, then tells emptyListener whether the list is now empty.
 * Taps on type-0 rows load stories through userUseCase and post EventBus events via openShowPage,
 * and taps on type-2 rows post a ComicDirectPlayEvent; observing that load requires context to be
 * a LifecycleOwner.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.share.ImageLoader
import app.share.isNotEmpty
import app.share.isNotNull
import app.share.isVisible
import app.share.setGone
import app.share.setVisible
import app.viewmodel.AppViewModel
import com.prinelix.novel.app.AppConfigHolder
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.ShowLoaderEvent
import com.prinelix.novel.app.mobile.events.ShowPageOpenEvent
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ComicDirectPlayEvent
import com.prinelix.novel.app.models.SearchModel
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import payment.bridge.ToggleListener
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

/**
 * The adapter removes entries from items itself, so the caller's list shrinks as rows are deleted.
 * When showDeleteRow is true the delete control is visible, and the tap handlers read that
 * visibility to label analytics as history or result. topSource may start null and is created on
 * first use.
 */
class SearchResultsAdapter(
    private val context: Context,
    private val items: ArrayList<SearchModel>,
    private val viewModel: AppViewModel,
    private val showDeleteRow: Boolean,
    itemClickListener: SearchResultsAdapter2.SearchActionListener?,
    private val emptyListener: ToggleListener?,
    private var topSource: TopSourceModel?,
    private val firebaseEventUseCase: FirebaseEventUseCase
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holder for view type 0, which getItemViewType gives to entities of type "show".
     */
    inner class ComicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cover = itemView.findViewById<ImageView>(R.id.gs)
        val title = itemView.findViewById<TextView>(R.id.hs)
        val creatorName = itemView.findViewById<TextView>(R.id.fs)
        val deleteRow = itemView.findViewById<View>(R.id.u8)
        val playsText = itemView.findViewById<TextView>(R.id.cz)
    }

    /**
     * Holder for view type 1 ("story"); only its delete control gets a tap listener, so tapping
     * the row itself does nothing.
     */
    inner class StoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cover = itemView.findViewById<ImageView>(R.id.gs)
        val title = itemView.findViewById<TextView>(R.id.hs)
        val deleteRow = itemView.findViewById<View>(R.id.u8)
        val playsText = itemView.findViewById<TextView>(R.id.cz)
        val durationText = itemView.findViewById<TextView>(R.id.n9)
    }

    /**
     * Holder for every other entity type, with extra views for a tag icon and an optional rating.
     */
    inner class WideViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cover = itemView.findViewById<ImageView>(R.id.gs)
        val title = itemView.findViewById<TextView>(R.id.hs)
        val creatorName = itemView.findViewById<TextView>(R.id.fs)
        val deleteRow = itemView.findViewById<View>(R.id.u8)
        val playsText = itemView.findViewById<TextView>(R.id.cz)
        val animePlayImg = itemView.findViewById<ImageView>(R.id.j0)
        val separator = itemView.findViewById<View>(R.id.Vs)
        val ratingContainer = itemView.findViewById<LinearLayout>(R.id.Ap)
        val ratingText = itemView.findViewById<TextView>(R.id.T0)
    }


    override fun getItemCount(): Int = items.size

    // 0: show rows, 1: story rows, 2: everything else (wide comic rows)
    override fun getItemViewType(position: Int): Int {
        // A null entityType becomes an empty string, so it falls through to type 2 just like any
        // unknown value.
        val entityType = items[position].entityType.orEmpty()
        return when (entityType) {
            "show" -> 0
            "story" -> 1
            else -> 2
        }
    }

    /**
     * Each branch reads items[holder.adapterPosition] rather than the position argument, so the
     * model matches the holder's current place in the list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ComicViewHolder -> {
                val model = items[holder.adapterPosition]
                holder.title.text = model.title
                holder.creatorName.text = model.creatorName
                // Type-0 rows use formatCount for plays, while wide rows use formatViewCount.
                holder.playsText.text = CommonLib.formatCount(model.plays)

                // Both size arguments are COVER_WIDTH, which is 64dp in pixels.
                ImageLoader.loadImage(context, holder.cover, model.imageUrl, COVER_WIDTH, COVER_WIDTH)

                // The visibility set here is read again on tap to choose the history or result
                // labels, so it has to be set before any click can happen.
                if (showDeleteRow) {
                    holder.deleteRow.visibility = View.VISIBLE
                } else {
                    holder.deleteRow.visibility = View.GONE
                }

                // adapterPosition is read after items.remove but before the adapter is notified,
                // so it still gives the old index. emptyListener is told on every tap, even when
                // remove finds nothing, and it receives true once the last entry is gone.
                holder.deleteRow.setOnClickListener {
                    viewModel.deleteSearchEntry(model.entityId)
                    if (items.remove(model)) notifyItemRemoved(holder.adapterPosition)
                    emptyListener?.onToggled(items.isEmpty())
                }

                // The tap records analytics and the search, shows a loader, then waits for the
                // stories to arrive before opening the page.
                holder.itemView.setOnClickListener {
                    firebaseEventUseCase.trackSearchClickedResult(
                        model.entityId,
                        "comic_book",
                        holder.adapterPosition.toString()
                    )

                    viewModel.logSearch(model)
                    EventBus.getDefault().post(ShowLoaderEvent())

                    (RadioLyApplication.instance.userUseCase.get())
                        .loadStoriesForShow(model.entityId, false, false, "min").observe(
                            context as LifecycleOwner
                        ) { showModel ->
                            openShowPage(holder, showModel as StoryModel)
                        }
                }
            }

            is StoryViewHolder -> {
                val model = items[holder.adapterPosition]
                holder.title.text = model.title
                holder.playsText.text = CommonLib.formatCount(model.plays)
                // The duration is formatted by CommonLib.formatElapsedTime.
                holder.durationText.text = CommonLib.formatElapsedTime(model.duration)

                ImageLoader.loadImage(context, holder.cover, model.imageUrl, COVER_WIDTH, COVER_WIDTH)


                if (showDeleteRow) {
                    holder.deleteRow.visibility = View.VISIBLE
                } else {
                    holder.deleteRow.visibility = View.GONE
                }

                // This uses the same removal logic as the type-0 row.
                holder.deleteRow.setOnClickListener {
                    viewModel.deleteSearchEntry(model.entityId)
                    if (items.remove(model)) notifyItemRemoved(holder.adapterPosition)
                    emptyListener?.onToggled(items.isEmpty())
                }
            }

            is WideViewHolder -> {
                val model = items[holder.adapterPosition]

                holder.title.text = model.title
                holder.creatorName.text = model.creatorName
                holder.playsText.text = CommonLib.formatViewCount(model.plays)

                // The second size argument here is 96dp in pixels instead of 64dp.
                ImageLoader.loadImage(context, holder.cover, model.imageUrl, COVER_WIDTH, WIDE_COVER_WIDTH)
                // When there is a tag, the icon URL is looked up in the launch config's
                // lockMsgIcons map by that tag. If the config or the map is null, the URL is null.
                // Both branches set or clear the foreground and the icon, so a recycled row never
                // keeps the overlay from an earlier entry.
                if (model.imgTag != null && model.imgTag.isNotEmpty()) {
                    holder.animePlayImg.setVisible()
                    holder.cover.foreground =
                        ContextCompat.getDrawable(context, R.drawable.A2)
                    val drawableUrl = if (model.imgTag.isNotEmpty()) {
                        AppConfigHolder.launchConfig?.lockMsgIcons?.get(model.imgTag)
                    } else {
                        ""
                    }
                    ImageLoader.setImageFromUrl(holder.animePlayImg, drawableUrl)
                } else {
                    holder.animePlayImg.setGone()
                    holder.cover.foreground = null
                }



                // The separator and rating are shown together, and only when avgRating is
                // non-null.
                if (model.avgRating.isNotNull()) {
                    holder.separator.setVisible()
                    holder.ratingContainer.setVisible()
                    holder.ratingText.text = model.avgRating.toString()
                } else {
                    holder.separator.setGone()
                    holder.ratingContainer.setGone()
                }


                if (showDeleteRow) {
                    holder.deleteRow.visibility = View.VISIBLE
                } else {
                    holder.deleteRow.visibility = View.GONE
                }

                holder.deleteRow.setOnClickListener {
                    viewModel.deleteSearchEntry(model.entityId)
                    if (items.remove(model)) notifyItemRemoved(holder.adapterPosition)
                    emptyListener?.onToggled(items.isEmpty())
                }

                // Each tap builds a new local TopSourceModel that hides the field of the same
                // name. For example, with the delete control visible, screenName becomes
                // "search_history" and moduleName becomes "search_query_history".
                holder.itemView.setOnClickListener {
                    val topSource = TopSourceModel().apply {
                        screenName = if (holder.deleteRow.isVisible()) {
                            "search_history"
                        } else {
                            "search_result"
                        }
                        moduleName = if (holder.deleteRow.isVisible()) {
                            "search_query_history"
                        } else {
                            "search_query_result"
                        }
                        modulePosition = "0"
                        entityType = model.entityType
                        entityPosition = holder.adapterPosition.toString()
                        bookId = model.entityId
                        moduleId = ""
                        algoName = ""
                    }

                    // The position passed here is the one captured when the row was bound, while
                    // entityPosition above uses the current adapterPosition.
                    firebaseEventUseCase.trackComicClicked(position, topSource)

                    viewModel.logSearch(model)
                    // The comic is identified by entityId and type only, and ComicDirectPlayEvent
                    // carries it together with the tap's source data.
                    val bookModel = BookModel(model.entityId, model.type)
                    EventBus.getDefault()
                        .post(ComicDirectPlayEvent(bookModel, topSource))

                    // The keyboard is hidden so it does not stay open over the screen that opens
                    // next.
                    CommonLib.hideKeyboardForView(holder.itemView)
                }
            }

            else -> Unit
        }
    }

    /**
     * This is only called from the type-0 branch, so the cast to ComicViewHolder holds. Unlike the
     * wide-row handler, it changes the shared topSource field, so values set here carry over to
     * later taps. For example, in history mode the result is moduleName "search_history",
     * entityType "comic_book" and the row's position. ContentLoadEvent is posted before
     * ShowPageOpenEvent.
     */
    private fun openShowPage(holder: RecyclerView.ViewHolder, showModel: StoryModel) {
        if (this.topSource == null) {
            this.topSource = TopSourceModel()
        }
        val holder1 = holder as ComicViewHolder
        topSource?.apply {
            moduleName = if (holder1.deleteRow.isVisible()) {
                "search_history"
            } else {
                "search_result"
            }
            entityType = "comic_book"
            entityPosition = holder1.adapterPosition.toString()
        }

        EventBus.getDefault().post(ContentLoadEvent())
        EventBus.getDefault().post(ShowPageOpenEvent(showModel, false, topSource))
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // These numbers must stay in line with getItemViewType: 0 gives ComicViewHolder, 1 gives
        // StoryViewHolder, and anything else gives WideViewHolder.
        return when (viewType) {
            0 -> ComicViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.K6, parent, false)
            )

            1 -> StoryViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.L6, parent, false)
            )

            else -> WideViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.J6, parent, false)
            )
        }
    }

    /**
     * The pixel sizes are computed once when the companion object is first used.
     */
    companion object {
        val COVER_WIDTH = CommonLib.dpToPx(64f).toInt()
        private val WIDE_COVER_WIDTH = CommonLib.dpToPx(96f).toInt()
    }
}
