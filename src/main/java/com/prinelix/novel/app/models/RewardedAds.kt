/*
 * RewardedAds holds the configuration for a rewarded-ad prompt. Gson fills it from JSON using the
 * SerializedName keys, and a hand-written Parcelable implementation moves it between Android
 * components. writeToParcel writes the fields in constructor order, and CREATOR.createFromParcel
 * reads them back in that same order as positional constructor arguments, so the two must change
 * together. The nested PlanBackground parcels its two colour strings the same way and is embedded
 * inline in the outer parcel.
 */
package com.prinelix.novel.app.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.ads.model.AdsModel
import com.prinelix.novel.app.common.base.ViewTypeItem
import com.prinelix.novel.app.folioreader.model.BottomSliderModel
import kotlinx.parcelize.parcelableCreator
import java.io.Serializable

/**
 * Keep stops R8 from stripping or renaming the class, which matters because Gson fills its fields
 * reflectively. viewType defaults to 35 and is parcelled last, so a reassigned value survives a
 * parcel round trip.
 */
@Keep
@StabilityInferred(parameters = 0)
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
    @SerializedName(value = "plan_background", alternate = ["gradient_color"])
    val planBackground: PlanBackground? = null,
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
    @SerializedName("exhaust_type") var exhaustType: ExhaustType? = null,
    override var viewType: Int = 35
) : Parcelable, ViewTypeItem, Serializable {
    // Gson accepts either start_color or start (and end_color or end) for these keys, and either
    // colour may be null.
    @Keep
    data class PlanBackground(
        @SerializedName(value = "start_color", alternate = ["start"])
        val startColor: String?,
        @SerializedName(value = "end_color", alternate = ["end"])
        val endColor: String?,
    ) : Parcelable, Serializable {
        /**
         * Start is written before end, and createFromParcel reads in that order, so swapping
         * either side swaps the colours.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(startColor)
            dest.writeString(endColor)
        }

        /**
         * Zero means the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Parcelable looks for a static field named CREATOR, which this named companion object
         * provides.
         */
        companion object CREATOR : Parcelable.Creator<PlanBackground> {
            override fun createFromParcel(parcel: Parcel): PlanBackground {
                return PlanBackground(parcel.readString(), parcel.readString())
            }

            /**
             * The returned array holds size nulls for the caller to fill.
             */
            override fun newArray(size: Int): Array<PlanBackground?> {
                return arrayOfNulls(size)
            }
        }

    }

    // Nullable non-string values are preceded by a 0/1 presence flag.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Strings need no presence flag because writeString records null itself.
        dest.writeString(imageUrl)
        dest.writeString(heading)
        dest.writeString(headerText)
        dest.writeString(headerTextColor)
        dest.writeString(subHeaderText)
        // For example, null writes only the int 0, while 5000 writes 1 followed by the long 5000.
        if (timeToActive == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(timeToActive)
        }
        dest.writeString(subTextColor)
        dest.writeString(bgColor)
        dest.writeString(clickUrl)
        // AdsModel is written inline rather than with writeParcelable, so the reader must call
        // AdsModel.CREATOR directly after the flag, which it does.
        if (adsConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            adsConfig.writeToParcel(dest, flags)
        }
        if (maxUsageLimit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maxUsageLimit)
        }
        if (currentUsage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(currentUsage)
        }
        // BottomSliderModel is read back through kotlinx.parcelize's parcelableCreator, which must
        // consume exactly what its writeToParcel writes here.
        if (bottomSlider == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            bottomSlider.writeToParcel(dest, flags)
        }
        if (planBackground == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            planBackground.writeToParcel(dest, flags)
        }
        dest.writeString(primaryBtnCta)
        dest.writeString(primaryBtnBg)
        dest.writeString(timeTxt)
        dest.writeString(timeUnit)
        dest.writeString(timerValue)
        dest.writeString(skipCta)
        dest.writeString(skipCtaImg)
        dest.writeString(backgroundImageUrl)
        dest.writeString(bgImage)
        dest.writeString(campaignName)
        // Boolean takes two ints: true writes 1,1, false writes 1,0, and null writes just 0. The
        // reader turns the second int back into a Boolean with != 0.
        if (shouldPlayRv == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (shouldPlayRv == true) 1 else 0)
        }
        dest.writeString(limitReason)
        // The mutable property is copied to a local so that Kotlin can smart-cast it to Int after
        // the null check.
        val epCount = this.epCount
        if (epCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(epCount)
        }
        val totalAdsCount = this.totalAdsCount
        if (totalAdsCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(totalAdsCount)
        }
        // The constant's name is written here and read back with ExhaustType.valueOf, which throws
        // if the name matches no constant.
        if (exhaustType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(exhaustType?.name)
        }
        // viewType is a non-null Int, so it is written with no flag.
        dest.writeInt(viewType)
    }

    // Zero means no file descriptors, as in PlanBackground.
    override fun describeContents(): Int {
        return 0
    }

    // Reading mirrors writeToParcel position for position. Adding, removing or reordering a field
    // on one side without the other shifts every later read.
    companion object CREATOR : Parcelable.Creator<RewardedAds> {
        override fun createFromParcel(parcel: Parcel): RewardedAds {
            // Each flagged field reads its presence int first and reads the value only when that
            // int is non-zero. This keeps the stream aligned for null values.
            return RewardedAds(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else AdsModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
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
                if (parcel.readInt() == 0) null else ExhaustType.valueOf(parcel.readString()!!),
                parcel.readInt()
            )
        }

        /**
         * The array is filled with nulls, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<RewardedAds?> {
            return arrayOfNulls(size)
        }
    }

}
