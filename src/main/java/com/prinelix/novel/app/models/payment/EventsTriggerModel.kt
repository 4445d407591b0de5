/*
 * Carries a trigger type, a string-to-string map of event values and a list of event names, filled
 * from JSON by Gson and flattened into a Parcel. writeToParcel and createFromParcel must keep the
 * same field order (type, map, then list), or every later read picks up the wrong bytes.
 */
package com.prinelix.novel.app.models.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EventsTriggerModel(
    @SerializedName("type")   val triggerType: String? = null,
    @SerializedName("event_values") val triggerEvents: Map<String,String>? = null,
    @SerializedName("event_names") val eventNames : List<String>?
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(triggerType)
        // A 0 flag marks a null map; otherwise flag 1, the size and the key-value pairs follow, so
        // {a=1} writes 1, 1, "a", "1".
        triggerEvents.let { map ->
            if (map == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(map.size)
                map.forEach { parcel.writeString(it.key); parcel.writeString(it.value) }
            }
        }
        // A null list is written as -1, which createStringArrayList turns back into null.
        parcel.writeStringList(eventNames)
    }
    companion object CREATOR : Parcelable.Creator<EventsTriggerModel> {
        // Entries are taken as read, without rejecting null keys or values
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): EventsTriggerModel = EventsTriggerModel(
            parcel.readString(),
            parcel.readInt().let { flag -> if (flag == 0) null else parcel.readInt().let { size -> LinkedHashMap<String?, String?>(size).apply { repeat(size) { this[parcel.readString()] = parcel.readString() } } } as Map<String, String> },
            parcel.createStringArrayList()
        )
        override fun newArray(size: Int): Array<EventsTriggerModel?> = arrayOfNulls(size)
    }
}
