/*
 * Holds one tooltip's text, colours, call-to-action buttons, placement and timing, decoded from
 * JSON by Gson and passed between Android components as a Parcelable or Serializable. Gson maps
 * snake_case keys, and title, subTitle and viewType each also accept a second key name.
 * isArrowPointedToTop is Kotlin-@Transient, so Gson and Java serialization both skip it and it
 * keeps its default of true. writeToParcel and Creator.createFromParcel must handle fields in
 * exactly the same order, because a Parcel holds bare values with no keys.
 */
package com.prinelix.novel.app.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
@StabilityInferred(parameters = 0)
data class Tooltip(
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("title", alternate = ["text"])
    val title: String?,
    @SerializedName("title_color")
    val titleColor: String?,
    @SerializedName("sub_title", alternate = ["subtitle"])
    val subTitle: String?,
    @SerializedName("sub_title_color")
    val subTitleColor: String?,
    @SerializedName("cta")
    val cta: String?,
    @SerializedName("cta_color")
    val ctaColor: String?,
    @SerializedName("cta_bg")
    val ctaBg: String?,
    @SerializedName("cta_url")
    val ctaUrl: String?,
    @SerializedName("secondary_cta")
    val secondaryCta: String?,
    @SerializedName("secondary_cta_color")
    val secondaryCtaColor: String?,
    @SerializedName("secondary_cta_bg")
    val secondaryCtaBg: String?,
    @SerializedName("secondary_cta_url")
    val secondaryCtaUrl: String?,
    @SerializedName("bg_color")
    val bgColor: String?,
    @SerializedName("border_color")
    val borderColor: String?,
    @SerializedName("streak_type", alternate = ["view_type"])
    val viewType: String?,
    @SerializedName("view_id")
    var viewId: String?,
    @SerializedName("dismiss_time")
    var dismissTime: Int?,
    @SerializedName("margin")
    var margin: ToolTipMargin?,
    @SerializedName("is_closable")
    val isClosable: Boolean?,
    @SerializedName("height")
    val height: Int?,
    @SerializedName("tooltip_anchor")
    var tooltipAnchor: TooltipAnchor?,
    @Transient
    var isArrowPointedToTop: Boolean = true,
    @Direction
    @SerializedName("arrow_direction")
    var arrowDirection: Int?,
    @SerializedName("is_highlighted")
    val isHighlighted: Boolean?,
    val titleSize: Int? = null,
) : Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tooltip> = Creator()
    }

    class Creator : Parcelable.Creator<Tooltip> {
        /**
         * Reads arguments positionally in the order writeToParcel wrote them. Each nullable
         * number, boolean, margin or anchor is preceded by a presence flag, where 0 means null.
         * For example, dismissTime = 5 is stored as 1 then 5, and null is stored as a single 0.
         * Booleans come back from 1/0 ints. The anchor is rebuilt by enum name with valueOf, which
         * throws if that name no longer exists.
         */
        override fun createFromParcel(parcel: Parcel) = Tooltip(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else ToolTipMargin.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else TooltipAnchor.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt(),
        )

        /**
         * Allocates the array that Parcel fills when it reads a list of tooltips.
         */
        override fun newArray(size: Int): Array<Tooltip?> = arrayOfNulls(size)
    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int = 0

    // Strings are written bare, since writeString stores nulls itself. Any field that is added or
    // reordered here must change identically in createFromParcel.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon)
        dest.writeString(title)
        dest.writeString(titleColor)
        dest.writeString(subTitle)
        dest.writeString(subTitleColor)
        dest.writeString(cta)
        dest.writeString(ctaColor)
        dest.writeString(ctaBg)
        dest.writeString(ctaUrl)
        dest.writeString(secondaryCta)
        dest.writeString(secondaryCtaColor)
        dest.writeString(secondaryCtaBg)
        dest.writeString(secondaryCtaUrl)
        dest.writeString(bgColor)
        dest.writeString(borderColor)
        dest.writeString(viewType)
        dest.writeString(viewId)
        // Writes a presence flag before the value so the reader knows whether a second int
        // follows.
        if (dismissTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(dismissTime!!)
        }
        if (margin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Margin writes its own fields inline. Its layout must match what
            // ToolTipMargin.CREATOR reads.
            margin!!.writeToParcel(dest, flags)
        }
        if (isClosable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isClosable) 1 else 0)
        }
        if (height == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(height)
        }
        if (tooltipAnchor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Stores the enum's name rather than its ordinal, so reordering TooltipAnchor
            // constants does not change what is read back.
            dest.writeString(tooltipAnchor!!.name)
        }
        // This value is non-null, so it is written as a plain 1/0 with no presence flag, matching
        // the flagless read in createFromParcel.
        dest.writeInt(if (isArrowPointedToTop) 1 else 0)
        if (arrowDirection == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(arrowDirection!!)
        }
        if (isHighlighted == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isHighlighted) 1 else 0)
        }
        // titleSize is the last value written. It must stay last in createFromParcel too.
        if (titleSize == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(titleSize)
        }
    }
}
