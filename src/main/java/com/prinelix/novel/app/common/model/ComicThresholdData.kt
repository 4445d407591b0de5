/*
 * Bundles a threshold-coin list with optional FAQ, modal, tooltip, earn-coin and limited-offer
 * data so it can travel in an Android Parcel. writeToParcel and Creator.createFromParcel must
 * mirror each other exactly. Each nullable field is written as an int flag, 0 for null and 1 for
 * present, followed by its body, in declaration order. Reordering a field, or adding one on only
 * one side, shifts every later read out of step.
 */
package com.prinelix.novel.app.common.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

import com.prinelix.novel.app.common.BaseResponse
import com.prinelix.novel.app.models.EarnCoinCtaModel
import com.prinelix.novel.app.models.ReadLaterBannerResponseModel
import com.prinelix.novel.app.wallet.model.ThresholdCoin
import com.prinelix.novel.app.wallet.model.WalletPlan
import kotlinx.parcelize.parcelableCreator

@Keep
@StabilityInferred(parameters = 0)
data class ComicThresholdData(
    val result: List<ThresholdCoin>?,
    val faqInfo: BaseResponse.FaqInfo?,
    val modalInfo: BaseResponse.ModalInfo?,
    val tooltipCta: ReadLaterBannerResponseModel?,
    val earnCoinCtaModel: EarnCoinCtaModel? = null,
    val limitedOffer: WalletPlan?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComicThresholdData> = Creator()
    }

    class Creator : Parcelable.Creator<ComicThresholdData> {
        override fun createFromParcel(parcel: Parcel): ComicThresholdData =
            ComicThresholdData(
                result =
                    if (parcel.readInt() == 0) null
                    else {
                        // The size comes after the presence flag, so a list of 3 coins is read as
                        // 1, then 3, then three coin bodies.
                        val size = parcel.readInt()
                        // Capacity is preset to the decoded size, so the repeated adds never grow
                        // the backing array.
                        ArrayList<ThresholdCoin>(size).apply {
                            repeat(size) {
                                add(
                                    ThresholdCoin.CREATOR.createFromParcel(
                                        parcel
                                    )
                                )
                            }
                        }
                    },
                faqInfo =
                    if (parcel.readInt() == 0) null
                    else BaseResponse.FaqInfo.CREATOR.createFromParcel(parcel),
                modalInfo =
                    if (parcel.readInt() == 0) null
                    else BaseResponse.ModalInfo.CREATOR.createFromParcel(parcel),
                tooltipCta =
                    if (parcel.readInt() == 0) null
                    else ReadLaterBannerResponseModel.CREATOR.createFromParcel(parcel),
                earnCoinCtaModel =
                    if (parcel.readInt() == 0) null
                    else parcelableCreator<EarnCoinCtaModel>().createFromParcel(parcel),
                limitedOffer =
                    if (parcel.readInt() == 0) null
                    else WalletPlan.CREATOR.createFromParcel(parcel)
            )

        /**
         * The returned array is filled with nulls; callers populate the slots themselves.
         */
        override fun newArray(size: Int): Array<ComicThresholdData?> =
            arrayOfNulls(size)
    }

    /**
     * 0 declares that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list writes only the 0 flag, while an empty list writes 1 and then a size of 0,
        // so null and empty stay distinct after a round trip.
        if (result == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(result.size)
            result.forEach { it.writeToParcel(dest, flags) }
        }
        if (faqInfo == null) dest.writeInt(0) else {
            dest.writeInt(1); faqInfo.writeToParcel(dest, flags)
        }
        if (modalInfo == null) dest.writeInt(0) else {
            dest.writeInt(1); modalInfo.writeToParcel(dest, flags)
        }
        if (tooltipCta == null) dest.writeInt(0) else {
            dest.writeInt(1); tooltipCta.writeToParcel(dest, flags)
        }
        if (earnCoinCtaModel == null) dest.writeInt(0) else {
            // On reading, this field is rebuilt through parcelize's parcelableCreator rather than
            // an explicit CREATOR field like the others.
            dest.writeInt(1); earnCoinCtaModel.writeToParcel(dest, flags)
        }
        if (limitedOffer == null) dest.writeInt(0) else {
            dest.writeInt(1); limitedOffer.writeToParcel(dest, flags)
        }
    }
}
