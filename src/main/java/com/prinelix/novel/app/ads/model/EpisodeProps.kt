/*
 * Carries height, width, lower sizes, start/step/end values and a format for an episode, mapped by
 * Gson from short JSON keys, and parcels them for EpisodeInfo. Each of the seven Ints is written
 * as a presence flag followed by its value, then format as a nullable string. Creator reads them
 * back in that exact order.
 */
package com.prinelix.novel.app.ads.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class EpisodeProps(
    @SerializedName("h")
    val height: Int?,

    @SerializedName("w")
    val width: Int?,

    @SerializedName("lh")
    val lowerHeight: Int?,

    @SerializedName("lw")
    val lowerWidth: Int?,

    @SerializedName("end")
    val end: Int? = 0,

    @SerializedName("step")
    val step: Int? = 0,

    @SerializedName("start")
    val start: Int? = 0,

    @SerializedName("format")
    val format: String?,
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An absent value writes a single 0, so an object with every Int null takes seven ints
        // plus the string.
        height?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        width?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        lowerHeight?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?:parcel.writeInt(0)
        lowerWidth?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?:parcel.writeInt(0)
        end?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        step?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        start?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(format)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<EpisodeProps> {
        override fun createFromParcel(parcel: Parcel): EpisodeProps {
            // The defaults of 0 for end, step and start apply only when a Kotlin caller omits
            // them. Here every argument is passed, so a 0 flag still yields null.
            return EpisodeProps(
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EpisodeProps?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * This is the static field the framework looks up, and EpisodeInfo's reader calls it
         * directly.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EpisodeProps> = Creator()
    }
}
