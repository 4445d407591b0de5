/*
 * Carries a recommendation payload mapped by Gson from the heading, sub_heading, comic_detail and
 * episode_info keys, and lets it travel through a Parcel. writeToParcel writes each nullable field
 * as a presence int (0 for null, 1 for set), followed by that field's own parcel data.
 * createFromParcel reads the same pairs back in the same field order, so the two methods must
 * change together.
 */
package com.prinelix.novel.app.ads.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.models.Data

@Keep
data class ALRBBRRecomModel(
    @SerializedName("heading") val heading: Heading?,
    @SerializedName("sub_heading") val subHeading: Heading?,
    @SerializedName("comic_detail") val comicDetail: ComicDetail?,
    @SerializedName("episode_info") val episodeInfo: EpisodeInfo?
) : Data(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // A null field writes only its 0 flag and no body, so the reader must check the flag
            // before calling any CREATOR.
            if (heading == null) {
                writeInt(0)
            } else {
                writeInt(1)
                heading.writeToParcel(this, flags)
            }
            if (subHeading == null) {
                writeInt(0)
            } else {
                writeInt(1)
                subHeading.writeToParcel(this, flags)
            }
            if (comicDetail == null) {
                writeInt(0)
            } else {
                writeInt(1)
                comicDetail.writeToParcel(this, flags)
            }
            if (episodeInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                episodeInfo.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ALRBBRRecomModel> {
        override fun createFromParcel(parcel: Parcel): ALRBBRRecomModel {
            parcel.run {
                // Kotlin evaluates these arguments left to right, so each readInt consumes the
                // flag just before its body; heading and subHeading both decode through
                // Heading.CREATOR.
                return ALRBBRRecomModel(
                    if (readInt() == 0) null else Heading.CREATOR.createFromParcel(this),
                    if (readInt() == 0) null else Heading.CREATOR.createFromParcel(this),
                    if (readInt() == 0) null else ComicDetail.CREATOR.createFromParcel(this),
                    if (readInt() == 0) null else EpisodeInfo.CREATOR.createFromParcel(this),
                )
            }
        }

        override fun newArray(size: Int): Array<ALRBBRRecomModel?> {
            return arrayOfNulls(size)
        }
    }
}
