/*
 * Pages through promo entities, each showing a title, a thumbnail, a player view, a CTA button, a
 * back button and a progress bar driven by a shared LiveData<Int>. Each holder remembers the
 * observer it registered, so a rebind first unregisters the previous one and then registers a new
 * one bound to the PreviewFragment's lifecycle. Taps on the CTA or its container report the
 * entity's onClickUrl, or an empty string if it is null, together with ctaText. When a row leaves
 * the window, its player view is hidden, the thumbnail is shown and the PlayerView is handed to
 * the listener.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PlayerBinding3
import app.share.ImageLoader
import com.prinelix.novel.app.mobile.ui.PreviewFragment
import com.prinelix.novel.app.models.PromoFeedModelEntity

class PromoFeedAdapter(
    private val context: Context,
    private val items: List<PromoFeedModelEntity>?,
    private val listener: PromoActionListener?,
    private val progressLiveData: LiveData<Int>,
    private val observeScope: PreviewFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface PromoActionListener {
        fun onPlayerDetached(playerView: PlayerView?)
        fun onPromoClick(url: String, ctaText: String?)
        fun onBackPressed()
    }

    inner class PromoViewHolder(itemView: PlayerBinding3) : RecyclerView.ViewHolder(itemView.root) {
        val previewTitle: TextView = itemView.label
        val previewPlayerView: PlayerView = itemView.player
        val ctaContainer: LinearLayout = itemView.linearContainer
        val cta: Button = itemView.button
        val progressBar: ProgressBar = itemView.progress
        val previewThumb: ImageView = itemView.image
        val backButton: ImageView = itemView.secondaryImage
        /**
         * This holds the observer registered by the most recent bind and is kept only so the next
         * bind can unregister it.
         */
        var progressObserver: Observer<Int>? = null
    }

    override fun getItemCount(): Int = items?.size ?: 0

    private fun updateProgress(holder: PromoViewHolder, progress: Int?) {
        // The bar shows only while a player is attached to this row's PlayerView. Otherwise it is
        // hidden and the progress value is ignored.
        if (holder.previewPlayerView.player != null) {
            holder.progressBar.visibility = View.VISIBLE
            holder.progressBar.setProgress(progress!!, true)
        } else {
            holder.progressBar.visibility = View.GONE
        }
    }

    fun bindItem(holder: PromoViewHolder, position: Int) {
        // The entity is read at holder.adapterPosition, not at the position argument.
        val item = items!![holder.adapterPosition]

        holder.previewTitle.text = item.title
        ImageLoader.loadImageInFragment(
            observeScope,
            holder.previewThumb,
            item.showImageUrl,
            0,
            0
        )
        // Without this removal, every rebind of a recycled holder would add another observer to
        // progressLiveData, and older observers would keep updating this holder.
        holder.progressObserver?.let { progressLiveData.removeObserver(it) }
        val observer = Observer<Int> { updateProgress(holder, it) }
        holder.progressObserver = observer
        // Because the fragment is the lifecycle owner, LiveData delivers values only while it is
        // started and drops the observer when it is destroyed.
        progressLiveData.observe(observeScope, observer)
        // The container and the CTA button trigger the same callback with the same values.
        holder.ctaContainer.setOnClickListener {
            listener?.onPromoClick(item.onClickUrl.orEmpty(), item.ctaText)
        }
        holder.cta.text = item.ctaText
        holder.cta.setOnClickListener {
            listener?.onPromoClick(item.onClickUrl.orEmpty(), item.ctaText)
        }
        holder.backButton.setOnClickListener {
            listener?.onBackPressed()
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as PromoViewHolder, position)
    }

    /**
     * Attach and detach are routed through public helpers, which call the base implementations.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        onHolderAttached(holder as PromoViewHolder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        onHolderDetached(holder as PromoViewHolder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoViewHolder {
        return PromoViewHolder(
            PlayerBinding3.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
        )
    }

    fun onHolderAttached(holder: PromoViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    fun onHolderDetached(holder: PromoViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // bindItem never changes these visibilities, so a row that has been detached keeps showing
        // its thumbnail when it is bound again.
        holder.previewPlayerView.visibility = View.INVISIBLE
        holder.previewThumb.visibility = View.VISIBLE
        listener?.onPlayerDetached(holder.previewPlayerView)
    }
}
