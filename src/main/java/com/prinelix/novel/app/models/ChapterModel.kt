/*
 * Holds one chapter or episode decoded from JSON by Gson, where each @SerializedName maps one or
 * more server keys onto a property, and carries it between Android components as a Parcelable. The
 * helper methods classify the item: image content comes from imageMeta, video preview from the
 * playback token and id, and comic versus reel from type, with hybrid items settled by
 * preferenceType or the shared SharingState.defaultSource. writeToParcel and
 * CREATOR.createFromParcel must write and read fields in exactly the same order. Every nullable
 * Boolean, nested parcelable and list is preceded by a presence int of 0 or 1. The nested
 * TemplateDetails uses the same scheme and is parceled inline inside its parent.
 */
package com.prinelix.novel.app.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.common.base.ViewTypeItem
import com.prinelix.novel.app.common.model.TopCommentModel
import com.prinelix.novel.app.shared.SharingState
import app.share.isNotEmpty
import app.share.isNotNull
import java.io.Serializable
import kotlinx.parcelize.parcelableCreator

@Keep
@SuppressLint("ParcelCreator")
data class ChapterModel(

    @SerializedName(value = "natural_sequence_no", alternate = ["natural_seq", "seq_number", "natural_sequence_number"])
    val naturalSequenceNumber: Int,

    @SerializedName("seq")
    val seqNo: Int?,

    // Identity
    @SerializedName(value = "chapter_id", alternate = ["ep_id", "story_id"])
    val chapterId: String?,

    @SerializedName(value = "book_id", alternate = ["comic_id"])
    var bookId: String? = null,

    @SerializedName("comic_title")
    var showTitle: String? = null,

    @SerializedName(value = "chapter_title", alternate = ["ep_title", "story_title"])
    val chapterTitle: String?,

    @SerializedName(value = "create_time", alternate = ["c_time"])
    val createTime: String?,

    // Content
    @SerializedName("entity_type")
    val entityType: String?,

    @SerializedName("file_url")
    val fileUrl: String?,

    @SerializedName("text_file_url")
    val textFileUrl: String?,

    @SerializedName("days_since_upload")
    var daysSince: String,

    // Contest
    @SerializedName("contest")
    val contestData: ContestData?,

    // Status
    @SerializedName("status")
    val chapterStatus: String,

    // Stats
    @SerializedName("stats")
    val chapterStats: StoryStats?,

    // Flags
    @SerializedName(value = "show_reco", alternate = ["ep_reco"])
    val showRecommendation: Boolean? = false,

    @SerializedName(value= "show_rating", alternate = ["ep_rating"])
    val showRating: Boolean? = false,

    @SerializedName("unlock_tag")
    val unlockTag: Boolean? = false,

    @SerializedName("is_locked")
    var isLocked: Boolean? = false,

    @SerializedName("is_ad_locked")
    var isAdLocked: Boolean? = false,

    @SerializedName(value = "is_scheduled_chapter", alternate = ["is_sch_ep"])
    var isScheduledChapter: Boolean? = false,

    @SerializedName("free_tomorrow")
    var isFreeTomorrow: Boolean? = false,


    @SerializedName("lock_message")
    val lockMessage: String? = "",

    @SerializedName("category")
    val category: String? = "",

    @SerializedName("icon_tag")
    val iconTag: String? = "",

    @SerializedName("lock_message_v2")
    var customizedMessage : CustomizedLockMessage? = null,

    @SerializedName("epoch_for_unlock")
    val epochForUnlock: String? = "",

    @SerializedName("coins_to_unlock")
    val coinsToUnlock: String? = "",

    @SerializedName("chapter_message")
    val chapterEndMessage: String? = "",

    @SerializedName("free_app_preception")
    var freeAppPreception: Boolean? = false,

    @SerializedName("template_details")
    val templateDetails: TemplateDetails?,

    @SerializedName("img_meta")
    val imageMeta: ComicMeta?,

    @SerializedName("top_comments")
    var topCommentModel: List<TopCommentModel>?,

    @SerializedName("is_read")
    val isRead: Boolean?=false,

    @SerializedName("is_crosswalk_enabled")
    val isCrosswalkEnabled: Boolean? = false,

    @SerializedName("video_url")
    var videoUrl: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("preference_type")
    var preferenceType: String? = null,

    @SerializedName("reel_thumbnail")
    var reelThumbnail: String? = null,

    @SerializedName("dur")
    var duration: Long = 0,

    @SerializedName("created_by")
    var createdBy: String? = null,

    @SerializedName("fullname")
    val userFullName: String? = null,

    @SerializedName("play_auth_token")
    var playAuthToken: String? = null,

    @SerializedName("subtitle")
    var subtitle: String? = null,

    @SerializedName("sub_auth_token")
    var subtitleAuthToken: String? = null,

    @SerializedName("bp_episode_id")
    var bpStoryId: String? = null,

    @SerializedName("bp_cover_url")
    var bpCoverUrl: String? = null,

    @SerializedName("image_url")
    var imageUrl: String? = "",

    @SerializedName("tag")
    var tag: ComicsTopicTag? = null,

    @SerializedName("play_icon")
    var playIcon: String? = "",

    @SerializedName("is_trailer")
    val isTrailer: Boolean? = false,



    ) : Serializable, Parcelable, ViewTypeItem {

    // This constant is the same for every chapter whatever its type, so comic, reel and hybrid
    // items all report one view type through ViewTypeItem.
    override val viewType: Int
        get() = 36
    // True only when imageMeta is present and its baseUrl passes the app.share isNotEmpty check. A
    // null imageMeta short-circuits the && before baseUrl is read.
    fun hasImageContent(): Boolean{
        if(imageMeta.isNotNull() && imageMeta?.baseUrl.isNotEmpty()) return true
        return false
    }
    // Needs both a non-null, non-empty playAuthToken and a bpStoryId that passes isNotEmpty. For
    // example, a token with an empty bpStoryId gives false.
    fun hasVideoPreview() : Boolean = !playAuthToken.isNullOrEmpty() && bpStoryId.isNotEmpty()

    // Matches type case-insensitively, so "Scrollable" and "SCROLLABLE" both count as comic. Reel,
    // unknown or null types return false, and hybrid items defer to preferenceType.
    fun isComicEpisode(): Boolean {
        when (type?.lowercase()) {
            Type.COMIC.value -> return true
            Type.HYBRID.value -> {
                // For hybrid items, preferenceType decides first, and SharingState.defaultSource
                // is the fallback only when preferenceType is null or empty.
                val pref = preferenceType?.lowercase()
                // Example: type "Hybrid" with preferenceType "Scrollable" lowercases to
                // "scrollable" and returns true. With preferenceType "reel" it returns false even
                // when defaultSource is "read".
                return if (pref.isNullOrEmpty()) SharingState.defaultSource == "read" else pref == Type.COMIC.value
            }
        }
        return false
    }
    // Mirrors isComicEpisode for reels. A hybrid item whose preference matches neither value, or
    // whose fallback source is neither "read" nor "watch", gets false from both methods.
    fun isReelEpisode(): Boolean {
        when (type?.lowercase()) {
            Type.REEL.value -> return true
            Type.HYBRID.value -> {
                val pref = preferenceType?.lowercase()
                return if (pref.isNullOrEmpty()) SharingState.defaultSource == "watch" else pref == Type.REEL.value
            }
        }
        return false
    }

    // These values are compared with lowercased server strings, so they must stay lowercase. The
    // comic value is the string "scrollable", not the constant's name.
    enum class Type(val value: String) {
        REEL("reel"), COMIC("scrollable"), HYBRID("hybrid")
    }


    // Template fields that the parent model parcels inline: the parent writes a presence int
    // before calling writeToParcel here and reads them back through this class's CREATOR.
    data class TemplateDetails(
        @SerializedName("template_type")
        val templateType: String?,

        @SerializedName(value = "chapter_id", alternate = ["ep_id"])
        val chapterId: String?,

        @SerializedName(value = "book_id", alternate = ["comic_id"])
        val bookId: String?,

        @SerializedName("template_id")
        val templateId: String?,

        @SerializedName("template_eligible")
        val isTemplateEligible: Boolean?,
    ) : Serializable, Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Writes the four strings, then the eligibility flag as a presence int plus a value.
         * createFromParcel reads in the same order, so any added field must be appended to both at
         * the same position.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(templateType)
            dest.writeString(chapterId)
            dest.writeString(bookId)
            dest.writeString(templateId)
            // null is written as the single int 0, true as 1 then 1, and false as 1 then 0. The
            // reader treats the first int as presence and reads the second only when it is
            // non-zero.
            dest.writeInt(if (isTemplateEligible == null) 0 else 1)
            if (isTemplateEligible != null) dest.writeInt(if (isTemplateEligible) 1 else 0)
        }

        /**
         * Named CREATOR so Android finds it as the static field of this nested class when
         * unparceling it on its own.
         */
        companion object CREATOR : Parcelable.Creator<TemplateDetails> {
            override fun createFromParcel(parcel: Parcel) = TemplateDetails(
                templateType = parcel.readString(),
                chapterId = parcel.readString(),
                bookId = parcel.readString(),
                templateId = parcel.readString(),
                isTemplateEligible = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )

            override fun newArray(size: Int) = arrayOfNulls<TemplateDetails?>(size)
        }
    }

    // 0 declares that the parcel holds no file descriptors or other special objects.
    override fun describeContents(): Int = 0

    // Each field is written in constructor order and must be read back in exactly this sequence by
    // createFromParcel; being off by one int misaligns every later read. Nullable Booleans, nested
    // parcelables and the comment list take a leading 0/1 presence int, while strings rely on
    // writeString, which records null itself.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(naturalSequenceNumber)
        dest.writeInt(if (seqNo == null) 0 else 1)
        if (seqNo != null) dest.writeInt(seqNo)
        dest.writeString(chapterId)
        dest.writeString(bookId)
        dest.writeString(showTitle)
        dest.writeString(chapterTitle)
        dest.writeString(createTime)
        dest.writeString(entityType)
        dest.writeString(fileUrl)
        dest.writeString(textFileUrl)
        dest.writeString(daysSince)
        dest.writeInt(if (contestData == null) 0 else 1)
        // ContestData writes its own fields at this point, so the reader must call
        // ContestData.CREATOR at the same position.
        if (contestData != null) contestData.writeToParcel(dest, flags)
        dest.writeString(chapterStatus)
        // chapterStats, customizedMessage and tag go through Java serialization rather than
        // Parcelable, so their types must be Serializable. A null value reads back as null and is
        // cast to the nullable type.
        dest.writeSerializable(chapterStats)
        dest.writeInt(if (showRecommendation == null) 0 else 1)
        if (showRecommendation != null) dest.writeInt(if (showRecommendation) 1 else 0)
        dest.writeInt(if (showRating == null) 0 else 1)
        if (showRating != null) dest.writeInt(if (showRating) 1 else 0)
        dest.writeInt(if (unlockTag == null) 0 else 1)
        if (unlockTag != null) dest.writeInt(if (unlockTag) 1 else 0)
        // isLocked and the other var flags are copied to locals because Kotlin cannot smart-cast a
        // mutable property after a null check. The val flags above are checked directly.
        val isLocked = this.isLocked
        dest.writeInt(if (isLocked == null) 0 else 1)
        if (isLocked != null) dest.writeInt(if (isLocked) 1 else 0)
        val isAdLocked = this.isAdLocked
        dest.writeInt(if (isAdLocked == null) 0 else 1)
        if (isAdLocked != null) dest.writeInt(if (isAdLocked) 1 else 0)
        val isScheduledChapter = this.isScheduledChapter
        dest.writeInt(if (isScheduledChapter == null) 0 else 1)
        if (isScheduledChapter != null) dest.writeInt(if (isScheduledChapter) 1 else 0)
        val isFreeTomorrow = this.isFreeTomorrow
        dest.writeInt(if (isFreeTomorrow == null) 0 else 1)
        if (isFreeTomorrow != null) dest.writeInt(if (isFreeTomorrow) 1 else 0)
        dest.writeString(lockMessage)
        dest.writeString(category)
        dest.writeString(iconTag)
        dest.writeSerializable(customizedMessage)
        dest.writeString(epochForUnlock)
        dest.writeString(coinsToUnlock)
        dest.writeString(chapterEndMessage)
        val freeAppPreception = this.freeAppPreception
        dest.writeInt(if (freeAppPreception == null) 0 else 1)
        if (freeAppPreception != null) dest.writeInt(if (freeAppPreception) 1 else 0)
        dest.writeInt(if (templateDetails == null) 0 else 1)
        if (templateDetails != null) templateDetails.writeToParcel(dest, flags)
        dest.writeInt(if (imageMeta == null) 0 else 1)
        if (imageMeta != null) imageMeta.writeToParcel(dest, flags)
        val topCommentModel = this.topCommentModel
        dest.writeInt(if (topCommentModel == null) 0 else 1)
        // A list is written as presence, size, then each item. For two comments that is 1, 2,
        // item, item; an empty list writes 1, 0 and comes back empty, not null.
        topCommentModel?.let { list ->
            dest.writeInt(list.size)
            for (model in list) model.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isRead == null) 0 else 1)
        if (isRead != null) dest.writeInt(if (isRead) 1 else 0)
        dest.writeInt(if (isCrosswalkEnabled == null) 0 else 1)
        if (isCrosswalkEnabled != null) dest.writeInt(if (isCrosswalkEnabled) 1 else 0)
        dest.writeString(videoUrl)
        dest.writeString(type)
        dest.writeString(preferenceType)
        dest.writeString(reelThumbnail)
        // duration is a non-null Long with no presence int, so it is written and read as a plain
        // long.
        dest.writeLong(duration)
        dest.writeString(createdBy)
        dest.writeString(userFullName)
        dest.writeString(playAuthToken)
        dest.writeString(subtitle)
        dest.writeString(subtitleAuthToken)
        dest.writeString(bpStoryId)
        dest.writeString(bpCoverUrl)
        dest.writeString(imageUrl)
        dest.writeSerializable(tag)
        dest.writeString(playIcon)
        dest.writeInt(if (isTrailer == null) 0 else 1)
        if (isTrailer != null) dest.writeInt(if (isTrailer) 1 else 0)
    }

    // Named CREATOR so Android sees it as ChapterModel's static CREATOR field. createFromParcel
    // rebuilds the model by reading fields in writeToParcel's order.
    companion object CREATOR : Parcelable.Creator<ChapterModel> {
        override fun createFromParcel(parcel: Parcel): ChapterModel {
            val naturalSequenceNumber = parcel.readInt()
            // Reads the presence int first: 0 leaves seqNo null, and otherwise the next int is the
            // value.
            val seqNo = if (parcel.readInt() == 0) null else parcel.readInt()
            val chapterId = parcel.readString()
            val bookId = parcel.readString()
            val showTitle = parcel.readString()
            val chapterTitle = parcel.readString()
            val createTime = parcel.readString()
            val entityType = parcel.readString()
            val fileUrl = parcel.readString()
            val textFileUrl = parcel.readString()
            // daysSince and chapterStatus are non-null properties, so a null string at either
            // position throws from the !! instead of building a model.
            val daysSince = parcel.readString()!!
            val contestData = if (parcel.readInt() == 0) null else ContestData.CREATOR.createFromParcel(parcel)
            val chapterStatus = parcel.readString()!!
            val chapterStats = parcel.readSerializable() as StoryStats?
            val showRecommendation = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val showRating = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val unlockTag = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isLocked = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isAdLocked = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isScheduledChapter = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isFreeTomorrow = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val lockMessage = parcel.readString()
            val category = parcel.readString()
            val iconTag = parcel.readString()
            val customizedMessage = parcel.readSerializable() as CustomizedLockMessage?
            val epochForUnlock = parcel.readString()
            val coinsToUnlock = parcel.readString()
            val chapterEndMessage = parcel.readString()
            val freeAppPreception = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val templateDetails = if (parcel.readInt() == 0) null else TemplateDetails.createFromParcel(parcel)
            // ComicMeta's creator is obtained through parcelize's parcelableCreator. It must
            // consume exactly what imageMeta.writeToParcel wrote.
            val imageMeta = if (parcel.readInt() == 0) null else parcelableCreator<ComicMeta>().createFromParcel(parcel)
            val topCommentModel = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                // Presizes the list to the written count, then reads that many TopCommentModel
                // entries, each through its own CREATOR.
                ArrayList<TopCommentModel>(size).also { list ->
                    repeat(size) { list.add(TopCommentModel.CREATOR.createFromParcel(parcel)) }
                }
            }
            val isRead = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isCrosswalkEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val videoUrl = parcel.readString()
            val type = parcel.readString()
            val preferenceType = parcel.readString()
            val reelThumbnail = parcel.readString()
            val duration = parcel.readLong()
            val createdBy = parcel.readString()
            val userFullName = parcel.readString()
            val playAuthToken = parcel.readString()
            val subtitle = parcel.readString()
            val subtitleAuthToken = parcel.readString()
            val bpStoryId = parcel.readString()
            val bpCoverUrl = parcel.readString()
            val imageUrl = parcel.readString()
            val tag = parcel.readSerializable() as ComicsTopicTag?
            val playIcon = parcel.readString()
            val isTrailer = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // Arguments are positional and follow the constructor's declaration order. Reordering
            // properties in the class without updating this call puts values into the wrong fields
            // wherever the types happen to match.
            return ChapterModel(
                naturalSequenceNumber, seqNo, chapterId, bookId, showTitle,
                chapterTitle, createTime, entityType, fileUrl, textFileUrl,
                daysSince, contestData, chapterStatus, chapterStats,
                showRecommendation, showRating, unlockTag,
                isLocked, isAdLocked, isScheduledChapter, isFreeTomorrow,
                lockMessage, category, iconTag, customizedMessage,
                epochForUnlock, coinsToUnlock, chapterEndMessage,
                freeAppPreception, templateDetails, imageMeta, topCommentModel,
                isRead, isCrosswalkEnabled, videoUrl, type, preferenceType,
                reelThumbnail, duration, createdBy, userFullName,
                playAuthToken, subtitle, subtitleAuthToken,
                bpStoryId, bpCoverUrl, imageUrl, tag,
                playIcon, isTrailer,

            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator requires
         * for typed array reads.
         */
        override fun newArray(size: Int) = arrayOfNulls<ChapterModel?>(size)
    }
}
