/*
 * Binds one rewarded-ad promo card: its text, its colors, an optional lock icon, a background
 * gradient or tint, and a background bitmap loaded by Glide. The holder is reused across rows, so
 * colors read at construction are restored when the data gives none, and the previous image
 * request is cleared before a new one starts. A click shows a toast when no rewarded ad is
 * available. Otherwise it logs a touchpoint_click analytics event and then posts a
 * RewardedVideoStartAdEvent on the default EventBus.
 */
package com.prinelix.novel.app.mobile.adapters

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.share.setGone
import app.share.setOnClickAction
import app.share.setVisible
import app.databinding.RewardedAdCardBinding
import app.dialogs.ToastHelper
import app.dialogs.UiUtils
import org.greenrobot.eventbus.EventBus
import com.prinelix.novel.app.mobile.events.RewardedVideoStartAdEvent
import com.prinelix.novel.app.models.RewardedAds
import app.share.ImageLoader
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker
import com.prinelix.novel.app.shared.isRewardedAdAvailable

class RewardedAdViewHolder(private val binding: RewardedAdCardBinding, private val fireBaseEventUseCase: AnalyticsEventTracker) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Captured once from the inflated layout, so a rebind without headerTextColor or subTextColor
     * puts back the layout's own colors instead of keeping the previous row's.
     */
    private val defaultSubtitleColors: ColorStateList = binding.subtitleText.textColors
    private val defaultTitleColors: ColorStateList = binding.titleText.textColors
    /**
     * Glide target for the background load of the current binding; null when the bound data has no
     * bgImage.
     */
    private var bgTarget: BgImageTarget? = null

    fun bind(data: RewardedAds, position: Int) {
        if(data.imageUrl != null){
            binding.lockView.setVisible()
            ImageLoader.loadImage(binding.lockView, data.imageUrl)
        }else{
            binding.lockView.setGone()
        }
        binding.subtitleText.text = data.headerText
        binding.titleText.text = data.subHeaderText

        // The gradient takes precedence and needs both start and end colors to be non-empty;
        // otherwise bgColor is applied as a tint, and with neither this block leaves the
        // background as it is.
        if(!data.planBackground?.startColor.isNullOrEmpty() && !data.planBackground?.endColor.isNullOrEmpty()){
            val gradientDrawable = GradientDrawable().apply {
                orientation= GradientDrawable.Orientation.LEFT_RIGHT
                colors= intArrayOf(
                    UiUtils.parseColorOrBlack(data.planBackground?.startColor),
                    UiUtils.parseColorOrBlack(data.planBackground?.endColor)
                )
            }

            binding.mainLayout.background = gradientDrawable
        }else if(!data.bgColor.isNullOrEmpty()){
            binding.mainLayout.backgroundTintList=
                ColorStateList.valueOf(UiUtils.parseColorOrBlack(data.bgColor))
        }

        if (!data.headerTextColor.isNullOrEmpty()) {
            binding.subtitleText.setTextColor(UiUtils.parseColorOrBlack(data.headerTextColor))
        } else {
            binding.subtitleText.setTextColor(defaultSubtitleColors)
        }

        if (!data.subTextColor.isNullOrEmpty()) {
            binding.titleText.setTextColor(UiUtils.parseColorOrBlack(data.subTextColor))
        } else {
            binding.titleText.setTextColor(defaultTitleColors)
        }

        // Clearing the old target cancels its request, so a slow load for the row this holder
        // showed before cannot overwrite the new image.
        bgTarget?.let { Glide.with(binding.bgImage.context).clear(it) }
        bgTarget = null
        if (data.bgImage != null) {
            bgTarget = Glide.with(binding.bgImage.context)
                .asBitmap()
                .load(data.bgImage)
                .into(BgImageTarget(binding))

            binding.bgImage.setVisible()
        } else {
            binding.bgImage.setGone()
        }

        binding.mainLayout.setOnClickAction{
            if (!data.isRewardedAdAvailable()) {
                ToastHelper.showToast(binding.root.context, "${data.headerText}, ${data.subHeaderText}")
            } else {
                // campaign_name is added only when present, so the event map has two or three
                // entries.
                val bundle = HashMap<String, String?>(0)
                bundle["screen_name"] = "episode_list"
                bundle["view_id"] = "earn_free_coins_cta"
                if (data.campaignName != null) {
                    bundle["campaign_name"] = data.campaignName
                }

                fireBaseEventUseCase.logEventWithMap("touchpoint_click", bundle)

                EventBus.getDefault().post(
                    RewardedVideoStartAdEvent(
                        data.clickUrl,
                        "episode_list",
                        "earn_free_coins_cta",
                        "comic_detail_rv_cta",
                        "comic_detail",
                        data.adsConfig
                    )
                )
            }
        }

        bindExtras(data)
    }

    /**
     * Minimal Glide target that copies the ready bitmap into bgImage; it only handles the ready
     * case.
     */
    class BgImageTarget(private val binding: RewardedAdCardBinding) : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            binding.bgImage.setImageBitmap(resource)
        }
    }

    private fun bindExtras(ads: RewardedAds) {
    }
}
