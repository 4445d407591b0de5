/*
 * Holds the text, calls to action, streak details, media and coin-icon flag for a rewarded popup,
 * mapped from JSON keys by Gson's SerializedName annotations, and lets the object cross Android
 * Parcel boundaries. writeToParcel writes every field in one fixed order. Creator.createFromParcel
 * reads them back in that same order. CREATOR exposes the Creator to the framework. Any field
 * added, removed or reordered must change both methods together.
 */
package com.prinelix.novel.app.ads_comics.model

import android.os.Parcel
import android.os.Parcelable

import com.prinelix.novel.CtaModel

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class RewardedPopupModalData(
    @SerializedName("sub_title")
    val subTitle: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("primary_cta_text")
    val primaryCtaText: String?,
    @SerializedName("secondary_cta_text")
    val secondaryCtaText: String?,
    @SerializedName("extra_cta_text")
    val extraCtaText: String?,
    @SerializedName("tracking")
    val tracking: String?,
    @SerializedName("primary_cta")
    val primaryCta: CtaModel? = null,
    @SerializedName("secondary_cta")
    val secondaryCta: CtaModel? = null,
    @SerializedName("streak_info")
    val streakInfo: StreakInfoModel? = null,
    @SerializedName("auto_streak_info")
    val autoStreakInfo: StreakInfoModel? = null,
    @SerializedName("media")
    val media: PaymentSuccessMessage.PaymentSuccessMedia? = null,
    @SerializedName("should_show_coin_icon")
    val shouldShowCoinIcon: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subTitle)
        parcel.writeString(title)
        parcel.writeString(primaryCtaText)
        parcel.writeString(secondaryCtaText)
        parcel.writeString(extraCtaText)
        parcel.writeString(tracking)
        // Each nullable nested object is preceded by a 1 or 0 marker so the reader knows whether
        // data follows. For example, with only secondaryCta set, the six strings are followed by
        // 0, then 1 and secondaryCta's data, then 0, 0, 0, and finally the coin flag.
        if (primaryCta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            primaryCta.writeToParcel(parcel, flags)
        }
        if (secondaryCta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            secondaryCta.writeToParcel(parcel, flags)
        }
        if (streakInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            streakInfo.writeToParcel(parcel, flags)
        }
        if (autoStreakInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            autoStreakInfo.writeToParcel(parcel, flags)
        }
        if (media == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            media.writeToParcel(parcel, flags)
        }
        // Parcel has no boolean slot here, so the flag travels as 1 or 0.
        parcel.writeInt(if (shouldShowCoinIcon) 1 else 0)
    }

    /**
     * Returns 0, so this class flags no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RewardedPopupModalData> {
        override fun createFromParcel(parcel: Parcel): RewardedPopupModalData {
            // The arguments are read positionally in exactly the order writeToParcel wrote them. A
            // nonzero marker means the nested object's data follows; a zero marker yields null
            // without consuming any further data.
            return RewardedPopupModalData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcelableCreator<CtaModel>().createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcelableCreator<CtaModel>().createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) StreakInfoModel.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) StreakInfoModel.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) PaymentSuccessMessage.PaymentSuccessMedia.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the given size with every slot null, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<RewardedPopupModalData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a real static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RewardedPopupModalData> = Creator()
    }
}
