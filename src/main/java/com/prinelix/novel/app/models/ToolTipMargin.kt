/*
 * Holds four optional tooltip margins (top, bottom, start, end) that Gson fills from JSON and that
 * travel as a Parcel or through Java serialization. Each side is stored as a presence flag
 * followed by its value, so a null margin survives a round trip instead of turning into 0.
 */
package com.prinelix.novel.app.models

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
    val bottom : Int?,
    @field:SerializedName("start")
    val start: Int?,
    @field:SerializedName("end")
    val end: Int?
) : Parcelable, Serializable {
    /**
     * For each side, a flag of 0 gives null and any other flag means the next int is the margin;
     * for example, top 8 with bottom null is written as 1, 8, 0 and read back as 8 and null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }
    )

    /**
     * The blocks must stay in the order top, bottom, start, end, the order the constructor reads
     * them in, or values would land on the wrong side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (top == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(top)
        }

        if (bottom == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bottom)
        }

        if (start == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(start)
        }

        if (end == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(end)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ToolTipMargin> {
        override fun createFromParcel(parcel: Parcel): ToolTipMargin {
            return ToolTipMargin(parcel)
        }

        override fun newArray(size: Int): Array<ToolTipMargin?> {
            return arrayOfNulls(size)
        }
    }
}
