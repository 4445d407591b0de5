/*
 * Describes an image to share, with its screen, entity type, text and image URL. It is a list item
 * whose view type defaults to 14, and it is a Parcelable. writeToParcel and the nested creator
 * must keep the same field order, because createFromParcel passes the values back to the
 * constructor by position.
 */
package com.prinelix.novel.app.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.prinelix.novel.app.common.base.ViewTypeItem

@Keep
@StabilityInferred(parameters = 0)
data class ShareImageModel(
    val screenName: String? = "",
    val entityType: String? = "",
    var shareText: String? = "",
    val imageUrl: String? = "",
    override var viewType: Int = 14
) : ViewTypeItem, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null string is written and read back as null. The empty-string default applies only
        // when an argument is omitted, so it does not replace a null.
        parcel.writeString(screenName)
        parcel.writeString(entityType)
        parcel.writeString(shareText)
        parcel.writeString(imageUrl)
        parcel.writeInt(viewType)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ShareImageModel> = ShareImageModelCreator()
    }

    class ShareImageModelCreator: Parcelable.Creator<ShareImageModel> {
        override fun createFromParcel(source: Parcel): ShareImageModel {
            return ShareImageModel(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt()
            )
        }

        override fun newArray(size: Int): Array<ShareImageModel?> {
            return arrayOfNulls(size)
        }
    }
}
