/*
 * Carries a modal's title, subtitle and call-to-action text, read from JSON by Gson. It is made
 * Parcelable by hand, with writeToParcel and CREATOR sharing one field order.
 */
package com.prinelix.novel.app.ads.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LimitModalData(
    @SerializedName("title")
    val title: String?,
    @SerializedName("sub_title")
    val subTitle: String?,
    @SerializedName("cta_text")
    val ctaText: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(ctaText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LimitModalData> = object : Parcelable.Creator<LimitModalData> {
            override fun createFromParcel(parcel: Parcel): LimitModalData {
                // The arguments follow the write order of title, subTitle and ctaText; each
                // readString may return null, because nullable strings were written.
                return LimitModalData(parcel.readString(), parcel.readString(), parcel.readString())
            }

            // Part of the Parcelable.Creator contract for typed arrays; every slot starts as null.
            override fun newArray(size: Int): Array<LimitModalData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
