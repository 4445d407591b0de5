/*
 * Holds a read-later banner that Gson parses from JSON: a background colour string and three
 * optional styled parts (subtitle, timer and title), each with an image URL, text and text colour.
 * Both classes implement Parcelable by hand, so writeToParcel and each Creator.createFromParcel
 * must handle the fields in the same order. Each nested part is written inline after an int flag
 * that marks whether it is present.
 */
package com.prinelix.novel.app.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReadLaterBannerResponseModel(

    @SerializedName("background_color")
    val backgroundColor: String? = "",

    @SerializedName("sub_title")
    val subTitle: ReadLaterUIModel? = null,

    @SerializedName("timer")
    val timer: ReadLaterUIModel? = null,

    @SerializedName("title")
    val title: ReadLaterUIModel? = null

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReadLaterBannerResponseModel> = Creator()
    }

    class Creator : Parcelable.Creator<ReadLaterBannerResponseModel> {
        override fun createFromParcel(parcel: Parcel): ReadLaterBannerResponseModel {
            // Reads in the exact order writeToParcel wrote: first the colour string, then one int
            // flag per part. A flag of 0 means null with nothing after it, and any other value
            // means a nested ReadLaterUIModel follows.
            return ReadLaterBannerResponseModel(
                parcel.readString(),
                subTitle = if (parcel.readInt() != 0) ReadLaterUIModel.CREATOR.createFromParcel(parcel) else null,
                timer = if (parcel.readInt() != 0) ReadLaterUIModel.CREATOR.createFromParcel(parcel) else null,
                title = if (parcel.readInt() != 0) ReadLaterUIModel.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<ReadLaterBannerResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Sums the field hashes instead of the usual 31-based combination.
    override fun hashCode(): Int {
        return listOf(
            backgroundColor?.hashCode() ?: 0,
            subTitle?.hashCode() ?: 0,
            timer?.hashCode() ?: 0,
            title?.hashCode() ?: 0
        ).sum()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(backgroundColor)

        // The 0/1 flag tells the reader whether nested data follows. For example, a null timer
        // writes only 0, so the reader moves straight on to the title flag.
        if (subTitle == null) {
            writeInt(0)
        } else {
            writeInt(1)
            subTitle.writeToParcel(dest, flags)
        }

        if (timer == null) {
            writeInt(0)
        } else {
            writeInt(1)
            timer.writeToParcel(dest, flags)
        }

        if (title == null) {
            writeInt(0)
        } else {
            writeInt(1)
            title.writeToParcel(dest, flags)
        }
    }

    data class ReadLaterUIModel(

        @SerializedName("image_url")
        val imageUrl: String? = "",

        @SerializedName("text")
        val text: String? = "",

        @SerializedName("text_colour")
        val textColour: String? = ""

    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ReadLaterUIModel> = Creator()
        }

        class Creator : Parcelable.Creator<ReadLaterUIModel> {
            override fun createFromParcel(parcel: Parcel): ReadLaterUIModel {
                // The arguments are positional, so they must stay in the order imageUrl, text,
                // textColour that writeToParcel below uses.
                return ReadLaterUIModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ReadLaterUIModel?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        // Sums the field hashes instead of the usual 31-based combination.
        override fun hashCode(): Int {
            return listOf(
                imageUrl?.hashCode() ?: 0,
                text?.hashCode() ?: 0,
                textColour?.hashCode() ?: 0
            ).sum()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(imageUrl)
                writeString(text)
                writeString(textColour)
            }
        }
        
    }


}
