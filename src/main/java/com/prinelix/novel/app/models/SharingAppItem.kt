/*
 * Describes an app offered as a share destination: ids, package, minimum version code, icon,
 * label, and the intent action, MIME type and extras to use. The action defaults to ACTION_SEND
 * and the extras to an empty Extras. Gson fills it from camelCase keys, and it passes between
 * components as a Parcelable. writeToParcel and Creator must walk the fields in the same order.
 */
package com.prinelix.novel.app.models

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SharingAppItem(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("displayName")
    var displayName: String? = null,
    @SerializedName("packageName")
    var packageName: String? = null,
    @SerializedName("minVersionCode")
    var minVersionCode: Int? = null,
    @SerializedName("iconUrl")
    var iconUrl: String? = null,
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("intentAction")
    var intentAction: String? = Intent.ACTION_SEND,
    @SerializedName("mimeType")
    var mimeType: String? = null,
    @SerializedName("extras")
    var extras: Extras? = Extras()
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(displayName)
        parcel.writeString(packageName)
        // nullable values are preceded by a 0/1 presence flag
        if (minVersionCode == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(minVersionCode!!)
        }
        parcel.writeString(iconUrl)
        parcel.writeString(label)
        parcel.writeString(intentAction)
        parcel.writeString(mimeType)
        // Extras writes itself inline after the flag, and Creator reads it back through
        // Extras.CREATOR, so those two layouts must match.
        if (extras == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            extras!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SharingAppItem> {
        override fun createFromParcel(parcel: Parcel): SharingAppItem {
            // The arguments give the read order. A flag of 0 yields null without reading a value;
            // a flag of 1 followed by 42 gives minVersionCode 42.
            return SharingAppItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) Extras.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<SharingAppItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SharingAppItem> = Creator()
    }
}
