/*
 * Wraps one optional URI string and can be passed through a Parcel. writeToParcel and
 * createFromParcel must handle fields in the same order.
 */
package com.prinelix.novel.app.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Extras(
    @SerializedName("interactive_asset_uri") var interactiveAssetUri: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(interactiveAssetUri)
    }

    override fun describeContents(): Int {
        // Zero means the object holds no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Extras> {
        override fun createFromParcel(parcel: Parcel): Extras {
            // A null string that was written comes back as null here.
            return Extras(parcel.readString())
        }

        override fun newArray(size: Int): Array<Extras?> {
            return arrayOfNulls(size)
        }
    }
}
