/*
 * Holds a call-to-action button's text, colours, border and click URL, read from JSON and passed
 * between Android components as a Parcelable. writeToParcel and createFromParcel must handle the
 * five strings in the same order, because the parcel carries no field names.
 */
package com.prinelix.novel.app.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PrimaryCta(
        @SerializedName("text")
        var text: String? = null,
        @SerializedName("t_color")
        var tColor: String? = null,
        @SerializedName("bg_color")
        var bgColor: String? = null,
        @SerializedName("bdr_color")
        var bdrColor: String? = null,
        @SerializedName("click_url")
        var clickUrl: String? = null): Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(text)
                dest.writeString(tColor)
                dest.writeString(bgColor)
                dest.writeString(bdrColor)
                dest.writeString(clickUrl)
        }
        class Creator : Parcelable.Creator<PrimaryCta> {
                /**
                 * Reads back in the order text, tColor, bgColor, bdrColor, clickUrl. Adding a
                 * field means changing this and writeToParcel at the same position.
                 */
                override fun createFromParcel(parcel: Parcel) = PrimaryCta(parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString())
                override fun newArray(size: Int): Array<PrimaryCta?> = arrayOfNulls(size)
        }
        companion object {
                @JvmField val CREATOR: Parcelable.Creator<PrimaryCta> = Creator()
        }
}
