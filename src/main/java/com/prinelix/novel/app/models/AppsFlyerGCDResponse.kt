/*
 * Holds a deeplink and user type that Gson reads from JSON, and implements Parcelable by hand so
 * the pair can travel inside a Bundle or Intent.
 */
package com.prinelix.novel.app.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class AppsFlyerGCDResponse(
    @SerializedName("deeplink") val deeplink: String?,
    @SerializedName("user_type") val userType: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deeplink)
        dest.writeString(userType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppsFlyerGCDResponse> {
        /**
         * Reads the two strings in the same order writeToParcel wrote them, so swapping either
         * side would exchange deeplink and userType.
         */
        override fun createFromParcel(parcel: Parcel): AppsFlyerGCDResponse {
            return AppsFlyerGCDResponse(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AppsFlyerGCDResponse?> {
            return arrayOfNulls(size)
        }
    }
}
