/*
 * Lists top-book chart entries, each as an icon and a header label. A tap records the entity type
 * and the tap position on the TopSourceModel, sends a tracking event and posts an
 * OpenPopularFeedFragment event carrying the entry's topic. The same TopSourceModel instance is
 * shared by all entries and overwritten on every tap.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LabelImageBinding
import app.share.ImageLoader
import com.prinelix.novel.app.mobile.events.OpenPopularFeedFragment
import com.prinelix.novel.app.models.BaseEntity
import com.prinelix.novel.app.models.PocketTopBooksModel
import com.prinelix.novel.app.models.PopularFeedTypeModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import org.greenrobot.eventbus.EventBus

class TopBooksAdapter(
    private val context: Context,
    private val items: List<BaseEntity<*>>?,
    private val eventUseCase: FirebaseEventUseCase,
    private val topSourceModel: TopSourceModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    companion object {

        /**
         * Overwrites entityType and entityPosition on the adapter's shared TopSourceModel, so the
         * latest tap wins; position 2 is stored as "2". A null model still sends tracking, with
         * topicId rendered as 'null', and posts an event with an empty topic list. When the model
         * is present, topicId and tabText must be non-null, because they are asserted with !!.
         */
        private fun onTopBookClick(
            adapter: TopBooksAdapter,
            itemPos: Int,
            model: PocketTopBooksModel?,
            it: View
        ) {
            adapter.topSourceModel.entityType = "comic_book"
            adapter.topSourceModel.entityPosition = itemPos.toString()
            adapter.eventUseCase.trackTopSourceEvent(
                model?.headerText,
                "chart",
                model?.topicId.toString(),
                adapter.topSourceModel
            )

            val topicModelList = arrayListOf<PopularFeedTypeModel>()
            model?.let {
                topicModelList.add(
                    PopularFeedTypeModel(
                        it.topicId!!,
                        it.tabText!!,
                        it.requestEntityType,
                        "topic"
                    )
                )
            }
            EventBus.getDefault().post(
                OpenPopularFeedFragment(
                    topicModelList, "", "", null, "", model?.leaderBoardImage, adapter.topSourceModel
                )
            )
        }
    }

    // item height: 48dp converted to pixels
    private val itemHeightPx: Int = CommonLib.dpToPx(48f).toInt()

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LabelImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TopBooksViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindTopBook(holder as TopBooksViewHolder, position)
    }

    /**
     * The data is read through holder.adapterPosition, but the click reports the position captured
     * at bind time.
     */
    fun bindTopBook(holder: TopBooksViewHolder, position: Int) {

        val item = items!![holder.adapterPosition]
        // Each entity's data is cast to PocketTopBooksModel; null data gives a blank label and no
        // image URL.
        val model = item.data as PocketTopBooksModel?

        ImageLoader.loadImage(context, holder.binding.iconImage, model?.imageUrl, 0, 0)

        holder.binding.labelText.text = model?.headerText

        holder.itemView.setOnClickListener {
            onTopBookClick(
                this, position, model, it
            )
        }
    }

    inner class TopBooksViewHolder(val binding: LabelImageBinding) :
        RecyclerView.ViewHolder(binding.root)
}
