/*
 * Shows one creator's profile above a horizontal row of their stories, inflating a fresh profile
 * layout as its only child on every bind. The story count is capped by the widget's
 * layoutInfo.itemToShow, and bioText acts as a view-more link that is visible only when that cap
 * cuts the list. Taps are not handled here: the avatar and the link post events on the default
 * EventBus for subscribers to open the user or the full module.
 */
package widgets

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.prinelix.novel.app.mobile.adapters.MoreFromCreatorsAdapter
import com.prinelix.novel.app.mobile.events.OpenModuleFragmentEvent
import com.prinelix.novel.app.mobile.events.UserDetailPushEvent
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.models.UserModel
import com.prinelix.novel.app.models.WidgetModel
import com.prinelix.toons.R
import app.databinding.CircularProfileBinding2
import app.share.ImageLoader
import org.greenrobot.eventbus.EventBus
import app.viewmodel.ExploreViewModel

class CreatorWidgetView : FrameLayout {
    companion object {
        /**
         * Sends the whole widget model with a new TopSourceModel and the layout's
         * viewMoreOrientation, so the subscriber can open the full module.
         */
        private fun onViewMoreClick(model: WidgetModel, view: View?) {
            EventBus.getDefault().post(
                OpenModuleFragmentEvent(
                    model,
                    null,
                    TopSourceModel(), model.layoutInfo?.viewMoreOrientation, false
                )
            )
        }

        /**
         * Only the user's uid is carried by the event.
         */
        private fun onUserClick(model: UserModel, view: View?) {
            EventBus.getDefault()
                .post(UserDetailPushEvent(model.uid))
        }

    }

    constructor(context: Context) : super(context)

    fun bind(
        context: Context,
        model: UserModel?,
        list: List<StoryModel>?,
        widgetModel: WidgetModel,
        exploreViewModel: ExploreViewModel
    ) {
        // Everything below runs on every bind call, so a later bind call with different data
        // replaces the earlier content.
        run {
            removeAllViews()

            val binding = CircularProfileBinding2.inflate(
                LayoutInflater.from(context),
                null,
                false
            )
            addView(binding.root)

            // Returning here still leaves the freshly inflated layout attached, with none of its
            // fields filled.
            if (model == null || list == null || list.isEmpty()) return

            val layoutInfo = widgetModel.layoutInfo
            var showList: ArrayList<StoryModel>? = null
            // For example, with itemToShow 3 and 5 stories, the first 3 go to the adapter and the
            // link is shown. A null layoutInfo counts as a cap of 0, so the link shows and
            // showList stays null.
            if ((layoutInfo?.itemToShow ?: 0) < list.size) {
                binding.bioText.visibility = VISIBLE
                try {
                    showList = layoutInfo?.let { ArrayList(list.subList(0, it.itemToShow)) }
                } catch (e: Exception) {
                    // an out-of-range count leaves showList null
                }
            } else {
                // When the cap is at least the list size, the whole list is copied and the link is
                // hidden. For example, a cap of 5 with 3 stories shows all 3.
                showList = ArrayList(list)
                binding.bioText.visibility = GONE
            }

            // An empty or missing headerTitle keeps whatever text the inflated layout already has.
            if (!TextUtils.isEmpty(widgetModel.layoutInfo?.headerTitle)) {
                binding.followerText.text = widgetModel.layoutInfo?.headerTitle
            }
            binding.bioText.setOnClickListener { onViewMoreClick(widgetModel, it) }

            binding.postList.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.postList.setHasFixedSize(true)
            binding.nameText.text = model.fullName
            ImageLoader.loadAvatar(
                context,
                binding.avatarImage,
                model.imageUrl,
                0,
                0
            )

            // The verified icon goes on the end side of the name, which switches sides in
            // right-to-left layouts.
            if (model.isVerified)
                binding.nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    resources.getDrawable(R.drawable.ic_verified),
                    null
                )

            // Only the first badge's icon is loaded, and only when the badge list is non-empty.
            if (model.userBadges?.isNotEmpty() == true) {
                ImageLoader.loadBadge(
                    context,
                    binding.badgeImage,
                    model.userBadges[0].badgeIcon,
                    0,
                    0
                )
            }

            ImageLoader.loadAvatar(
                context,
                binding.avatarImage,
                model.imageUrl,
                0,
                0
            )

            binding.avatarImage.setOnClickListener { onUserClick(model, it) }

            binding.postList.adapter =
                MoreFromCreatorsAdapter(
                    context,
                    showList,
                    exploreViewModel,
                    "home_feed"
                )
        }
    }

}
