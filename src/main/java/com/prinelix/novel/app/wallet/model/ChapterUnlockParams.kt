/*
 * Holds the details of a chapter unlock as a Parcelable: coin cost, book, chapter count, chapter,
 * entity id, entity type and a type string. The constructor is private, so instances come from the
 * nested Builder, from CREATOR, or from getDefaultIfNull. toBuilder copies an instance back into a
 * Builder for edits. writeToParcel and createFromParcel handle the fields in one fixed order. Null
 * Builder or Parcel input for the count and for the three non-null strings becomes 0 or an empty
 * string.
 */
package com.prinelix.novel.app.wallet.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class ChapterUnlockParams private constructor(
    val coinsRequired: Int,
    val bookId: String?,
    val chapterCountToUnlock: Int,
    val chapterId: String?,
    val entityId: String,
    val entityType: String,
    val type: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Passes coinsRequired through the Builder constructor and copies every other field, so
     * calling build() on the untouched result gives the same values.
     */
    fun toBuilder(): Builder {
        val builder = Builder(coinsRequired)
        builder.bookId = bookId
        builder.chapterCountToUnlock = chapterCountToUnlock
        builder.chapterId = chapterId
        builder.entityId = entityId
        builder.entityType = entityType
        builder.type = type
        return builder
    }

    /**
     * Parcel reads values back by position, so this order must match createFromParcel exactly;
     * changing it in only one place shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(coinsRequired)
        dest.writeString(bookId)
        dest.writeInt(chapterCountToUnlock)
        dest.writeString(chapterId)
        dest.writeString(entityId)
        dest.writeString(entityType)
        dest.writeString(type)
    }

    /**
     * Unset fields default to 0 or an empty string, so Builder(0).build() gives coinsRequired 0, a
     * zero count and empty entity fields; coinsRequired stays nullable and build() maps null to 0.
     */
    @Keep
    data class Builder(var coinsRequired: Int?) {
        var bookId: String? = null
        var chapterCountToUnlock: Int = 0
        var chapterId: String? = null
        var entityId: String = ""
        var entityType: String = ""
        var type: String = ""
        fun bookId(bookId: String?) = apply { this.bookId = bookId }
        fun build() = ChapterUnlockParams(
            coinsRequired ?: 0,
            bookId,
            chapterCountToUnlock,
            chapterId,
            entityId,
            entityType,
            type
        )

        /**
         * A null count becomes 0 and does not keep the earlier value.
         */
        fun chapterCountToUnlock(chapterCountToUnlock: Int?) =
            apply { this.chapterCountToUnlock = chapterCountToUnlock ?: 0 }

        fun chapterId(chapterId: String?) = apply { this.chapterId = chapterId }
        fun coinsRequired(coinsRequired: Int) = apply { this.coinsRequired = coinsRequired }
        fun entityId(entityId: String?) = apply { this.entityId = entityId ?: "" }
        fun entityType(entityType: String?) = apply { this.entityType = entityType ?: "" }
        fun type(type: String?) = apply { this.type = type ?: "" }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChapterUnlockParams> = object :
            Parcelable.Creator<ChapterUnlockParams> {
            // When entityId, entityType or type read back as null, they become empty strings so
            // those properties stay non-null; bookId and chapterId stay null.
            override fun createFromParcel(parcel: Parcel): ChapterUnlockParams {
                return ChapterUnlockParams(
                    coinsRequired = parcel.readInt(),
                    bookId = parcel.readString(),
                    chapterCountToUnlock = parcel.readInt(),
                    chapterId = parcel.readString(),
                    entityId = parcel.readString() ?: "",
                    entityType = parcel.readString() ?: "",
                    type = parcel.readString() ?: "",
                )
            }

            override fun newArray(size: Int): Array<ChapterUnlockParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
 * Empty unlock params (no coins, no entity) where none were given.
 */
fun ChapterUnlockParams?.getDefaultIfNull(): ChapterUnlockParams = this ?: ChapterUnlockParams.Builder(0).build()
