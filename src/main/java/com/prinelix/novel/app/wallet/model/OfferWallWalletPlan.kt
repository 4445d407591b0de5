/*
 * Holds one offer-wall wallet plan that Gson fills from JSON keys such as coins_offered and cta,
 * and that can be passed between Android components as a Parcelable. The outer writeToParcel and
 * CREATOR define one sequential format. The nested Cta and SupportingTxt objects write their
 * strings directly into that same parcel, with no length or separator. A reader must therefore
 * consume every value in exactly the order it was written, or all later fields will be misread.
 */
package com.prinelix.novel.app.wallet.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.common.base.ViewTypeItem

@Keep
@StabilityInferred(parameters = 0)
data class OfferWallWalletPlan(
    @SerializedName("coins_offered")
    var coinsOffered:Int?=null,
    @SerializedName("cta")
    var cta:Cta?=Cta(),
    @SerializedName("sub_txt")
    var subTxt:String?=null,
    @SerializedName("supporting_txt")
    var supportingTxt:SupportingTxt?=SupportingTxt(),
    @Transient
    override var viewType: Int=49

): ViewTypeItem,Parcelable {


    /**
     * Its four nullable strings go into the parcel in a fixed order: text, txtColor, bgColor,
     * clickUrl. They need no presence flags because writeString records null itself.
     */
    @Keep
    @StabilityInferred(parameters = 0)
    data class Cta(
        @SerializedName("text")
        var text:String?=null,
        @SerializedName("txt_color")
        var txtColor:String?=null,
        @SerializedName("bg_color")
        var bgColor:String?=null,
        @SerializedName("click_url")
        var clickUrl:String?=null
    ):Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Cta> =
                object : Parcelable.Creator<Cta> {
                    override fun createFromParcel(parcel: Parcel): Cta {
                        // The constructor arguments are positional, so these reads must follow the
                        // same order writeToParcel uses. If two of them were swapped, for example
                        // the colors, the values would be exchanged silently and no error would be
                        // raised.
                        return Cta(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Cta?> {
                        return arrayOfNulls(size)
                    }
                }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(text)
            dest.writeString(txtColor)
            dest.writeString(bgColor)
            dest.writeString(clickUrl)
        }

        override fun describeContents(): Int {
            return 0
        }
    }


    /**
     * This follows the same positional scheme as Cta, with only two strings: text, then txtColor.
     */
    @Keep
    @StabilityInferred(parameters = 0)
    data class SupportingTxt(
       @SerializedName("text")
       var text:String?=null,
       @SerializedName("txt_color")
       var txtColor:String?=null
    ):Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SupportingTxt> =
                object : Parcelable.Creator<SupportingTxt> {
                    override fun createFromParcel(parcel: Parcel): SupportingTxt {
                        return SupportingTxt(
                            parcel.readString(),
                            parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<SupportingTxt?> {
                        return arrayOfNulls(size)
                    }
                }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(text)
            dest.writeString(txtColor)
        }

        override fun describeContents(): Int {
            return 0
        }
    }


    /**
     * Example: coinsOffered = 50, cta = null, subTxt = "x", and a default SupportingTxt are
     * written as 1, 50, 0, "x", 1, null, null, 49.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are written behind a 0/1 presence flag
        val coinsOffered = this.coinsOffered
        if (coinsOffered == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(coinsOffered)
        }
        val cta = this.cta
        if (cta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cta.writeToParcel(dest, flags)
        }
        // subTxt has no presence flag because writeString handles null itself, and the reader
        // matches this with a plain readString.
        dest.writeString(subTxt)
        val supportingTxt = this.supportingTxt
        if (supportingTxt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            supportingTxt.writeToParcel(dest, flags)
        }
        // viewType is @Transient, so Gson neither reads nor writes it. It still travels in the
        // parcel, so a value changed after parsing survives the round trip.
        dest.writeInt(viewType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferWallWalletPlan> =
            object : Parcelable.Creator<OfferWallWalletPlan> {
                // Each flag readInt must come before its value. A nested object is read only when
                // its flag is nonzero, so a null cta or supportingTxt leaves nothing extra to
                // skip.
                override fun createFromParcel(parcel: Parcel): OfferWallWalletPlan {
                    return OfferWallWalletPlan(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else Cta.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        if (parcel.readInt() != 0) SupportingTxt.CREATOR.createFromParcel(parcel) else null,
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<OfferWallWalletPlan?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
