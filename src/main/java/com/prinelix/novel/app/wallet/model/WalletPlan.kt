/*
 * Describes one purchasable wallet plan read from JSON by Gson, with nested display styling
 * (Helper, with its PlanBackground and Border) and country and currency data, and lets each of
 * these types pass through an Android Parcel. Each type writes its fields in a fixed sequence in
 * writeToParcel and reads them back in that same sequence in its Parcel constructor or CREATOR, so
 * adding, removing or reordering a field must be done on both sides together. Nullable numbers and
 * optional nested objects are preceded by an int flag: 0 for null, 1 for present. WalletPlan is
 * also a list item whose view type is forced to 3.
 */
package com.prinelix.novel.app.wallet.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.common.base.ViewTypeItem

@Keep
data class WalletPlan(
    @SerializedName("id") val id: Int,
    @SerializedName("product_id") val productId: String?,
    @SerializedName("plan_value") val planValue: Float,
    @SerializedName("discounted_value") val discountValue: Float,
    @SerializedName("title") val title: String?,
    @SerializedName("coins_offered") val coinsOffered: Int,
    @SerializedName("bonus_coins") val bonusCoins: Int,
    @SerializedName("duration") val duration: Int,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("bg_img") val bgImg: String?,
    @SerializedName("is_subscription") val isSubscription: Boolean,
    @SerializedName("helpers") val helpers: Helper,
    @SerializedName("country") val country: Country,
    @SerializedName("bonus_percent") val bonusPercent: Int?,
    @SerializedName("total_coins") val totalCoins: Int?,
    @SerializedName("offer_active_till") var offerActiveTill: Long? = null,
    @SerializedName("desc") var description: String? = null,
    @SerializedName("stripe_product_key") var stripeProductKey: String? = null,
    @SerializedName("stripe_price_id") var stripePriceId: String? = null,
    @SerializedName("preferred_pg") val preferredPg: String? = "gp",
    @Transient override var viewType: Int = 3,
) : Parcelable, ViewTypeItem {
    /**
     * Price strings and colour and text options for showing a plan. originalValue and
     * amountChargeable are the only non-null strings, and the Parcel constructor relies on that
     * with !!, so a null in either of the first two string slots throws while reading.
     */
    @Keep
    data class Helper(
        @SerializedName("original_value") val originalValue: String,
        @SerializedName("amount_chargeable") val amountChargeable: String,
        @SerializedName("bonus_text") val bonusText: String?,
        @SerializedName("bonus_text_color") val bonusTextColor: String?,
        @SerializedName("offer_text") val offerText: String?,
        @SerializedName("offer_text_color") val offerTextColor: String?,
        @SerializedName("offer_text_bg_color") val offerTextBgColor: String?,
        @SerializedName("plan_background") val planBackground: PlanBackground?,
        @SerializedName("border") val border: Border? = null,
        @SerializedName("price_text_color") val priceTextColor: String? = null,
        @SerializedName("price_text_bg_color") val priceTextBgColor: String? = null,
        @SerializedName("offer_button_bg_color") val offerButtonBgColor: String?,
        @SerializedName("show_strike_off") val showStrikeOff: Boolean = false,
    ) : Parcelable {
        /**
         * Reads in writeToParcel's sequence: seven strings, a flag and then the body for
         * PlanBackground, the same for Border, three more strings, and a 1/0 int for
         * showStrikeOff. Nested objects are built by calling their Parcel constructors directly,
         * because their fields are written inline with no class name.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else PlanBackground(parcel),
            if (parcel.readInt() == 0) null else Border(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(originalValue)
            parcel.writeString(amountChargeable)
            parcel.writeString(bonusText)
            parcel.writeString(bonusTextColor)
            parcel.writeString(offerText)
            parcel.writeString(offerTextColor)
            parcel.writeString(offerTextBgColor)
            // The reader checks this flag before reading any PlanBackground fields, so a null
            // background takes up only the single 0 int.
            if (planBackground == null) parcel.writeInt( 0)
            else {
                parcel.writeInt(1)
                planBackground.writeToParcel(parcel, flags)
            }
            if (border == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                border.writeToParcel(parcel, flags)
            }
            parcel.writeString(priceTextColor)
            parcel.writeString(priceTextBgColor)
            parcel.writeString(offerButtonBgColor)
            // Booleans travel as ints; the constructor maps any non-zero value back to true.
            parcel.writeInt(if (showStrikeOff) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Gradient start and end colours for a plan background. Both may be null, and they are
         * written as two strings in that order.
         */
        @Keep
        data class PlanBackground(
            @SerializedName("start_color") val startColor: String?,
            @SerializedName("end_color") val endColor: String?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString()
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(startColor)
                parcel.writeString(endColor)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * The companion is named CREATOR so Android's Parcelable lookup finds it as the
             * class's static CREATOR field.
             */
            companion object CREATOR : Parcelable.Creator<PlanBackground> {
                override fun createFromParcel(parcel: Parcel): PlanBackground {
                    return PlanBackground(parcel)
                }

                /**
                 * Returns an empty array of the requested length for the framework to fill.
                 */
                override fun newArray(size: Int): Array<PlanBackground?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Delegates to the Parcel constructor, so every read path shares one field sequence.
         */
        companion object CREATOR : Parcelable.Creator<Helper> {
            override fun createFromParcel(parcel: Parcel): Helper {
                return Helper(parcel)
            }

            override fun newArray(size: Int): Array<Helper?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Country and currency data attached to a plan. Only currency must be passed; the other fields
     * default to null.
     */
    @Keep
    data class Country(
        @SerializedName("currency") val currency: String?,
        @SerializedName("name") var name: String? = null,
        @SerializedName("iso_code") var isoCode: String? = null,
        @SerializedName("phone_code") var phoneCode: Int? = null,
        @SerializedName("currency_symbol") var currencySymbol: String? = null,
    ) : Parcelable {
        /**
         * phoneCode is the only flagged field here. A 0 int means null; otherwise the next int is
         * the code, so flag 1 followed by 44 gives phoneCode 44.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(currency)
            parcel.writeString(name)
            parcel.writeString(isoCode)
            // phoneCode is a var, so it is copied into a local val to let the compiler smart-cast
            // it to Int for writeInt.
            val phoneCode = this.phoneCode
            if (phoneCode == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(phoneCode)
            }
            parcel.writeString(currencySymbol)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Country> {
            override fun createFromParcel(parcel: Parcel): Country {
                return Country(parcel)
            }

            override fun newArray(size: Int): Array<Country?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Border gradient colours. Helper writes a presence flag before it, so Border itself writes no
     * flag.
     */
    @Keep
    data class Border(
        @SerializedName("start_color") var startColor: String? = null,
        @SerializedName("end_color") var endColor: String? = null
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(startColor)
            parcel.writeString(endColor)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Border> {
            override fun createFromParcel(parcel: Parcel): Border {
                return Border(parcel)
            }

            override fun newArray(size: Int): Array<Border?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because none of these objects carries file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in constructor-parameter order, and createFromParcel reads them back in the
     * same order. helpers and country are non-null, so they are written inline without a flag,
     * while the three nullable numbers each get one. For example, bonusPercent = 20 and totalCoins
     * = null write 1, 20, 0; the reader turns flag 1 into a read of 20, and flag 0 into null
     * without reading another int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(productId)
        parcel.writeFloat(planValue)
        parcel.writeFloat(discountValue)
        parcel.writeString(title)
        parcel.writeInt(coinsOffered)
        parcel.writeInt(bonusCoins)
        parcel.writeInt(duration)
        parcel.writeString(imageUrl)
        parcel.writeString(bgImg)
        parcel.writeInt(if (isSubscription) 1 else 0)
        helpers.writeToParcel(parcel, flags)
        country.writeToParcel(parcel, flags)
        if (bonusPercent == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(bonusPercent)
        }
        if (totalCoins == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // totalCoins is a val, so it is already smart-cast after the null check and the elvis
            // default is never used.
            parcel.writeInt(totalCoins ?: 0)
        }
        if (offerActiveTill == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // offerActiveTill is a var and is not smart-cast after the null check, so the elvis
            // gives writeLong a non-null Long.
            parcel.writeLong(offerActiveTill ?: 0)
        }
        parcel.writeString(description)
        parcel.writeString(stripeProductKey)
        parcel.writeString(stripePriceId)
        parcel.writeString(preferredPg)
        // Written last; createFromParcel reads it as its final argument.
        parcel.writeInt(viewType)
    }

    // The view type is always reset, whatever value was passed in.
    init {
        // Kotlin stores the constructor argument before this block runs, so the viewType read from
        // a parcel is discarded here on the new object.
        this.viewType = 3
    }

    companion object CREATOR : Parcelable.Creator<WalletPlan> {
        override fun createFromParcel(parcel: Parcel): WalletPlan {
            // Arguments are evaluated left to right, so each read matches one write in
            // writeToParcel in the same order. Helper(parcel) and Country(parcel) consume their
            // inline fields partway through the stream.
            return WalletPlan(
                parcel.readInt(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                Helper(parcel),
                Country(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
            )
        }

        /**
         * Returns an empty array of the requested length for the framework to fill with WalletPlan
         * items.
         */
        override fun newArray(size: Int): Array<WalletPlan?> {
            return arrayOfNulls(size)
        }
    }
}
