/*
 * Holds one comic's details as parsed from JSON by Gson, and lets them travel between Android
 * components as a Parcelable. Gson fills each property from the snake_case key given in its
 * @SerializedName and leaves it null when the key is absent; nested objects become ComicStats and
 * CreatorInfo. writeToParcel flattens every property into a Parcel in a fixed order, and
 * Creator.createFromParcel rebuilds the object by reading that same order back, so the two lists
 * must stay aligned field for field. The framework reaches the reader through the static CREATOR
 * field.
 */
package com.prinelix.novel.app.ads.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

@Keep
data class ComicDetail(
    @SerializedName("author_id")
    val authorId: String?,
    @SerializedName("artist_id")
    val artistId: String?,
    @SerializedName("translator_id")
    val translatorId: String?,
    @SerializedName("comic_id")
    val comicId: String?,
    @SerializedName("ops_alias")
    val opsAlias: String?,
    @SerializedName("comic_title")
    val comicTitle: String?,
    @SerializedName("category")
    val category: String?,
    @SerializedName("tags")
    val tags: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("description_en")
    val descriptionEn: String?,
    @SerializedName("graphic_detail")
    val graphicDetail: String?,
    @SerializedName("synopsis_url")
    val synopsisUrl: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("cover_image_url")
    val coverImageUrl: String?,
    @SerializedName("cadence_id")
    val cadenceId: Int?,
    @SerializedName("creators_count")
    val creatorsCount: Int?,
    @SerializedName("language")
    val language: String?,
    @SerializedName("upload_freq")
    val uploadFreq: Int?,
    @SerializedName("creator_score")
    val creatorScore: Int?,
    @SerializedName("gender_pref")
    val genderPref: String?,
    @SerializedName("is_trial")
    val isTrial: Int?,
    @SerializedName("completed")
    val completed: Boolean?,
    @SerializedName("is_disabled")
    val isDisabled: Int?,
    @SerializedName("moderation_required")
    val moderationRequired: Int?,
    @SerializedName("publish_time")
    val publishTime: String?,
    @SerializedName("prologue")
    val prologue: String?,
    @SerializedName("callout_info")
    val calloutInfo: String?,
    @SerializedName("episode_locking_point")
    val episodeLockingPoint: Int?,
    @SerializedName("paid")
    val paid: Boolean?,
    @SerializedName("created_for")
    val createdFor: String?,
    @SerializedName("comic_price")
    val comicPrice: Int?,
    @SerializedName("content_editing")
    val contentEditing: Boolean?,
    @SerializedName("data_source")
    val dataSource: String?,
    @SerializedName("is_monetized")
    val isMonetized: Boolean?,
    @SerializedName("total_eps")
    val totalEps: Int?,
    @SerializedName("last_updated_total_eps")
    val lastUpdatedTotalEps: Int?,
    @SerializedName("created_by")
    val createdBy: String?,
    @SerializedName("source_type")
    val sourceType: String?,
    @SerializedName("category_name")
    val categoryName: String?,
    @SerializedName("frame_count")
    val frameCount: Int?,
    @SerializedName("episode_count")
    val episodeCount: Int?,
    @SerializedName("is_full_comic_unlocked")
    val isFullComicUnlocked: Boolean?,
    @SerializedName("stats")
    val stats: ComicStats?,
    @SerializedName("creator_info")
    val creatorInfo: CreatorInfo?,
    @SerializedName("author_info")
    val authorInfo: CreatorInfo?,
    @SerializedName("artist_info")
    val artistInfo: CreatorInfo?,
    @SerializedName("is_subscribed")
    val isSubscribed: Boolean?,
    @SerializedName("page_size")
    val pageSize: Int?
) : Parcelable {

    // Returns 0 because nothing written by writeToParcel is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Strings go straight to writeString, which accepts null. Each nullable Int or Boolean first
    // writes a presence int: 1 followed by the value, or 0 alone. Booleans are stored as 1 or 0,
    // and nested objects write the flag and then their own fields inline. For example, cadenceId =
    // 7 adds [1, 7] and cadenceId = null adds only [0]. Adding, removing or reordering a line here
    // needs the same change in createFromParcel, or every later field is read from the wrong
    // position.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The first fifteen strings are written in constructor order with no flag, since
        // readString gives back null by itself.
        dest.writeString(authorId)
        dest.writeString(artistId)
        dest.writeString(translatorId)
        dest.writeString(comicId)
        dest.writeString(opsAlias)
        dest.writeString(comicTitle)
        dest.writeString(category)
        dest.writeString(tags)
        dest.writeString(status)
        dest.writeString(description)
        dest.writeString(descriptionEn)
        dest.writeString(graphicDetail)
        dest.writeString(synopsisUrl)
        dest.writeString(imageUrl)
        dest.writeString(coverImageUrl)
        // This is the flagged Int pattern used for every nullable Int below. The let block ends in
        // writeInt, which returns Unit rather than null, so the elvis run branch fires only when
        // the value itself is null, never in addition to the let branch.
        cadenceId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }
        creatorsCount?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeString(language)
        uploadFreq?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }
        creatorScore?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeString(genderPref)
        // isTrial, isDisabled and moderationRequired are Ints, so their whole value is written
        // rather than being reduced to 1 or 0.
        isTrial?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }
        // This is the Boolean pattern: true becomes [1, 1], false becomes [1, 0] and null becomes
        // [0]. The reader turns the second int back into a Boolean with != 0.
        completed?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }
        isDisabled?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }
        moderationRequired?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeString(publishTime)
        dest.writeString(prologue)
        dest.writeString(calloutInfo)
        episodeLockingPoint?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }
        paid?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeString(createdFor)
        comicPrice?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }
        contentEditing?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeString(dataSource)
        isMonetized?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }
        totalEps?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }
        lastUpdatedTotalEps?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeString(createdBy)
        dest.writeString(sourceType)
        dest.writeString(categoryName)
        frameCount?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }
        episodeCount?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }
        isFullComicUnlocked?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }
        // After the flag, the nested object writes its own fields directly, with no class name, so
        // the reader must use exactly this type's creator. The same flags value is passed through
        // unchanged.
        stats?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
        creatorInfo?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
        authorInfo?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
        artistInfo?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
        isSubscribed?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }
        // pageSize comes last, and the reader must also finish with it. That way the parcel
        // position ends right after this object, which matters when ComicDetail is itself stored
        // inside a larger parcel.
        pageSize?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }
    }

    // Reads back the layout that writeToParcel produces.
    class Creator : Parcelable.Creator<ComicDetail> {
        /**
         * Kotlin evaluates named arguments in the order they are written at the call site, not in
         * parameter order, so this argument list decides the read order; it matches writeToParcel
         * line for line. For each flagged field, the first readInt is the presence flag and the
         * second is read only when the flag is non-zero. A stored [0] yields null and consumes one
         * int, while [1, 7] yields 7 and consumes two.
         */
        override fun createFromParcel(parcel: Parcel): ComicDetail {
            // parcelableCreator<T>() looks up the CREATOR of ComicStats or CreatorInfo. Its
            // createFromParcel must consume exactly what that type's writeToParcel wrote, or every
            // field after it, down to pageSize, is read from the wrong position.
            return ComicDetail(
                authorId = parcel.readString(),
                artistId = parcel.readString(),
                translatorId = parcel.readString(),
                comicId = parcel.readString(),
                opsAlias = parcel.readString(),
                comicTitle = parcel.readString(),
                category = parcel.readString(),
                tags = parcel.readString(),
                status = parcel.readString(),
                description = parcel.readString(),
                descriptionEn = parcel.readString(),
                graphicDetail = parcel.readString(),
                synopsisUrl = parcel.readString(),
                imageUrl = parcel.readString(),
                coverImageUrl = parcel.readString(),
                cadenceId = if (parcel.readInt() == 0) null else parcel.readInt(),
                creatorsCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                language = parcel.readString(),
                uploadFreq = if (parcel.readInt() == 0) null else parcel.readInt(),
                creatorScore = if (parcel.readInt() == 0) null else parcel.readInt(),
                genderPref = parcel.readString(),
                isTrial = if (parcel.readInt() == 0) null else parcel.readInt(),
                completed = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isDisabled = if (parcel.readInt() == 0) null else parcel.readInt(),
                moderationRequired = if (parcel.readInt() == 0) null else parcel.readInt(),
                publishTime = parcel.readString(),
                prologue = parcel.readString(),
                calloutInfo = parcel.readString(),
                episodeLockingPoint = if (parcel.readInt() == 0) null else parcel.readInt(),
                paid = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                createdFor = parcel.readString(),
                comicPrice = if (parcel.readInt() == 0) null else parcel.readInt(),
                contentEditing = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                dataSource = parcel.readString(),
                isMonetized = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                totalEps = if (parcel.readInt() == 0) null else parcel.readInt(),
                lastUpdatedTotalEps = if (parcel.readInt() == 0) null else parcel.readInt(),
                createdBy = parcel.readString(),
                sourceType = parcel.readString(),
                categoryName = parcel.readString(),
                frameCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                episodeCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                isFullComicUnlocked = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                stats = if (parcel.readInt() == 0) null else parcelableCreator<ComicStats>().createFromParcel(parcel),
                creatorInfo = if (parcel.readInt() == 0) null else parcelableCreator<CreatorInfo>().createFromParcel(
                    parcel
                ),
                authorInfo = if (parcel.readInt() == 0) null else parcelableCreator<CreatorInfo>().createFromParcel(
                    parcel
                ),
                artistInfo = if (parcel.readInt() == 0) null else parcelableCreator<CreatorInfo>().createFromParcel(
                    parcel
                ),
                isSubscribed = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                pageSize = if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        /**
         * Gives the framework an array of nulls of the requested size to fill when it reads arrays
         * of ComicDetail; a size of 0 gives an empty array.
         */
        override fun newArray(size: Int): Array<ComicDetail?> {
            return arrayOfNulls<ComicDetail>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComicDetail> = Creator()
    }
}
