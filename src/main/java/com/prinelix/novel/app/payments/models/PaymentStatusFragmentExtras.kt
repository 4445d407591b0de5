/*
 * Bundles the outcome of a payment (plan, currency, PayPal identifiers, coin, coupon and reward
 * flags, amount and chapter-unlock parameters) into one Parcelable value. The constructor is
 * private, so instances come from Builder, filled by chained setters and then build(), or from
 * Creator when read back from a Parcel. writeToParcel and Creator.createFromParcel depend on one
 * fixed field order, and each nullable value is preceded by a presence flag. Any field added,
 * removed or reordered must change both methods at the same position.
 */
package com.prinelix.novel.app.payments.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.prinelix.novel.app.wallet.model.ChapterUnlockParams

@Keep
class PaymentStatusFragmentExtras private constructor(
    val planType: Int,
    val currencyCode: String?,
    val paypalTid: String?,
    val paypalOrderId: String?,
    val paypalSubscriptionId: String?,
    val isCoinPayment: Boolean,
    val isRechargedFromUnlock: Boolean?,
    val coinAmount: Int,
    val moduleName: String,
    val coupon: String?,
    val rewardsUsed: Boolean,
    val googlePaymentPending: Boolean,
    val planAmount: Double?,
    val chapterUnlockParams: ChapterUnlockParams?
) : Parcelable {
    /**
     * Every setter returns this same instance through apply, so calls chain. planType defaults to
     * -1 when never set, and because Builder is a data class only planType takes part in equals,
     * hashCode and copy.
     */
    data class Builder(private var planType: Int = -1) {
        /**
         * Text fields start as empty strings, not null, so an unset field is parcelled as "",
         * while a setter called with null stores null.
         */
        private var currencyCode: String? = ""
        private var paypalTid: String? = ""
        private var paypalOrderId: String? = ""
        private var paypalSubscriptionId: String? = ""
        private var isCoinPayment: Boolean = false
        private var isRechargedFromUnlock: Boolean? = false
        private var coinAmount: Int = 0
        private var moduleName: String = ""
        private var coupon: String? = ""
        private var rewardsUsed: Boolean = false
        private var googlePaymentPending: Boolean = false
        private var planAmount: Double? = 0.0
        private var preRenderFailedPaymentUI: Boolean? = false
        private var chapterUnlockParams: ChapterUnlockParams? = null

        /**
         * Arguments are positional and must follow the constructor's parameter order. Four String?
         * values sit side by side, so a swap between them would still compile.
         */
        fun build() = PaymentStatusFragmentExtras(
            planType,
            currencyCode,
            paypalTid,
            paypalOrderId,
            paypalSubscriptionId,
            isCoinPayment,
            isRechargedFromUnlock,
            coinAmount,
            moduleName,
            coupon,
            rewardsUsed,
            googlePaymentPending,
            planAmount,
            chapterUnlockParams,
        )

        fun planType(planType: Int): Builder = this.apply { this.planType = planType }

        fun currencyCode(currencyCode: String?): Builder =
            this.apply { this.currencyCode = currencyCode }

        fun paypalTid(paypalTid: String?): Builder = this.apply { this.paypalTid = paypalTid }

        fun paypalOrderId(paypalOrderId: String?): Builder =
            this.apply { this.paypalOrderId = paypalOrderId }

        fun paypalSubscriptionId(paypalSubscriptionId: String?): Builder =
            this.apply { this.paypalSubscriptionId = paypalSubscriptionId }

        /**
         * Null becomes false because the target is a non-null Boolean, unlike
         * isRechargedFromUnlock, which keeps null.
         */
        fun isCoinPayment(isCoinPayment: Boolean?): Builder =
            this.apply { this.isCoinPayment = isCoinPayment ?: false }

        fun isRechargedFromUnlock(isRechargedFromUnlock: Boolean?): Builder =
            this.apply { this.isRechargedFromUnlock = isRechargedFromUnlock }

        fun coinAmount(coinAmount: Int): Builder =
            this.apply { this.coinAmount = coinAmount }

        fun moduleName(moduleName: String): Builder =
            this.apply { this.moduleName = moduleName }

        fun coupon(coupon: String?): Builder = this.apply { this.coupon = coupon }

        fun rewardsUsed(rewardsUsed: Boolean): Builder =
            this.apply { this.rewardsUsed = rewardsUsed }

        fun googlePendingPayment(googlePaymentPending: Boolean): Builder =
            this.apply { this.googlePaymentPending = googlePaymentPending }

        fun planAmount(planAmount: Double?): Builder =
            this.apply { this.planAmount = planAmount }

        fun preRenderFailedPaymentUI(preRenderFailedPaymentUI: Boolean?): Builder =
            this.apply { this.preRenderFailedPaymentUI = preRenderFailedPaymentUI }

        fun chapterUnlockParams(chapterUnlockParams: ChapterUnlockParams?): Builder =
            this.apply { this.chapterUnlockParams = chapterUnlockParams }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    /**
     * Booleans are written as ints 1 or 0. Each nullable value is written as a 0 flag alone, or a
     * 1 flag followed by the value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(planType)
            writeString(currencyCode)
            writeString(paypalTid)
            writeString(paypalOrderId)
            writeString(paypalSubscriptionId)
            writeInt(if (isCoinPayment) 1 else 0)
            // For example, null writes just 0, and true writes 1 then 1, so the reader must check
            // the flag before reading further.
            if (isRechargedFromUnlock == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isRechargedFromUnlock) 1 else 0)
            }
            writeInt(coinAmount)
            // moduleName is non-null, which is what lets the reader apply !! to this string.
            writeString(moduleName)
            writeString(coupon)
            writeInt(if (rewardsUsed) 1 else 0)
            writeInt(if (googlePaymentPending) 1 else 0)
            if (planAmount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(planAmount)
            }

            if (chapterUnlockParams == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The nested params are written inline with no class name, so the reader must call
                // ChapterUnlockParams.CREATOR directly and read from the same position.
                chapterUnlockParams.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<PaymentStatusFragmentExtras> {
        /**
         * Kotlin evaluates arguments left to right, so each read takes the next value in exactly
         * the order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            PaymentStatusFragmentExtras(
                readInt(),
                readString(),
                readString(),
                readString(),
                readString(),
                readInt() != 0,
                if (readInt() == 0) {
                    null
                } else {
                    readInt() != 0
                },
                readInt(),
                readString()!!,
                readString(),
                readInt() != 0,
                readInt() != 0,
                if (readInt() == 0) {
                    null
                } else {
                    readDouble()
                },
                if (readInt() == 0) {
                    null
                } else {
                    ChapterUnlockParams.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<PaymentStatusFragmentExtras?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentStatusFragmentExtras> = Creator()
    }
}
