/*
 * Lays out tags as fixed-size cards whose size comes from the screen width, computed once when the
 * adapter is built. Each bound card gets a gradient background and the tag's moduleName. A tap
 * forwards that TagModel to the listener, and no selection state is kept.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconTextBinding2
import com.prinelix.novel.app.models.TagModel
import com.prinelix.novel.app.shared.CommonLib

class TagAdapter(
    private val context: Context,
    private var tags: MutableList<TagModel>?,
    private val onCategorySelectedListener: OnTagSelectedListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Half the screen width after 16dp of spacing; for a 1080px screen where 16dp is 48px, this is
     * (1080 - 48) / 2 = 516px, and itemHeight is 1080 / 2 * 0.6 = 324px.
     */
    private val itemWidth = ((CommonLib.getScreenWidth(context) - CommonLib.dpToPx(16f)) / 2).toInt()
    private val itemHeight = (CommonLib.getScreenWidth(context) / 2 * 0.6).toInt()
    private val imageHorizontalDiff = CommonLib.dpToPx(14f).toInt()
    private val imageVerticalDiff = CommonLib.dpToPx(16f).toInt()


    interface OnTagSelectedListener {
        fun onTagSelected(tag: TagModel)
    }

    inner class TagViewHolder(private val binding: IconTextBinding2) :
        RecyclerView.ViewHolder(binding.root) {
        fun getBinding(): IconTextBinding2 {
            return binding
        }

    }

    override fun getItemCount(): Int {
        return tags?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindTag(holder as TagViewHolder, position)
    }

    private fun bindTag(viewHolder: TagViewHolder, position: Int) {

        val tag = tags!![position]
        // A new gradient from createRandomGradient is set on every bind rather than stored per
        // tag.
        viewHolder.getBinding().imageIcon.background = CommonLib.createRandomGradient()
        viewHolder.getBinding().titleText.text = tag.moduleName
        viewHolder.itemView.setOnClickListener { selectTag(this, tag, it) }


    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val view = IconTextBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        view.root.layoutParams = RecyclerView.LayoutParams(itemWidth, itemHeight)

        // Insets the icon by 14dp horizontally and 16dp vertically and centers it; at 3px per dp
        // that is 474 by 276px. FrameLayout.LayoutParams assumes imageIcon sits directly in a
        // FrameLayout.
        val params = FrameLayout.LayoutParams(itemWidth - imageHorizontalDiff,itemHeight - imageVerticalDiff)
        params.gravity = Gravity.CENTER
        view.imageIcon.layoutParams = params

        return TagViewHolder(view)
    }

    private fun selectTag(
        adapter: TagAdapter,
        tag: TagModel,
        itemView: View
    ) {
        adapter.onCategorySelectedListener.onTagSelected(tag)

    }




}
