/*
 * Lays out a row of fixed-size preview cards, each showing a cover image, a title and a formatted
 * play count for one PromoFeedModelEntity. A tap posts an OpenPreviewFeedFragment event on
 * EventBus for that show, leaving navigation to the subscriber.
 */
package com.prinelix.novel.app.mobile.adapters

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prinelix.novel.app.models.PromoFeedModelEntity
import com.prinelix.novel.app.mobile.events.OpenPreviewFeedFragment
import com.prinelix.novel.app.shared.CommonLib
import app.databinding.ImageTwoTextBinding
import org.greenrobot.eventbus.EventBus

class PreviewFeedAdapter(
    private val mContext: Context,
    private val entities: List<PromoFeedModelEntity>?
) : RecyclerView.Adapter<PreviewFeedAdapter.PreviewViewHolder>() {

    /**
     * For a 1080 px screen, 1080 / 2.4 = 450 before the 42dp inset is subtracted. Height is width
     * times 1.77, so a width of 324 px gives (324 * 1.77).toInt() = 573 px.
     */
    private var itemWidth = (CommonLib.getScreenWidth(mContext) / 2.4).toInt() - CommonLib.dpToPx(42f).toInt()
    private var itemHeight = (itemWidth * 1.77).toInt()
    private var itemMargin = CommonLib.dpToPx(7f).toInt()

    inner class PreviewViewHolder(itemView: ImageTwoTextBinding) : RecyclerView.ViewHolder(itemView.root) {
        val previewImage: ImageView = itemView.iconImage
        val titleView: TextView = itemView.titleText
        val playsView: TextView = itemView.subtitleText
    }

    /**
     * A null list reports zero items, so onBindViewHolder is never called and the !! there never
     * sees null.
     */
    override fun getItemCount(): Int = entities?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewViewHolder {
        val binding = ImageTwoTextBinding.inflate(LayoutInflater.from(mContext), parent, false)
        
        // Set layout parameters
        val layoutParams = RecyclerView.LayoutParams(itemWidth, itemHeight).apply {
            setMargins(itemMargin, 0, itemMargin, 0)
        }
        binding.root.layoutParams = layoutParams

        return PreviewViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PreviewViewHolder, position: Int) {
        // Reads the holder's adapter position instead of the position argument.
        val entity = entities!![holder.adapterPosition]

        // Load image
        Glide.with(mContext)
            .load(entity.showImageUrl)
            .apply(RequestOptions().override(holder.previewImage.width, holder.previewImage.height))
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
            .transition(DrawableTransitionOptions.withCrossFade(200))
            .into(holder.previewImage)

        // Set title and plays
        holder.titleView.text = entity.title
        holder.playsView.text = CommonLib.formatCount(entity.totalPlays)

        // Set click listener
        holder.itemView.setOnClickListener { view ->
            openPreviewFeed(entity, view)
        }
    }

    companion object {
        /**
         * Lives in the companion because it needs no adapter state. A null showId is sent as an
         * empty string, and the source is always "explore_v2".
         */
        private fun openPreviewFeed(modelEntity: PromoFeedModelEntity, view: View) {
            val openPreviewFeedFragment = OpenPreviewFeedFragment(
                modelEntity.showId.orEmpty(),
                "explore_v2"
            )
            EventBus.getDefault().post(openPreviewFeedFragment)
        }
    }
}
