/*
 * Wraps one optional preview under the "preview" JSON key and parcels it as a presence flag
 * followed by PreviewModel's own fields.
 */
package com.prinelix.novel.app.models.preview

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PreviewModelWrapper(
    @field:SerializedName("preview") val previews: PreviewModel? = null
): Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Null writes just 0 and stops, so the reader sees 0 and builds a wrapper with no preview.
        if (previews == null) {
            dest.writeInt(0)
            return
        }

        dest.writeInt(1)
        previews.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<PreviewModelWrapper> {
        override fun createFromParcel(parcel: Parcel): PreviewModelWrapper {
            return PreviewModelWrapper(
                if (parcel.readInt() == 0) null else PreviewModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PreviewModelWrapper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreviewModelWrapper> = Creator()
    }
}
