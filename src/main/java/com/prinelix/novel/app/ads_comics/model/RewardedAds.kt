/*
 * Holds one rewarded-ad offer that Gson fills from JSON keys and that can pass between Android
 * components as a Parcel or through Java serialization. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so the two must always change together. Nullable
 * numbers, booleans and nested objects are written as a presence flag (1 or 0), and the value
 * follows only when the flag is 1. PlanBackground parcels its two colour strings the same way, and
 * each class exposes a CREATOR that Android calls to rebuild instances.
 */
package com.prinelix.novel.app.ads_comics.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.ads.model.AdsModel
import com.prinelix.novel.app.common.base.ViewTypeItem
import com.prinelix.novel.app.folioreader.model.BottomSliderModel
import kotlinx.parcelize.parcelableCreator
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor for
 * reflection-based creation. viewType overrides the ViewTypeItem property and is 35 unless the
 * caller or a parcel supplies another value.
 */
@Keep
data class RewardedAds(
    @SerializedName("img_url") val imageUrl: String? = null,
    @SerializedName("heading") val heading: String? = null,
    @SerializedName("header_txt") val headerText: String? = null,
    @SerializedName("header_txt_color") val headerTextColor: String? = null,
    @SerializedName("sub_txt") var subHeaderText: String? = null,
    @SerializedName("time_to_active") val timeToActive: Long? = null,
    @SerializedName("sub_txt_color") val subTextColor: String? = null,
    @SerializedName("background_color") val bgColor: String? = null,
    @SerializedName("click_url") val clickUrl: String? = null,
    @SerializedName("ads_config") val adsConfig: AdsModel? = null,
    @SerializedName("max_usage_limit") val maxUsageLimit: Int? = null,
    @SerializedName("current_usage") val currentUsage: Int? = null,
    @SerializedName("bottom_sheet") val bottomSlider: BottomSliderModel? = null,
    @SerializedName("plan_background") val planBackground: PlanBackground? = null,
    @SerializedName("primary_btn_cta") var primaryBtnCta: String? = null,
    @SerializedName("primary_btn_bg") var primaryBtnBg: String? = null,
    @SerializedName("time_txt") var timeTxt: String? = null,
    @SerializedName("time_unit") var timeUnit: String? = null,
    @SerializedName("timer_value") var timerValue: String? = null,
    @SerializedName("skip_cta") var skipCta: String? = null,
    @SerializedName("skip_cta_img") var skipCtaImg: String? = null,
    @SerializedName("background_image_url") var backgroundImageUrl: String? = null,
    @SerializedName("bg_image") var bgImage: String? = null,
    @SerializedName("campaign_name") var campaignName: String? = null,
    @SerializedName("should_play_rv") var shouldPlayRv: Boolean? = false,
    @SerializedName("limit_reason") var limitReason: String? = null,
    @SerializedName("ep_count") var epCount: Int? = 0,
    @SerializedName("total_ads_count") var totalAdsCount: Int? = 0,
    override var viewType: Int = 35
) : Parcelable, ViewTypeItem, Serializable {
    // Each flag read decides whether a value is read after it. For example, a timeToActive of 5000
    // arrives as int 1 then long 5000, while null arrives as a single 0 and no long is read.
    // viewType is read last as a plain int because it is never null.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(), // Read nullable Long
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else AdsModel.CREATOR.createFromParcel(parcel), // Read nullable AdsModel
        if (parcel.readInt() == 0) null else parcel.readInt(), // Read nullable Int
        if (parcel.readInt() == 0) null else parcel.readInt(), // Read nullable Int
        if (parcel.readInt() == 0) null else parcelableCreator<BottomSliderModel>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PlanBackground.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt()
    )

    // A new field must be written here at the same position the constructor reads it, or every
    // later field is read from the wrong bytes.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(heading)
        parcel.writeString(headerText)
        parcel.writeString(headerTextColor)
        parcel.writeString(subHeaderText)
        // let returns Unit after writeLong, which is non-null, so the elvis branch writes 0 only
        // when timeToActive itself is null.
        timeToActive?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(subTextColor)
        parcel.writeString(bgColor)
        parcel.writeString(clickUrl)
        // The nested AdsModel is written inline into the same parcel and read back by
        // AdsModel.CREATOR, so its own write and read must agree.
        adsConfig?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        maxUsageLimit?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        currentUsage?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // Read back through parcelableCreator<BottomSliderModel>(), so that class's writeToParcel
        // must match the layout its creator expects.
        bottomSlider?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        planBackground?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(primaryBtnCta)
        parcel.writeString(primaryBtnBg)
        parcel.writeString(timeTxt)
        parcel.writeString(timeUnit)
        parcel.writeString(timerValue)
        parcel.writeString(skipCta)
        parcel.writeString(skipCtaImg)
        parcel.writeString(backgroundImageUrl)
        parcel.writeString(bgImage)
        parcel.writeString(campaignName)
        // A Boolean takes two ints: the flag, then 1 for true or 0 for false. For example, false
        // is written as 1, 0 and null as a single 0.
        shouldPlayRv?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(limitReason)
        epCount?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        totalAdsCount?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        // Written last with no flag, matching the final readInt in the constructor.
        parcel.writeInt(viewType)
    }

    // 0 means the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Both colour strings are required constructor arguments with no defaults, but either may be
    // null.
    @Keep
    data class PlanBackground(
        @SerializedName("start_color") val startColor: String?,
        @SerializedName("end_color") val endColor: String?
    ) : Parcelable, Serializable {
        /**
         * Reads startColor then endColor, the same order writeToParcel uses.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(startColor)
            parcel.writeString(endColor)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PlanBackground> {
                override fun createFromParcel(parcel: Parcel): PlanBackground {
                    return PlanBackground(parcel)
                }

                // Returns an all-null array that the Parcel machinery fills when reading typed
                // arrays.
                override fun newArray(size: Int): Array<PlanBackground?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RewardedAds> {
            override fun createFromParcel(parcel: Parcel): RewardedAds {
                return RewardedAds(parcel)
            }

            override fun newArray(size: Int): Array<RewardedAds?> {
                return arrayOfNulls(size)
            }
        }
    }
}
