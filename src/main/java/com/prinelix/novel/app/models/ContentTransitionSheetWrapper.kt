/*
 * Pairs a type string with an optional ContentTransitionSheet. Gson reads it from JSON, and it is
 * passed between Android components as a Parcelable. The secondary constructor and writeToParcel
 * must stay in step: type first, then a 0/1 flag, then the sheet's own fields only when the flag
 * is 1.
 */
package com.prinelix.novel.app.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

@Keep
data class ContentTransitionSheetWrapper(
    @field:SerializedName("type") var type: String? = null,
    @field:SerializedName("data") var data: ContentTransitionSheet? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<ContentTransitionSheet>().createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // A leading 0/1 marks whether the sheet follows
        val sheet = data
        if (sheet == null) {
            parcel.writeInt(0)
            // Returning here leaves no sheet data after the 0 flag, which matches the reader
            // above.
            return
        }
        parcel.writeInt(1)
        sheet.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentTransitionSheetWrapper> {
        override fun createFromParcel(parcel: Parcel): ContentTransitionSheetWrapper {
            return ContentTransitionSheetWrapper(parcel)
        }

        override fun newArray(size: Int): Array<ContentTransitionSheetWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
