/*
 * Describes a styled span from startPos to endPos with a type string, mapped from the JSON keys
 * s_pos, e_pos and type, and passable through a Parcel.
 */
package com.prinelix.novel.app.wallet.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TextStyle(
    @field:SerializedName("s_pos")
    val startPos: Int,
    @field:SerializedName("e_pos")
    val endPos: Int,
    @field:SerializedName("type")
    val type: String
): Parcelable {
    /**
     * The write order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(startPos)
        parcel.writeInt(endPos)
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TextStyle> {
        /**
         * The !! throws if the type string read back is null.
         */
        override fun createFromParcel(parcel: Parcel): TextStyle =
            TextStyle(parcel.readInt(), parcel.readInt(), parcel.readString()!!)
        override fun newArray(size: Int): Array<TextStyle?> = arrayOfNulls(size)
    }
}
