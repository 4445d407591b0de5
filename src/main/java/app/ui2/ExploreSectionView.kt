/*
 * Renders one explore section: a header with title, icon and an optional view-all footer, above a
 * horizontal three-row grid of ranked stories. Each bind clears previous children first, so
 * rebinding replaces the section. Tapping view-all posts an event on the default EventBus for
 * another screen to open the topic's popular feed.
 */
package app.ui2

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.ListHeaderBinding3
import app.share.ImageLoader
import app.viewmodel.ExploreViewModel
import com.prinelix.novel.app.mobile.adapters.RankedStoryAdapter
import com.prinelix.novel.app.mobile.events.OpenPopularFeedFragment
import com.prinelix.novel.app.models.LayoutInfo
import com.prinelix.novel.app.models.PopularFeedTypeModel
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import org.greenrobot.eventbus.EventBus

class ExploreSectionView: FrameLayout {

    companion object {
        /**
         * Icon bounds are 32dp in each direction, converted once to whole pixels for the image
         * loader.
         */
        private val ICON_WIDTH_PX =  CommonLib.dpToPx(32F).toInt()

        private val ICON_HEIGHT_PX = CommonLib.dpToPx(32F).toInt()

        private fun onViewAllClicked(layoutInfo: LayoutInfo, view: View) {
            // Without a topic id nothing is posted; otherwise the event carries a one-item list
            // describing the topic with type "topic".
            layoutInfo.topicId?.let { topicId ->
                val feedModelList: ArrayList<PopularFeedTypeModel> = ArrayList()
                val popularFeedTypeModel = PopularFeedTypeModel(topicId, layoutInfo.headerTitle, null, "topic")
                feedModelList.add(popularFeedTypeModel)
                EventBus.getDefault().post(OpenPopularFeedFragment(feedModelList, "", "", null, "", "", null))
            }
        }
    }

    constructor(context: Context) : super(context)

    fun bind(context: Context, itemList:  List<*>?, exploreViewModel: ExploreViewModel, layoutInfo: LayoutInfo) {
        removeAllViews()
        val binding = ListHeaderBinding3
            .inflate(LayoutInflater.from(context), null, false)
        addView(binding.root)
        if (!layoutInfo.isShowViewAll) binding.footerText.visibility = GONE
        binding.titleText.text = layoutInfo.headerTitle
        binding.footerText.setOnClickListener { onViewAllClicked(layoutInfo, it) }

        if (!TextUtils.isEmpty(layoutInfo.iconUrl)) {
            ImageLoader.load(context, binding.iconImage, layoutInfo.iconUrl, ICON_WIDTH_PX, ICON_HEIGHT_PX)
        } else {
            binding.iconImage.setImageDrawable(context.resources.getDrawable(R.drawable.a2))
        }

        // With a null or empty list no layout manager or adapter is set, leaving the grid empty.
        if (!itemList.isNullOrEmpty()) {
            // In a horizontal grid the span count is rows, so 7 stories fill 3 rows across 3
            // columns.
            binding.itemsList.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.HORIZONTAL, false)
            binding.itemsList.setHasFixedSize(true)
            binding.itemsList.adapter = RankedStoryAdapter(context, itemList as List<StoryModel?>, exploreViewModel, layoutInfo.isShowRank)
        }
    }

}
