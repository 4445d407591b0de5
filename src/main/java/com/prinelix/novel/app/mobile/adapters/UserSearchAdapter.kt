/*
 * Each row shows a user's title, formatted show and subscriber counts, avatar and badge. Tapping a
 * row logs the click with its position, records the search through AppViewModel and posts a
 * UserDetailPushEvent with the entity id. Tapping remove deletes the entry through AppViewModel,
 * drops it from the backing list, notifies that row's removal and tells emptyCallback whether the
 * list is now empty. The remove control is shown only when showRemove is true.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mikhaellopez.circularimageview.CircularImageView
import com.prinelix.novel.app.mobile.events.UserDetailPushEvent
import com.prinelix.novel.app.models.SearchModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import payment.bridge.ToggleListener
import org.greenrobot.eventbus.EventBus
import app.share.ImageLoader
import app.viewmodel.AppViewModel

/**
 * Renders user search results with profile picture, counts and badge,
 * and an optional remove action.
 */
class UserSearchAdapter(
    private val context: Context,
    private val listOfSearchModel: ArrayList<SearchModel>,
    private val genericViewModel: AppViewModel,
    private val showRemove: Boolean,
    private val callbackHolder: SearchResultsAdapter2.SearchActionListener?,
    private val emptyCallback: ToggleListener?,
    private val topSource: TopSourceModel?,
    private val fireBaseEventUseCase: FirebaseEventUseCase
) : RecyclerView.Adapter<UserSearchAdapter.UserViewHolder>() {

    companion object {
        /**
         * Computed once, when the companion object initializes, and shared by every instance as
         * the square size for both avatar and badge loads.
         */
        private val avatarSizePx = CommonLib.dpToPx(64F).toInt()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.M6, parent, false)
        return UserViewHolder(view)
    }

    override fun getItemCount(): Int = listOfSearchModel.size

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        bindUser(holder, position)
    }

    fun bindUser(holder: UserViewHolder, position: Int) {
        // The entity comes from holder.adapterPosition, which can differ from the position
        // argument.
        val entity = listOfSearchModel[holder.adapterPosition]
        holder.titleText.text = entity.title
        holder.showsText.text = CommonLib.formatCount(entity.numberOfShows)
        holder.subscribersText.text = CommonLib.formatCount(entity.subscriberCount)
        ImageLoader.loadImage(context, holder.avatar, entity.imageUrl, avatarSizePx, avatarSizePx)
        ImageLoader.loadImage(context, holder.badgeImage, entity.badgeUrl, avatarSizePx, avatarSizePx)

        holder.itemView.setOnClickListener {
            onProfileClick(entity, holder, it)
        }

        if (showRemove) {
            holder.removeView.visibility = View.VISIBLE
        } else {
            holder.removeView.visibility = View.GONE
        }

        // The listener is attached even when the remove control is hidden.
        holder.removeView.setOnClickListener {
            onRemoveClick(entity, holder, it)
        }
    }

    private fun onProfileClick(entity: SearchModel, holder: UserViewHolder, view: View) {
        // The position is logged as text, so the third row gives "2".
        fireBaseEventUseCase.trackSearchClickedResult(entity.entityId, "user", holder.adapterPosition.toString())
        genericViewModel.logSearch(entity)
        EventBus.getDefault().post(UserDetailPushEvent(entity.entityId))
    }

    private fun onRemoveClick(entity: SearchModel, holder: UserViewHolder, view: View) {
        genericViewModel.deleteSearchEntry(entity.entityId)
        // remove drops the first element equal to entity; the removal is only notified when
        // something was actually removed, and it uses the holder's position from before the
        // notification.
        if (listOfSearchModel.remove(entity)) {
            notifyItemRemoved(holder.adapterPosition)
        }
        // Called on every remove tap, with true once the last row is gone.
        emptyCallback?.onToggled(listOfSearchModel.isEmpty())
    }

    /**
     * Views are looked up once per holder and reused on every rebind.
     */
    inner class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: CircularImageView = itemView.findViewById(R.id.gs)
        val titleText: TextView = itemView.findViewById(R.id.hs)
        val showsText: TextView = itemView.findViewById(R.id.F2)
        val subscribersText: TextView = itemView.findViewById(R.id.dw)
        val badgeImage: ImageView = itemView.findViewById(R.id.yC)
        val removeView: View = itemView.findViewById(R.id.u8)
    }
}
