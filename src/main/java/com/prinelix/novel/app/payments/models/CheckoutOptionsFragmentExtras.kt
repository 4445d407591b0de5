/*
 * Carries the parameters of one checkout as an immutable Parcelable so they can travel inside an
 * Android Bundle or Intent. Callers construct instances only through the nested Builder, which
 * starts from a plan id and amount, defaults everything else, and hands all values to the private
 * constructor in build(). writeToParcel and the Parcel-reading constructor must visit the fields
 * in exactly the same order. Nullable Int and Boolean fields are written as a presence flag and
 * then a value, and the nested ChapterUnlockParams is written the same way. The CREATOR companion
 * rebuilds an instance from a Parcel.
 */
package com.prinelix.novel.app.payments.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.prinelix.novel.app.wallet.model.ChapterUnlockParams

@Keep
class CheckoutOptionsFragmentExtras private constructor(
    val planId: String,
    val amount: Double,
    val amountOfCoins: Int,
    val planName: String?,
    val moduleName: String,
    val moduleId: String?,
    val screenName: String?,
    val currencyCode: String?,
    val locale: String?,
    val paymentType: Int?,
    val isSubscription: Boolean?,
    val isTrial: Boolean?,
    val isPremium: Boolean?,
    val isRechargedFromUnlock: Boolean,
    val isCoinPayment: Boolean,
    val coupon: String?,
    val rewardsUsed: Boolean,
    val preferredPG: String?,
    val chapterUnlockParams: ChapterUnlockParams?,
    val paymentInitiatedScreen: String?,
    val productId: String?,
) : Parcelable {

    /**
     * Kotlin evaluates these arguments left to right, so each read consumes the Parcel in the
     * order writeToParcel wrote it, and adding or moving a field means changing both sides. The !!
     * on planId and moduleName holds for parcels written by this class, because both are non-null
     * properties. Each nullable Int or Boolean reads a flag first: 0 means null and no value
     * follows, and anything else means the next int is the value.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() != 0) ChapterUnlockParams.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(planId)
        parcel.writeDouble(amount)
        parcel.writeInt(amountOfCoins)
        parcel.writeString(planName)
        parcel.writeString(moduleName)
        parcel.writeString(moduleId)
        parcel.writeString(screenName)
        parcel.writeString(currencyCode)
        parcel.writeString(locale)
        // A null paymentType writes only 0, while paymentType 5 writes 1 and then 5, which the
        // reader turns back into 5.
        if (paymentType == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(paymentType)
        }
        // For each nullable Boolean, null writes 0, true writes 1 then 1, and false writes 1 then
        // 0.
        if (isSubscription == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSubscription) 1 else 0)
        }
        if (isTrial == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isTrial) 1 else 0)
        }
        if (isPremium == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPremium) 1 else 0)
        }
        parcel.writeInt(if (isRechargedFromUnlock) 1 else 0)
        parcel.writeInt(if (isCoinPayment) 1 else 0)
        parcel.writeString(coupon)
        parcel.writeInt(if (rewardsUsed) 1 else 0)
        parcel.writeString(preferredPG)
        // The nested params are written inline after a flag, and the reader passes the same Parcel
        // to ChapterUnlockParams.CREATOR, so that class's own write and read must consume matching
        // data.
        if (chapterUnlockParams == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            chapterUnlockParams.writeToParcel(parcel, flags)
        }
        // These two strings come after the nested params because the reader reads them last.
        parcel.writeString(paymentInitiatedScreen)
        parcel.writeString(productId)
    }

    /**
     * Returning 0 marks the contents as holding no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * As a data class, its equals, hashCode and copy use only planId and amount, the primary
     * constructor properties, and ignore every other setting. Each setter mutates the builder and
     * returns it through apply, so calls can be chained.
     */
    @Keep
    data class Builder(
        private var planId: String,
        private var amount: Double,
    ) {
        /**
         * The -1 defaults are passed through unchanged. Because paymentType starts at -1 rather
         * than null, it is parcelled with flag 1 unless a caller sets it to null.
         */
        private var amountOfCoins: Int = -1
        private var planName: String? = null
        private var moduleName: String = ""
        private var moduleId: String? = null
        private var screenName: String? = null
        private var currencyCode: String? = null
        private var locale: String? = null
        private var paymentType: Int? = -1
        private var isSubscription: Boolean? = false
        private var isTrial: Boolean? = false
        private var isPremium: Boolean? = false
        private var isRechargedFromUnlock: Boolean = false
        private var isCoinPayment: Boolean = false
        /**
         * An unset coupon is an empty string, not null.
         */
        private var coupon: String? = ""
        private var rewardsUsed: Boolean = false
        private var preferredPG: String? = null
        private var chapterUnlockParams: ChapterUnlockParams? = null
        private var paymentInitiatedScreen: String? = null
        /**
         * Unlike the other settings, productId is a public var, so it can be assigned directly as
         * well as through productId().
         */
        var productId: String? = null

        fun amount(amount: Double) = apply { this.amount = amount }
        fun amountOfCoins(amountOfCoins: Int) = apply { this.amountOfCoins = amountOfCoins }
        fun planId(planId: String) = apply { this.planId = planId }
        fun planName(planName: String?) = apply { this.planName = planName }
        /**
         * Null becomes the empty string, which keeps moduleName non-null as the Parcel reader's !!
         * requires.
         */
        fun moduleName(moduleName: String?) =
            apply { this.moduleName = moduleName ?: "" }

        fun moduleId(moduleId: String?) = apply { this.moduleId = moduleId }
        fun screenName(screenName: String?) = apply { this.screenName = screenName }
        fun currencyCode(currencyCode: String?) = apply { this.currencyCode = currencyCode }
        fun locale(locale: String?) = apply { this.locale = locale }
        fun paymentType(paymentType: Int?) = apply { this.paymentType = paymentType }
        fun isSubscription(isSubscription: Boolean?) = apply { this.isSubscription = isSubscription }
        fun isTrial(isTrial: Boolean?) = apply { this.isTrial = isTrial }
        fun isPremium(isPremium: Boolean?) = apply { this.isPremium = isPremium }
        fun isRechargedFromUnlock(isRechargedFromUnlock: Boolean) =
            apply { this.isRechargedFromUnlock = isRechargedFromUnlock }

        fun isCoinPayment(isCoinPayment: Boolean) = apply { this.isCoinPayment = isCoinPayment }
        fun coupon(coupon: String?) = apply { this.coupon = coupon }
        fun rewardsUsed(rewardsUsed: Boolean) = apply { this.rewardsUsed = rewardsUsed }
        fun preferredPG(preferredPG: String?) = apply { this.preferredPG = preferredPG }
        fun chapterUnlockParams(chapterUnlockParams: ChapterUnlockParams?) =
            apply { this.chapterUnlockParams = chapterUnlockParams }

        /**
         * The parameter is non-null even though the stored value and the built property accept
         * null.
         */
        fun paymentInitiatedScreen(paymentInitiatedScreen: String) =
            apply { this.paymentInitiatedScreen = paymentInitiatedScreen }
        fun productId(productId: String?) = apply { this.productId = productId }

        /**
         * build() copies the current values, so changing the builder afterwards does not affect
         * instances it has already built.
         */
        fun build() = CheckoutOptionsFragmentExtras(
            planId = planId,
            amount = amount,
            amountOfCoins = amountOfCoins,
            planName = planName,
            moduleName = moduleName,
            moduleId = moduleId,
            screenName = screenName,
            currencyCode = currencyCode,
            locale = locale,
            paymentType = paymentType,
            isSubscription = isSubscription,
            isTrial = isTrial,
            isPremium = isPremium,
            isRechargedFromUnlock = isRechargedFromUnlock,
            isCoinPayment = isCoinPayment,
            coupon = coupon,
            rewardsUsed = rewardsUsed,
            preferredPG = preferredPG,
            chapterUnlockParams = chapterUnlockParams,
            paymentInitiatedScreen = paymentInitiatedScreen,
            productId = productId,
        )
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable unmarshalling looks up. newArray returns an array of nulls for the caller to
     * fill.
     */
    companion object CREATOR : Parcelable.Creator<CheckoutOptionsFragmentExtras> {
        override fun createFromParcel(parcel: Parcel): CheckoutOptionsFragmentExtras {
            return CheckoutOptionsFragmentExtras(parcel)
        }

        override fun newArray(size: Int): Array<CheckoutOptionsFragmentExtras?> {
            return arrayOfNulls(size)
        }
    }
}
