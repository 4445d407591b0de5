/*
 * Forwards wallet requests in one of two ways. Some go straight to the data source's API, wrapped
 * in orNull so any exception becomes null. Others go to the data source's own methods unwrapped
 * and return whatever those give. Several pairs of public names reach the same call. Store modules
 * are the one list result that turns failure into an empty list rather than null.
 */
package app.wallet.repository

import app.viewmodel2.ContentViewModel
import com.prinelix.novel.app.AppConfig
import com.prinelix.novel.app.ads_comics.model.RewardAcknowledgementResponse
import com.prinelix.novel.app.common.BaseResponse
import com.prinelix.novel.app.models.RewardedAds
import com.prinelix.novel.app.models.UserReferralsModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.wallet.model.CampaignModel
import com.prinelix.novel.app.wallet.model.CashbackTxnRequest
import com.prinelix.novel.app.wallet.model.DeductCoinRequest
import com.prinelix.novel.app.wallet.model.StoreOrder
import com.prinelix.novel.app.wallet.model.ThresholdCoin
import com.prinelix.novel.app.wallet.model.WalletPlanWrapper

/**
 * The wallet's server calls: balances, plans, store modules, unlock thresholds and the coin
 * history. A failed request gives null, as in the data source it reads through.
 */
class WalletRepository(private val dataSource: ContentViewModel) {

    /**
     * Read from the data source on each access rather than held here.
     */
    private val api get() = dataSource.toonsApiV2

    /**
     * Inline, so the block may call suspend functions of the calling method; any Exception gives
     * null, while Errors still propagate.
     */
    private inline fun <T> orNull(block: () -> T): T? = try {
        block()
    } catch (e: Exception) {
        null
    }

    /** One page of coin purchases. */
    suspend fun fetchPage(page: Int): BaseResponse<*>? = orNull { api.getCoinPurchaseTransactions(page) }

    /** One page of coin usage (episodes unlocked). */
    suspend fun fetchNextPage(page: Int): BaseResponse<*>? = orNull { api.getCoinUsageTransactions(page) }

    /** Credits a free plan (nothing to pay) to the user. */
    suspend fun fetchPage(productId: String, planId: Int): BaseResponse<*>? =
        orNull { api.createCashbackTransaction(CashbackTxnRequest(CommonLib.getUid(), productId, planId)) }

    /**
     * Not wrapped in orNull, so an exception thrown here reaches the caller.
     */
    suspend fun deductCoins(request: DeductCoinRequest): BaseResponse<*>? = dataSource.deductCoins(request)

    /**
     * The same request as fetchPlanStatus, with the result typed loosely.
     */
    suspend fun getWalletPlans(coinsRequired: Int?, couponCode: String?): BaseResponse<*>? =
        fetchPlanStatus(coinsRequired, couponCode)

    suspend fun fetchPlanStatus(coinsRequired: Int?, couponCode: String?): BaseResponse<WalletPlanWrapper>? =
        orNull { api.getWalletPlans(coinsRequired, couponCode) }

    /** Claims the sign-up coins of the user. */
    suspend fun getUserInfo(uid: String): BaseResponse<*>? = dataSource.claimFreeCoins(uid)

    suspend fun getBookInfo(bookId: String): BaseResponse<*>? = orNull { api.getComicCoinThreshold(bookId) }

    /** The unlock options for the next [count] episodes of a show. */
    suspend fun requestUnlock(showId: String?, count: Int, source: String?): BaseResponse<List<ThresholdCoin>>? =
        orNull {
            // count is sent twice, in two parameters. A null showId is sent as empty, and the
            // bulk-unlock-reduce flag is null when no launch config is loaded.
            api.getBulkUnlockCoinThreshold(
                showId.orEmpty(), count, count, AppConfig.launchConfig?.isEligibleBulkUnlockReduce, source
            )
        }

    suspend fun getUserReferrals(): UserReferralsModel? = dataSource.fetchUserReferrals()

    /**
     * Same call as getUserReferrals.
     */
    suspend fun fetchUserReferrals(): UserReferralsModel? = dataSource.fetchUserReferrals()

    /**
     * Both a failed call and a null result give an empty list, so callers never get null.
     */
    suspend fun fetchStoreModules(isRecharge: Boolean): List<StoreOrder> =
        orNull { api.getStoreModuleOrder(isRecharge).getResult() }.orEmpty()

    /**
     * Unlike fetchStoreModules, failure here gives null, not an empty list.
     */
    suspend fun fetchRewardStatus(walletState: String?, offer: String?): List<CampaignModel>? =
        orNull { api.getStorePromotions(walletState, offer).getResult() }

    /**
     * The promotions endpoint with both filters null, returned as the full response.
     */
    suspend fun fetchStoreEvent(): BaseResponse<*>? = orNull { api.getStorePromotions(null, null) }

    suspend fun fetchRewardAds(
        placementType: String?,
        screenName: String?,
        storyId: String?,
        chapterId: String?,
        chapterIndex: Int?,
        adLocationTag: String?,
        rewardLimit: Int?,
        unlockPidl: Boolean?
    ): RewardedAds? = dataSource.fetchRewardedAds(
        placementType, screenName, storyId, chapterId, chapterIndex, adLocationTag, rewardLimit, unlockPidl
    )

    suspend fun acknowledgeReward(
        rewardType: Int,
        source: String?,
        placementType: String?,
        rewardKey: String?,
        rewardLabel: String?,
        isActive: Boolean?,
        count: Int?,
        ackMessage: String?,
        ackTag: String?,
        threshold: Int?,
        status: String?,
        transactionId: String?,
        note: String?
    ): RewardAcknowledgementResponse? = dataSource.acknowledgeReward(
        rewardType, source, placementType, rewardKey, rewardLabel, isActive, count,
        ackMessage, ackTag, threshold, status, transactionId, note
    )
}
