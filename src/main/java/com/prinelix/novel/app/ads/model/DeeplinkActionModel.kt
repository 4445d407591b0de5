/*
 * Holds twelve nullable strings describing an ad-driven deeplink action, including the primary and
 * fallback ad unit, server and type, and makes them Parcelable so the object can be written to and
 * rebuilt from an Android Parcel. writeToParcel and createFromParcel work by position, so both
 * must list the fields in the same order.
 */
package com.prinelix.novel.app.ads.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DeeplinkActionModel(
    var ad_unit_id: String? ,
    var ad_server: String? ,
    var client_asset: String? ,
    var client_asset_action: String? ,
    var coins_offered: String? ,
    var action_type: String? ,
    var ad_type: String? ,
    var fallback_ad_unit_id: String? ,
    var fallback_ad_server: String? ,
    var fallback_ad_type: String? ,
    var screen_name: String?,
    var placement:String?
) : Parcelable {

    /**
     * Writes in constructor order; a null property is written as null and reads back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ad_unit_id)
        dest.writeString(ad_server)
        dest.writeString(client_asset)
        dest.writeString(client_asset_action)
        dest.writeString(coins_offered)
        dest.writeString(action_type)
        dest.writeString(ad_type)
        dest.writeString(fallback_ad_unit_id)
        dest.writeString(fallback_ad_server)
        dest.writeString(fallback_ad_type)
        dest.writeString(screen_name)
        dest.writeString(placement)
    }

    /**
     * Zero means no file descriptors are carried, which holds because every field is a string.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeeplinkActionModel> {
            // Each readString takes the next value in sequence, so adding or reordering a field
            // without the same change in writeToParcel shifts values into the wrong properties.
            override fun createFromParcel(parcel: Parcel): DeeplinkActionModel {
                return DeeplinkActionModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<DeeplinkActionModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
