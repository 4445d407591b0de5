/*
 * Shows a list that mixes section headers with creator rows, and picks a view type from the
 * CreatorItem kind of each entry. updateItems diffs the old list against the new one with
 * CreatorDiffCallback, replaces the backing list and sends the row-level changes to the
 * RecyclerView. Creator rows show the name, a verified badge, a follower count and an avatar
 * loaded by Glide. The adapter passes the event use case and sourceName on to each creator holder,
 * and a tap logs a "view_click" analytics event and then posts a UserDetailPushEvent with the
 * creator's uid on the default EventBus.
 */
package com.prinelix.novel.app.mobile.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prinelix.novel.app.mobile.events.UserDetailPushEvent
import com.prinelix.novel.app.models.Creator
import com.prinelix.novel.app.models.CreatorItem
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import org.greenrobot.eventbus.EventBus

/**
 * items is the live backing list: updateItems clears and refills this same MutableList, so any
 * other holder of the list passed in sees those changes.
 */
class CreatorListAdapter(
    private val items: MutableList<CreatorItem>,
    private val fireBaseEventUseCase: FirebaseEventUseCase,
    private val sourceName: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val MAX_SPAN = 8
        const val HEADER_VIEW_TYPE = 0
        const val CREATOR_VIEW_TYPE = 1
    }

    override fun getItemCount(): Int = items.size

    /**
     * The when has no else branch, so it compiles only while both CreatorItem kinds are covered;
     * adding a kind forces a change here.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is CreatorItem.Header -> HEADER_VIEW_TYPE
        is CreatorItem.CreatorDetail -> CREATOR_VIEW_TYPE
    }

    fun updateItems(newItems: List<CreatorItem>) {
        // The diff must be calculated before items is cleared, because the callback reads the old
        // list through this same reference, and clearing first would make it compare the new items
        // with themselves.
        val diffCallback = CreatorDiffCallback(items, newItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        items.clear()
        items.addAll(newItems)
        // Updates are dispatched only after the list swap, so the rebinds they trigger read the
        // new content.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Any view type other than HEADER_VIEW_TYPE gets the creator layout and holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        HEADER_VIEW_TYPE -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.x2, parent, false)
            HeaderViewHolder(view)
        }
        else -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.p2, parent, false)
            CreatorDetailViewHolder(view,fireBaseEventUseCase,sourceName)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because getItemViewType and onCreateViewHolder map each item kind to the
        // same holder class.
        when (val item = items[position]) {
            is CreatorItem.Header -> (holder as HeaderViewHolder).bind(item)
            is CreatorItem.CreatorDetail -> (holder as CreatorDetailViewHolder).bind(item.creator)
        }
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleText: TextView = view.findViewById(R.id.zz)

        fun bind(item: CreatorItem.Header) {
            titleText.text = item.title
        }
    }

    class CreatorDetailViewHolder(view: View,private val fireBaseEventUseCase: FirebaseEventUseCase,private val sourceName: String?) : RecyclerView.ViewHolder(view) {
        private val nameText: TextView = view.findViewById(R.id.xz)
        private val followersText: TextView = view.findViewById(R.id.yz)
        private val avatar: ImageView = view.findViewById(R.id.Af)
        private val verifiedBadge: ImageView = view.findViewById(R.id.Cf)

        @SuppressLint("SetTextI18n")
        fun bind(creator: Creator) {
            nameText.text = creator.fullname

            if(creator.is_verified){
                verifiedBadge.visibility = View.VISIBLE
            }else{
                verifiedBadge.visibility = View.GONE
            }

            // The plural is used only above 1: a count of 2 gives "2 followers", and counts of 1
            // or 0 give "1 follower" or "0 follower".
            if(creator.subscriber_count>1){
                followersText.text = "${creator.subscriber_count} followers"
            }else{
                followersText.text = "${creator.subscriber_count} follower"
            }

            Glide.with(avatar.context)
                .load(creator.image_url)
                .into(avatar)

            // The listener is replaced on every bind and captures that bind's creator, so a
            // recycled row reports the creator it currently shows.
            itemView.setOnClickListener {
                val eventMap = mutableMapOf<String, String?>()
                eventMap["entity_type"] = "comic_book"
                // toString on a null sourceName stores the text "null" instead of leaving the
                // value empty.
                eventMap["entity_id"] = sourceName.toString()
                eventMap["screen_name"] = "description"
                eventMap["view_id"] = creator.fullname
                eventMap["view_type"] = "button"
                eventMap["module_name"] = "creator"
                eventMap["module_id"] = creator.uid
                fireBaseEventUseCase.logEventWithMap("view_click",eventMap)
                // The navigation event is posted only after the analytics event has been logged.
                EventBus.getDefault()
                    .post(
                        UserDetailPushEvent(
                            creator.uid
                        )
                    )
            }
        }
    }
}
