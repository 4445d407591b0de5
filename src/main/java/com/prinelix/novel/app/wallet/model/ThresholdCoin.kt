/*
 * ThresholdCoin holds one episode-unlock offer, filled by Gson from the JSON keys in its
 * annotations, shown as a list row of view type 9, and passed between Android components through a
 * Parcel. writeToParcel and Creator.createFromParcel share one fixed field order, so adding,
 * removing or reordering a field means changing both in step. Nullable Int and Boolean fields and
 * the two nested objects each get a 0/1 presence flag first. isSelected is a var so the selection
 * can change after parsing. viewType is transient, so Gson leaves it out of the JSON mapping, but
 * it is still written to the Parcel.
 */
package com.prinelix.novel.app.wallet.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.ads.model.AdsModel
import com.prinelix.novel.app.common.base.ViewTypeItem

@Keep
data class ThresholdCoin(
    @SerializedName("episodes_offered_display_message") val episodesOfferedDisplayMessage: String,
    @SerializedName("eps_offer_subtitle_msg") val subTitleMessage: String?,
    @SerializedName("episodes_offered") val episodesOffered: Int,
    @SerializedName("original_eps_cost_display_info") val originalEpsCostDisplayInfo: String?,
    @SerializedName("original_eps_cost") val originalEpsCost: Int,
    @SerializedName("is_selected") var isSelected: Boolean,
    @SerializedName("discounted_eps_cost_display_info") val discountedEpsCostDisplayInfo: String?,
    @SerializedName("discounted_eps_cost") val discountedEpsCost: Int?,
    @SerializedName("discount_availed_display_info") val discountAvailedDisplayInfo: String?,
    @SerializedName("unlock_message") val unlockMessage: String?,
    @SerializedName("image_url") val iconUrl: String? = null,
    @SerializedName("is_rv_offer") val isRVOffer: Boolean? = null,
    @SerializedName("offer_cta_text") val offerCtaText: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("cta_text") val ctaText: String? = null,
    @SerializedName("action_url") val actionUrl: String? = null,
    @SerializedName("is_disabled") val isDisabled: Boolean? = false,
    @SerializedName("tile_info") val tileInfo: TileInfo? = null,
    @SerializedName("ads_config") val adsConfig: AdsModel? = null,
    @Transient override var viewType: Int = 9
) : ViewTypeItem, Parcelable {

    // Sum of the field hashes; tileInfo and adsConfig are left out
    override fun hashCode(): Int {
        // Int addition wraps on overflow, so the total stays a valid hash. The nullable
        // discountedEpsCost adds its own value, which equals its Int hash, so 40 adds 40 and null
        // adds 0.
        return listOf(
            episodesOfferedDisplayMessage.hashCode(),
            subTitleMessage?.hashCode() ?: 0,
            episodesOffered.hashCode(),
            originalEpsCostDisplayInfo?.hashCode() ?: 0,
            originalEpsCost.hashCode(),
            isSelected.hashCode(),
            discountedEpsCostDisplayInfo?.hashCode() ?: 0,
            discountedEpsCost ?: 0,
            discountAvailedDisplayInfo?.hashCode() ?: 0,
            unlockMessage?.hashCode() ?: 0,
            iconUrl?.hashCode() ?: 0,
            isRVOffer?.hashCode() ?: 0,
            offerCtaText?.hashCode() ?: 0,
            subtitle?.hashCode() ?: 0,
            ctaText?.hashCode() ?: 0,
            actionUrl?.hashCode() ?: 0,
            isDisabled?.hashCode() ?: 0,
            viewType.hashCode()
        ).sum()
    }

    /**
     * Fields go out in constructor order, and createFromParcel reads them back positionally with
     * no keys. Any mismatch in order or width shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(episodesOfferedDisplayMessage)
        parcel.writeString(subTitleMessage)
        parcel.writeInt(episodesOffered)
        parcel.writeString(originalEpsCostDisplayInfo)
        parcel.writeInt(originalEpsCost)
        // A Boolean is stored as an Int, 1 for true and 0 for false, and is read back as readInt()
        // != 0.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(discountedEpsCostDisplayInfo)
        // A null Int needs a presence flag because an Int slot cannot hold null. null writes one
        // 0, while 25 writes 1 and then 25.
        if (discountedEpsCost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(discountedEpsCost)
        }
        parcel.writeString(discountAvailedDisplayInfo)
        parcel.writeString(unlockMessage)
        parcel.writeString(iconUrl)
        // A nullable Boolean takes one Int when null and two when present. For example, false
        // writes 1 and then 0.
        if (isRVOffer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isRVOffer) 1 else 0)
        }
        parcel.writeString(offerCtaText)
        parcel.writeString(subtitle)
        parcel.writeString(ctaText)
        parcel.writeString(actionUrl)
        if (isDisabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDisabled) 1 else 0)
        }
        // After the flag, TileInfo writes its own fields inline, so its CREATOR must consume
        // exactly what its writeToParcel produces, or the flags that follow are misread.
        if (tileInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tileInfo.writeToParcel(parcel, flags)
        }
        if (adsConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            adsConfig.writeToParcel(parcel, flags)
        }
        // viewType is written last, matching the final constructor argument, so a parceled item
        // keeps any view type set after parsing.
        parcel.writeInt(this.viewType)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ThresholdCoin> {
        override fun createFromParcel(parcel: Parcel): ThresholdCoin {
            // Arguments are evaluated left to right, so each flag is read just before its value,
            // and the value read is skipped when the flag is 0. The first string is asserted
            // non-null, so a parcel starting with a null string throws here.
            return ThresholdCoin(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else TileInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AdsModel.CREATOR.createFromParcel(parcel),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ThresholdCoin?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks up a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ThresholdCoin> = Creator()
    }
}
