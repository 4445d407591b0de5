/*
 * Feeds the banners of a store promotional carousel to an auto image slider. Each bind loads the
 * item's image, sets a click listener for the current position and reports the item to
 * onItemBound. A click reports the item to onItemClick and posts a FirebaseTrackingEvent on the
 * default EventBus. Every media element must be a Banner to bind and a TrackingResponse to be
 * clicked, or the casts throw.
 */
package storeui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ImageItemBinding
import app.share.ImageLoader
import com.prinelix.novel.app.mobile.events.FirebaseTrackingEvent
import com.prinelix.novel.app.wallet.model.Banner
import com.prinelix.novel.app.wallet.model.StorePromotionalImageCarousel
import com.prinelix.novel.app.wallet.model.TrackingResponse
import com.smarteist.autoimageslider.SliderViewAdapter
import org.greenrobot.eventbus.EventBus

class PromotionalBannerAdapter(
    private val data: StorePromotionalImageCarousel,
    private val onItemClick: ((Any, Int) -> Unit)?,
    private val onItemBound: ((Any, Int) -> Unit)?
) : SliderViewAdapter<PromotionalBannerAdapter.BannerViewHolder>() {

    class BannerViewHolder(val binding: ImageItemBinding) : SliderViewAdapter.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup): BannerViewHolder {
        val binding = ImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: BannerViewHolder, position: Int) {
        bindItem(viewHolder, position)
    }

    fun bindItem(viewHolder: BannerViewHolder, i: Int) {
        ImageLoader.load(
            viewHolder.binding.imageView,
            (data.media[i] as Banner).image
        )
        // The listener is replaced on each bind, so a reused view reports the position it now
        // shows.
        viewHolder.itemView.setOnClickListener { view -> handleItemClick(i, view) }
        // Runs once per bind, so it can run again for the same item whenever the slider binds it
        // again.
        onItemBound?.invoke(data.media[i], i)
    }

    private fun handleItemClick(i: Int, view: View) {
        // The optional click callback runs before the tracking event is posted.
        onItemClick?.invoke(data.media[i], i)
        EventBus.getDefault()
            .post(
                FirebaseTrackingEvent(
                    data.media[i] as TrackingResponse
                )
            )
    }

    override fun getCount(): Int = data.media.size
}
