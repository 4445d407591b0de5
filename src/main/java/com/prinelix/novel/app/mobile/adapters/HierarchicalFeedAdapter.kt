/*
 * Shows a fixed list of feed widgets as equal-size image tiles. Tapping a tile posts an EventBus
 * event that opens a popular or tag feed and logs the click. Tile size is computed once from the
 * screen width when the adapter is built; onCreateViewHolder applies it to every tile, and
 * bindItem loads the image at that size. On every handled click, the shared topSourceModel is
 * mutated: its moduleName and modulePosition are overwritten before the event is posted.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.share.ImageLoader
import com.prinelix.novel.app.mobile.events.OpenPopularFeedFragment
import com.prinelix.novel.app.mobile.events.OpenTagFeedFragment
import com.prinelix.novel.app.models.HierarchicalFeedWidgetModel
import com.prinelix.novel.app.models.PopularFeedTypeModel
import com.prinelix.novel.app.models.RelatedTagModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import org.greenrobot.eventbus.EventBus

class HierarchicalFeedAdapter(
    private val context: Context,
    private val items: List<HierarchicalFeedWidgetModel>?,
    private val topSourceModel: TopSourceModel?,
    private val fireBaseEventUseCase: FirebaseEventUseCase
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Two tiles per row: screen width minus 42dp, halved. At 1080px and density 3, 42dp is 126px,
     * so a tile is (1080-126)/2 = 477px wide and 477*0.6 = 286px high.
     */
    private val itemWidth = ((CommonLib.getScreenWidth(context) - CommonLib.dpToPx(42f).toInt()) / 2)
    private val itemHeight = (itemWidth * 0.6).toInt()
    private val verticalMargin: Int = CommonLib.dpToPx(8f).toInt()
    private val horizontalMargin: Int = CommonLib.dpToPx(7f).toInt()

    companion object {}

    override fun getItemCount(): Int {
        // A null list shows no tiles.
        return if(items == null) 0 else items.size
    }

    private fun bindItem(holder: HierarchicalFeedViewHolder, position: Int) {
        // The item is looked up by the holder's adapter position rather than the position
        // argument, and is captured into the click listener at bind time.
        val item = items!![holder.getAdapterPosition()]

        ImageLoader.loadImage(context , holder.imageView , item.imageUrl , itemWidth, itemHeight)

        holder.itemView.setOnClickListener { view: View? ->
            handleItemClick(item, this, holder, view)
        }
    }

    /**
     * There is only one view type. Every tile gets the same fixed width, height and margins, so
     * tile size does not depend on the layout's content.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_hierarchical_feed, parent, false)

        val layoutParams = RecyclerView.LayoutParams(
            itemWidth,
            itemHeight
        )


        layoutParams.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)

        binding.layoutParams = layoutParams
        return HierarchicalFeedViewHolder(binding)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as HierarchicalFeedViewHolder, position)
    }


    inner class HierarchicalFeedViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView

        init {
            imageView = itemView.findViewById(R.id.common_feed_iv)
        }
    }

/**
 * Only "collection", "topic" and "tag" are handled; any other entity type posts nothing and logs
 * nothing. The collection and topic branches differ only in the last argument to
 * PopularFeedTypeModel ("module" versus "topic").
 */
private fun handleItemClick(item: HierarchicalFeedWidgetModel, w :HierarchicalFeedAdapter, holder: HierarchicalFeedViewHolder, view : View?) {
   when(item.entityType) {
       "collection" -> {
           val type = PopularFeedTypeModel(item.entityId, "", "comic_book", "module")
           val popularTagList: ArrayList<PopularFeedTypeModel> = ArrayList(0)
           popularTagList.add(type)
           // These writes change the shared topSourceModel itself, so they persist into later
           // clicks and into anything else holding the same object.
           if (w.topSourceModel != null) w.topSourceModel.moduleName = item.topicTitle
           if (w.topSourceModel != null) w.topSourceModel.modulePosition = holder.adapterPosition.toString()
           EventBus.getDefault().post(
               OpenPopularFeedFragment(
                   popularTagList, null, "", null, "search", item.headerImageUrl,
                   if (w.topSourceModel != null) w.topSourceModel.copy().apply {
                       screenName = "popular_series"
                   } else null
               )
           )

           // Both collection and topic clicks are logged with the package type "charts".
           w.fireBaseEventUseCase.trackViewClickPackage(item.entityId, "charts", w.topSourceModel?.screenName)
       }
       "topic" -> {
           val type = PopularFeedTypeModel(item.entityId, "", "comic_book", "topic")
           val popularTagList: ArrayList<PopularFeedTypeModel> = ArrayList(0)
           popularTagList.add(type)
           if (w.topSourceModel != null) w.topSourceModel.moduleName = item.topicTitle
           if (w.topSourceModel != null) w.topSourceModel.modulePosition = holder.adapterPosition.toString()
           EventBus.getDefault().post(
               OpenPopularFeedFragment(
                   popularTagList, null, "", null, "search", item.headerImageUrl,
                   if (w.topSourceModel != null) w.topSourceModel.copy().apply {
                       screenName = "popular_series"
                   } else null
               )
           )

           w.fireBaseEventUseCase.trackViewClickPackage(item.entityId, "charts", w.topSourceModel?.screenName)
       }

       "tag" -> {
           // open the tag feed fragment by posting OpenTagFeedFragment
           val type = RelatedTagModel("", item.entityId)
           // Unlike the other two branches, the event carries no source model, only the entity id,
           // a one-item list and "search".
           val relatedTagList: MutableList<RelatedTagModel> = ArrayList(0)
           relatedTagList.add(type)
           if (w.topSourceModel != null) w.topSourceModel.moduleName = item.topicTitle
           if (w.topSourceModel != null) w.topSourceModel.modulePosition = holder.adapterPosition.toString()

           EventBus.getDefault().post(OpenTagFeedFragment(item.entityId, relatedTagList, "search"))
           // Tag clicks are logged with the package type "tag".
           w.fireBaseEventUseCase.trackViewClickPackage(item.entityId, "tag", w.topSourceModel?.screenName)
       }
       else -> {}
   }
}
}
