/*
 * Holds a content report whose fields Gson maps to JSON keys and which Android can pass through a
 * Parcel. writeToParcel writes the eight strings in constructor order and CREATOR reads them back
 * in that same order, so both lists must change together.
 */
package com.prinelix.novel.app.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PostReportData(
    @SerializedName("report_type_id")
    val report_type_id: String?,
    @SerializedName("device_id")
    val device_id: String?,
    @SerializedName("comic_id")
    val book_id: String?,
    @SerializedName("reporter_phone_number")
    val reporter_phone_number: String?,
    @SerializedName("reporter_email")
    val reporter_email: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("comic_title")
    val book_title: String?,
    @SerializedName("episode_id")
    val chapter_id: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString also records null, so null fields come back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(report_type_id)
            writeString(device_id)
            writeString(book_id)
            writeString(reporter_phone_number)
            writeString(reporter_email)
            writeString(description)
            writeString(book_title)
            writeString(chapter_id)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostReportData> = object : Parcelable.Creator<PostReportData> {
            // Each read must match the write order above; swapping two lines puts one field's text
            // into another.
            override fun createFromParcel(parcel: Parcel) = PostReportData(
                report_type_id = parcel.readString(),
                device_id = parcel.readString(),
                book_id = parcel.readString(),
                reporter_phone_number = parcel.readString(),
                reporter_email = parcel.readString(),
                description = parcel.readString(),
                book_title = parcel.readString(),
                chapter_id = parcel.readString()
            )

            override fun newArray(size: Int): Array<PostReportData?> = arrayOfNulls(size)
        }
    }
}
