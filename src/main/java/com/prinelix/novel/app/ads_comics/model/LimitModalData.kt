/*
 * Holds a modal's title, subtitle and call-to-action text read from JSON, and parcels the three
 * nullable strings in a fixed order.
 */
package com.prinelix.novel.app.ads_comics.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class LimitModalData(
    @SerializedName("title") val title: String?,
    @SerializedName("sub_title") val subTitle: String?,
    @SerializedName("cta_text") val ctaText: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(ctaText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LimitModalData> {
        override fun createFromParcel(parcel: Parcel): LimitModalData {
            // Reads the strings back in the order writeToParcel wrote them: title, subTitle, then
            // ctaText. Changing the order on only one side would silently put values in the wrong
            // fields.
            return LimitModalData(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<LimitModalData?> {
            return arrayOfNulls(size)
        }
    }
}
