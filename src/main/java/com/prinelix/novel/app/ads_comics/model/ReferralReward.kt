/*
 * Holds the JSON-mapped content of a referral reward view, which mixes plain strings, nullable
 * nested parcelables and one required Featured block. It parcels itself by hand. writeToParcel and
 * createFromParcel walk the same field order, with an int flag before each nullable object, so any
 * field that is added or moved must change both sides together.
 */
package com.prinelix.novel.app.ads_comics.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.folioreader.model.BottomSliderModel
import kotlinx.parcelize.parcelableCreator
import com.prinelix.novel.app.models.ViewHelper

@Keep
@StabilityInferred(parameters = 1)
data class ReferralReward(
    @SerializedName("close_media") val closeMedia: ViewHelper?,
    @SerializedName("bg_image") val bgImage: String?,
    @SerializedName("bg_color") val bgColor: String?,
    @SerializedName("media") val media: BottomSliderModel.Media?,
    @SerializedName("featured") val featured: Featured,
    @SerializedName("title") val title: ViewHelper?,
    @SerializedName("sub_title") val subTitle: ViewHelper?,
    @SerializedName("cta") val cta: ViewHelper?,
    @SerializedName("screen_load_events")val screenLoadEvent:String?
) : Parcelable {

    /**
     * Each nullable object gets a presence flag: 0 means null and nothing follows, and 1 means the
     * object's own bytes follow. For example, a null closeMedia writes just 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (closeMedia == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            closeMedia.writeToParcel(parcel, flags)
        }
        parcel.writeString(bgImage)
        parcel.writeString(bgColor)
        if (media == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            media.writeToParcel(parcel, flags)
        }
        // featured and the plain strings carry no flag. The strings rely on Parcel's own null
        // handling, and featured is non-nullable.
        featured.writeToParcel(parcel, flags)
        if (title == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            title.writeToParcel(parcel, flags)
        }
        if (subTitle == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            subTitle.writeToParcel(parcel, flags)
        }
       if (cta == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
           cta.writeToParcel(parcel, flags)
        }
        // The event string comes last on both sides, so a new field placed after it must also be
        // read after it.
        parcel.writeString(screenLoadEvent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReferralReward> {
        override fun createFromParcel(parcel: Parcel): ReferralReward {
            // Kotlin evaluates arguments left to right, so each readInt flag check runs just
            // before the object it guards, matching the write order.
            return ReferralReward(
                if (parcel.readInt() == 0) null else ViewHelper.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<BottomSliderModel.Media>().createFromParcel(parcel),
                Featured.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ViewHelper.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ViewHelper.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ViewHelper.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ReferralReward?> {
            return arrayOfNulls(size)
        }
    }
}
