/*
 * Carries optional payment event details between Android components as a Parcelable. writeToParcel
 * writes the fields in declaration order, and CREATOR reads them back in that same order through
 * the constructor's positional parameters. The two sequences must stay aligned. Adding, removing
 * or reordering a field on only one side shifts every later value into the wrong property.
 */
package com.prinelix.novel.app.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PaymentEventDataModel(
    val orderId: String? = null,
    val moduleName: String? = null,
    val moduleId: String? = null,
    val screenName: String? = null,
    val entityId: String? = null,
    val entityType: String? = null,
    val couponCode: String? = null,
    val amount: Double? = null,
    val currency: String? = null,
    val source: String? = null,
    val showId: String? = null,
    val transactionId: String? = null,
    val itemId: String? = null,
    val itemName: String? = null,
    val type: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(moduleName)
        parcel.writeString(moduleId)
        parcel.writeString(screenName)
        parcel.writeString(entityId)
        parcel.writeString(entityType)
        parcel.writeString(couponCode)
        // Presence flag followed by the value
        if (amount == null) {
            // A 0 flag with no double after it tells createFromParcel to skip reading a double and
            // leave amount null.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
        parcel.writeString(currency)
        parcel.writeString(source)
        parcel.writeString(showId)
        parcel.writeString(transactionId)
        parcel.writeString(itemId)
        parcel.writeString(itemName)
        parcel.writeString(type)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentEventDataModel> {
        override fun createFromParcel(parcel: Parcel): PaymentEventDataModel {
            // Arguments are matched by position. The amount slot reads the int flag and reads a
            // double only when the flag is non-zero, so a flag of 1 followed by 9.99 yields amount
            // 9.99.
            return PaymentEventDataModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Gives the platform an empty array of the requested size for bulk unparcelling.
         */
        override fun newArray(size: Int): Array<PaymentEventDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
