/*
 * Carries a text, an icon string and a ViewStyle read from JSON, and writes them to a Parcel by
 * hand. The write and read sides must keep the same field order.
 */
package com.prinelix.novel.app.ads_comics.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.models.ViewStyle
import kotlinx.parcelize.parcelableCreator

@Keep
@StabilityInferred(parameters = 1)
data class Featured(
    @SerializedName("text") val text: String?,
    @SerializedName("icon") val icon: String?,
    @SerializedName("style") val style: ViewStyle
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(icon)
        // The style is written inline with no null marker, so the reader expects its bytes right
        // after icon, and it must never be null.
        style.writeToParcel(parcel,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Featured> {
        override fun createFromParcel(parcel: Parcel): Featured {
            return Featured(parcel.readString(), parcel.readString(), parcelableCreator<ViewStyle>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Featured?> {
            return arrayOfNulls(size)
        }
    }
}
