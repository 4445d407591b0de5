/*
 * Writes a payment success message, order id, amount, comic id and episode count into a Parcel and
 * rebuilds an equal object from one. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order. The nullable message and the episode count are each preceded by an int
 * presence flag.
 */
package com.prinelix.novel.app.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.prinelix.novel.app.ads_comics.model.PaymentSuccessMessage

@Keep
data class WalletRechargedExtras @JvmOverloads constructor(
    val successMessage: PaymentSuccessMessage?,
    val orderId:String? = null,
    val amount: String? = "",
    val comicIdToUnlock: String? = "",
    val episodeCountToUnlock: Int? = -1
) : Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (successMessage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The message writes itself into the same parcel right after the flag, and
            // createFromParcel reads it back at that exact position.
            successMessage.writeToParcel(parcel, flags)
        }
        parcel.writeString(orderId)
        parcel.writeString(amount)
        parcel.writeString(comicIdToUnlock)
        // An Int? cannot go straight to writeInt, so -1 is written as 1 then -1, while null writes
        // only 0.
        if (episodeCountToUnlock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(episodeCountToUnlock)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WalletRechargedExtras> {
            override fun createFromParcel(parcel: Parcel): WalletRechargedExtras {
                // Nullable values are preceded by a presence flag (0 = null)
                return WalletRechargedExtras(
                    if (parcel.readInt() == 0) null else PaymentSuccessMessage.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null
                )
            }

            override fun newArray(size: Int): Array<WalletRechargedExtras?> {
                return arrayOfNulls(size)
            }
        }
    }

}
