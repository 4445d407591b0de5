/*
 * Response envelope holding a message, a status code and an optional book, made Parcelable by hand
 * so it can pass through Android Parcels.
 */
package com.prinelix.novel.app.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@Keep
@StabilityInferred(parameters = 0)
data class BookModelWrapper(
    @field:SerializedName("message") val message: String?,
    @field:SerializedName("result") val results: BookModel?,
    @field:SerializedName("status") val status: Int
) : Parcelable {

    /**
     * Writes message, book, then status; createFromParcel reads them in this same order, or every
     * field would shift.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        // Stored through Java serialization, so BookModel must be Serializable; a null book
        // round-trips as null.
        dest.writeSerializable(results)
        dest.writeInt(status)
    }

    override fun describeContents(): Int {
        // Zero because no file descriptors are held.
        return 0
    }

    class Creator : Parcelable.Creator<BookModelWrapper> {
        override fun createFromParcel(parcel: Parcel): BookModelWrapper {
            return BookModelWrapper(
                parcel.readString(),
                parcel.readSerializable() as BookModel?,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BookModelWrapper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookModelWrapper> = Creator()
    }
}
