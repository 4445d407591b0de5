/*
 * Holds a text string with an optional colour string and an optional string map, read from JSON by
 * the Gson field names and moved between Android components as a Parcel. The parcel constructor
 * and writeToParcel must use the same field order: text, textColor, then the map. CREATOR is how
 * Android rebuilds the object.
 */
package com.prinelix.novel.app.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TextHelper(
    @field:SerializedName("text")
    val text: String?,

    @field:SerializedName("text_color")
    val textColor: String? = null,

    @field:SerializedName("event_detail")
    val eventDetails: Map<String, String>? = null
) : Data(), Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.let {
            // A leading 0 marks a null map; otherwise the size and the entries follow
            if (it.readInt() != 0) {
                val dataMapSize = it.readInt()
                // A LinkedHashMap keeps entries in the order they were written, so the map comes
                // back in the sender's order.
                val dataMap = LinkedHashMap<String?, String?>(dataMapSize)
                repeat(dataMapSize) { _ ->
                    dataMap[it.readString()] = it.readString()
                }
                @Suppress("UNCHECKED_CAST")
                dataMap as Map<String, String>
            } else {
                null
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(textColor)
        eventDetails.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                // Writes the presence marker, the size, and then key and value pairs that the
                // constructor reads back; for example, a two-entry map writes 1, 2 and then four
                // strings.
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                // map is called only for its side effect, and the key must be written before the
                // value to match the reader.
                it.entries.map {
                    parcel.writeString(it.key)
                    parcel.writeString(it.value)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TextHelper> {
        override fun createFromParcel(parcel: Parcel): TextHelper {
            return TextHelper(parcel)
        }

        override fun newArray(size: Int): Array<TextHelper?> {
            return arrayOfNulls(size)
        }
    }
}
