/*
 * Wraps a nullable image URL as a view-typed list item that Android can flatten into a Parcel and
 * rebuild.
 */
package com.prinelix.novel.app.common.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.prinelix.novel.app.common.base.ViewTypeItem

@Keep
data class WrapImageModel(
    val imageUrl: String? = "",
    override var viewType: Int = 14,
) : ViewTypeItem,
    Parcelable {
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // The string is written before the int, and createFromParcel reads them back in that same
        // order, so the two must change together.
        parcel.writeString(imageUrl)
        parcel.writeInt(viewType)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<WrapImageModel> {
        override fun createFromParcel(parcel: Parcel): WrapImageModel =
            WrapImageModel(parcel.readString(), parcel.readInt())

        override fun newArray(size: Int): Array<WrapImageModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WrapImageModel> = Creator()
    }
}
