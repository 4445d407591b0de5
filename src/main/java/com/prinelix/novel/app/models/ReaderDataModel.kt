/*
 * Packs the arguments for opening a reader screen into a Parcel and rebuilds them from one.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order, because a
 * Parcel has no field names and one misplaced read shifts every later value.
 */
package com.prinelix.novel.app.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.prinelix.novel.app.common.model.ComicThresholdData

@Keep
data class ReaderDataModel(
    val bookTitle: String?,
    val bookId: String?,
    val chapterId: String?,
    val moduleName: String?,
    val moduleId: String?,
    val modulePosition:String?,
    val screenName:String?,
    val algoName:String?,
    val thresholdResponse:ComicThresholdData?,
    val rawAdsModel:RewardedAds?,
    val isFresh: Boolean?,
    val forceNext: Boolean?,
    val isAutoRead: Boolean = false,
    val isFromReadList: Boolean = false,
    val isFromReels: Boolean = false,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bookTitle)
        parcel.writeString(bookId)
        parcel.writeString(chapterId)
        parcel.writeString(moduleName)
        parcel.writeString(moduleId)
        parcel.writeString(modulePosition)
        parcel.writeString(screenName)
        parcel.writeString(algoName)
        // A present object writes a 1 flag and then its own fields inline. createFromParcel reads
        // the flag and then hands the parcel to that type's CREATOR at the same point.
        if (thresholdResponse == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            thresholdResponse.writeToParcel(parcel, flags)
        }

        if (rawAdsModel == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            rawAdsModel.writeToParcel(parcel, flags)
        }
        // A nullable Boolean takes two ints, presence first and then the value: false writes 1,0,
        // true writes 1,1 and null writes only 0.
        if (isFresh == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFresh) 1 else 0)
        }
        if (forceNext == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (forceNext) 1 else 0)
        }
        // These defaulted Booleans can never be null, so each one is a single int with no presence
        // flag.
        parcel.writeInt(if (isAutoRead) 1 else 0)
        parcel.writeInt(if (isFromReadList) 1 else 0)
        parcel.writeInt(if (isFromReels) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ReaderDataModel> {
        override fun createFromParcel(parcel: Parcel): ReaderDataModel {
            // Kotlin evaluates arguments left to right, which keeps these reads in the same order
            // as the writes above.
            return ReaderDataModel(parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),
                if (parcel.readInt() == 0) null else ComicThresholdData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else RewardedAds.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) true else false,
                if (parcel.readInt() != 0) true else false,
                if (parcel.readInt() != 0) true else false
            )
        }

        override fun newArray(size: Int): Array<ReaderDataModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReaderDataModel> = Creator()
    }
}
