/*
 * Immutable store-screen arguments, created only through Builder.build or the Creator because the
 * constructor is private, and passed as a Parcelable. toBuilder copies the values back into a
 * Builder so a changed copy can be built. writeToParcel and Creator.createFromParcel must keep one
 * field order: an int for isRecharge, a presence flag and then the nested ChapterUnlockParams, an
 * int for rewardsUsed, then source.
 */
package com.prinelix.novel.app.wallet.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class MyStoreFragmentExtras private constructor(
    val isRecharge: Boolean,
    val chapterUnlockParams: ChapterUnlockParams?,
    val rewardsUsed: Boolean,
    val source: String?
) : Parcelable {

    fun toBuilder(): Builder {
        val builder = Builder()
        builder.isRecharge = isRecharge
        builder.chapterUnlockParams = chapterUnlockParams
        builder.rewardsUsed = rewardsUsed
        builder.source = source
        return builder
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isRecharge) 1 else 0)
        // A 0 marks null; otherwise a 1 comes before the nested data, which tells the reader
        // whether to call ChapterUnlockParams.CREATOR.
        if (chapterUnlockParams == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            chapterUnlockParams.writeToParcel(dest, flags)
        }
        dest.writeInt(if (rewardsUsed) 1 else 0)
        dest.writeString(source)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyStoreFragmentExtras> = Creator()
    }

    class Creator : Parcelable.Creator<MyStoreFragmentExtras> {
        override fun createFromParcel(parcel: Parcel): MyStoreFragmentExtras {
            // Reads the fields in write order; any nonzero int counts as true, and a 0 marker
            // skips the nested read.
            return MyStoreFragmentExtras(
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else ChapterUnlockParams.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(i: Int): Array<MyStoreFragmentExtras?> {
            return arrayOfNulls(i)
        }
    }

    /**
     * Mutable staging object; unset fields stay false or null, so Builder().build() gives a
     * non-recharge instance with no rewards used, no chapter params and no source.
     */
    class Builder {
        var isRecharge = false
        var chapterUnlockParams: ChapterUnlockParams? = null
        var rewardsUsed = false
        var source: String? = null

        fun isRecharge(recharge: Boolean): Builder {
            isRecharge = recharge
            return this
        }

        fun chapterUnlockParams(chapterUnlockParams: ChapterUnlockParams?): Builder {
            this.chapterUnlockParams = chapterUnlockParams
            return this
        }

        fun rewardsUsed(rewardsUsed: Boolean): Builder {
            this.rewardsUsed = rewardsUsed
            return this
        }

        fun source(source: String?): Builder {
            this.source = source
            return this
        }

        fun build(): MyStoreFragmentExtras {
            return MyStoreFragmentExtras(isRecharge, chapterUnlockParams, rewardsUsed, source)
        }
    }
}
