/*
 * Backs the wallet store screen by calling WalletRepository and WalletUseCase in coroutines and
 * passing results to the UI through channel-backed flows, per-call LiveData or Flow objects, and
 * cached fields. One-shot results (deducted coins, referrals, the built store list) are sent into
 * lazily created channels and exposed with receiveAsFlow, so each sent value reaches exactly one
 * collector. loadWalletStore is the main path: it fetches module order, campaigns, referrals and
 * plan status concurrently, then walks the modules in their returned order to build the view items
 * it sends as one PlansEvent. setPremiumUser should be called before loadWalletStore, because
 * premiumUser decides which plan sections are built and whether rewardsEmpty is updated.
 */
package app.wallet.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.dialogs.CoroutineLaunchers
import app.common.ResponseUtils
import app.wallet.WalletUseCase
import app.wallet.repository.WalletRepository
import app.share.isNotNull
import app.share.isNull
import com.prinelix.novel.app.ads_comics.model.RewardAcknowledgementResponse
import com.prinelix.novel.app.common.BaseResponse
import com.prinelix.novel.app.common.NameValueResponse
import com.prinelix.novel.app.common.base.ViewTypeItem
import com.prinelix.novel.app.common.model.EmptySpaceData
import com.prinelix.novel.app.common.model.HeaderTextData
import com.prinelix.novel.app.models.RewardedAds
import com.prinelix.novel.app.models.UserReferralsModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.wallet.model.CampaignModel
import com.prinelix.novel.app.wallet.model.DeductCoinRequest
import com.prinelix.novel.app.wallet.model.MyStoreEvent
import com.prinelix.novel.app.wallet.model.RvAdsAndThresHoldModel
import com.prinelix.novel.app.wallet.model.StoreBackground
import com.prinelix.novel.app.wallet.model.StoreOrder
import com.prinelix.novel.app.wallet.model.StorePromotionalImage
import com.prinelix.novel.app.wallet.model.StorePromotionalImageCarousel
import com.prinelix.novel.app.wallet.model.UserBalanceAndWalletModel
import com.prinelix.novel.app.wallet.model.WalletPlan
import com.prinelix.novel.app.wallet.model.WalletPlanWrapper
import com.prinelix.novel.app.wallet.model.getModule
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow

class WalletViewModel(
    private val walletRepository: WalletRepository,
    private val walletUseCase: WalletUseCase
) : ViewModel() {

    /**
     * Module order from the last loadWalletStore; it is written both inside loadStoreModules and
     * again after its result is awaited, and it drives the order of the built items.
     */
    private var storeModules: List<StoreOrder>? = null
    /**
     * Set from the plan-status result during loadWalletStore; it holds the string "null" when the
     * response or its result is missing, because toString is called on a nullable value.
     */
    private var displayMessage: String = ""
    private var preferredPg: String? = null
    /**
     * Cached referrals, overwritten by fetchReferrals and by every loadWalletStore, so a store
     * load without a uid clears it to null.
     */
    private var referralsModel: UserReferralsModel? = null
    private var premiumUser: Boolean = false
    /**
     * Stays at its previous value when a store load has no "coins.reward_plans" module.
     */
    private var rewardsEmpty: Boolean = false

    /**
     * Used only by getStoreEventLiveData, where it receives exceptions thrown inside that LiveData
     * builder.
     */
    private val exceptionHandler = LoggingExceptionHandler(CoroutineExceptionHandler.Key)

    /**
     * Each channel and its flow are paired lazies, so a channel is created on first send or on
     * first read of its public flow, whichever comes first, and both sides share that one
     * instance.
     */
    private val referralChannelLazy = lazy { createReferralChannel() }
    private val referralFlowLazy = lazy { createReferralFlow() }

    private val deductChannelLazy = lazy { createDeductChannel() }
    private val deductFlowLazy = lazy { createDeductFlow() }

    /**
     * The store-event channel is unbounded, so the send at the end of loadWalletStore never
     * suspends, even when nothing is collecting.
     */
    private val storeEventChannelLazy = lazy { createUnlimitedChannel() }
    private val storeEventFlowLazy = lazy { createStoreEventFlow() }

    private val rewardSharedFlowLazy = lazy { createRewardSharedFlow() }
    private val rewardFlowLazy = lazy { createRewardFlow() }

    private val promoChannelLazy = lazy { createPromoChannel() }
    private val promoFlowLazy = lazy { createPromoFlow() }

    /**
     * Channel.UNLIMITED buffers every PlansEvent until it is received; none are dropped or
     * replaced.
     */
    private fun createUnlimitedChannel(): Channel<MyStoreEvent> =
        Channel<MyStoreEvent>(Channel.UNLIMITED)

    /**
     * Channel.BUFFERED has a fixed default capacity, so send suspends once the buffer is full and
     * no collector is draining it.
     */
    private fun createReferralChannel(): Channel<UserReferralsModel?> =
        Channel<UserReferralsModel?>(Channel.BUFFERED)

    private fun createDeductChannel(): Channel<BaseResponse<*>?> =
        Channel<BaseResponse<*>?>(Channel.BUFFERED)

    private fun createStoreEventFlow(): Flow<MyStoreEvent> =
        getStoreEventChannel().receiveAsFlow()

    private fun createReferralFlow(): Flow<UserReferralsModel?> =
        getReferralChannel().receiveAsFlow()

    private fun createDeductFlow(): Flow<BaseResponse<*>?> =
        getDeductChannel().receiveAsFlow()

    /**
     * With no replay, values emitted while no subscriber is present are lost; the single extra
     * slot lets one tryEmit succeed without suspending.
     */
    private fun createRewardSharedFlow(): MutableSharedFlow<Any?> =
        MutableSharedFlow(replay = 0, extraBufferCapacity = 1)

    private fun createRewardFlow(): SharedFlow<Any?> =
        getRewardSharedFlow().asSharedFlow()

    private fun createPromoChannel(): Channel<Any?> =
        Channel<Any?>(Channel.BUFFERED)

    /**
     * receiveAsFlow is fan-out: when several collectors are active, each value goes to only one of
     * them.
     */
    private fun createPromoFlow(): Flow<Any?> = getPromoChannel().receiveAsFlow()

    private fun getReferralChannel(): Channel<UserReferralsModel?> = referralChannelLazy.value
    val referralFlow: Flow<UserReferralsModel?> get() = referralFlowLazy.value

    private fun getDeductChannel(): Channel<BaseResponse<*>?> = deductChannelLazy.value
    val deductFlow: Flow<BaseResponse<*>?> get() = deductFlowLazy.value

    private fun getStoreEventChannel(): Channel<MyStoreEvent> = storeEventChannelLazy.value
    val storeEventFlow: Flow<MyStoreEvent> get() = storeEventFlowLazy.value

    private fun getRewardSharedFlow(): MutableSharedFlow<Any?> = rewardSharedFlowLazy.value

    private fun getPromoChannel(): Channel<Any?> = promoChannelLazy.value

    /**
     * Returns an empty list for a null response. Otherwise every plan is tagged viewType 3 and a
     * trailing 16 spacer is always added, so a non-null response never yields an empty list.
     */
    private fun buildPlanItems(response: NameValueResponse<List<WalletPlan>>?): MutableList<ViewTypeItem> {
        val items: MutableList<ViewTypeItem> = mutableListOf()
        if (response != null) {
            // The header appears only when both name and plan list are non-empty; for example,
            // name "Rewards" with no plans yields just the 16 spacer.
            if (response.name.isNotEmpty() && response.value.isNotEmpty()) {
                items.add(HeaderTextData(response.name, response.infoText))
            }
            items.addAll(
                response.value
                    .map { it ->
                        it.viewType = 3
                        it
                    })
            items.add(EmptySpaceData(16))
        }

        return items
    }

    /**
     * coins is sent as countOfEpisodesToUnlock and isCoinSpent as isEligibleBulkUnlockReduce,
     * while episodeUnlockingAllowed is always true.
     */
    fun deductCoins(showId: String, coins: Int, isCoinSpent: Boolean?) {
        val data = DeductCoinRequest(
            bookId = showId,
            countOfEpisodesToUnlock = coins,
            episodeUnlockingAllowed = true,
            isEligibleBulkUnlockReduce = isCoinSpent
        )

        CoroutineLaunchers.launchOnIo(viewModelScope) {
            val response = walletRepository.deductCoins(data)
            // The response, null included, is delivered only through deductFlow; with nobody
            // collecting it waits in the buffered channel.
            getDeductChannel().send(response)
        }
    }

    fun fetchReferrals() {
        CoroutineLaunchers.launchOnIo(viewModelScope) {
            val model = walletRepository.fetchUserReferrals()
            // The model is cached before sending, so getReferralsModel reflects it even if the
            // send suspends or nobody collects referralFlow.
            referralsModel = model
            val channel = getReferralChannel()
            channel.send(model)
        }
    }

    fun fetchRewardAcknowledgement(
        rewardType: Int,
        source: String,
        placementType: String,
        rewardKey: String?,
        rewardLabel: String?,
        isActive: Boolean?,
        count: Int?,
        ackMessage: String?,
        ackTag: String?,
        threshold: Int?,
        status: String?,
        transactionId: String?
    ): MutableLiveData<RewardAcknowledgementResponse?> {
        // Passes all twelve arguments straight through and leaves note at its default of null.
        return fetchRewardAcknowledgementLive(
            rewardType,
            source,
            placementType,
            rewardKey,
            rewardLabel,
            isActive,
            count,
            ackMessage,
            ackTag,
            threshold,
            status,
            transactionId
        )
    }

    fun fetchRewardAcknowledgementLive(
        rewardType: Int,
        source: String,
        placementType: String,
        rewardKey: String?,
        rewardLabel: String? = "",
        isActive: Boolean? = false,
        count: Int? = 0,
        ackMessage: String? = null,
        ackTag: String? = null,
        threshold: Int? = null,
        status: String? = "",
        transactionId: String? = null,
        note: String? = null
    ): MutableLiveData<RewardAcknowledgementResponse?> {
        // A new LiveData is created per call, so the caller must observe this returned instance;
        // it receives exactly one value once the repository call returns.
        val liveData = MutableLiveData<RewardAcknowledgementResponse?>()
        CoroutineLaunchers.launchOnIo(viewModelScope) {
            val response = walletRepository.acknowledgeReward(
                rewardType,
                source,
                placementType,
                rewardKey,
                rewardLabel,
                isActive,
                count,
                ackMessage,
                ackTag,
                threshold,
                status,
                transactionId,
                note
            )
            // postValue is used because the call runs inside a launched coroutine; the value is
            // delivered to observers on the main thread.
            liveData.postValue(response)
        }
        return liveData
    }

    fun isPremiumUser(): Boolean = premiumUser

    fun streamRewardAds(
        bookId: String,
        source: String,
        episodeCount: Int,
        chapterId: String?,
        chapterIndex: Int,
        unlockPidl: Boolean?
    ): Flow<RvAdsAndThresHoldModel?> {
        // Cold flow: each collection runs both requests again and emits exactly one combined
        // model.
        return flow {
            // coroutineScope makes the two async calls children, so a failure in either cancels
            // the other and the exception reaches the collector.
            coroutineScope {
                // The placement is fixed to "comic_detail_rv_cta", a null chapterId becomes "",
                // and adLocationTag and rewardLimit keep their defaults of "" and -1.
                val rDeferred = async {
                    fetchRewardAds(
                        "comic_detail_rv_cta",
                        source,
                        bookId,
                        chapterId ?: "",
                        chapterIndex,
                        unlockPidl = unlockPidl
                    )
                }
                val uDeferred = async { walletUseCase.requestUnlock(bookId, episodeCount, source) }

                // Both requests are already running, so awaiting unlock first and then ads does
                // not serialise them; the emit waits for the slower one.
                val unLockResponse = uDeferred.await()
                val adsResponse = rDeferred.await()
                emit(RvAdsAndThresHoldModel(adsResponse, unLockResponse))
            }
        }.flowOn(Dispatchers.IO)
    }

    fun streamRewardAdsLive(
        bookId: String,
        source: String,
        episodeCount: Int,
        chapterId: String?,
        chapterIndex: Int,
        unlockPidl: Boolean?
    ): LiveData<RvAdsAndThresHoldModel?> {
        // Builds the same one-value flow as streamRewardAds; asLiveData starts collecting it when
        // the returned LiveData gains an active observer.
        return flow {
            coroutineScope {
                val rDeferred = async {
                    fetchRewardAds(
                        "comic_detail_rv_cta",
                        source,
                        bookId,
                        chapterId ?: "",
                        chapterIndex,
                        unlockPidl = unlockPidl
                    )
                }
                val uDeferred = async { walletUseCase.requestUnlock(bookId, episodeCount, source) }

                val unLockResponse = uDeferred.await()
                val adsResponse = rDeferred.await()
                emit(RvAdsAndThresHoldModel(adsResponse, unLockResponse))
            }
        }.flowOn(Dispatchers.IO).asLiveData()
    }

    fun isRewardsEmpty(): Boolean = rewardsEmpty

    /**
     * Loads the store modules, campaigns, referrals and plans in parallel and
     * sends the resulting store items as a single [MyStoreEvent.PlansEvent].
     */
    fun loadWalletStore(
        source: String?,
        version: Int?,
        isFirstTime: Boolean
    ) {
        // async is called on the launched coroutine's scope, so all four requests below run
        // concurrently as its children.
        CoroutineLaunchers.launchOnIo(viewModelScope) {
            // Use async to fetch store modules and wallet info in parallel
            val storeOrdersDeferred = async { loadStoreModules(isFirstTime) }
            // Campaign status is always requested with an empty user id and an empty rewards
            // version.
            val rewardsCampaignsDeferred = async { fetchRewardStatus("", "") }

            var referralsDeffered: Deferred<UserReferralsModel?>? = null
            // Referrals are requested only when CommonLib.getUid() is both non-null and non-empty;
            // otherwise the deferred stays null.
            if (isNotNull(CommonLib.getUid()) && CommonLib.getUid().orEmpty().isNotEmpty()) {
                referralsDeffered = async { walletRepository.fetchUserReferrals() }
            }
            val walletInfoDeferred: Deferred<BaseResponse<WalletPlanWrapper>?> =
                async { walletRepository.fetchPlanStatus(version, source) }
            // When no referral request was made, this stores null, which clears any earlier cached
            // model and later skips the "wallet_money" item.
            setReferralsModel(referralsDeffered?.await())
            val walletResponse = walletInfoDeferred.await()
            storeModules = storeOrdersDeferred.await()
            val rewardsResponse = rewardsCampaignsDeferred.await()

            // Send referrals model if available
            if (!isNull(getReferralsModel()))
                // The referral send happens before any items are built, so referralFlow collectors
                // can update before the PlansEvent arrives.
                getReferralChannel().send(getReferralsModel())

            // A missing response or result is stored as the text "null", not as an empty string.
            setDisplayMessage(walletResponse?.getResult()?.displayMessage.toString())
            setPreferredPg(walletResponse?.preferredPG)

            val items = mutableListOf<ViewTypeItem>()
            // Items follow storeModules order; module ids not matched below add nothing, and a
            // null module list produces an empty PlansEvent.
            storeModules?.forEach { order ->
                when (order.moduleId) {
                    "wallet_money" -> {
                        // The balance item is added only when referrals were loaded in this call.
                        if (getReferralsModel() != null) {
                            items.add(
                                UserBalanceAndWalletModel(
                                    isPremiumUser(),
                                    null,
                                    getReferralsModel(),
                                    isFirstTime,
                                    null
                                )
                            )
                        }
                    }

                    "promotional_image_carousel" -> {
                        // Content comes from the campaign list, matched by both moduleId and id; a
                        // missing match adds nothing.
                        val storeOrder =
                            rewardsResponse.getModule(order.moduleId, order.id)
                        if (storeOrder != null) {
                            val media = storeOrder.media
                            if (media != null) {
                                // The carousel is added only for non-empty media, but the 21
                                // spacer is added whenever media is non-null, even when it is
                                // empty.
                                if (media.isNotEmpty())
                                    items.add(
                                        StorePromotionalImageCarousel(
                                            storeOrder.name,
                                            media,
                                            storeOrder.isAutoSlide,
                                            storeOrder.autoSlideInterval,
                                            storeOrder.aspectRatio,
                                            storeOrder.eventProps,
                                            storeOrder.id
                                        )
                                    )
                                items.add(EmptySpaceData(21))
                            }
                        }
                    }

                    "promotional_image" -> {
                        val storeOrder =
                            rewardsResponse.getModule(order.moduleId, order.id)
                        if (storeOrder != null) {
                            items.add(
                                StorePromotionalImage(
                                    storeOrder.name,
                                    storeOrder.banner,
                                    storeOrder.expiryText,
                                    storeOrder.expiryTime,
                                    storeOrder.cta,
                                    storeOrder.aspectRatio
                                )
                            )
                            items.add(EmptySpaceData(16))
                        }
                    }

                    "my_store_background" -> {
                        val storeOrder =
                            rewardsResponse.getModule(order.moduleId, order.id)
                        if (storeOrder != null) {
                            items.add(
                                StoreBackground(
                                    storeOrder.banner,
                                    storeOrder.cta
                                )
                            )
                            items.add(EmptySpaceData(16))
                        }
                    }

                    "coins.offer_plans" -> {
                        // Each coin section below needs a non-premium user and a successful plan
                        // response; a null section adds nothing, not even its spacer.
                        if (!isPremiumUser() && ResponseUtils.isSuccess(walletResponse)) {
                            val offerPlans = walletResponse?.getResult()?.offerPlans
                            offerPlans?.run {
                                if (name.isNotEmpty() && value.isNotEmpty()) {
                                    // This header uses marginTop 10 and the section ends with a 24
                                    // spacer, unlike the other plan sections.
                                    items.add(HeaderTextData(name, infoText, marginTop = 10))
                                }
                                items.addAll(value.map {
                                    it.viewType = 3
                                    it
                                })
                                items.add(EmptySpaceData(24))
                            }
                        }
                    }

                    "coins.limited_offer" -> {
                        if (!isPremiumUser() && ResponseUtils.isSuccess(walletResponse)) {
                            val limitedOffer = walletResponse?.getResult()?.limitedOffer
                            limitedOffer?.run {
                                if (name.isNotEmpty() && value.isNotEmpty()) {
                                    items.add(HeaderTextData(name, infoText))
                                }
                                // This 8 spacer is added even when the header is skipped, and the
                                // plans are tagged viewType 48 and followed by a 32 spacer.
                                items.add(EmptySpaceData(8))
                                items.addAll(value.map {
                                    it.viewType = 48
                                    it
                                })
                                items.add(EmptySpaceData(32))
                            }
                        }
                    }

                    "coins.subscription_plans" -> {
                        if (!isPremiumUser() && ResponseUtils.isSuccess(walletResponse)) {
                            val subscriptionPlans = walletResponse?.getResult()?.subscriptionPlans
                            subscriptionPlans?.run {
                                if (name.isNotEmpty() && value.isNotEmpty()) {
                                    items.add(HeaderTextData(name, infoText))
                                }
                                items.addAll(value.map {
                                    // Subscription plans use viewType 4, while the offer and
                                    // one-time sections use viewType 3.
                                    it.viewType = 4
                                    it
                                })
                                items.add(EmptySpaceData(16))
                            }
                        }
                    }

                    "coins.one_time_purchase_plans" -> {
                        if (!isPremiumUser() && ResponseUtils.isSuccess(walletResponse)) {
                            val oneTimePurchasePlans =
                                walletResponse?.getResult()?.oneTimePurchasePlans
                            oneTimePurchasePlans?.run {
                                if (name.isNotEmpty() && value.isNotEmpty()) {
                                    items.add(HeaderTextData(name, infoText, marginTop = 4))
                                }
                                items.addAll(value.map {
                                    it.viewType = 3
                                    it
                                })
                                items.add(EmptySpaceData(16))
                            }
                        }
                    }

                    "coins.offerwall" -> {
                        if (!isPremiumUser() && ResponseUtils.isSuccess(walletResponse)) {
                            val offerwallPlans = walletResponse?.getResult()?.offerwallPlans
                            offerwallPlans?.run {
                                // The offerwall value is a single item, not a list; header, item
                                // and 14 spacer are added only when the name is non-empty and the
                                // value is non-null.
                                if (name.isNotEmpty() && isNotNull(value)) {
                                    items.add(
                                        HeaderTextData(
                                            name,
                                            infoText,
                                            marginTop = 4
                                        )
                                    )
                                    value?.run {
                                        viewType = 49
                                        items.add(this)
                                    }
                                    items.add(EmptySpaceData(14))
                                }
                            }
                        }
                    }

                    "coins.reward_plans" -> {
                        // Reward plans are built only for premium users. Because buildPlanItems
                        // returns an empty list only for a null section, rewardsEmpty becomes true
                        // only when rewardsPlans is missing.
                        if (isPremiumUser()) {
                            val rewardPlansState =
                                walletResponse?.getResult()?.rewardsPlans
                            val rewardPlanItems: MutableList<ViewTypeItem> =
                                buildPlanItems(rewardPlansState)
                            items.addAll(rewardPlanItems)
                            setRewardsEmpty(rewardPlanItems.isEmpty())
                        } else {
                            // For non-premium users rewardsEmpty is reset to false, whatever the
                            // response holds.
                            setRewardsEmpty(false)
                        }
                    }

                    "login_balance" -> {
                        // Calls CommonLib.isLoggedIn() and adds no store item.
                        CommonLib.isLoggedIn()
                    }

                    // These modules add no store items.
                    "balance", "coins.basic_plans" -> {
                    }
                }
            }

            // The whole list goes out as one event; because the channel is unlimited, events from
            // repeated loads queue up in order.
            val storeEvent = MyStoreEvent.PlansEvent(items)
            getStoreEventChannel().send(storeEvent)
        }
    }

    private suspend fun loadStoreModules(isFirstTime: Boolean): List<StoreOrder> {
        return withContext(Dispatchers.IO) {
            storeModules = walletRepository.fetchStoreModules(isFirstTime)
            // !! throws NullPointerException if the repository leaves storeModules null, and that
            // failure surfaces through the awaiting storeOrdersDeferred.
            storeModules!!
        }
    }

    /**
     * A public pass-through to the repository; loadWalletStore calls it with two empty strings.
     */
    suspend fun fetchRewardStatus(
        userId: String?, rewardsVersion: String?
    ): List<CampaignModel>? {
        return walletRepository.fetchRewardStatus(userId, rewardsVersion)
    }

    /**
     * Every parameter has a default, so callers pass only the leading values and unlockPidl by
     * name; rewardLimit defaults to -1.
     */
    private suspend fun fetchRewardAds(
        placementType: String? = "",
        screenNameIn: String? = "",
        storyId: String? = "",
        chapterId: String? = "",
        chapterIndex: Int? = 0,
        adLocationTag: String? = "",
        rewardLimit: Int? = -1,
        unlockPidl: Boolean? = false,
    ): RewardedAds? =
        walletRepository.fetchRewardAds(
            placementType,
            screenNameIn,
            storyId,
            chapterId,
            chapterIndex,
            adLocationTag,
            rewardLimit,
            unlockPidl
        )

    /**
     * Arguments map by position: episodeId becomes storyId, narrationUrl becomes chapterId and
     * chapterNumber becomes chapterIndex, with nulls turned into "" and 0.
     */
    fun loadRewardedAds(
        screenName: String,
        episodeId: String?,
        narrationUrl: String?,
        chapterNumber: Int?,
        unlockPidl: Boolean?
    ): LiveData<RewardedAds?> {
        // A fresh LiveData per call; it gets one posted value, which may be null, once the fetch
        // finishes.
        val data = MutableLiveData<RewardedAds?>()
        CoroutineLaunchers.launchOnIo(viewModelScope) {
            data.postValue(
                fetchRewardAds(
                    "comic_detail_rv_cta",
                    screenName,
                    episodeId ?: "",
                    narrationUrl ?: "",
                    chapterNumber ?: 0,
                    unlockPidl = unlockPidl
                )
            )
        }
        return data
    }

    /**
     * Each call builds a new LiveData that fetches once on Dispatchers.IO when it first gains an
     * active observer; an exception thrown by the fetch goes to exceptionHandler, which prints its
     * stack trace, and nothing is emitted.
     */
    fun getStoreEventLiveData(): LiveData<BaseResponse<*>?> =
        liveData(Dispatchers.IO + exceptionHandler) { emit(walletRepository.fetchStoreEvent()) }

    fun getReferralsModel(): UserReferralsModel? = referralsModel

    fun setDisplayMessage(displayMessage: String) {
        this.displayMessage = displayMessage
    }

    /**
     * Holds the value taken from the last loadWalletStore response; it is null before any load has
     * finished and after onCleared.
     */
    fun getPreferredPg(): String? = preferredPg

    private fun setPreferredPg(preferredPg: String?) {
        this.preferredPg = preferredPg
    }

    fun getDisplayMessage(): String {
        return displayMessage
    }

    private fun setReferralsModel(referralsModel: UserReferralsModel?) {
        this.referralsModel = referralsModel
    }

    fun setPremiumUser(premiumUser: Boolean) {
        this.premiumUser = premiumUser
    }

    /**
     * Public, so a caller's value can be overwritten by the next loadWalletStore that meets a
     * "coins.reward_plans" module.
     */
    fun setRewardsEmpty(rewardsEmpty: Boolean) {
        this.rewardsEmpty = rewardsEmpty
    }

    override fun onCleared() {
        super.onCleared()
        // Only preferredPg is reset here; the other cached fields and the channels are left as
        // they are.
        preferredPg = null
    }
}
