/*
 * Holds an event name plus two string maps, event values and props, that Gson fills from JSON and
 * that are flattened into a Parcel. Each map is written as a presence flag, a size and its
 * key-value pairs, and createFromParcel reads them back in the same order, so adding a field means
 * changing both sides together.
 */
package com.prinelix.novel.app.models.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GenericEventModel(
    @SerializedName("event_name") var eventName: String?,
    @SerializedName(value = "event_values", alternate = ["events"]) var eventValues: HashMap<String, String>? = HashMap(),
    @SerializedName(value = "props_values", alternate = ["props"]) var propsValues: Map<String, String>?
): Parcelable {
    /**
     * The rebuilt eventValues is a HashMap, so its entry order is not kept, while propsValues is
     * rebuilt as a LinkedHashMap that keeps the written order.
     */
    companion object CREATOR : Parcelable.Creator<GenericEventModel> {
        // Entries are taken as read, without rejecting null keys or values
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = GenericEventModel(
            parcel.readString(),
            parcel.readInt().let { flag -> if (flag == 0) null else parcel.readInt().let { size -> HashMap<String?, String?>(size).apply { repeat(size) { this[parcel.readString()] = parcel.readString() } } } as HashMap<String, String> },
            parcel.readInt().let { flag -> if (flag == 0) null else parcel.readInt().let { size -> LinkedHashMap<String?, String?>(size).apply { repeat(size) { this[parcel.readString()] = parcel.readString() } } } as Map<String, String> }
        )

        override fun newArray(size: Int): Array<GenericEventModel?> = arrayOfNulls(size)
    }
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventName)
        eventValues.let { map ->
            if (map == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(map.size)
                map.forEach { parcel.writeString(it.key); parcel.writeString(it.value) }
            }
        }
        // Written after eventValues, matching the second flag-and-size block that createFromParcel
        // reads.
        propsValues.let { map ->
            if (map == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(map.size)
                map.forEach { parcel.writeString(it.key); parcel.writeString(it.value) }
            }
        }
    }
}
