/*
 * Parcelable Gson model for one dropdown option. It is written to and read from a Parcel by hand,
 * reason first and then id.
 */
package com.prinelix.novel.app.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DropDownSelectionModel(
    @SerializedName("reason")
    val reason: String? = "",
    @SerializedName("id")
    val id: String?,
) : Parcelable {

    /**
     * The write order must match createFromParcel, which reads reason and then id.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reason)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the creator by the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<DropDownSelectionModel> {
        override fun createFromParcel(parcel: Parcel): DropDownSelectionModel {
            // A null reason read here stays null; the empty-string default is not applied.
            return DropDownSelectionModel(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<DropDownSelectionModel?> {
            return arrayOfNulls(size)
        }
    }

}
