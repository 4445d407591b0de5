/*
 * Holds streak reward details parsed by Gson from the snake_case JSON keys in the annotations, and
 * lets them move between Android components as a Parcelable. writeToParcel writes the fields in
 * constructor order, and Creator.createFromParcel reads them back in that same order. Any added,
 * removed or reordered field must change in both places at once. Nested TextHelper values are
 * written by their own writeToParcel and read back through TextHelper.CREATOR.
 */
package com.prinelix.novel.app.ads_comics.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.prinelix.novel.app.models.TextHelper

data class StreakInfoModel(
    @field:SerializedName("streak_subtitle")
    val streakSubtitle: TextHelper? = null,
    @field:SerializedName("curr_coin_reward_value_label")
    val currCoinRewardValueLabel: TextHelper? = null,
    @field:SerializedName("curr_coin_reward_value")
    val currCoinRewardValue: TextHelper? = null,
    @field:SerializedName("total_coin_reward_value_label")
    val totalCoinRewardValueLabel: TextHelper? = null,
    @field:SerializedName("total_coin_reward_value")
    val totalCoinRewardValue: TextHelper? = null,
    @field:SerializedName("curr_streak_progress")
    val currStreakProgress: Int? = 0,
    @field:SerializedName("total_streak_limit")
    val totalStreakLimit: Int? = 0,
    @field:SerializedName("progress_color")
    val progressColor: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreakInfoModel> = Creator()
    }

    class Creator : Parcelable.Creator<StreakInfoModel> {
        override fun createFromParcel(parcel: Parcel): StreakInfoModel {
            // Arguments are evaluated left to right, so each readInt flag is consumed just before
            // its value. For currStreakProgress = 3 the parcel holds 1 then 3, while for null it
            // holds only 0 and no value is read.
            return StreakInfoModel(
                if (parcel.readInt() == 0) null else TextHelper.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TextHelper.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TextHelper.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TextHelper.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TextHelper.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        /**
         * The platform uses this to build typed arrays when a list of these models is unparcelled,
         * and every slot starts as null.
         */
        override fun newArray(size: Int): Array<StreakInfoModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value except the last is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // TextHelper writes its own fields right after the flag, so reading only works if
        // TextHelper.CREATOR consumes exactly what it wrote.
        when (streakSubtitle) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                streakSubtitle.writeToParcel(dest, flags)
            }
        }
        when (currCoinRewardValueLabel) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                currCoinRewardValueLabel.writeToParcel(dest, flags)
            }
        }
        when (currCoinRewardValue) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                currCoinRewardValue.writeToParcel(dest, flags)
            }
        }
        when (totalCoinRewardValueLabel) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                totalCoinRewardValueLabel.writeToParcel(dest, flags)
            }
        }
        when (totalCoinRewardValue) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                totalCoinRewardValue.writeToParcel(dest, flags)
            }
        }
        // A smart cast lets the non-null Int be written directly in the else branch, so a flag of
        // 1 is followed by the raw int.
        when (currStreakProgress) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(currStreakProgress)
            }
        }
        when (totalStreakLimit) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(totalStreakLimit)
            }
        }
        // writeString encodes null by itself, which is why progressColor needs no flag and
        // readString returns null for it.
        dest.writeString(progressColor)
    }
}
