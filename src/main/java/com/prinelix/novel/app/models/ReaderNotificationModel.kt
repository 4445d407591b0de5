/*
 * Parcels a reader notification's title, comic and episode details, writing the six fields in
 * declaration order and reading them back in that same order.
 */
package com.prinelix.novel.app.models

import android.os.Parcel
import android.os.Parcelable

data class ReaderNotificationModel(
    val notificationTitle: String,
    val comicTitle: String,
    val episodeNumber: Int,
    val comicId: String,
    val episodeId: String,
    val coverImageUrl: String
) : Parcelable {
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(notificationTitle)
        parcel.writeString(comicTitle)
        // The episode number is an int placed between strings, so createFromParcel must read it
        // with readInt in the third position.
        parcel.writeInt(episodeNumber)
        parcel.writeString(comicId)
        parcel.writeString(episodeId)
        parcel.writeString(coverImageUrl)
    }
    
    override fun describeContents(): Int {
        return 0
    }
    
    class Creator : Parcelable.Creator<ReaderNotificationModel> {
        override fun createFromParcel(parcel: Parcel): ReaderNotificationModel {
            // Every string is read with !!, so a null string in the parcel throws
            // NullPointerException instead of producing a model.
            return ReaderNotificationModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }
        
        override fun newArray(size: Int): Array<ReaderNotificationModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReaderNotificationModel> = Creator()
    }
}
