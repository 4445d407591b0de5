/*
 * Lists the share targets, each with a lowercase value string, and makes them Parcelable.
 */
package com.prinelix.novel.app.models

import android.os.Parcel
import android.os.Parcelable

enum class ShareType(val value: String) : Parcelable {
    COMIC_DETAIL("comic"),
    PROFILE("profile"),
    CHAPTER("episode"),
    SHORTS("reel"),
    LIBRARY("library"),
    REVIEW("review");

    override fun describeContents(): Int = 0

    /**
     * Writes the constant's name, not its value, so reading must go through valueOf on the name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)

    class Creator : Parcelable.Creator<ShareType> {
        // Throws if the string read is null or matches no constant name.
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<ShareType>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareType> = Creator()
    }
}
