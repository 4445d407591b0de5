/*
 * Packs the details of one share action into a single immutable value: book, chapter, comment,
 * user and tracking strings, counts, a rating, an optional bitmap and a Uri. Being Parcelable, it
 * can be passed between Android components. writeToParcel writes every constructor field in
 * declaration order, and the nested Creator reads them back in that same order. The two sides
 * share no state and line up only by sequence, so adding, removing or reordering a field means
 * changing the constructor, writeToParcel and createFromParcel together.
 */
package com.prinelix.novel.app.models

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Keep tells code shrinking to retain this class and its members.
 */
@Keep
@SuppressLint("ParcelCreator")
data class ShareConfig(
    val bookId: String? = null,
    val bookImageUrl: String? = null,
    val portraitImage: String? = null,
    val moduleName: String? = null,
    val campaign: String? = null,
    val source: String? = null,
    val uid: String? = null,
    val userName: String? = null,
    val packageName: String? = null,
    val url: String? = null,
    val chapterId:String? = null,
    val sequenceNo: String? = null,
    val moduleId: String? = null,
    val modulePosition: String? = null,
    val algoName: String? = null,
    val userUid: String? = null,
    val navigationComponent: String? = null,
    val libraryFilterTag: String? = "",
    val mediaSource: String? = null,
    val bitmap: Bitmap? = null,
    val shareUri: Uri? = null,
    val viewId: String?=null,
    val bookTitle:String?="",
    val ratingCount:Long?=0,
    val category:String?="",
    val description:String?="",
    val parentCommentId:String?=null,
    val commentId:String?=null,
    val hookLine : String?="",
    val rating : Float?= 0f,
    val userComicsCount: Int? = 0,
    val followersCount: Int? = 0,
    val comment: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The sequence of writes here is the whole wire format. writeString records null itself, so
     * nullable strings need no extra flag. writeParcelable records the class name of the bitmap
     * and Uri so that readParcelable can locate their creators on the other side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bookId)
        dest.writeString(bookImageUrl)
        dest.writeString(portraitImage)
        dest.writeString(moduleName)
        dest.writeString(campaign)
        dest.writeString(source)
        dest.writeString(uid)
        dest.writeString(userName)
        dest.writeString(packageName)
        dest.writeString(url)
        dest.writeString(chapterId)
        dest.writeString(sequenceNo)
        dest.writeString(moduleId)
        dest.writeString(modulePosition)
        dest.writeString(algoName)
        dest.writeString(userUid)
        dest.writeString(navigationComponent)
        dest.writeString(libraryFilterTag)
        dest.writeString(mediaSource)
        dest.writeParcelable(bitmap, flags)
        dest.writeParcelable(shareUri, flags)
        dest.writeString(viewId)
        dest.writeString(bookTitle)
        // Nullable numbers are preceded by a presence flag (0 = null, 1 = value follows)
        if (ratingCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, a ratingCount of 42 writes the int 1 followed by the long 42, while
            // null writes only the int 0. The reader therefore consumes one value or two depending
            // on the flag.
            dest.writeLong(ratingCount)
        }
        dest.writeString(category)
        dest.writeString(description)
        dest.writeString(parentCommentId)
        dest.writeString(commentId)
        dest.writeString(hookLine)
        if (rating == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(rating)
        }
        if (userComicsCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(userComicsCount)
        }
        if (followersCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(followersCount)
        }
        dest.writeString(comment)
    }

    /**
     * Every argument is positional and must match both the constructor order and the write order
     * above. A single shifted read would misalign every field after it.
     */
    class Creator : Parcelable.Creator<ShareConfig> {
        override fun createFromParcel(parcel: Parcel): ShareConfig {
            // Both readParcelable calls use this class's class loader to resolve the Bitmap and
            // Uri creators.
            return ShareConfig(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(ShareConfig::class.java.classLoader),
                parcel.readParcelable(ShareConfig::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
            )
        }

        /**
         * Returns an array of the requested size, filled with nulls, for the framework to
         * populate.
         */
        override fun newArray(size: Int): Array<ShareConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on ShareConfig itself, which is where the
         * Android parcel machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ShareConfig> = Creator()
    }
}
