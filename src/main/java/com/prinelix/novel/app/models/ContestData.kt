/*
 * Carries a contest's click URL, banner image URL and id parsed from JSON by Gson. It can be sent
 * between components either as a Parcelable or through Java serialization.
 */
package com.prinelix.novel.app.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ContestData(
    @field:SerializedName("on_click_url") val onClickUrl: String?,
    @field:SerializedName("banner_image_url") val bannerImageUrl: String?,
    @field:SerializedName("contest_id") val contestId: String?
): Parcelable, Serializable {
    /**
     * Reads the three strings in the order writeToParcel writes them; reordering either side would
     * swap fields when restored.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(onClickUrl)
        parcel.writeString(bannerImageUrl)
        parcel.writeString(contestId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContestData> {
        override fun createFromParcel(parcel: Parcel): ContestData {
            return ContestData(parcel)
        }

        override fun newArray(size: Int): Array<ContestData?> {
            return arrayOfNulls(size)
        }
    }
}
