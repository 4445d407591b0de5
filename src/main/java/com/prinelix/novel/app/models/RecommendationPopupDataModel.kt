/*
 * Carries a book title, book id, chapter id and optional sequence number through a Parcel; the
 * writer and the reader must keep the same field order, and the nullable number travels as a 0/1
 * flag followed by the value only when one is present.
 */
package com.prinelix.novel.app.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RecommendationPopupDataModel(
    val bookTitle: String?, val bookId: String?, val chapterId: String?, val sequenceNumber: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bookTitle)
        parcel.writeString(bookId)
        parcel.writeString(chapterId)
        // A presence flag precedes the nullable sequence number
        if (sequenceNumber == null) {
            // Returning here writes no number slot, so the reader sees 0 and reads nothing more.
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(sequenceNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecommendationPopupDataModel> {
        override fun createFromParcel(parcel: Parcel): RecommendationPopupDataModel {
            // Reads back in write order; for sequenceNumber 5 the parcel holds 1 then 5.
            return RecommendationPopupDataModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RecommendationPopupDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
