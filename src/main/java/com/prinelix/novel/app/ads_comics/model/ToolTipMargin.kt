/*
 * Carries four optional tooltip margins parsed from the JSON keys top, bottom, start and end, and
 * can be passed either as a Parcelable or through Java serialization. writeToParcel and
 * Creator.createFromParcel handle the fields in the fixed order top, bottom, start, end. Each
 * field is a flag int, followed by its value only when the value is present.
 */
package com.prinelix.novel.app.ads_comics.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class ToolTipMargin(
    @field:SerializedName("top")
    val top: Int?,
    @field:SerializedName("bottom")
    val bottom: Int?,
    @field:SerializedName("start")
    val start: Int?,
    @field:SerializedName("end")
    val end: Int?
) : Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToolTipMargin> = Creator()
    }

    class Creator : Parcelable.Creator<ToolTipMargin> {
        override fun createFromParcel(parcel: Parcel): ToolTipMargin {
            // Each let reads the flag and, only when the flag is non-zero, the value after it. For
            // top = 8 and bottom = null the stream starts 1, 8, 0, then the flag for start.
            return ToolTipMargin(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() }
            )
        }

        /**
         * The platform uses this to build typed arrays of these margins, and every slot starts as
         * null.
         */
        override fun newArray(size: Int): Array<ToolTipMargin?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Each value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A smart cast lets the non-null property be written as a plain Int. These four blocks
        // must stay in the same order as the reads in Creator.
        when (top) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(top)
            }
        }
        when (bottom) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(bottom)
            }
        }
        when (start) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(start)
            }
        }
        when (end) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(end)
            }
        }
    }
}
