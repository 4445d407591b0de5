/*
 * Stores a type string and a string list of images, written into a Parcel and rebuilt field by
 * field by the nested creator.
 */
package com.prinelix.novel.app.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BDetail(
    @SerializedName("type") var type: String? = null,
    @SerializedName("images") var images: ArrayList<String>? = arrayListOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The creator reads type and then images, so this write order must stay matched.
        parcel.writeString(type)
        parcel.writeStringList(images)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BDetail> {
        override fun createFromParcel(parcel: Parcel): BDetail {
            // A null images list is written with length -1 and comes back as null.
            return BDetail(parcel.readString(), parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<BDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BDetail> = Creator()
    }

}
