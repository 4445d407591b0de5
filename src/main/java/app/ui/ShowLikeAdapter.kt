/*
 * Shows a list of ShowLikeModelEntity items, each with a square poster, a title and a formatted
 * play count, and reports a tapped item to the optional ShowLikeListener. A null item list shows
 * as an empty list.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ShowLikeListener
import com.prinelix.novel.app.mobile.adapters.SearchResultsAdapter
import com.prinelix.novel.app.models.ShowLikeModelEntity
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import app.share.ImageLoader

class ShowLikeAdapter(
    private val context: Context,
    private var items: ArrayList<ShowLikeModelEntity>?,
    private val listener: ShowLikeListener?
) : RecyclerView.Adapter<ShowLikeAdapter.ShowHolder>() {

    inner class ShowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val poster = itemView.findViewById<ImageView>(R.id.gs)
        val titleView = itemView.findViewById<TextView>(R.id.hs)
        private val subtitle = itemView.findViewById<TextView>(R.id.fs)
        val overlay = itemView.findViewById<View>(R.id.u8)
        val playsView = itemView.findViewById<TextView>(R.id.cz)
        val badge = itemView.findViewById<View>(R.id.d9)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShowHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.K6, parent, false)
        return ShowHolder(view!!)
    }

    override fun onBindViewHolder(holder: ShowHolder, position: Int) {
        // Binding only happens when getItemCount is above 0, which needs a non-null list, so the
        // !! holds here.
        val item = items!![holder.adapterPosition]

        holder.titleView.text = item.showName
        holder.playsView.text = CommonLib.formatCount(item.getPlays())

        ImageLoader.loadImage(
            context,
            holder.poster,
            item.imageUrl,
            SearchResultsAdapter.COVER_WIDTH,
            SearchResultsAdapter.COVER_WIDTH
        )

        // Both are hidden on every bind, so a recycled row never shows them.
        holder.overlay.visibility = View.GONE
        holder.badge.visibility = View.GONE

        // The item captured at bind time is passed on tap; with a null listener a tap does
        // nothing.
        holder.itemView.setOnClickListener {
            listener?.onShowLikeChanged(item)
        }
    }

    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * Only swaps the reference and makes no notify call, so the caller must notify for rows to
     * refresh.
     */
    fun setItems(items: ArrayList<ShowLikeModelEntity>?) {
        this.items = items
    }
}
