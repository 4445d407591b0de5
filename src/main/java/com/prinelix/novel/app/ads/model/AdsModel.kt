/*
 * Bundles rewarded video ads, an acknowledgement request, an ad timeout and a play flag, parsed by
 * Gson and passed through a Parcel. writeToParcel writes the ad count and then each ad with Java
 * serialization. It then writes the acknowledgement, followed by presence-flagged timeout and flag
 * values. createFromParcel must read everything back in exactly this order.
 */
package com.prinelix.novel.app.ads.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.ads_comics.model.WatchVideoAckRequest

@Keep
data class AdsModel(
    @SerializedName("ads") val ads: List<RewardedVideoAdModel>,
    @SerializedName("rewarded_ack") val rewardedAck: WatchVideoAckRequest,
    @SerializedName("ad_timeout") val adTimeout: Long? = 10000,
    @SerializedName("should_play_rv") val shouldPlayRv: Boolean? = false,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(ads.size)
            // The count written first tells the reader how many serialized ads to expect; an empty
            // list writes only 0.
            ads.forEach { writeSerializable(it) }
            writeSerializable(rewardedAck)

            if (adTimeout == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(adTimeout)
            }
            if (shouldPlayRv == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The Boolean is stored as an int, so a set true writes 1,1 and a set false writes
                // 1,0.
                writeInt(if (shouldPlayRv) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AdsModel> {
        override fun createFromParcel(parcel: Parcel): AdsModel {
            parcel.run {
                val ads = arrayListOf<RewardedVideoAdModel>()
                val adsSize = readInt()
                repeat(adsSize) {
                    // The cast throws a ClassCastException if the parcel does not hold a
                    // RewardedVideoAdModel at this position.
                    ads.add(readSerializable() as RewardedVideoAdModel)
                }
                // A 0 flag yields null here, not the default 10000 or false, because defaults
                // apply only to omitted arguments.
                return AdsModel(
                    ads,
                    readSerializable() as WatchVideoAckRequest,
                    if (readInt() != 0) readLong() else null,
                    if (readInt() != 0) readInt() != 0 else null
                )
            }
        }

        override fun newArray(size: Int): Array<AdsModel?> {
            return arrayOfNulls(size)
        }
    }
}
