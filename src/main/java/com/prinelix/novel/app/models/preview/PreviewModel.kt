/*
 * Preview entry read by Gson from JSON and passed between Android components as a Parcelable
 * written by hand. writeToParcel and Creator.createFromParcel must walk the fields in one fixed
 * order: cTime, entityType, imgMeta, naturalSeq, previewId, previewTitle, seq, status. Any field
 * added or moved has to change both sides together, or every later value is read from the wrong
 * position.
 */
package com.prinelix.novel.app.models.preview

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.models.ComicMeta
import java.io.Serializable
import kotlinx.parcelize.parcelableCreator

@Keep
data class PreviewModel(
    @field:SerializedName("c_time") val cTime: String? = null,
    @field:SerializedName("entity_type") val entityType: String? = null,
    @field:SerializedName("img_meta") val imgMeta: ComicMeta? = null,
    @field:SerializedName("natural_seq") val naturalSeq: Int? = null,
    @field:SerializedName("preview_id") val previewId: String? = null,
    @field:SerializedName("preview_title") val previewTitle: String? = null,
    @field:SerializedName("seq") val seq: Int? = null,
    @field:SerializedName("status") val status: String? = null
) : Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            // Strings go in with no flag because Parcel.writeString records null by itself.
            writeString(cTime)
            writeString(entityType)
            // Nullable values are preceded by a 0/1 presence flag
            if (imgMeta == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // imgMeta's fields follow inline, so reading them back depends on ComicMeta's
                // parcel creator matching what its writeToParcel puts here.
                imgMeta.writeToParcel(this, flags)
            }
            if (naturalSeq == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(naturalSeq)
            }
            writeString(previewId)
            writeString(previewTitle)
            if (seq == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(seq)
            }
            writeString(status)
        }
    }

    class Creator : Parcelable.Creator<PreviewModel> {
        override fun createFromParcel(parcel: Parcel): PreviewModel {
            return PreviewModel(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<ComicMeta>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PreviewModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreviewModel> = Creator()
    }
}
