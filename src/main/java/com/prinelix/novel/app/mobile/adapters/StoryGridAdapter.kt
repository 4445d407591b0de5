/*
 * Shows a grid of StoryModel cover tiles with a title and an episode count, and passes taps to an
 * OnStoryClickListener. Glide loads the images tied to the hosting fragment's lifecycle, and
 * setShows replaces the contents of the backing list in place and then refreshes everything.
 */
package com.prinelix.novel.app.mobile.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TitleIconBinding
import com.bumptech.glide.Glide
import com.prinelix.novel.app.models.StoryModel

class StoryGridAdapter(
    private val scope: Fragment,
    private val shows: ArrayList<StoryModel>?,
    private val listener: OnStoryClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    override fun getItemCount(): Int {
        return shows?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindStory(holder as StoryViewHolder, position)
    }

    /**
     * The shows list must be non-null whenever itemCount is above 0. The count text is built from
     * episodesCountOfShow, so 12 becomes '12 Episodes'.
     */
    fun bindStory(holder: StoryViewHolder, position: Int) {
        val model = shows!![position]

        holder.itemView.setOnClickListener { listener.onShowSelected(model) }

        Glide
            .with(scope)
            .load(model.imageUrl)
            .into(holder.binding.photoView)

        holder.binding.detailText.text = model.title
        holder.binding.nameText.text = "${model.episodesCountOfShow} Episodes"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val binding = TitleIconBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StoryViewHolder(binding)
    }

    /**
     * Changes the list passed to the constructor, so that list must be non-null. newShows must be
     * a different list object, because clear() runs before addAll.
     */
    fun setShows(newShows: List<StoryModel>) {
        val shows = shows!!
        shows.clear()
        shows.addAll(newShows)
        notifyDataSetChanged()
    }

    interface OnStoryClickListener {
        fun onShowSelected(model: StoryModel?)
    }

    inner class StoryViewHolder(val binding: TitleIconBinding) :
        RecyclerView.ViewHolder(binding.root)
}
