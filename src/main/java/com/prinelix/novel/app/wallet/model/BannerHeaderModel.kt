/*
 * Holds a banner header that Gson reads from snake_case JSON keys and that can be written to and
 * rebuilt from a Parcel, while ViewTypeItem exposes its list view type. Parceling is positional:
 * the private Parcel constructor must read the fields in the same order that writeToParcel writes
 * them, so the two must change together.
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
data class BannerHeaderModel(
        @SerializedName("aspect_ratio")
        val aspectRatio: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("image")
        val image: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("cta")
        val cta: String?,
        @SerializedName("campaign_name")
        val campaignName: String?,
        @SerializedName("asset_type")
        val assetType: String?,
        @Transient
        override var viewType: Int = 30
) : Parcelable, ViewTypeItem {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerHeaderModel> = Creator()
    }

    class Creator : Parcelable.Creator<BannerHeaderModel> {
        override fun createFromParcel(parcel: Parcel) = BannerHeaderModel(parcel)
        override fun newArray(size: Int): Array<BannerHeaderModel?> = arrayOfNulls(size)
    }

    private constructor(parcel: Parcel) : this(
            aspectRatio = parcel.readString(),
            description = parcel.readString(),
            image = parcel.readString(),
            title = parcel.readString(),
            cta = parcel.readString(),
            campaignName = parcel.readString(),
            assetType = parcel.readString(),
            viewType = parcel.readInt(),
    )

    override fun describeContents(): Int = 0

    /**
     * Needs both image and cta to be non-empty; an image with a null or empty cta gives false.
     */
    fun hasBannerData():Boolean = !image.isNullOrEmpty() && !cta.isNullOrEmpty()

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(aspectRatio)
        writeString(description)
        writeString(image)
        writeString(title)
        writeString(cta)
        writeString(campaignName)
        writeString(assetType)
        writeInt(viewType)
    }
}
