/*
 * Parcelable wrapper around a list of sharing app items. writeToParcel stores the list size and
 * then has each item write itself. CREATOR reads the size back and rebuilds the items one by one
 * through SharingAppItem.CREATOR, so both sides must keep the same order.
 */
package com.prinelix.novel.app.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CustomShareSheetModel constructor(
    @field:SerializedName("app_list") val appList: List<SharingAppItem> = ArrayList()
) : Data(), Parcelable {

    // Items are written as a count followed by each item's own parcel data
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(appList.size)
        for (item in appList) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CustomShareSheetModel> {
        override fun createFromParcel(parcel: Parcel): CustomShareSheetModel {
            // The count is read first to match writeToParcel; an empty list writes 0 and gives
            // back an empty model.
            val size = parcel.readInt()
            val list = ArrayList<SharingAppItem>(size)
            for (i in 0 until size) {
                list.add(SharingAppItem.CREATOR.createFromParcel(parcel))
            }
            return CustomShareSheetModel(list)
        }

        override fun newArray(size: Int): Array<CustomShareSheetModel?> = arrayOfNulls(size)
    }
}
