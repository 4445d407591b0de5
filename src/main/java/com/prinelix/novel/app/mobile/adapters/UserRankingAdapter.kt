/*
 * Shows users in a RecyclerView ranked by their position, numbering rows from 1, marking the top
 * three with medal drawables, and filling in name, bio, play and show counts and a Glide-loaded
 * avatar. Each bind clears the holder's previous avatar request before it starts a new one, and
 * stores the new target in the holder so that late palette callbacks can tell whether they still
 * own the row. A colour taken from the avatar is cached per user id and applied to the avatar
 * border and to a rounded background strip. Tapping a row posts a UserDetailPushEvent on the
 * default EventBus.
 */
package com.prinelix.novel.app.mobile.adapters

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.mikhaellopez.circularimageview.CircularImageView
import com.prinelix.novel.app.mobile.events.UserDetailPushEvent
import com.prinelix.novel.app.models.UserModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import app.databinding.ProfileItemBinding2
import org.greenrobot.eventbus.EventBus

/**
 * glideScope ties every avatar request to the fragment's lifecycle, so loads stop when that
 * fragment does.
 */
class UserRankingAdapter(
    val context: Context,
    private val users: List<UserModel>?,
    private val glideScope: Fragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Cache for computed palette colors to prevent recomputation
    private val colorCache = java.util.concurrent.ConcurrentHashMap<String, Int>()
        
    /**
     * avatarTarget is null until the first bind and is replaced on each bind; it identifies the
     * avatar load that currently owns this holder.
     */
    inner class UserRankingViewHolder(binding: ProfileItemBinding2) : RecyclerView.ViewHolder(binding.root) {
        val rankingText: TextView = binding.subtitle
        val rankingImage: RoundedImageView = binding.image
        val userImage: CircularImageView = binding.avatar
        val userName: TextView = binding.name
        val userBio: TextView = binding.bio
        val numberOfBooks: TextView = binding.stories
        val numberOfPlays: TextView = binding.followers
        val dot: LinearLayout = binding.container
        var avatarTarget: SimpleTarget<Bitmap>? = null
    }

    override fun getItemCount(): Int {
        return users?.size ?: 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UserRankingViewHolder {
        val binding = ProfileItemBinding2.inflate(LayoutInflater.from(context), parent, false)
        return UserRankingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // perform binding on the already-created viewholder
        bindUser(holder as UserRankingViewHolder, position)
    }

    fun bindUser(holder: UserRankingViewHolder, position: Int) {
        // users is asserted non-null, which getItemCount makes hold because a null list yields no
        // rows.
        val model = users!![holder.adapterPosition]
        // Rank is the zero-based position plus one, e.g. position 0 shows 1 and position 4 shows
        // 5.
        holder.rankingText?.text = (holder.adapterPosition + 1).toString()
        // getRankDrawable returns null after the third row, which clears any medal left from an
        // earlier bind of this recycled holder.
        holder.rankingImage?.let { img ->
            img.setImageDrawable(getRankDrawable(holder.adapterPosition));
        }
        holder.userName?.text = model.fullName
        holder.userBio?.text = model.bio
        // Without stats both counters show 0, so a recycled row never keeps another user's
        // numbers.
        if(model.userStats != null){
            holder.numberOfPlays?.text= CommonLib.formatCount(model.userStats!!.totalPlays)
            holder.numberOfBooks?.text = CommonLib.formatCount(model.userStats!!.numberOfShows)
        }else{
            holder.numberOfPlays?.text= "0"
            holder.numberOfBooks?.text = "0"
        }
        // Clearing the old target first stops a load for a previous user from landing in this
        // recycled row, and Glide's clear calls onLoadCleared, which blanks the avatar.
        holder.avatarTarget?.let { Glide.with(glideScope).clear(it) }
        holder.avatarTarget = Glide
            .with(glideScope)
            .asBitmap()
            .load(model.imageUrl)
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
            .into(object: SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    showBitmap(resource, transition)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    super.onLoadCleared(placeholder)
                    if (holder != null) {
                        holder.userImage?.setImageBitmap(null)
                    }
                }

                private fun showBitmap(
                    bitmap: Bitmap,
                    transition: Transition<in Bitmap>?,
                ) {
                    holder.userImage?.setImageBitmap(bitmap)

                    // A cached colour skips Palette, so later binds of the same user recolour the
                    // row at once.
                    if (colorCache.containsKey(model.uid) && colorCache[model.uid] != null) {
                        holder.userImage.borderColor = colorCache[model.uid]!!

                        val gradientDot = GradientDrawable(
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            intArrayOf(
                                colorCache[model.uid]!!,
                                colorCache[model.uid]!!
                            )
                        )
                        gradientDot.cornerRadius = CommonLib.dpToPx(20f)
                        holder.dot?.background = gradientDot

                    } else {
                        // Extract a colour from the bitmap and cache it per user
                        Palette.Builder(bitmap).generate { palette ->
                            if (palette != null) {
                                // The dark vibrant swatch falls back to the palette_default colour
                                // when the bitmap yields no such swatch.
                                val vibrantColor = palette.getDarkVibrantColor(
                                    context.resources.getColor(R.color.palette_default)
                                )
                                // The colour is cached before the ownership check, so a result
                                // that arrives after the row was rebound still serves this user's
                                // next bind.
                                colorCache[model.uid] = vibrantColor
                                // Palette runs asynchronously; if the holder was rebound in the
                                // meantime, its avatarTarget is a newer object than this target,
                                // and the stale colour is not applied.
                                if (holder.avatarTarget !== this) return@generate
                                holder.userImage.borderColor = vibrantColor
                                val gradientDot = GradientDrawable(
                                    GradientDrawable.Orientation.LEFT_RIGHT,
                                    intArrayOf(
                                        vibrantColor,
                                        vibrantColor
                                    )
                                )
                                gradientDot.cornerRadius = CommonLib.dpToPx(20f)
                                holder.dot?.background = gradientDot

                            }
                        }
                    }
                }
            })


        // The listener captures this bind's model, so a tap opens the user bound to the row most
        // recently.
        holder.itemView.setOnClickListener {view->
            openUserProfile(model, view)
        }
    }

    /**
     * Only positions 0, 1 and 2 map to medal drawables; any other position returns null.
     */
    private fun getRankDrawable(position:Int):Drawable?{
        when(position){
            0-> return context.resources.getDrawable(R.drawable.rank_first)
            1-> return context.resources.getDrawable(R.drawable.rank_second)
            2-> return context.resources.getDrawable(R.drawable.rank_third)
        }

        return null
    }

    /**
     * Only the user's uid is posted, and whatever subscribes to UserDetailPushEvent on the default
     * EventBus decides how the profile opens.
     */
    private fun openUserProfile(model: UserModel, view: View){

        EventBus.getDefault().post(
            UserDetailPushEvent(model.uid)
        )
    }

}
