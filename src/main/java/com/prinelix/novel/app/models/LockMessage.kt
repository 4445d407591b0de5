/*
 * Holds one styled text message parsed from JSON by Gson, pairing the text with formatting flags
 * and colour strings. The nested PlanBackground carries a start and end colour, and can travel
 * inside Android Parcels as well as through Java serialization. When a PlanBackground is
 * parcelled, writeToParcel and Creator must handle its two fields in the same order.
 */
package com.prinelix.novel.app.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * isStriked and isStrikeThrough come from different JSON keys and are kept as separate values.
 */
data class LockMessage(
    @SerializedName("is_highlighted")
    val isHighlighted: Boolean? = false,

    @SerializedName("striked")
    val isStriked: Boolean?= false,

    @SerializedName("text")
    val text: String?= "",

    @SerializedName("highlight_colour")
    val highlightColor: String?= "",

    @SerializedName("plan_background")
    val planBackground: PlanBackground?= null,

    @SerializedName("text_colour")
    val textColor: String?= "",

    @SerializedName("is_strike_through")
    val isStrikeThrough: Boolean?= false,

    @SerializedName("is_bold")
    val isBold: Boolean?= false,

    @SerializedName("background_color")
    val backgroundColor: String?= "",

    @SerializedName("b_colour")
    val bColour: String?= "",

    @SerializedName("icon_tag")
    val iconTag: String?= "",
) : Serializable{
    /**
     * Keep stops code shrinking from removing or renaming this class, so Gson's field mapping and
     * the CREATOR lookup still work.
     */
    @Keep
    data class PlanBackground (

        @SerializedName("start_color")
        val startColor : String?,

        @SerializedName("end_color")
        val endColor : String?
    ) : Serializable, Parcelable {
        /**
         * The write order (start, then end) must match the read order in createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(startColor)
            dest.writeString(endColor)
        }
        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<PlanBackground> {

            /**
             * Reads the fields in the order they were written: start colour first, then end
             * colour.
             */
            override fun createFromParcel(parcel: Parcel): PlanBackground = PlanBackground(
                parcel.readString(),
                parcel.readString(),
            )
            override fun newArray(size: Int): Array<PlanBackground?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static Java field, which is where the Parcelable
             * framework looks for it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<PlanBackground> = Creator()
        }
    }
}
