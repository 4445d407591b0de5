/*
 * Holds a comic's identifiers, title, content type and subtitle and audio availability for a
 * player bottom sheet, and flattens them into a Parcel. writeToParcel and the nested creator must
 * keep the same field order, because createFromParcel reads the values back by position.
 */
package com.prinelix.novel.app.bottomsheet

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import app.bottomsheet2.ContentType

@StabilityInferred(parameters = 0)
data class PlayerBottomSheetInfo(
    val comicId: String?, val comicUrl: String?, val comicTitle: String?,
    val screen: ContentType,
        val subtitlesAvailable: Boolean,
    val audiosAvailable: Boolean
) :Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeString(comicId)
        dest.writeString(comicUrl)
        dest.writeString(comicTitle)
        // The enum is stored by its name. On read, ContentType.valueOf throws if the string is
        // null or no longer matches a constant.
        dest.writeString(screen.name)
        // Booleans travel as 1 or 0. On read, any nonzero value counts as true.
        dest.writeInt(if (subtitlesAvailable) 1 else 0)
        dest.writeInt(if (audiosAvailable) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PlayerBottomSheetInfo> = PlayerBottomSheetInfoCreator()
    }

    class PlayerBottomSheetInfoCreator: Parcelable.Creator<PlayerBottomSheetInfo> {
        override fun createFromParcel(source: Parcel): PlayerBottomSheetInfo {
            return PlayerBottomSheetInfo(
                source.readString(),
                source.readString(),
                source.readString(),
                ContentType.valueOf(source.readString()!!),
                source.readInt() != 0,
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PlayerBottomSheetInfo?> {
            return arrayOfNulls(size)
        }
    }
}
