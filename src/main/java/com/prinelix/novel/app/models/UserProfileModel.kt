/*
 * Models a user profile whose properties Gson maps from snake_case JSON keys, and which can travel
 * as a Parcelable or through Java serialization. writeToParcel and createFromParcel must handle
 * the twelve fields in the same order, because a Parcel is read back sequentially with no field
 * names.
 */
package com.prinelix.novel.app.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class UserProfileModel(
    @SerializedName("id")
    val id: String?,
    @SerializedName("create_time")
    val createTime: String?,
    @SerializedName("update_time")
    val updateTime: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("gender")
    val gender: String?,
    @SerializedName("language")
    val language: String?,
    @SerializedName("is_primary")
    val isPrimary: Boolean?,
    @SerializedName("profile_pic")
    val profilePic: String?,
    @SerializedName("is_deleted")
    val isDeleted: Boolean?,
    @SerializedName("dob")
    val dob: String?,
    @SerializedName("user")
    val user: String?,
    @SerializedName("profile_contact_info")
    val profileContactInfo: String?
): Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(createTime)
        parcel.writeString(updateTime)
        parcel.writeString(name)
        parcel.writeString(gender)
        parcel.writeString(language)
        // A null writes a single 0; true writes 1 then 1, and false writes 1 then 0, so the reader
        // must take a second int only after a non-zero flag.
        if (isPrimary == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (isPrimary) 1 else 0) }
        parcel.writeString(profilePic)
        if (isDeleted == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (isDeleted) 1 else 0) }
        parcel.writeString(dob)
        parcel.writeString(user)
        parcel.writeString(profileContactInfo)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<UserProfileModel> {
        /**
         * Kotlin evaluates arguments left to right, so each read takes the next value in
         * writeToParcel's order; a flag of 0 yields null and leaves the value int unread.
         */
        override fun createFromParcel(parcel: Parcel): UserProfileModel {
            // Nullable booleans are stored as a presence flag followed by the value
            return UserProfileModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Allocates size null slots, as used when arrays of this type are read from a Parcel.
         */
        override fun newArray(size: Int): Array<UserProfileModel?> {
            return arrayOfNulls(size)
        }
    }
}
