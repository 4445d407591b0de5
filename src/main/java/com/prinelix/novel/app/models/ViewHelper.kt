/*
 * Carries a server-supplied view setting (closable flag, text, colours, action and id) that Gson
 * fills and Android passes between components as a Parcelable. writeToParcel and createFromParcel
 * must keep the same field order, and CREATOR exposes the Creator to the platform.
 */
package com.prinelix.novel.app.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ViewHelper(
    @SerializedName("is_closable")
    val isClosable: Boolean?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("text_color")
    val textColor: String?,
    @SerializedName("bg_color")
    val bgColor: String?,
    @SerializedName("action")
    val action: String?,
    @SerializedName("view_id")
    val viewId: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Presence marker for the nullable flag, followed by its value when present
        dest.writeInt(if (isClosable == null) 0 else 1)
        // A set flag adds a second int: false writes 1 then 0, while null writes only 0.
        isClosable?.let { dest.writeInt(if (it) 1 else 0) }
        dest.writeString(text)
        dest.writeString(textColor)
        dest.writeString(bgColor)
        dest.writeString(action)
        dest.writeString(viewId)
    }

    class Creator : Parcelable.Creator<ViewHelper> {
        override fun createFromParcel(parcel: Parcel): ViewHelper {
            // Mirrors writeToParcel: a marker of 0 gives null without reading a value, otherwise
            // the next int is nonzero for true, and the five strings follow in write order.
            return ViewHelper(if (parcel.readInt() == 0) null else parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ViewHelper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ViewHelper> = Creator()
    }

}
