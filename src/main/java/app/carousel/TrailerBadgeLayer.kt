/*
 * Overlays a badge icon in the top-end corner of the video. createView builds the ImageView, sizes
 * it from trailer_badge_size with 8 dp margins, and loads the icon URL stored under the anime key
 * of the launch config's lockMsgIcons. Without that URL the view is created hidden and never
 * stored in ivBadge. On each data source bind, the chapter model stored as the source extra
 * decides whether the badge shows.
 */
package app.carousel

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.playback.ReelPlayerViewModel
import app.tooltip.ImageLoadUtils
import app.share.dpToPixelsInt
import app.share.isNotEmpty
import app.share.setGone
import app.share.unboxOrFalseSafe
import com.byteplus.playerkit.player.playback.VideoView
import com.byteplus.vod.talterio.remote.model.drama.DramaFeed
import com.byteplus.vod.scenekit.data.model.VideoItem
import com.prinelix.novel.app.AppConfig
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.toons.R
import layer.BaseOverlayView
import media.MediaInfo

class TrailerBadgeLayer(private var viewModel: ReelPlayerViewModel) : BaseOverlayView() {
    private var ivBadge: ImageView? = null

    override fun onBindDataSource(dataSource: MediaInfo?) {
        super.onBindDataSource(dataSource)
        // When the current data source yields no VideoItem, nothing changes and the badge keeps
        // its previous visibility.
        val mediaItem: VideoItem? = VideoItem.get(getCurrentDataSource())
        if (mediaItem != null) {
            val dramaFeed = DramaFeed.of(mediaItem)
            val chapterModel = dramaFeed
                ?.getExtra("source", ChapterModel::class.java)
            // The badge is hidden when isTrailer resolves true and shown again for other items.
            if (chapterModel != null && chapterModel.isTrailer.unboxOrFalseSafe()) {
                // ivBadge is null when no icon URL was configured, so neither branch has any
                // effect then.
                ivBadge?.let { imgBadge ->
                    imgBadge.setGone()
                }
            } else {
                ivBadge?.visibility = View.VISIBLE
            }
        }
    }

    override fun onBindVideoView(videoView: VideoView) {
        // This override does not call super and only triggers refresh.
        refresh()
    }

    override fun createView(parent: ViewGroup): View? {
        val ivBadge = ImageView(parent.context)
        ivBadge.layoutParams = FrameLayout
            .LayoutParams(
                ivBadge.context.resources.getDimensionPixelSize(R.dimen.trailer_badge_size),
                ivBadge.context.resources.getDimensionPixelSize(R.dimen.trailer_badge_size),
                Gravity.END or Gravity.TOP
            ).apply {
                topMargin = dpToPixelsInt(8)
                marginEnd = dpToPixelsInt(8)
            }
        val adCommodity = AppConfig.launchConfig?.lockMsgIcons?.get("anime")
        if (isNotEmpty(adCommodity)) {
            ImageLoadUtils.loadImage(ivBadge, adCommodity, R.drawable.image_placeholder)
            // The field is set only on this branch, so a hidden badge can never be made visible by
            // onBindDataSource.
            this.ivBadge = ivBadge
        } else {
            ivBadge.visibility = View.GONE
        }
        return ivBadge
    }
}
