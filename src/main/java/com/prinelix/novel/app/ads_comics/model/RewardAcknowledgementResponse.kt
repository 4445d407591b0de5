/*
 * Models a reward acknowledgement payload whose fields Gson fills from the JSON keys in their
 * annotations, and lets Android pass it between components as a Parcelable. writeToParcel flattens
 * the fields in declaration order, and CREATOR.createFromParcel rebuilds them in exactly that
 * order. Each nullable field gets a leading int flag: 0 means null and 1 means a value follows.
 * Nested messages, modals, the banner and the referral reward write and read their own layouts
 * through their writeToParcel methods and CREATORs. Any change to one side's sequence must be
 * mirrored on the other, or every later read shifts.
 */
package com.prinelix.novel.app.ads_comics.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

import com.prinelix.novel.app.wallet.model.BannerHeaderModel

import java.util.LinkedHashMap
import kotlinx.parcelize.parcelableCreator

/**
 * Each field carries a key in its SerializedName annotation. The parcel layout below ignores those keys and
 * depends only on the order in which fields are written and read.
 */
@StabilityInferred(parameters = 0)
@Keep
data class RewardAcknowledgementResponse(
    @field:SerializedName("total_coins_rewarded") val totalCoinsRewarded: Int = 0,
    @field:SerializedName("tracking") val tracking: Map<String, Map<String, String>>? = null,
    @field:SerializedName("variant_title") val variantTitle: String? = null,
    @field:SerializedName("rv_streak_progress_msg") val rvStreakProgressPopupData: PaymentSuccessStreakMessage? = null,
    @field:SerializedName("rv_streak_complete_msg") val rvStreakCompletePopupData: PaymentSuccessStreakMessage? = null,

    @field:SerializedName("rv_auto_streak_progress_msg") val autoRvStreakProgressPopupData: PaymentSuccessStreakMessage? = null,
    @field:SerializedName("rv_auto_streak_complete_msg") val autoRvStreakCompletePopupData: PaymentSuccessStreakMessage? = null,
    @field:SerializedName("success_msg") val successMessage : PaymentSuccessMessage? = null,
    @field:SerializedName("warning_modal") val warningModal : RewardedPopupModalData? = null,
    @field:SerializedName("limit_modal") val limitModal : LimitModalData? = null,
    @field:SerializedName("retry_modal") val retryModal : RewardedPopupModalData? = null,
    @field:SerializedName("header_banner") val headerBanner : BannerHeaderModel? = null,
    @field:SerializedName("is_ad_lock_flow") val isAdLockFlow : Boolean? = false,
    @field:SerializedName("refresh_plans") val refreshPlans : Boolean? = false,
    @field:SerializedName("referral_reward") val referralReward : ReferralReward? = null
) : Parcelable {

    // Builds a new response that carries only the given warning modal, with every other field at
    // its constructor default (0 coins, nulls, false flags); nothing is copied from the instance
    // it is called on.
    fun getDefaultWarningModel(warningModel : RewardedPopupModalData) : RewardAcknowledgementResponse {
        return RewardAcknowledgementResponse(warningModal = warningModel)
    }

    // Returning 0 declares that the flattened form holds no special objects such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable field is written as a presence int followed by its value only when that int is
    // 1.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalCoinsRewarded)
        // tracking is encoded as flag, outer size, then for each entry its key, inner size and
        // inner key/value strings; for example {"a": {"x": "1"}} becomes 1, 1, "a", 1, "x", "1",
        // and null becomes just 0.
        if (tracking == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tracking.size)
            tracking.forEach { (key, value) ->
                parcel.writeString(key)
                // The inner size goes before the pairs so the reader knows how many string pairs
                // belong to this key before the next outer key starts.
                parcel.writeInt(value.size)
                value.forEach { (subKey, subValue) ->
                    parcel.writeString(subKey)
                    parcel.writeString(subValue)
                }
            }
        }
        // variantTitle has no presence flag because writeString records null by itself and
        // readString returns it.
        parcel.writeString(variantTitle)
        // After the flag, each nested object appends its own fields, so this layout also depends
        // on the nested types' writeToParcel order.
        if (rvStreakProgressPopupData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rvStreakProgressPopupData.writeToParcel(parcel, flags)
        }

        if (rvStreakCompletePopupData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rvStreakCompletePopupData.writeToParcel(parcel, flags)
        }

        if (autoRvStreakProgressPopupData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            autoRvStreakProgressPopupData.writeToParcel(parcel, flags)
        }

        if (autoRvStreakCompletePopupData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            autoRvStreakCompletePopupData.writeToParcel(parcel, flags)
        }

        if (successMessage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            successMessage.writeToParcel(parcel, flags)
        }

        if (warningModal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            warningModal.writeToParcel(parcel, flags)
        }

        if (limitModal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            limitModal.writeToParcel(parcel, flags)
        }

        if (retryModal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            retryModal.writeToParcel(parcel, flags)
        }

        if (headerBanner  == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            headerBanner.writeToParcel(parcel, flags)
        }

        // A Boolean takes two ints, a presence flag and then 1 for true or 0 for false; false is
        // written as 1, 0 and null as a single 0.
        if (isAdLockFlow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAdLockFlow) 1 else 0)
        }

        if (refreshPlans == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (refreshPlans) 1 else 0)
        }

        // referralReward is the last value in the parcel; a new field must be appended at the same
        // position both here and in createFromParcel.
        if (referralReward == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            referralReward.writeToParcel(parcel, flags)
        }
    }

    // Naming the companion CREATOR exposes the static CREATOR field that the Parcelable framework
    // looks up to rebuild instances.
    companion object CREATOR : Parcelable.Creator<RewardAcknowledgementResponse> {

        // Strings read from the parcel are stored as read, nulls included.
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): RewardAcknowledgementResponse {
            // Named arguments are evaluated in the order written, so the reads below consume the
            // parcel in the same sequence writeToParcel produced.
            return RewardAcknowledgementResponse(
                totalCoinsRewarded = parcel.readInt(),
                tracking = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The outer size read here is the count of keys that writeToParcel wrote right
                    // after the presence flag.
                    val size = parcel.readInt()
                    // LinkedHashMap keeps entries in read order, which matches the iteration order
                    // used when writing, and is presized to the stored count.
                    val map = LinkedHashMap<String?, Map<String?, String?>>(size)
                    repeat(size) {
                        val key = parcel.readString()
                        // Each outer key is followed by its own inner count, so every inner map is
                        // sized and filled independently.
                        val subSize = parcel.readInt()
                        val subMap = LinkedHashMap<String?, String?>(subSize)
                        repeat(subSize) {
                            // The key is read before the value because the indexed assignment
                            // evaluates its index argument before the right-hand side.
                            subMap[parcel.readString()] = parcel.readString()
                        }
                        map[key] = subMap
                    }
                    map as Map<String, Map<String, String>>
                },
                variantTitle = parcel.readString(),
                rvStreakProgressPopupData = if (parcel.readInt() == 0) null else parcelableCreator<PaymentSuccessStreakMessage>().createFromParcel(parcel),
                rvStreakCompletePopupData = if (parcel.readInt() == 0) null else parcelableCreator<PaymentSuccessStreakMessage>().createFromParcel(parcel),
                autoRvStreakProgressPopupData = if (parcel.readInt() == 0) null else parcelableCreator<PaymentSuccessStreakMessage>().createFromParcel(parcel),
                autoRvStreakCompletePopupData = if (parcel.readInt() == 0) null else parcelableCreator<PaymentSuccessStreakMessage>().createFromParcel(parcel),
                successMessage = if (parcel.readInt() == 0) null else PaymentSuccessMessage.CREATOR.createFromParcel(parcel),
                warningModal =  if (parcel.readInt() == 0) null else RewardedPopupModalData.CREATOR.createFromParcel(parcel),
                limitModal = if (parcel.readInt() == 0) null else LimitModalData.CREATOR.createFromParcel(parcel),
                retryModal =  if (parcel.readInt() == 0) null else RewardedPopupModalData.CREATOR.createFromParcel(parcel),
                headerBanner = if (parcel.readInt() == 0) null else BannerHeaderModel.CREATOR.createFromParcel(parcel),
                isAdLockFlow = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                refreshPlans = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                referralReward = if (parcel.readInt() == 0) null else ReferralReward.CREATOR.createFromParcel(parcel),
            )
        }

        /**
         * The framework asks for an array of the requested length, and arrayOfNulls returns every
         * slot as null for it to fill.
         */
        override fun newArray(size: Int): Array<RewardAcknowledgementResponse?> = arrayOfNulls(size)
    }
}
