/*
 * Holds one IP string, read from JSON by Gson, which can be passed through a Parcel. The object is
 * written as a single string and rebuilt from that string.
 */
package com.prinelix.novel.app.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FallbackIpModel(
    @SerializedName("fallback_ip") val ip: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ip)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FallbackIpModel> {
        override fun createFromParcel(parcel: Parcel): FallbackIpModel {
            // The !! matches the non-null type of ip; a null string in the parcel throws
            // NullPointerException here.
            return FallbackIpModel(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FallbackIpModel?> {
            return arrayOfNulls(size)
        }
    }
}
