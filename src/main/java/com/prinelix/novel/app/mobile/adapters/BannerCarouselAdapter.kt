/*
 * Shows a horizontal strip of promotional banners that seems endless when it holds more than one
 * entry, mapping each adapter position back to a list index with position % banners.size. Each
 * entry gets one of two layouts: a BaseEntity whose data is a BannerModel gets a fixed-size image
 * card, and any other entry gets a styled card built from a BannerModelV2. Binding does nothing
 * while a hosting AppCompatActivity is below STARTED. Taps become EventBus posts and analytics
 * calls; no navigation happens here directly.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prinelix.novel.app.mobile.events.ContestLoadEvent
import com.prinelix.novel.app.mobile.events.DeeplinkActionEvent
import com.prinelix.novel.app.mobile.events.TrackBannerEvent
import com.prinelix.novel.app.models.BannerModel
import com.prinelix.novel.app.models.BannerModelV2
import com.prinelix.novel.app.models.BaseEntity
import com.prinelix.novel.app.models.DeeplinkCustomEventModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.wallet.event.OpenWebViewEvent
import app.databinding.BannerCardItemBinding
import app.databinding.CardItemBinding12
import org.greenrobot.eventbus.EventBus
import app.share.ImageLoader
import app.share.isNotEmpty
import app.viewmodel.EngagementViewModel

class BannerCarouselAdapter(
    private val mContext: Context,
    private var banners: List<Any?>,
    private val showSectionTitle: Boolean,
    private var exploreViewModel: EngagementViewModel,
    private val feedName: String,
    var fragmentType: String,
    private val topSourceModel: TopSourceModel,
    private val fireBaseEventUseCase: FirebaseEventUseCase
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both sizes are computed once, when the adapter is built, so a later rotation or resize does
     * not change them.
     */
    private var screenWidth = CommonLib.getScreenWidth(mContext)
    /**
     * Banner height is a fixed fraction of screen width: for a 1080 px wide screen it is (1080 *
     * 0.337).toInt() = 363 px.
     */
    private var bannerHeight = (screenWidth * 0.337).toInt()

    companion object {
        private const val BANNER_VIEW_TYPE = 0
        private const val CARD_VIEW_TYPE = 1

        // The left and right margins together are subtracted from screenWidth to get the width of
        // the image and card.
        private val BOTTOM_MARGIN = CommonLib.dpToPx(16f).toInt()
        private val TOP_MARGIN = CommonLib.dpToPx(16f).toInt()
        private val LEFT_MARGIN = CommonLib.dpToPx(16f).toInt()
        private val RIGHT_MARGIN = CommonLib.dpToPx(16f).toInt()
    }

    // More than one banner scrolls endlessly; positions wrap around the list
    override fun getItemCount(): Int {
        return when {
            // An empty list yields no items, so the modulo in the other methods never divides by
            // zero; a single banner stays one static item.
            banners.isEmpty() -> 0
            banners.size == 1 -> 1
            else -> Int.MAX_VALUE
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only a BaseEntity whose data is a BannerModel selects BANNER_VIEW_TYPE; a null entry, a
        // BaseEntity carrying other data, or any non-BaseEntity value selects CARD_VIEW_TYPE. With
        // 3 banners, position 7 reads index 7 % 3 = 1.
        return if (banners[position % banners.size] == null || banners[position % banners.size] is BaseEntity<*>) {
            when ((banners?.get(position % banners.size) as? BaseEntity<*>)?.data) {
                is BannerModel -> BANNER_VIEW_TYPE
                else -> CARD_VIEW_TYPE
            }
        } else {
            CARD_VIEW_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BannerViewHolder -> {
                // A null entry or null data leaves the holder unbound, because the let block below
                // never runs.
                val bannerModel = (banners?.get(position % banners.size) as BaseEntity<*>?)?.data as BannerModel?
                bannerModel?.let { banner ->
                    if (mContext is AppCompatActivity &&
                        !mContext.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                    )
                        // Because let is inline, this return leaves onBindViewHolder itself, so
                        // the image load and the click listener are both skipped and a recycled
                        // holder keeps its earlier content and listener.
                        return
                    // Load banner image
                    ImageLoader.loadImage(
                        mContext,
                        holder.binding.iconImage,
                        banner.bannerImageUrl,
                        screenWidth - (LEFT_MARGIN + RIGHT_MARGIN),
                        bannerHeight
                    )

                    // Set click listener
                    holder.itemView.setOnClickListener {
                        // The position is folded back onto the list index before it reaches
                        // trackBannerClick.
                        onBannerClick(banner, this, position % banners.size, it)
                    }
                }
            }

            is CardViewHolder -> {
                // A null entry or null data leaves this holder unbound; the same lifecycle early
                // return applies below.
                val bannerModelV2 =
                    (banners?.get(position % banners.size) as BaseEntity<*>?)?.data as BannerModelV2?
                bannerModelV2?.let { banner ->
                    if (mContext is AppCompatActivity &&
                        !mContext.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                    )
                        return
                    // Color.parseColor throws IllegalArgumentException for text it cannot parse,
                    // so bgColor and every tag, heading and subHeading colour present below must be a
                    // valid colour string.
                    val backgroundDrawable = arrayOf<Drawable>(
                        ColorDrawable(Color.parseColor(banner.bgColor)),
                    )
                    val bgDrawable = LayerDrawable(backgroundDrawable)
                    holder.binding.posterImage.background = bgDrawable

                    // The image loads asynchronously into posterImage, over the colour background
                    // set just above.
                    Glide.with(mContext).load(banner.bgImg).into(holder.binding.posterImage)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // DARKEN keeps the darker of each image pixel and bgColor, so light areas
                        // of the artwork take on the background colour.
                        holder.binding.posterImage.setColorFilter(
                            Color.parseColor(banner.bgColor),
                            PorterDuff.Mode.DARKEN
                        )
                    } else {
                        holder.binding.posterImage.setColorFilter(
                            Color.parseColor(banner.bgColor),
                            PorterDuff.Mode.DARKEN
                        )
                    }

                    holder.binding.posterCard.setCardBackgroundColor(Color.parseColor(banner.bgColor))
                    // Missing texts become empty strings, which clears stale text on recycled
                    // holders. Colours are set only when present, so a missing colour leaves
                    // whatever colour the view already had.
                    holder.binding.subtitleText.text = banner.tag?.text ?: ""
                    banner.tag?.bgColor?.let { holder.binding.badgeCard.setCardBackgroundColor(Color.parseColor(it)) }
                    banner.tag?.tColor?.let { holder.binding.subtitleText.setTextColor(Color.parseColor(it)) }

                    holder.binding.durationText.text = banner.heading?.text ?: ""
                    holder.binding.titleText.text = banner.subHeading?.text ?: ""
                    banner.subHeading?.tColor?.let { holder.binding.titleText.setTextColor(Color.parseColor(it)) }
                    banner.heading?.tColor?.let { holder.binding.durationText.setTextColor(Color.parseColor(it)) }

                    ImageLoader.loadIcon(
                        mContext, holder.binding.arrowImage,
                        banner.subHeading?.icon ?: "",
                        1
                    )

                    ImageLoader.loadIcon(
                        mContext, holder.binding.iconImage,
                        banner.imgUrl ?: "",
                        1
                    )

                    // Set click listener
                    holder.itemView.setOnClickListener {
                        // Unlike the banner path, no list index is passed; the handler uses only
                        // the model.
                        onBannerV2Click(banner, this, it)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            BANNER_VIEW_TYPE -> {
                // Banner holders get fixed sizes at creation, so every recycled banner has the
                // same box before its image arrives. The container spans the full screen width
                // with top and bottom margins only.
                val binding = CardItemBinding12.inflate(LayoutInflater.from(parent.context), parent, false)
                
                // Set fixed layout parameters for the container
                binding.containerLayout.layoutParams =
                    (binding.containerLayout.layoutParams as RecyclerView.LayoutParams).apply {
                        width = screenWidth
                        height = bannerHeight
                        setMargins(0, TOP_MARGIN, 0, BOTTOM_MARGIN)
                    }

                // Set fixed layout parameters for the card view
                binding.cardView.layoutParams = (binding.cardView.layoutParams as LinearLayout.LayoutParams).apply {
                    // The card is inset by the two side margins, so its width is screenWidth minus
                    // their sum, and its height is bannerHeight.
                    width = screenWidth - (LEFT_MARGIN + RIGHT_MARGIN)
                    height = bannerHeight
                }

                BannerViewHolder(binding)
            }
            CARD_VIEW_TYPE -> {
                val binding = BannerCardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CardViewHolder(binding)
            }
            else -> {
                // getItemViewType returns only the two known types, so this fallback is not
                // reached through them.
                val binding = CardItemBinding12.inflate(LayoutInflater.from(parent.context), parent, false)
                BannerViewHolder(binding)
            }
        }
    }

    /**
     * Sets entityType to "comic_book" on the topSourceModel passed to the constructor, so the
     * change persists for every later click. A non-empty contestId wins over deepLink. When both
     * are empty no EventBus event is posted, but the tracker call at the end still runs.
     */
    private fun onBannerClick(banner: BannerModel, adapter: BannerCarouselAdapter, position: Int, v: View) {
        val contestId = banner.contestId
        val topSourceModels = adapter.topSourceModel
        topSourceModels.entityType = "comic_book"
        // TextUtils.isEmpty is true for both null and "", so the !! below cannot throw.
        if (!TextUtils.isEmpty(contestId)) {
            EventBus.getDefault()
                .post(
                    TrackBannerEvent(
                        banner.bannerId,
                        "feed"
                    )
                )
            // The tracking event is posted before the contest load event.
            EventBus.getDefault()
                .post(ContestLoadEvent(contestId!!))
        } else {
            val deepLink = banner.deepLink
            if (!TextUtils.isEmpty(deepLink)) {
                val actionEvent = DeeplinkActionEvent(deepLink!!)
                actionEvent.topSourceModel = topSourceModels
                // The custom event model carries the "banner" label, the banner id and this
                // adapter's feedName along with the deeplink.
                actionEvent.deeplinkCustomEventModel = DeeplinkCustomEventModel(
                    "banner",
                    banner.bannerId,
                    adapter.feedName,
                    "",
                    "",
                    null,
                    null,
                    false,
                    null
                )
                EventBus.getDefault().post(actionEvent)

                // A deeplink containing "scripts" is tracked as type "script"; every other
                // deeplink, like the contest path, is tracked as "feed".
                var type = "feed"
                if (deepLink.contains("scripts")) {
                    type = "script"
                }

                EventBus.getDefault().post(
                        TrackBannerEvent(
                            banner.bannerId,
                            type
                        )
                )
            }
        }

        // Runs on every click, whichever branch ran, and receives the list index rather than the
        // raw adapter position.
        adapter.exploreViewModel.getTracker().trackBannerClick(
            banner,
            position,
            topSourceModels
        )
    }

    /**
     * Sends a "feed_banner" event with the screen name from topSourceModel. URLs containing the
     * app's open-deeplink prefix then go to the deeplink handler, and all other URLs go to a web
     * view. When isNotEmpty reports no URL, nothing happens.
     */
    private fun onBannerV2Click(bannerModel: BannerModelV2, adapter: BannerCarouselAdapter, v: View) {
        when {
            bannerModel.clickUrl.isNotEmpty() -> {
                adapter.fireBaseEventUseCase.trackEventWithExtras("feed_banner",
                    Pair("screen_name", adapter.topSourceModel.screenName))
                bannerModel.clickUrl?.let { clickUrl ->
                    when {
                        clickUrl.contains("pockettoons://open") -> EventBus.getDefault()
                            .post(DeeplinkActionEvent(clickUrl))
                        else -> EventBus.getDefault()
                            .post(OpenWebViewEvent(clickUrl))
                    }
                }
            }
        }
    }

    inner class BannerViewHolder(val binding: CardItemBinding12) : RecyclerView.ViewHolder(binding.root)
    inner class CardViewHolder(val binding: BannerCardItemBinding) : RecyclerView.ViewHolder(binding.root)
}
