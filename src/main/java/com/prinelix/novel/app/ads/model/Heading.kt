/*
 * Holds a heading's text and its colour string, read from JSON by Gson and made Parcelable by
 * hand. writeToParcel and CREATOR must use the same field order: text first, then textColor.
 */
package com.prinelix.novel.app.ads.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Heading(
    @SerializedName("text")
    val text: String?,
    @SerializedName("text_color")
    val textColor: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(textColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Heading> = object : Parcelable.Creator<Heading> {
            override fun createFromParcel(parcel: Parcel): Heading {
                // The reads follow the order that writeToParcel wrote, so swapping the two calls
                // would swap the text and the colour; either one may come back null.
                return Heading(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Heading?> {
                return arrayOfNulls(size)
            }
        }
    }
}
