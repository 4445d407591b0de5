/*
 * Shows one image card in a feed list. The factory creates a bare FrameLayout as the item view,
 * and the init block inflates the card layout into it. bind then uses Glide to load the item's
 * image URL into the thumbnail and hides the badge. Items that are not ImageItem leave the card as
 * it was.
 */
package app.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.databinding.CardImageBinding2
import app.feed.ViewItemHolder
import com.bumptech.glide.Glide
import com.byteplus.vod.scenekit.data.model.ImageItem
import com.byteplus.vod.scenekit.data.model.ViewItem
import com.prinelix.toons.R

class ImageItemViewHolder(itemView: View) : ViewItemHolder(itemView) {
    private val container: FrameLayout
    private var binding: CardImageBinding2? = null
    private var imageItem: ImageItem? = null

    override fun bind(viewItems: List<ViewItem?>?, index: Int) {
        // A null list or a null entry ends the bind early, but an index outside the list still
        // throws from get.
        val model = viewItems?.get(index)?:return
        if (model is ImageItem) {
            this.imageItem = model
            binding?.apply {
                Glide.u(this.root.context)
                    .u(model.imageUrl)
                    .g0(R.drawable.image_placeholder)
                    .o(R.drawable.image_placeholder)
                    .e()
                    .M0(this.thumbImage)
                // The badge is hidden on every bind, so image cards never show it.
                this.badgeImage.visibility = View.GONE

            }

        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): ImageItemViewHolder {
            return ImageItemViewHolder(FrameLayout(parent.context))
        }
    }

    init {
        // itemView must be a FrameLayout, which create guarantees; any other view type throws
        // ClassCastException here.
        this.container = itemView as FrameLayout
        this.container.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Passing true for attachToRoot makes the inflated card a child of the container at once,
        // so no separate addView is needed.
        this.binding = CardImageBinding2.inflate(
            LayoutInflater.from(container.context), container, true
        )
    }
}
