/*
 * Holds a tile's icon tag, colours, text, text styles and disabled flag from JSON and moves it
 * through an Android Parcel. writeToParcel and Creator.createFromParcel must use the same order:
 * five strings, the style list, then the flag, with a presence int before the list and before the
 * flag.
 */
package com.prinelix.novel.app.wallet.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TileInfo(
    @SerializedName("icon_tag") val iconTag: String? = null,
    @SerializedName("bg_color") val bgColor: String? = null,
    @SerializedName("b_color") val bColor: String? = "#FFFFFF",
    @SerializedName("txt") val text: String? = null,
    @SerializedName("t_colour") val textColor: String? = null,
    @SerializedName("style") val style: List<TextStyle>? = null,
    @SerializedName("is_disabled") val isDisabled: Boolean? = false,
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconTag)
        parcel.writeString(bgColor)
        parcel.writeString(bColor)
        parcel.writeString(text)
        parcel.writeString(textColor)

        // The list goes out as flag, count, then each TextStyle, so two styles give 1, 2, entry,
        // entry, while null gives a single 0.
        style?.let {
            parcel.writeInt(1) // Indicate non-null list
            parcel.writeInt(it.size)
            it.forEach { textStyle -> textStyle.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)

        // Null writes 0, true writes 1, 1 and false writes 1, 0, so the reader gets back all three
        // states.
        isDisabled?.let{
            parcel.writeInt(1)
            parcel.writeInt(if(it) 1 else 0)
        }?:parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<TileInfo> {
        /**
         * Every argument is passed explicitly, so a null bColor stays null instead of taking the
         * "#FFFFFF" default.
         */
        override fun createFromParcel(parcel: Parcel): TileInfo = TileInfo(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.let {
                List(parcel.readInt()) { TextStyle.CREATOR.createFromParcel(parcel) }
            },
            // A non-zero flag is followed by the boolean value itself
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null
        )

        override fun newArray(size: Int): Array<TileInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TileInfo> = Creator()
    }

    /**
     * isDisabled is not checked, so a tile that has only the flag still counts as empty.
     */
    fun isEmpty(): Boolean{
        return iconTag.isNullOrEmpty() && bgColor.isNullOrEmpty() && text.isNullOrEmpty() && textColor.isNullOrEmpty() && bColor.isNullOrEmpty() && style.isNullOrEmpty()
    }
}
