/*
 * Packs chapter unlock parameters, two lists of wallet plans and a few display options into one
 * Parcelable value. Instances come from Builder, either fresh or through toBuilder, or from
 * Creator when read back from a Parcel. writeToParcel and createFromParcel must handle the same
 * fields in the same order, so a new field has to be added to both in step.
 */
package com.prinelix.novel.app.wallet.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class WalletRechargeSheetExtras private constructor(
    val chapterUnlockParams: ChapterUnlockParams,
    val plans: ArrayList<WalletPlan>,
    val planViewType: Int,
    val preferredPG: String?,
    val rewardPlans: ArrayList<WalletPlan>?,
    val shouldCloseActivity: Boolean,
    val source: String?
) : Parcelable {
    /**
     * The two required values come in through the constructor; all other fields start at defaults
     * and can be set through their public vars, and all but planViewType through a chained setter
     * too.
     */
    class Builder(
        private var chapterUnlockParams: ChapterUnlockParams,
        private var plans: ArrayList<WalletPlan>
    ) {
        /**
         * A builder given only params and plans yields planViewType 3, shouldCloseActivity true
         * and null for the three optional fields.
         */
        var planViewType: Int = 3
        var preferredPG: String? = null
        var rewardPlans: ArrayList<WalletPlan>? = null
        var shouldCloseActivity: Boolean = true
        var source: String? = null

        fun build(): WalletRechargeSheetExtras {
            return WalletRechargeSheetExtras(
                chapterUnlockParams,
                plans,
                planViewType,
                preferredPG,
                rewardPlans,
                shouldCloseActivity,
                source
            )
        }

        fun plans(plans: ArrayList<WalletPlan>): Builder {
            this.plans = plans
            return this
        }

        fun preferredPG(preferredPG: String?): Builder {
            this.preferredPG = preferredPG
            return this
        }

        fun rewardPlans(rewardPlans: ArrayList<WalletPlan>?): Builder {
            this.rewardPlans = rewardPlans
            return this
        }

        fun shouldCloseActivity(shouldCloseActivity: Boolean): Builder {
            this.shouldCloseActivity = shouldCloseActivity
            return this
        }

        fun source(source: String?): Builder {
            this.source = source
            return this
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Hands the same list references to the builder rather than copies, so changing a list through
     * the builder also changes this instance's list.
     */
    fun toBuilder(): Builder {
        val builder = Builder(chapterUnlockParams, plans)

        builder.planViewType = planViewType
        builder.preferredPG = preferredPG
        builder.rewardPlans = rewardPlans
        builder.shouldCloseActivity = shouldCloseActivity
        builder.source = source

        return builder
    }

    /**
     * The plan count is written before the plans so the reader knows how many to parse before
     * planViewType.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        chapterUnlockParams.writeToParcel(dest, flags)
        dest.writeInt(plans.size)

        plans.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(planViewType)
        dest.writeString(preferredPG)
        // A presence flag precedes the optional reward plans
        if (rewardPlans == null) {
            dest.writeInt(0)
        } else {
            // Two reward plans produce 1, 2 and then both plans, while null produces only 0.
            dest.writeInt(1)
            dest.writeInt(rewardPlans.size)
            rewardPlans.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // The boolean is stored as 1 or 0, and the reader treats any non-zero value as true.
        dest.writeInt(if (shouldCloseActivity) 1 else 0)
        dest.writeString(source)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletRechargeSheetExtras> = Creator()
    }

    class Creator : Parcelable.Creator<WalletRechargeSheetExtras> {
        override fun createFromParcel(source: Parcel): WalletRechargeSheetExtras {
            // The parcel holds no field names, so reading out of order would return wrong values.
            val chapterUnlockParams =
                ChapterUnlockParams.CREATOR.createFromParcel(source)
            val plans: ArrayList<WalletPlan>
            val plansSize = source.readInt()
            plans = ArrayList(plansSize)
            for (i in 0 until plansSize) {
                plans.add(WalletPlan.CREATOR.createFromParcel(source))
            }
            val planViewType = source.readInt()
            val preferredPG = source.readString()

            val rewardPlans: ArrayList<WalletPlan>? =
                if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    val localRewardPlans = ArrayList<WalletPlan>(size)
                    for (i in 0 until size) {
                        localRewardPlans.add(
                            WalletPlan.CREATOR.createFromParcel(
                                source
                            )
                        )
                    }
                    localRewardPlans
                }
            val shouldCloseActivity = source.readInt() != 0
            val sourceName = source.readString()

            return WalletRechargeSheetExtras(
                chapterUnlockParams,
                plans,
                planViewType,
                preferredPG,
                rewardPlans,
                shouldCloseActivity,
                sourceName
            )
        }

        override fun newArray(size: Int): Array<WalletRechargeSheetExtras?> {
            return arrayOfNulls(size)
        }
    }
}
