/*
 * Holds one episode record mapped by Gson from snake_case JSON keys and lets it pass between
 * Android components as a Parcelable. A Parcel is read by position, so writeToParcel and
 * Creator.createFromParcel must visit the sixteen fields in the same order. The nested
 * EpisodeProps is written inline by its own writeToParcel and read back through
 * EpisodeProps.CREATOR.
 */
package com.prinelix.novel.app.ads.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class EpisodeInfo(
    @SerializedName("episode_id")
    val episodeId: String?,

    @SerializedName("comic_book_id")
    val comicBookId: String?,

    @SerializedName("status")
    val status: String?,

    @SerializedName("episode_title")
    val episodeTitle: String?,

    @SerializedName("seq_number")
    val seqNumber: Int?,

    @SerializedName("frame_count")
    val frameCount: Int?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("create_time")
    val createTime: String?,

    @SerializedName("schedule_time")
    val scheduleTime: String?,

    @SerializedName("latest_version")
    val latestVersion: Int?,

    @SerializedName("publish_time")
    val publishTime: String?,

    @SerializedName("base_url")
    val baseUrl: String?,

    @SerializedName("version_id")
    val versionId: String?,

    @SerializedName("props")
    val props: EpisodeProps?,

    @SerializedName("new_base_url")
    val newBaseUrl:String?,

    @SerializedName("natural_sequence_no")
    val naturalSequenceNo: Int?,
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings need no flag, because writeString stores null itself and readString returns it.
        parcel.writeString(episodeId)
        parcel.writeString(comicBookId)
        parcel.writeString(status)
        parcel.writeString(episodeTitle)
        // For seqNumber = 5 the parcel gets 1 then 5. For null it gets only 0, so the reader must
        // skip the value read exactly when the flag is 0.
        seqNumber?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        frameCount?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(description)
        parcel.writeString(createTime)
        parcel.writeString(scheduleTime)
        latestVersion?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(publishTime)
        parcel.writeString(baseUrl)
        parcel.writeString(versionId)
        // props is flattened into this parcel rather than wrapped, so its fields sit between
        // versionId and newBaseUrl and no class name is recorded.
        props?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(newBaseUrl)
        naturalSequenceNo?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<EpisodeInfo> {
        override fun createFromParcel(parcel: Parcel): EpisodeInfo {
            // Arguments are evaluated left to right, matching the write order, so adding or moving
            // a field needs the same change in both methods. Any nonzero flag counts as present.
            // When the flag is 0 the run block is skipped and no value is consumed.
            return EpisodeInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.run {
                    // Reads the props fields in place, continuing from the current parcel
                    // position.
                    EpisodeProps.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
            )
        }

        override fun newArray(size: Int): Array<EpisodeInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for it when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EpisodeInfo> = Creator()
    }
}
