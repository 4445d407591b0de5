/*
 * Hosts a horizontal preview carousel: bind inflates a list layout and adds it as a child, then,
 * in a posted callback, gives its recycler a horizontal layout manager and an adapter over the
 * models.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerLayoutBinding2
import com.prinelix.novel.app.mobile.adapters.PreviewFeedAdapter
import com.prinelix.novel.app.models.PromoFeedModelEntity

class CarouselView: FrameLayout {

    companion object {
        private fun bindCarousel(
            binding: RecyclerLayoutBinding2,
            emptyText: String?,
            feedView: CarouselView,
            models: List<*>?
        ) {
            binding.emptyText?.text = emptyText
            binding.recyclerView?.layoutManager = LinearLayoutManager(feedView.context, RecyclerView.HORIZONTAL, false)
            // The cast is unchecked, so elements that are not promo feed entities only fail later
            // inside the adapter.
            binding.recyclerView?.adapter = PreviewFeedAdapter(feedView.context, models as List<PromoFeedModelEntity>?)
        }
    }

    constructor(context: Context):super(context)

    fun bind(models: List<*>?, emptyText: String?) {
                // Nothing is removed first, so each call adds another inflated layout beside
                // earlier ones.
                val binding = RecyclerLayoutBinding2.inflate(LayoutInflater.from(context), null, false)
                this@CarouselView.addView(binding.root)

                binding.root?.post {
                    bindCarousel(binding, emptyText, this@CarouselView, models)
                }
            }

}
