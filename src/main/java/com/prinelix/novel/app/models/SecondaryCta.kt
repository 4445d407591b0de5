/*
 * Holds a secondary call-to-action button's text, colour strings and click URL, read by Gson from
 * snake_case keys and passed between Android components as a Parcelable. writeToParcel writes the
 * five strings in constructor order, and Creator reads them back in that same order. Adding,
 * removing or reordering a field means changing both sides together.
 */
package com.prinelix.novel.app.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SecondaryCta(
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("t_color")
    var tColor: String? = null,
    @SerializedName("bg_color")
    var bgColor: String? = null,
    @SerializedName("bdr_color")
    var bdrColor: String? = null,
    @SerializedName("click_url")
    var clickUrl: String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(tColor)
        parcel.writeString(bgColor)
        parcel.writeString(bdrColor)
        parcel.writeString(clickUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SecondaryCta> {
        /**
         * Reads are positional, so swapping any two would put strings into the wrong fields
         * without any error.
         */
        override fun createFromParcel(parcel: Parcel): SecondaryCta {
            return SecondaryCta(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SecondaryCta?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SecondaryCta> = Creator()
    }
}
