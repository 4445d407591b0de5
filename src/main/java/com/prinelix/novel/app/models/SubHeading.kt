/*
 * Holds an optional text, t_color value and icon for a sub-heading, mapped from JSON by Gson and
 * passed between Android components as a Parcelable.
 */
package com.prinelix.novel.app.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SubHeading(
    @field:SerializedName("text")
    var text: String? = null,

    @field:SerializedName("t_color")
    var tColor:String? = null,

    @field:SerializedName("icon")
    var icon: String? = null

) : Parcelable {

    /**
     * Writes the three strings in constructor order; createFromParcel reads them back by position,
     * so any reordering or added field must be mirrored there or values will land in the wrong
     * properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(tColor)
        parcel.writeString(icon)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubHeading> {
        override fun createFromParcel(parcel: Parcel): SubHeading {
            return SubHeading(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SubHeading?> {
            return arrayOfNulls(size)
        }
    }
}
