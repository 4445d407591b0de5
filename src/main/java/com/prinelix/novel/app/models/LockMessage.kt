package com.prinelix.novel.app.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import json.JsonKey
import java.io.Serializable

/**
 * Every field is nullable despite having a default, so readers must still handle null for each
 * one.
 */
data class LockMessage(
    @JsonKey("is_highlighted")
    val isHighlighted: Boolean? = false,

    @JsonKey("striked")
    val isStriked: Boolean?= false,

    @JsonKey("text")
    val text: String?= "",

    @JsonKey("highlight_colour")
    val highlightColor: String?= "",

    @JsonKey("plan_background")
    val planBackground: PlanBackground?= null,

    @JsonKey("text_colour")
    val textColor: String?= "",

    @JsonKey("is_strike_through")
    val isStrikeThrough: Boolean?= false,

    @JsonKey("is_bold")
    val isBold: Boolean?= false,

    @JsonKey("background_color")
    val backgroundColor: String?= "",

    @JsonKey("b_colour")
    val bColour: String?= "",

    @JsonKey("icon_tag")
    val iconTag: String?= "",
) : Serializable{
    @Keep
    data class PlanBackground (

        @JsonKey("start_color")
        val startColor : String?,

        @JsonKey("end_color")
        val endColor : String?
    ) : Serializable, Parcelable {
        /**
         * The write order must match the read order in createFromParcel: start colour, then end
         * colour. Swapping either side silently swaps the two colours.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(startColor)
            dest.writeString(endColor)
        }
        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<PlanBackground> {

            override fun createFromParcel(parcel: Parcel): PlanBackground = PlanBackground(
                parcel.readString(),
                parcel.readString(),
            )
            override fun newArray(size: Int): Array<PlanBackground?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PlanBackground> = Creator()
        }
    }
}
