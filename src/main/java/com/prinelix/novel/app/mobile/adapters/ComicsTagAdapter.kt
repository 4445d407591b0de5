/*
 * Renders topic tags as rounded, colored chips and can shorten the list to the first four tags
 * plus a "+N MORE" chip. getItemCount and onBindViewHolder share isCollapsed and collapsedLimit.
 * While isCollapsed is false and there are more than four tags, the list has five rows and
 * position 4 becomes the expand chip. Tapping that chip sets isCollapsed to true, which lifts the
 * limit so every tag shows, and it logs a view_click event through FirebaseEventUseCase.
 * updateTags swaps in a new list and brings back the limited view.
 */
package com.prinelix.novel.app.mobile.adapters

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.share.parseColorOrNull
import com.prinelix.novel.app.models.ComicsTopicTag
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R

class ComicsTagAdapter(
    private var tags: List<ComicsTopicTag>,
    private val fireBaseEventUseCase: FirebaseEventUseCase,
    private val entityId: String?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * True means all tags are shown; false means the list is cut at collapsedLimit when it is
     * longer.
     */
    private var isCollapsed = false
    private val collapsedLimit = 4

    class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tagText: TextView = view.findViewById(R.id.tag_text)
        val tagContainer: LinearLayout = view.findViewById(R.id.tag_container)
        /**
         * The layout's own text colors are captured once, so a holder reused after showing the
         * expand chip or a custom tag color can be reset.
         */
        val defaultTextColors = tagText.textColors
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_comics_tag, parent, false)
        return TagViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TagViewHolder

        // Example: 7 tags gives a count of 5, and position 4 shows "+3 MORE" instead of tags[4].
        if (!isCollapsed && position == collapsedLimit) {
            // Show expand button — "+X more"
            val remaining = tags.size - collapsedLimit
            holder.tagText.text = "+$remaining MORE"
            holder.tagText.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.tag_more_text)
            )

            val expandDrawable = GradientDrawable().apply {
                setColor(ContextCompat.getColor(holder.itemView.context, R.color.tag_more_background))
                setStroke(3, ContextCompat.getColor(holder.itemView.context, R.color.tag_more_border))
                cornerRadius = 14f
            }
            holder.tagContainer.background = expandDrawable

            // The listener flips the flag and rebinds every row, so the count grows from 5 to the
            // full size.
            holder.tagText.setOnClickListener {
                isCollapsed = true
                notifyDataSetChanged()

                val eventMap = LinkedHashMap<String, String>()
                eventMap["screen_name"] = "description"
                eventMap["view_type"] = "button"
                eventMap["entity_type"] = "comic_book"
                // When entityId is null, Kotlin's toString sends the string "null".
                eventMap["entity_id"] = entityId.toString()
                eventMap["view_id"] = "tags_expand"
                fireBaseEventUseCase.logEventWithMap("view_click", eventMap)
            }

            // Returns early so the tag-binding code below does not overwrite the chip.
            return
        }

        val tag = tags[position]
        holder.tagText.text = tag.text
        // Clears any expand listener left on a reused holder, so ordinary tags do nothing when
        // tapped.
        holder.tagText.setOnClickListener(null)
        // Resets to the default colors before the optional tag color, so a recycled row does not
        // keep the previous tag's color.
        holder.tagText.setTextColor(holder.defaultTextColors)

        // Text color using hex from tag.color
        tag.color?.text_color?.let {
            holder.tagText.setTextColor(Color.parseColor(it))
        }

        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 14f

            // Background
            parseColorOrNull(tag.color?.background_color)?.let {
                setColor(it)
            }

            // Border from tag color if available
            tag.color?.border_color?.let {
                setStroke(3, Color.parseColor(it))
            }
        }

        holder.tagContainer.background = drawable
    }

    override fun getItemCount(): Int {
        // Examples: 4 tags gives 4 rows, 5 tags gives 5 rows (four tags plus "+1 MORE"), and 9
        // tags gives 5 rows until expanded, then 9.
        return if (!isCollapsed && tags.size > collapsedLimit) collapsedLimit + 1 else tags.size
    }

    fun updateTags(newTags: List<ComicsTopicTag>) {
        tags = newTags
        isCollapsed = false
        notifyDataSetChanged()
    }
}
