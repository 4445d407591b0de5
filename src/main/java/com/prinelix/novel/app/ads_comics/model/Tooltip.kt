/*
 * Models a tooltip's display data, deserialized by Gson from JSON and passed between Android
 * components as a Parcelable or Java Serializable. Gson fills the annotated fields by JSON key,
 * while Parcel transport goes through writeToParcel and the secondary constructor, which must stay
 * in the same field order. Nullable numbers, booleans and the nested margin are sent as a presence
 * flag followed by the value.
 */
package com.prinelix.novel.app.ads_comics.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Tooltip(
    @SerializedName("icon") val icon: String?,

    @SerializedName("title", alternate = ["text"]) val title: String?,

    @SerializedName("title_color") val titleColor: String?,

    @SerializedName("sub_title", alternate = ["subtitle"]) val subTitle: String?,

    @SerializedName("sub_title_color") val subTitleColor: String?,

    @SerializedName("cta") val cta: String?,

    @SerializedName("cta_color") val ctaColor: String?,

    @SerializedName("cta_bg") val ctaBg: String?,

    @SerializedName("cta_url") val ctaUrl: String?,

    @SerializedName("secondary_cta") val secondaryCta: String?,

    @SerializedName("secondary_cta_color") val secondaryCtaColor: String?,

    @SerializedName("secondary_cta_bg") val secondaryCtaBg: String?,


    @SerializedName("secondary_cta_url") val secondaryCtaUrl: String?,


    @SerializedName("bg_color") val bgColor: String?,


    @SerializedName("border_color") val borderColor: String?,



    @SerializedName("streak_type", alternate = ["view_type"]) val viewType: String?,



    @SerializedName("view_id") var viewId: String?,



    @SerializedName("dismiss_time") var dismissTime: Int?,


    @SerializedName("margin") var margin: ToolTipMargin?,

    @SerializedName("is_closable") val isClosable: Boolean?,

    @SerializedName("height") val height: Int?,

    @Transient var isArrowPointedToTop: Boolean = true,


    @Direction @SerializedName("arrow_direction") var arrowDirection: Int?,

    @SerializedName("is_highlighted") val isHighlighted: Boolean?
) : Parcelable, Serializable {
    // Reads values in exactly the order writeToParcel writes them. For each nullable non-string
    // field, a leading int of 0 means null; any other value means the real value follows. For
    // example, dismissTime 5 arrives as 1 then 5, and null arrives as a single 0.
    // isArrowPointedToTop alone is read as one bare int.
    constructor(parcel: Parcel) : this(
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
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else ToolTipMargin.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt() != 0,
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
        ) {
    }

    // Writes the 17 strings first, then the flagged values. Changing a field here needs the same
    // change at the same position in the Parcel constructor, or every later value is read from the
    // wrong slot.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(title)
        parcel.writeString(titleColor)
        parcel.writeString(subTitle)
        parcel.writeString(subTitleColor)
        parcel.writeString(cta)
        parcel.writeString(ctaColor)
        parcel.writeString(ctaBg)
        parcel.writeString(ctaUrl)
        parcel.writeString(secondaryCta)
        parcel.writeString(secondaryCtaColor)
        parcel.writeString(secondaryCtaBg)
        parcel.writeString(secondaryCtaUrl)
        parcel.writeString(bgColor)
        parcel.writeString(borderColor)
        parcel.writeString(viewType)
        parcel.writeString(viewId)
        dismissTime.let { if (it == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeInt(it) }}
        // The margin writes its own fields inline, and the constructor reads them back through
        // ToolTipMargin.CREATOR.
        margin.let { if (it == null) parcel.writeInt(0) else {parcel.writeInt(1); it.writeToParcel(parcel, flags) }}
        // A boolean becomes a flag plus 1 or 0, so true is written as 1, 1 and false as 1, 0.
        isClosable.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0)} }
        height.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(it)} }
        // Non-null, so it has no presence flag.
        parcel.writeInt(if(isArrowPointedToTop) 1 else 0)
        arrowDirection.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(it)} }
        isHighlighted.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0)} }
    }

    // Returns 0 because no file descriptors are written.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR produces the static CREATOR field that the Android Parcel
    // framework looks up.
    companion object CREATOR : Parcelable.Creator<Tooltip> {
        override fun createFromParcel(parcel: Parcel): Tooltip {
            return Tooltip(parcel)
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<Tooltip?> {
            return arrayOfNulls(size)
        }
    }
}
