/*
 * Holds the content of a home page popup, read from JSON through Gson keys, and packs it into an
 * Android Parcel so it can move between components. writeToParcel and CREATOR.createFromParcel
 * must visit the fields in the same order. Strings are written directly, while every other
 * nullable field is preceded by an int flag. Adding, removing or reordering a field means changing
 * both methods together, or every later value is read from the wrong position.
 */
package com.prinelix.novel.app.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.wallet.model.WalletPlan
import kotlinx.parcelize.parcelableCreator

@Keep
data class HomePagePopupModel(
    @SerializedName("bg_img")
    var bgImg: String? = null,
    @SerializedName("bg_color")
    var bgColor: String? = null,
    @SerializedName("is_grad_bg")
    var isGradBg: Boolean? = null,
    @SerializedName("title_grad")
    var titleGrad: String? = null,
    @SerializedName("bdr_color")
    var bdrColor: String? = null,
    @SerializedName("b_detail")
    var bDetail: BDetail? = null,
    @SerializedName("logo_img")
    var logoImg: String? = null,
    @SerializedName("country")
    var country: WalletPlan.Country? = null,
    @SerializedName("tag")
    var tag: Tag? = null,
    @SerializedName("heading")
    var heading: Heading? = null,
    @SerializedName("sub_heading")
    var subHeading: SubHeading? = null,
    @SerializedName("primary_cta")
    var primaryCta: PrimaryCta? = null,
    @SerializedName("secondary_cta")
    var secondaryCta: SecondaryCta? = null,
    @SerializedName("offer_active_till")
    var timeLeft: Long? = null
) : Data(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bgImg)
        dest.writeString(bgColor)
        // A false value writes 1 then 0, true writes 1 then 1, and null writes only 0, which the
        // reader turns back into null without reading a second int.
        dest.writeInt(isGradBg.let { if (it == null) 0 else 1 })
        isGradBg?.let { isGradBg ->
            dest.writeInt(if (isGradBg) 1 else 0)
        }
        dest.writeString(titleGrad)
        dest.writeString(bdrColor)
        // The nested object's fields follow the flag in the parcel, and the reader passes that
        // same position to BDetail.CREATOR.
        dest.writeInt(bDetail.let { if (it == null) 0 else 1 })
        bDetail?.writeToParcel(dest, flags)
        dest.writeString(logoImg)
        dest.writeInt(country.let { if (it == null) 0 else 1 })
        country?.writeToParcel(dest, flags)
        dest.writeInt(tag.let { if (it == null) 0 else 1 })
        tag?.writeToParcel(dest, flags)
        dest.writeInt(heading.let { if (it == null) 0 else 1 })
        heading?.writeToParcel(dest, flags)
        dest.writeInt(subHeading.let { if (it == null) 0 else 1 })
        subHeading?.writeToParcel(dest, flags)
        dest.writeInt(primaryCta.let { if (it == null) 0 else 1 })
        primaryCta?.writeToParcel(dest, flags)
        dest.writeInt(secondaryCta.let { if (it == null) 0 else 1 })
        secondaryCta?.writeToParcel(dest, flags)
        // For example, a timeLeft of 500 writes 1 then the long 500, while null writes only 0.
        dest.writeInt(timeLeft.let { if (it == null) 0 else 1 })
        timeLeft?.let { timeLeft ->
            dest.writeLong(timeLeft)
        }
    }

    /**
     * Returning 0 means the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomePagePopupModel> {
            // Constructor arguments are read by position in the same order writeToParcel used.
            // Heading's creator comes from kotlinx.parcelize's parcelableCreator instead of a
            // CREATOR field.
            override fun createFromParcel(parcel: Parcel): HomePagePopupModel {
                // Each nullable value is preceded by a presence flag (0 = null)
                return HomePagePopupModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else BDetail.CREATOR.createFromParcel(parcel) },
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else WalletPlan.Country.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().let { if (it == 0) null else Tag.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().let { if (it == 0) null else parcelableCreator<Heading>().createFromParcel(parcel) },
                    parcel.readInt().let { if (it == 0) null else SubHeading.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().let { if (it == 0) null else PrimaryCta.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().let { if (it == 0) null else SecondaryCta.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().let { if (it == 0) null else parcel.readLong() }
                )
            }

            // Returns an array of the requested size filled with nulls, which Parcelable.Creator
            // uses for typed arrays.
            override fun newArray(size: Int): Array<HomePagePopupModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
