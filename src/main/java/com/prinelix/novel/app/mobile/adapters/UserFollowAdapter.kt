/*
 * Lists users with an avatar, name, follower count and follow button, plus an optional loader row
 * at the end. getItemCount adds one row when showLoader is set, and getItemViewType marks that
 * last row as type 1 so onCreateViewHolder inflates the loader instead of a user card. Follow
 * state lives on the button's tag: binding sets the tag and text from user.isFollowed, and the
 * click handler reads the tag to choose between following through the view model and passing
 * action 7 to followListener. setShowLoader keeps the row count and the change notifications in
 * step.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.prinelix.novel.app.NullableUnboxing
import com.prinelix.novel.app.mobile.events.UserDetailPushEvent
import com.prinelix.novel.app.models.UserModel
import com.prinelix.toons.R
import app.config.DrmKeyHolder
import app.databinding.LottieOverlayBinding4
import app.databinding.ProfileHeaderBinding2
import org.greenrobot.eventbus.EventBus
import app.share.ImageLoader
import app.share.RoundedOutlineProvider
import app.share.setGone
import app.viewmodel.ExploreViewModel

class UserFollowAdapter(private val context: Context,
                        private val users: List<UserModel>?,
                        private val exploreViewModel: ExploreViewModel,
                        private val pageSource: Int,
                        private val followListener: OnFollowActionListener,
                        private val profileUser: UserModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Controls whether the extra trailing row is counted; change it through setShowLoader so the
     * RecyclerView is notified.
     */
    private var showLoader = false

    inner class UserViewHolder(val binding: ProfileHeaderBinding2) :
        RecyclerView.ViewHolder(binding.root)

    inner class LoaderViewHolder(private val loaderBinding: LottieOverlayBinding4) :
        RecyclerView.ViewHolder(loaderBinding.root)

    interface OnFollowActionListener {
        fun onFollowAction(user: UserModel, action: Int, position: Int)
    }

    override fun getItemCount(): Int {
        // A null list gives no rows even when the loader is on. For example, 5 users with the
        // loader on give 6 rows.
        if (users != null) {
            return if (showLoader) users.size + 1 else users.size
        }
        return 0
    }


    override fun getItemViewType(position: Int): Int {
        // Only the last row is the loader, and only while showLoader is set. With 5 users and the
        // loader on, position 5 returns 1 and positions 0 to 4 return 0.
        if (position == itemCount - 1 && showLoader) {
            return 1
        }
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UserViewHolder) {
            // The loader row sits at the end, so user rows read the same index (position 3 reads users[3]).
            val user: UserModel = users!![holder.adapterPosition]

            ImageLoader.loadImage(
                context,
                holder.binding.avatarImage,
                user?.imageUrl,
                0,
                0
            )

            holder.binding.bioText.text = user?.fullName
            holder.binding.nameText.text = ""
            user?.userStats?.let {
                // A null or zero count leaves nameText empty. For example, a count of 12 shows
                // "12 Followers".
                if (NullableUnboxing.unboxLong(it.libraryCount) > 0L) holder.binding.nameText.text = "${it.libraryCount} Followers"
            }


            holder.binding.followButton.outlineProvider = RoundedOutlineProvider(17)
            holder.binding.followButton.clipToOutline = true
            // The tag is "Subscribed" or "Subscribe", set at bind time. "Subscribe" does not start
            // with "Subscribed", so a user who is not yet followed takes the first branch.
            holder.binding.followButton.setOnClickListener {
                // the tag holds the current follow state of the row
                if (!holder.binding.followButton.tag.toString().startsWith(
                        "Subscribed"
                    )
                ) {
                    val event =
                        exploreViewModel.onUserClicked(user, "user", 3)
                    // The context must be a LifecycleOwner, or this cast throws. When the returned
                    // data emits, the user is marked followed and the row is rebound, which
                    // switches the button to "Following".
                    event.observe(context as LifecycleOwner) {
                        user?.isFollowed = true
                        notifyItemChanged(holder.adapterPosition)
                    }
                        DrmKeyHolder.isInitialized = true
                }else{
                    followListener.onFollowAction(user, 7, holder.adapterPosition)
                }
                // This flag is set on every tap, whichever branch ran.
                DrmKeyHolder.skipCacheForSubscribedShows = true
            }

            holder.binding.avatarImage.setOnClickListener {
                val event = UserDetailPushEvent(user.uid)
                EventBus.getDefault().post(event)
            }




            // The signed-in user's own row hides the follow button entirely.
            if (user.IsCurrentUser()) {
                holder.binding.followButton.setGone()
            } else {
                holder.binding.followButton.visibility = View.VISIBLE
                if (user.isFollowed) {
                    styleFollowingButton(holder.binding)
                    holder.binding.followButton.text = "Following"
                    holder.binding.followButton.tag = "Subscribed"
                } else {
                    styleFollowButton(holder.binding)
                    holder.binding.followButton.tag = "Subscribe"
                    holder.binding.followButton.text = "Follow"
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val binding = ProfileHeaderBinding2.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return UserViewHolder(
                    binding

                )
            }

            1 -> {
                val loaderBinding = LottieOverlayBinding4.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return LoaderViewHolder(
                    loaderBinding
                )
            }
        }
        return createViewHolder(parent, viewType)
    }

    /**
     * The field is updated before notifying. When the loader turns on, itemCount already includes
     * it, so itemCount - 1 is its index. When it turns off, itemCount has already dropped, so
     * itemCount is the removed row's old index. For example, with 5 users both cases notify
     * position 5.
     */
    fun setShowLoader(isLoaderVisible: Boolean) {
        showLoader = isLoaderVisible
        if (showLoader) notifyItemInserted(itemCount - 1) else notifyItemRemoved(
            itemCount
        )
    }

    /**
     * Styles the not-yet-followed state with a red tint and snow text.
     */
    private fun styleFollowButton(binding: ProfileHeaderBinding2) {

        ViewCompat.setBackgroundTintList(
            binding.followButton,
            ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.red))
        )
        binding.followButton.setTextColor(binding.root.context.resources.getColor(R.color.snow))

    }

    /**
     * Styles the followed state with a text_dark tint and gray_dark text.
     */
    private fun styleFollowingButton(binding: ProfileHeaderBinding2) {

        ViewCompat.setBackgroundTintList(
            binding.followButton,
            ColorStateList.valueOf(
                ContextCompat.getColor(binding.root.context, R.color.text_dark)
            )
        )
        binding.followButton.setTextColor(binding.root.context.resources.getColor(R.color.gray_dark))

    }

    companion object
}
