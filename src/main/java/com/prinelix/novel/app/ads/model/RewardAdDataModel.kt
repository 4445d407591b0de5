/*
 * Holds a reward-ad response that Gson maps by its SerializedName keys, and carries it between
 * Android components as a Parcelable. The write method and the private Parcel constructor must
 * handle the fields in the same order: adData, message, status, eligibleToUnlock,
 * videoShownPerEpisode, coinsToUnlock. Reordering either side shifts every later read. CREATOR
 * rebuilds instances through that constructor.
 */
package com.prinelix.novel.app.ads.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

@Keep
data class RewardAdDataModel(
    @SerializedName("data")
    val adData: RewData?,

    @SerializedName("message")
    val message: String?,

    @SerializedName("status")
    var status: Int?,

    @SerializedName("eligible_to_unlock")
    val eligibleToUnlock: Boolean?,

    @SerializedName("video_shown_per_episode")
    val videoShownPerEpisode: Int?,

    @SerializedName("coins_to_unlock")
    var coinsToUnlock: Int?,

    ) : Parcelable {
    // Every nullable value is preceded by a 0/1 presence flag.
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<RewData>().createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // adData is written by its own writeToParcel and read back through
        // parcelableCreator<RewData>(), so RewData's write and read order must also match.
        if (adData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            adData.writeToParcel(parcel, flags)
        }
        // message needs no presence flag: writeString accepts null and readString returns it.
        parcel.writeString(message)
        // status is a var, so it is copied into a local first; Kotlin will not smart-cast a
        // mutable property after the null check.
        val currentStatus = this.status
        if (currentStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(currentStatus)
        }
        if (eligibleToUnlock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean goes in as 1 or 0, and the reader maps any non-zero value to true. For
            // example, the ints 1, 1 read back as true.
            parcel.writeInt(if (eligibleToUnlock) 1 else 0)
        }
        if (videoShownPerEpisode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(videoShownPerEpisode)
        }
        val currentCoinsToUnlock = this.coinsToUnlock
        if (currentCoinsToUnlock == null) {
            parcel.writeInt(0)
            // This early return is safe only because coinsToUnlock is the last field written.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(currentCoinsToUnlock)
    }

    companion object CREATOR : Parcelable.Creator<RewardAdDataModel> {
        override fun createFromParcel(parcel: Parcel): RewardAdDataModel {
            return RewardAdDataModel(parcel)
        }

        override fun newArray(size: Int): Array<RewardAdDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
