/*
 * Holds one comment whose fields map to the snake_case JSON keys named in the Gson SerializedName
 * annotations, plus a local isCollapsed flag that starts true. It can be passed on as Serializable
 * or as Parcelable. writeToParcel and the private Parcel constructor must handle the same seven
 * values in the same order, with the flag stored as an int.
 */
package com.prinelix.novel.app.common.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TopCommentModel(
    @field:SerializedName("comment") val comment: String? = null,
    @field:SerializedName("comment_creation_time") val commentCreationTime: String? = null,
    @field:SerializedName("comment_creator_image") val commentCreatorImage: String? = null,
    @field:SerializedName("comment_creator_name") val commentCreatorName: String? = null,
    @field:SerializedName("comment_creator_uid") val commentCreatorUid: String? = null,
    @field:SerializedName("comment_id") val commentId: String? = null,
    var isCollapsed: Boolean = true
): Serializable, Parcelable {
    /**
     * Reads values back in the order writeToParcel wrote them; any nonzero int becomes true, so a
     * written 1 restores a collapsed comment.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    companion object {
        // @JvmField exposes CREATOR as a static field, the name Android's Parcelable handling
        // looks up.
        @JvmField
        val CREATOR = object : Parcelable.Creator<TopCommentModel> {
            override fun createFromParcel(parcel: Parcel) = TopCommentModel(parcel)
            override fun newArray(size: Int) = arrayOfNulls<TopCommentModel?>(size)
        }
    }

    // The mutable collapsed state is left out of the hash
    override fun hashCode(): Int {
        // Folds fields with multiplier 31, a null field adding 0, so an all-null model hashes to
        // 0. The data-class equals still compares isCollapsed, so equal objects keep equal hashes.
        var result = commentId?.hashCode() ?: 0
        result = result * 31 + (commentCreatorUid?.hashCode() ?: 0)
        result = result * 31 + (comment?.hashCode() ?: 0)
        result = result * 31 + (commentCreationTime?.hashCode() ?: 0)
        result = result * 31 + (commentCreatorImage?.hashCode() ?: 0)
        result = result * 31 + (commentCreatorName?.hashCode() ?: 0)
        return result
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(comment)
        dest.writeString(commentCreationTime)
        dest.writeString(commentCreatorImage)
        dest.writeString(commentCreatorName)
        dest.writeString(commentCreatorUid)
        dest.writeString(commentId)
        // Written last as 1 or 0 because the Parcel constructor reads it last with readInt.
        dest.writeInt(if (isCollapsed) 1 else 0)
    }
}
