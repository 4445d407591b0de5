/*
 * Carries a tag's label, colours and coin and price figures, filled by Gson from the JSON keys in
 * the SerializedName annotations and passed between Android components as a Parcelable.
 * writeToParcel and createFromParcel must handle the same fields in the same order, and nullable
 * numbers use a presence flag so null survives the round trip.
 */
package com.prinelix.novel.app.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Tag(
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("t_color")
    var tColor: String? = null,
    //tag background color
    @SerializedName("bg_color")
    var bgColor: String? = null,
    @SerializedName("offered_coins")
    var offeredCoins: Int? = null,
    @SerializedName("actual_coins")
    var actualCoins: Int? = null,
    @SerializedName("offered_price")
    var offeredPrice: Double? = null,
    @SerializedName("actual_price")
    var actualPrice: Double? = null,
    @SerializedName("primary_color")
    var primaryColor: String? = null,
    @SerializedName("secondary_color")
    var secondaryColor: String? = null,
    //tag border color
    @SerializedName("border_color")
    var borderColor: String? = null,
    //tag text color
    @SerializedName("text_color_p")
    var textColor: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(tColor)
        dest.writeString(bgColor)
        // Each nullable number is written as an int flag then, only when present, its value:
        // offeredCoins = 50 writes 1 then 50, while null writes just 0.
        if (offeredCoins == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(offeredCoins!!)
        }
        if (actualCoins == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(actualCoins!!)
        }
        if (offeredPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(offeredPrice!!)
        }
        if (actualPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(actualPrice!!)
        }
        dest.writeString(primaryColor)
        dest.writeString(secondaryColor)
        dest.writeString(borderColor)
        dest.writeString(textColor)
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field on Tag, which Android
     * looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<Tag> {
        override fun createFromParcel(parcel: Parcel): Tag {
            // Arguments run in the same positional order that writeToParcel wrote, so reordering
            // either side shifts every later field. In each numeric argument the flag is read
            // first, and the value is read only when that flag is nonzero.
            return Tag(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Tag?> {
            return arrayOfNulls(size)
        }
    }
}
