/*
 * Carries one flag for the walkthrough screen through a Parcel, written by hand: writeToParcel
 * stores the Boolean as an int and CREATOR rebuilds it, so both sides must read and write this
 * single field in the same order.
 */
package com.prinelix.novel.app.onboarding

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class WalkThroughActivityExtras(
    val showReLogin: Boolean = true
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (showReLogin) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WalkThroughActivityExtras> {
        override fun createFromParcel(parcel: Parcel): WalkThroughActivityExtras {
            // Only zero reads back as false; any other int gives true.
            return WalkThroughActivityExtras(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<WalkThroughActivityExtras?> {
            return arrayOfNulls(size)
        }
    }
}
