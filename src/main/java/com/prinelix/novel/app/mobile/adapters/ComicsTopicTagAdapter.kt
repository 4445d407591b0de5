/*
 * Shows a fixed list of topic tags in a RecyclerView, binding each row through TagViewHolder
 * according to the tag's type. "image" tags show only a lock image picked from the launch config.
 * "standard" tags show a text label, an optional icon, a rounded colored background and an
 * optional link. Holders are recycled across types, so each branch resets the visibility,
 * background and click listener that the other branch sets.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.share.ImageLoader
import app.share.isNotEmpty
import app.share.parseColorOrNull
import com.bumptech.glide.Glide
import com.prinelix.novel.app.AppConfig
import com.prinelix.novel.app.models.ComicsTopicTag
import com.prinelix.toons.R

class ComicsTopicTagAdapter(
   private val tagList: List<ComicsTopicTag>
) : RecyclerView.Adapter<ComicsTopicTagAdapter.TagViewHolder>() {

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
      // attachToRoot is false because RecyclerView adds the row view to the parent itself.
      val view = LayoutInflater.from(parent.context).inflate(R.layout.item_comics_topic_tag, parent, false)
      return TagViewHolder(view)
   }

   override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
      holder.bind(tagList[position])
   }

   override fun getItemCount(): Int = tagList.size

   class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
      private val titleText: TextView = view.findViewById(R.id.titleText)
      private val iconView: ImageView = view.findViewById(R.id.tagLogo)
      private val lockIcon: ImageView = view.findViewById(R.id.image)
      private val container: LinearLayout = view.findViewById(R.id.tagContainer)

      fun bind(tag: ComicsTopicTag?) {
         // A null tag leaves the holder showing whatever its last bind set.
         if (tag == null) return

         // A type other than "image" or "standard" matches no branch and also leaves the holder
         // unchanged.
         when (tag.type) {

            "image" -> {
               // image tags are only shown when they carry no text
               if (!tag.text.isNullOrEmpty()) return
               titleText.visibility = View.GONE
               val imageUrl = tag.icon_url
               if (imageUrl != null && imageUrl.isNotEmpty()){
                  lockIcon.visibility = View.VISIBLE
                  iconView.visibility = View.GONE
                  container.setPadding(0, 0, 0, 0)
                  // The icon URL is not loaded directly. It is a key into launchConfig's
                  // lockMsgIcons map, and the mapped value is what gets loaded into the lock
                  // image.
                  ImageLoader.loadInto(
                     lockIcon, if (imageUrl.isNotEmpty()) AppConfig.launchConfig?.lockMsgIcons?.get(imageUrl) else ""
                  )
               }else{
                  lockIcon.visibility = View.GONE
               }
               // Clearing the background and click listener removes the rounded drawable and link
               // that an earlier "standard" bind may have left on this holder.
               container.background = null
               container.setOnClickListener(null)
            }

            "standard" -> {
               // Hides the lock image that a previous "image" bind showed on this recycled holder.
               lockIcon.visibility = View.GONE
               titleText.visibility = View.VISIBLE
               titleText.text = tag.text

               val iconUrl = tag.icon_url
               if (iconUrl.isNotEmpty()) {
                  iconView.visibility = View.VISIBLE
                  Glide.with(iconView.context).load(iconUrl).into(iconView)
               } else {
                  iconView.visibility = View.GONE
               }

               // A new drawable is built on every bind. Color.parseColor throws
               // IllegalArgumentException on a malformed border or text color, which fails the whole bind.
               val drawable = GradientDrawable().apply {
                  shape = GradientDrawable.RECTANGLE
                  cornerRadius = 14f
                  // When parseColorOrNull gives null, setColor is skipped and the rectangle has no
                  // fill.
                  parseColorOrNull(tag.color?.background_color)?.let { setColor(it) }
                  tag.color?.border_color?.let { setStroke(3, Color.parseColor(it)) }
               }
               container.background = drawable
               tag.color?.text_color?.let{ titleText.setTextColor(Color.parseColor(it)) }

               // A null or empty click_url makes the tap do nothing. Any other value is opened
               // through an ACTION_VIEW intent.
               container.setOnClickListener {
                  tag.click_url
                     ?.takeIf { it.isNotEmpty() }
                     ?.let {
                        itemView.context.startActivity(
                           Intent(Intent.ACTION_VIEW, Uri.parse(it))
                        )
                     }
               }
            }
         }
      }
   }
}
