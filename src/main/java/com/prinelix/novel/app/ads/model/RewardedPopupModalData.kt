/*
 * Carries the text for a rewarded-ad popup from JSON and across Android Parcel boundaries.
 * writeToParcel writes six strings in a fixed order, and Creator reads them back in that same
 * order into the constructor. Both sides must change together.
 */
package com.prinelix.novel.app.ads.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RewardedPopupModalData(
    @SerializedName("sub_title") val subTitle: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("primary_cta_text") val primaryCtaText: String?,
    @SerializedName("secondary_cta_text") val secondaryCtaText: String?,
    @SerializedName("extra_cta_text") val extraCtaText: String?,
    @SerializedName("tracking") val tracking: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This write order must match the argument order in createFromParcel. writeString accepts
        // null, so absent fields survive the round trip.
        dest.writeString(subTitle)
        dest.writeString(title)
        dest.writeString(primaryCtaText)
        dest.writeString(secondaryCtaText)
        dest.writeString(extraCtaText)
        dest.writeString(tracking)
    }

    class Creator : Parcelable.Creator<RewardedPopupModalData> {
        override fun createFromParcel(parcel: Parcel): RewardedPopupModalData = RewardedPopupModalData(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<RewardedPopupModalData?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable framework looks up by
         * name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RewardedPopupModalData> = Creator()
    }
}
