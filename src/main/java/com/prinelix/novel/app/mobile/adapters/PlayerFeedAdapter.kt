/*
 * Feeds a RecyclerView from a mutable list of player feed models. A "comments" entry becomes a
 * ReviewSectionView row, and other types become plainly inflated rows. When the list is null or
 * empty, or the first entry is a comments model with no comments, the rows are type 30 stats rows.
 * replaceWithModel, appendItems and setComment each send the matching notify call, and the stored
 * comment reaches the reviews row when it binds. The reviews row and the stats row's button both
 * forward clicks to onActionClick.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.share.isNull
import app.ui.reviews.ReviewSectionView
import com.prinelix.novel.app.models.BasePlayerFeedModel
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.models.PlayerFeedCommentsModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import app.databinding.LottieBinding
import app.databinding.StatsBinding
import payment.bridge.PaymentBridge
import app.viewmodel.ContentViewModel
import app.viewmodel.ExploreViewModel
import ads.AdViewContainer
import java.util.WeakHashMap

class PlayerFeedAdapter(
    private val context: Context,
    private val exploreViewModel: ExploreViewModel,
    private val userViewModel: ContentViewModel,
    private val fireBaseEventUseCase: FirebaseEventUseCase,
    private var items: MutableList<BasePlayerFeedModel<*>>?,
    private val listener: CommentAdapter.ReplyClickListener?,
    paymentBridge: PaymentBridge?,
    private val book: BookModel?,
    private var pagerListener: EpisodeCallback?,
    private val onActionClick: (() -> Unit)?,
) : ImpressionTrackingAdapter() {

    var lastBoundPosition: Int = -1
    private val positions = WeakHashMap<String, Int>()   // keys: "comments"
    private var hasFooter = false
    private var comment: CommentModel? = null
    private var screenWidth: Int = CommonLib.getScreenWidth(context)
    private var cachedWidth = screenWidth

    override fun getItemViewType(position: Int): Int {
        if (!items.isNullOrEmpty()) {
            if (items?.first()?.data is PlayerFeedCommentsModel) {
                val data = items?.first()?.data as PlayerFeedCommentsModel

                // An empty comment list in the first entry makes every position type 30. Example:
                // items [comments with no entries, more_from_creator] give two rows, both of type
                // 30.
                if (data.listOfComments?.isEmpty() == true) {
                    return 30
                }
            } else if (items.isNullOrEmpty()) {
                return 30
            } else if (position == itemCount - 1 && hasFooter) {
                return 0
            }

         // "comments" gives 13, a reviews row. "more_from_creator" gives 6 and unknown types give
         // -1, and both fall to the else branch of onCreateViewHolder.
         return when (items!![position].type) {
            "comments" -> 13
            "more_from_creator" -> 6
            else -> -1
         }
        } else {
            return 30
        }
    }

    /**
     * A null or empty list still yields one row, and getItemViewType makes it type 30.
     */
    override fun getItemCount(): Int {
        return if (!items.isNullOrEmpty()) {
            if (hasFooter) {
                items!!.size + 1
            } else {
                items!!.size
            }
        } else {
            1
        }
    }


    /**
     * Replaces the whole list with the single given model and ignores a null model. items must be
     * non-null, or add throws NullPointerException.
     */
    fun replaceWithModel(model: BasePlayerFeedModel<*>?) {
        model?.let {
            items?.clear()
            items!!.add(0, it)
            notifyDataSetChanged()
        }
    }

    fun setComment(comment: CommentModel?) {
        if (isNull(comment)) return
        this.comment = comment

        // Row 0 is rebound so that, if it is the reviews row, bindData receives the stored
        // comment.
        notifyItemChanged(0)

    }

    fun appendItems(list: List<BasePlayerFeedModel<*>>?) {
        list?.let {
            // Emptiness is checked before addAll. An empty list showed one stats row, which the
            // new items replace rather than follow, so a full refresh is used. Otherwise, with 4
            // rows and 2 new items, notifyItemRangeInserted(4, 2) is sent.
            val wasEmpty = items.isNullOrEmpty()
            val oldCount = itemCount
            items!!.addAll(list)
            if (wasEmpty) notifyDataSetChanged() else notifyItemRangeInserted(oldCount, it.size)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FeedReviewsViewHolder) {
            lastBoundPosition = holder.getAdapterPosition()
            holder.itemView.tag = "comments"
            positions["comments"] = holder.getAdapterPosition()

            (holder.widget as ReviewSectionView).bindData(context, items!![holder.adapterPosition], userViewModel, exploreViewModel, book, pagerListener, comment, fireBaseEventUseCase){
                this.onActionClick?.invoke()
            }

        } else if(holder is BasicViewHolder){
            // Only the stats row passes a button, so for Lottie rows button is null and no
            // listener is set.
            holder.button?.setOnClickListener { onActionClick?.invoke() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            30 -> {
                val itemBinding =
                    StatsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return BasicViewHolder(itemBinding.root, itemBinding.valueText)
            }

            13 -> {
                val reviewSection = ReviewSectionView(context).apply {
                    val lp = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams = lp
                }
                FeedReviewsViewHolder(reviewSection)
            }

            0 -> {
                val itemBinding =
                    LottieBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return BasicViewHolder(itemBinding.root)
            }

            else -> {
                val itemBinding =
                    LottieBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return BasicViewHolder(itemBinding.root)
            }
        }
    }

    /**
     * The ViewHolder's root is the container's mainView, while widget keeps the container itself
     * for onBindViewHolder to cast.
     */
    inner class FeedReviewsViewHolder(itemView: AdViewContainer) :
        RecyclerView.ViewHolder(itemView.mainView) {
        val widget: AdViewContainer = itemView
    }

    inner class BasicViewHolder(itemView: View, val button: TextView? = null) : RecyclerView.ViewHolder(itemView) {
        private val root: View = itemView
    }
}
