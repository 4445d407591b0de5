/*
 * Holds a report's status code and message, read by Gson and carried through a Parcel. The
 * nullable status is written as a 0/1 presence flag and then the value, so status must be read
 * before message.
 */
package com.prinelix.novel.app.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReportStatus(
    @field:SerializedName("status")
    val status: Int?,
    @field:SerializedName("message")
    val message: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the nullable status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReportStatus> {
        override fun createFromParcel(parcel: Parcel): ReportStatus {
            // Status 200 with message "ok" reads as 1, 200, "ok"; a null status reads as 0 and
            // then the message.
            return ReportStatus(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ReportStatus?> {
            return arrayOfNulls(size)
        }
    }
}
