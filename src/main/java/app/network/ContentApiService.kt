package app.network

import com.prinelix.novel.app.ads.model.AckResponseData
import com.prinelix.novel.app.ads.model.BannerAdResponseWrapper
import com.prinelix.novel.app.ads.model.RewardedAdResponseWrapper
import com.prinelix.novel.app.ads_comics.model.RewardAcknowledgementResponse
import com.prinelix.novel.app.ads_comics.model.WatchVideoAckRequest
import com.prinelix.novel.app.common.BaseResponse
import com.prinelix.novel.app.folioreader.model.ContinueWritingResponse
import com.prinelix.novel.app.models.AppsFlyerGCDResponse
import com.prinelix.novel.app.models.AuthConfigWrapper
import com.prinelix.novel.app.models.AutoReadModel
import com.prinelix.novel.app.models.BasePlayerFeed
import com.prinelix.novel.app.models.BaseRecommendationModel
import com.prinelix.novel.app.models.BaseSheetConfig
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.BookModelWrapper
import com.prinelix.novel.app.models.BureauAccessResponseModel
import com.prinelix.novel.app.models.BureauDiscoverResponseModel
import com.prinelix.novel.app.models.ChapterModelWrapper
import com.prinelix.novel.app.models.ChartFeedUserModelWrapper
import com.prinelix.novel.app.models.CommentCreateResponseModel
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.models.CommentModelWrapper
import com.prinelix.novel.app.models.CommunityUpdatesResponseWrapper
import com.prinelix.novel.app.models.DeviceInstallResponseResultWrapper
import com.prinelix.novel.app.models.DeviceMetaDataUpdateModel
import com.prinelix.novel.app.models.FeedBackPopupDialogResponse
import com.prinelix.novel.app.models.FeedBackSubmitionRequest
import com.prinelix.novel.app.models.FeedBackSubmitionResponse
import com.prinelix.novel.app.models.FeedDataModel
import com.prinelix.novel.app.models.FeedWidgetPaginationModel
import com.prinelix.novel.app.models.HierarchicalFeedModelWrapper
import com.prinelix.novel.app.models.ImageAdResponseWrapper
import com.prinelix.novel.app.models.InstallDeeplinkResponseWrapper
import com.prinelix.novel.app.models.InstallTrackingModel
import com.prinelix.novel.app.models.InstreamAcknowledgementRequest
import com.prinelix.novel.app.models.InstreamAdModel
import com.prinelix.novel.app.models.LaunchConfigModelWrapper
import com.prinelix.novel.app.models.LibraryFeedModel
import com.prinelix.novel.app.models.LibraryHeaderModel
import com.prinelix.novel.app.models.LibraryShareComicsResponseModel
import com.prinelix.novel.app.models.OnboardingCategoriesModelWrapper
import com.prinelix.novel.app.models.OnboardingCategoryFeedModelWrapper
import com.prinelix.novel.app.models.PagenatedUserModelWrapper
import com.prinelix.novel.app.models.PendingNotificationModel
import com.prinelix.novel.app.models.PlayerFeedResponseWrapper
import com.prinelix.novel.app.models.PlivoVerifyOtpRequestModel
import com.prinelix.novel.app.models.PlivoVerifyOtpResponseModel
import com.prinelix.novel.app.models.PostActionModel
import com.prinelix.novel.app.models.PostRecordReportData
import com.prinelix.novel.app.models.PostReportData
import com.prinelix.novel.app.models.QuoteBackImageUrl
import com.prinelix.novel.app.models.ReportStatus
import com.prinelix.novel.app.models.ReportingCategoriesList
import com.prinelix.novel.app.models.RewardedAds
import com.prinelix.novel.app.models.TagFeedResponseModel
import com.prinelix.novel.app.models.UpdateInstallTrackingModel
import com.prinelix.novel.app.models.UpdateLanguagePreferenceRequest
import com.prinelix.novel.app.models.UserReferralInviteRequest
import com.prinelix.novel.app.models.UserReferralsModel
import com.prinelix.novel.app.models.offerWall.OrderIncentResponse
import com.prinelix.novel.app.models.payment.OrderStatusModel
import com.prinelix.novel.app.models.playlist.PlaylistRequest
import com.prinelix.novel.app.models.playlist.PlaylistResponse
import com.prinelix.novel.app.models.preview.PreviewModelWrapper
import com.prinelix.novel.app.onboarding.model.DeviceUpdateInstallRequest
import com.prinelix.novel.app.onboarding.model.ExploreBooks
import com.prinelix.novel.app.onboarding.model.OnboardingSearchResultWrapper
import com.prinelix.novel.app.payments.models.CancelSubscriptionPostBody
import com.prinelix.novel.app.payments.models.CashbackTxnResponse
import com.prinelix.novel.app.payments.models.ExitRecommendationData
import com.prinelix.novel.app.payments.models.PaymentAllBanksResponseWrapper
import com.prinelix.novel.app.payments.models.PaymentGatewayTokenModel
import com.prinelix.novel.app.payments.models.PaymentUpdateOrderStatusRequestBody
import com.prinelix.novel.app.payments.models.PaymentWidgetsWrapperModel
import com.prinelix.novel.app.payments.models.PaytmTransactionStatusResponseWrapper
import com.prinelix.novel.app.payments.models.ProcessTransactionCODPostRequestBody
import com.prinelix.novel.app.player.model.PlayerConfig
import com.prinelix.novel.app.wallet.model.CampaignModel
import com.prinelix.novel.app.wallet.model.CashbackTxnRequest
import com.prinelix.novel.app.wallet.model.DeductCoinRequest
import com.prinelix.novel.app.wallet.model.FreeCoinRequest
import com.prinelix.novel.app.wallet.model.StoreOrder
import com.prinelix.novel.app.wallet.model.ThresholdCoin
import com.prinelix.novel.app.wallet.model.WalletPlanWrapper
import com.prinelix.novel.app.wallet.model.WalletPurchaseTransaction
import com.prinelix.novel.app.wallet.model.WalletUsageTransaction
import app.viewmodel2.InstallPostBody
import app.viewmodel2.UserCourseUpdateRequest

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ContentApiService {

    @GET("feed_api/get_hierarchical_explore_feed")
    suspend fun getHierarchicalExploreFeed(): Response<HierarchicalFeedModelWrapper>

    /**
     * span-id is dropped when null, while trace-id and screen-name are always sent. The same three
     * headers repeat on several methods below with the same rule.
     */
    @GET("user_api/get_config")
    suspend fun getAuthConfig(
        @Header("trace-id") traceId: String,
        @Header("span-id") spanId: String?,
        @Header("screen-name") screenName: String
    ): Response<AuthConfigWrapper>

    /**
     * A null channel leaves that key out of the request; phone_number and country_code are always
     * sent.
     */
    @GET("user_api/user.send_otp")
    suspend fun sendOtp(
        @Query("phone_number") phoneNumber: String,
        @Query("country_code") countryCode: String,
        @Query("channel") channel: String?
    ): Response<PlivoVerifyOtpResponseModel>

    @POST("user_api/user.verify_otp")
    suspend fun verifyOtp(
        @Body request: PlivoVerifyOtpRequestModel
    ): Response<PlivoVerifyOtpResponseModel>

    @GET("payment/get_nb_banks")
    suspend fun getNetBankingBanks(
        @Query("order_id") orderId: String,
        @Query("txnToken") txnToken: String
    ): Response<PaymentAllBanksResponseWrapper>

    @GET("v2/auth/discover")
    suspend fun discoverBureauAuth(
        @Query("clientId") clientId: String,
        @Query("correlationId") correlationId: String
    ): Response<BureauDiscoverResponseModel>

    /**
     * callbackUrl is encoded as a query value, so its own "&" and "=" do not split the outer query
     * string. Response<Void> keeps only the status and headers.
     */
    @GET("v2/auth/initiate")
    suspend fun initiateBureauAuth(
        @Query("clientId") clientId: String,
        @Query("msisdn") msisdn: String,
        @Query("correlationId") correlationId: String,
        @Query("callbackUrl") callbackUrl: String
    ): Response<Void>

    @GET("user_api/user.redirect")
    suspend fun redirectBureauUser(
        @Query("correlationId") correlationId: String
    ): Response<BureauAccessResponseModel>

    /**
     * The Kotlin name owner_uid is sent under the key profile_uid.
     */
    @GET("user_api/user.get_all_referrals")
    suspend fun getUserReferrals(
        @Query("profile_uid") owner_uid: String
    ): Response<UserReferralsModel>

    @POST("user_api/ref_user_visit")
    suspend fun recordUserReferralVisit(@Body request: UserReferralInviteRequest): BaseResponse<Unit>

    @GET("user_api/user.feedback_popup_dialog")
    suspend fun getFeedbackPopupDialog(): BaseResponse<FeedBackPopupDialogResponse>

    @POST("user_api/user.submit_feedback_popup")
    suspend fun submitFeedbackPopup(
        @Body request: FeedBackSubmitionRequest
    ): BaseResponse<FeedBackSubmitionResponse>

    /**
     * A non-2xx status comes back in the outer Response instead of as an exception. The
     * BaseResponse body is present only for a successful, parseable response.
     */
    @GET("feed_api/config/player_config")
    suspend fun getPlayerConfig(): Response<BaseResponse<PlayerConfig>>

    @GET("user_api/user.get_user_actions")
    suspend fun getUserActions(
        @Query("profile_uid") profileUid: String?,
        @Query("action") action: String?,
        @Query("curr_ptr") currPtr: Int
    ): Response<PagenatedUserModelWrapper>


    @GET("feed_api/get_library_feed")
    suspend fun getLibraryFeedByType(
        @Query("curr_ptr") currPtr: Int,
        @Query("content_type") contentType: String
    ): Response<LibraryFeedModel>

    @GET("feed_api/get_library_comics")
    suspend fun getLibraryComics(
        @Query("curr_ptr") currPtr: Int,
        @Query("content_type") contentType: String
    ): BaseResponse<LibraryShareComicsResponseModel>

    @GET("feed_api/get_category_selection_feed")
    suspend fun getCategorySelectionFeed(
        @Query("ad_show_id") adShowId: String,
        @Query("intra_session") intraSession: Boolean,
        @Query("onb_selected") onbSelected: String
    ): Response<OnboardingCategoriesModelWrapper>

    @GET("feed_api/get_category_feed")
    suspend fun getCategoryFeed(
        @Query("module_id") moduleId: String,
    ): Response<OnboardingCategoryFeedModelWrapper>

    @GET("content_api/ads.ads_config")
    suspend fun getRewardedAdConfig(): BaseResponse<RewardedAdResponseWrapper>

    @GET("feed_api/get_profile_feed")
    suspend fun getProfileFeed(
        @Query("curr_ptr") currPtr: Int,
        @Query("profile_uid") profileUid: String
    ): Response<CommunityUpdatesResponseWrapper>

    /**
     * This is the same endpoint as getLibraryFeedByType, but keyed by profile_uid instead of
     * content_type. The Kotlin name pagePointer maps to curr_ptr.
     */
    @GET("feed_api/get_library_feed")
    suspend fun getLibraryFeed(
        @Query("profile_uid") profileUid: String,
        @Query("curr_ptr") pagePointer: Int
    ): Response<LibraryFeedModel>

    /**
     * The default "" still sends last_listened_story with an empty value; only passing null drops
     * the key. Kotlin fills these defaults before the call reaches Retrofit, so both keys are sent
     * unless a caller passes null for the first.
     */
    @GET("feed_api/launch_config")
    suspend fun fetchLaunchConfig(
        @Query("last_listened_story") lastListenedShow: String? = "",
        @Query("implicit_playlist_eligible") implicitPlaylistEligible: Boolean = true
    ): Response<LaunchConfigModelWrapper>

    /**
     * amount goes out through toString, so 149.0 is sent as "amount=149.0", not "149". Every
     * billing or PayPal field left null is omitted rather than sent empty. is_subscription is
     * dropped when null rather than sent as false.
     */
    @GET("payment/get_pg_txn_token")
    suspend fun getPgTxnToken(
        @Query("order_id") orderId: String?,
        @Query("amount") amount: Double,
        @Query("plan_id") planId: String,
        @Query("preferred_pg") preferredPg: String?,
        @Query("currency") currency: String,
        @Query("postal_code") postalCode: String,
        @Query("c_locale") locale: String?,
        @Query("show_id") showId: String?,
        @Query("billing_name") billingName: String?,
        @Query("billing_phone") billingPhone: String?,
        @Query("billing_email") billingEmail: String?,
        @Query("billing_line_1") billingAddress: String?,
        @Query("billing_zip_code") billingZipCode: String?,
        @Query("billing_city") billingCity: String?,
        @Query("billing_state") billingState: String?,
        @Query("billing_country_iso") billingCountryIso: String?,
        @Query("paypalNonce") paymentNonce: String?,
        @Query("payment_method_id") paymentMethodId: String?,
        @Query("is_subscription") isSubscription: Boolean?
    ): Response<PaymentGatewayTokenModel>

    @GET("content_api/comics")
    suspend fun getExitRecommendation(
        @Query("comic_id") comicId: String,
        @Query("source_page") sourcePage: String,
        @Header("trace-id") traceId: String,
        @Header("span-id") spanId: String?,
        @Header("screen-name") screenName: String
    ): Response<ExitRecommendationData>

    @PATCH("user_api/settings/playback_language")
    suspend fun updatePlaybackLanguage(@Body request: UpdateLanguagePreferenceRequest): Response<BaseResponse<UpdateLanguagePreferenceRequest>>

    @PATCH("user_api/comics/{comicId}/language-preference")
    suspend fun updateComicLanguagePreference(
        @Path("comicId") comicId: String,
        @Body request: UpdateLanguagePreferenceRequest
    ): Response<BaseResponse<UpdateLanguagePreferenceRequest>>

    /**
     * comicId is percent-encoded into the path, so a value containing "/" stays one segment. Null
     * flags such as with_stats are omitted. is-hevc-supported is non-null, so it is always sent as
     * "true" or "false".
     */
    @GET("content_api/comics/{comicId}")
    suspend fun getComic(
        @Path("comicId") comicId: String,
        @Query("caller_uid") callerUid: String?,
        @Query("union_info") unionInfo: String,
        @Query("drm_kek") drmKek: String,
        @Query("with_ep_details") withEpDetails: Boolean?,
        @Query("with_stats") withStats: Boolean?,
        @Query("with_creator") withCreator: Boolean?,
        @Query("last_viewed_ep_id") lastViewedEpId: String?,
        @Query("cohort_id") cohortId: String?,
        @Header("is-hevc-supported") isHevcSupported: Boolean
    ): Response<BookModelWrapper>

    @GET
    suspend fun getBookByUrl(@Url url: String): Response<BookModelWrapper>

    /**
     * The trace headers are sent even though the URL is supplied at runtime; span-id is left off
     * when null.
     */
    @GET
    suspend fun getInstallDeeplink(
        @Url url: String,
        @Header("trace-id") traceId: String,
        @Header("span-id") spanId: String?,
        @Header("screen-name") screenName: String
    ): Response<InstallDeeplinkResponseWrapper>

    @GET("feed_api/get_more_like_this")
    suspend fun getMoreLikeThis(
        @Query("comic_id") comicId: String?,
        @Query("placement_type") placementType: String?,
        @Query("page_no") pageNo: Int,
        @Query("page_size") pageSize: Int
    ): Response<FeedWidgetPaginationModel>

    @GET("wallet/coins/usage")
    suspend fun getCoinUsageTransactions(
        @Query("page") page: Int,
    ): BaseResponse<List<WalletUsageTransaction>>

    @GET("wallet/coins/purchase")
    suspend fun getCoinPurchaseTransactions(
        @Query("page") page: Int,
    ): BaseResponse<List<WalletPurchaseTransaction>>

    @GET("wallet/coins/threshold")
    suspend fun getComicCoinThreshold(
        @Query("comic_id") comicId: String,
    ): BaseResponse<List<ThresholdCoin>>

    /**
     * This hits the same endpoint as getComicCoinThreshold. It differs only by the extra count,
     * sequence_to_unlock_till and optional keys. The count key is filled from starCount;
     * is_eligible_bulk_unlock_reduce and source are dropped when null.
     */
    @GET("wallet/coins/threshold")
    suspend fun getBulkUnlockCoinThreshold(
        @Query("comic_id") comicId: String,
        @Query("count") starCount: Int,
        @Query("sequence_to_unlock_till") sequenceToUnlockTill: Int,
        @Query("is_eligible_bulk_unlock_reduce") isEligibleBulkUnlockReduce: Boolean?,
        @Query("source") source: String?
    ): BaseResponse<List<ThresholdCoin>>

    /**
     * This shares feed/comic_feed with getComicFeedWithModules, but here the body is parsed into
     * FeedDataModel. Every argument is nullable, so a call with all nulls sends no query string at
     * all.
     */
    @GET("feed/comic_feed")
    suspend fun getComicFeed(
        @Query("api_type") apiType: String?,
        @Query("selected_language") selectedLanguages: String?,
        @Query("category") category: String?,
        @Query("page_no") pageNo: Int?,
        @Query("page_size") pageSize: Int?,
    ): Response<FeedDataModel>

    @GET("content_api/fetch_quote_meta")
    suspend fun getQuoteMeta(
        @Query("comic_id") comicId: String,
    ): Response<QuoteBackImageUrl>

    /**
     * The trailing slash is part of the path and is sent as written. The same holds for
     * device.install/, device_meta/, personalised_notification/ and cashback_txn/.
     */
    @GET("user_api/user_library/")
    suspend fun getUserLibrary(): Response<LibraryHeaderModel>

    @GET("store/promotions")
    suspend fun getStorePromotions(
        @Query("wallet_state") walletState: String?,
        @Query("offer") offer: String?,
    ): BaseResponse<List<CampaignModel>>

    /**
     * Both keys are optional; a null leaves either one out, so no coupon_code key is sent when
     * there is no coupon.
     */
    @GET("payment/coins.plans")
    suspend fun getWalletPlans(
        @Query("coins_required") coins_required: Int?,
        @Query("coupon_code") coupon_code: String?,
    ): BaseResponse<WalletPlanWrapper>

    @POST("user_api/device.track_install")
    suspend fun trackDeviceInstall(@Body request: DeviceUpdateInstallRequest): BaseResponse<Any>

    @GET("user_api/appsflyer_gcd")
    suspend fun getAppsFlyerGcd(
        @Query("appsflyer_device_id") deviceId: String,
    ): BaseResponse<AppsFlyerGCDResponse>

    /**
     * This is not a suspend function, so nothing is sent until the caller executes or enqueues the
     * Call. The raw ResponseBody is never parsed here; whoever reads it must also close it. It
     * shares the feed/comic_feed path with getComicFeed but sends a wider set of query keys.
     */
    @GET("feed/comic_feed")
    fun getComicFeedWithModules(
        @Query("selected_topics") selectedTopics: String?,
        @Query("api_type") apiType: String?,
        @Query("category") category: String?,
        @Query("onb_selected") onbSelected: String?,
        @Query("is_unlocked") isUnlocked: Boolean?,
        @Query("variant_id") variantId: String?,
        @Query("page_no") pageNo: Int?,
        @Query("page_size") pageSize: Int?,
        @Query("module_page_size") moduleOffset: Int?,
        @Query("is_eligible_upcoming_module_experiment") isEligibleUpcomingModuleExperiment: Boolean?,
        @Query("implicit_playlist_eligible") implicitPlaylistEligible: Boolean,
    ): Call<ResponseBody>

    @GET("store/module_order")
    suspend fun getStoreModuleOrder(
        @Query("is_recharge") isRecharge: Boolean,
    ): BaseResponse<List<StoreOrder>>

    @GET("feed_api/feed/recommendations")
    suspend fun getFeedRecommendations(
        @Query("comic_id") comicId: String,
        @Query("placement_type") placementType: String,
        @Query("page_no") pageNo: Int,
        @Query("page_size") pageSize: Int,
    ): BaseResponse<List<BasePlayerFeed>>

    @GET("feed_api/get_next_recommended_comic")
    suspend fun getNextRecommendedComic(
        @Query("comic_id") comicId: String,
        @Query("placement") placement: String
    ): Response<BaseResponse<AutoReadModel>>

    /**
     * Only comic_id, placement, union_info and drm_kek reach the URL. The rest are headers, and
     * span-id is dropped when null.
     */
    @GET("feed_api/recommended_comics")
    suspend fun getRecommendedComics(
        @Query("comic_id") comicId: String,
        @Query("placement") placement: String,
        @Query("union_info") unionInfo: String,
        @Query("drm_kek") drmKek: String,
        @Header("is-hevc-supported") isHevcSupported: Boolean,
        @Header("trace-id") traceId: String,
        @Header("span-id") spanId: String?,
        @Header("screen-name") screenName: String
    ): Response<BaseResponse<BaseRecommendationModel>>

    @GET("content_api/get_continue_writing_details")
    suspend fun getContinueWritingDetails(
    ): Response<ContinueWritingResponse>

    @GET
    suspend fun getFeedWidgetByUrl(@Url url: String): Response<FeedWidgetPaginationModel>

    @POST("incent_campaign/campaign/create_watch_reward")
    suspend fun createWatchReward(@Body request: WatchVideoAckRequest): BaseResponse<AckResponseData>

    /**
     * Every nullable key is omitted when null. watch_counter, source, placement_type and
     * episode_id are non-null, so they are always present.
     */
    @GET("incent_campaign/campaign/acknowledge_reward")
    suspend fun acknowledgeReward(
        @Query("uid") uid: String?,
        @Query("watch_counter") watchCounter: Int,
        @Query("source") source: String,
        @Query("placement_type") placementType: String,
        @Query("episode_id") episodeId: String,
        @Query("ad_source") adSource: String?,
        @Query("ad_status") adStatus: String?,
        @Query("streak_counter") streakCount: Int?,
        @Query("comic_id") comicId: String?,
        @Query("comic_type") comicType: String?,
        @Query("selected_plan") selectedPlan: Int?,
        @Query("ad_type") adType: String?,
        @Query("retry_count_in_session") retryCountInSession: Int?,
        @Query("rewarded_flow_type") rewardedFlowType: String?,
        @Query("streak_id") streakId: String?,
        @Query("retry_count") retryCount: Int?
    ): Response<BaseResponse<RewardAcknowledgementResponse>>

    @GET("incent_campaign/campaign/get_rewarded_video")
    suspend fun getRewardedVideo(
        @Query("source") source: String?,
        @Query("screen_name") screenName: String?,
        @Query("comic_id") comicId: String?,
        @Query("comic_type") comicType: String?,
        @Query("streak_counter") streakCount: Int?,
        @Query("episode_id") episodeId: String?,
        @Query("natural_sequence_number") naturalSequenceNumber: Int?,
        @Query("should_reset_streak") shouldResetStreak: Boolean?,
        @Query("retry_count_in_session") retryCountInSession: Int?
    ): BaseResponse<RewardedAds>

    @POST("content_api/ads.get_eligible_ad")
    suspend fun getEligibleBannerAd(
        @Query("placement_type") placementType: String,
    ): BaseResponse<BannerAdResponseWrapper>

    @GET("ads/ads.get_image_ad")
    suspend fun getImageAd(
        @Query("placement_type") placementType: String,
    ): BaseResponse<ImageAdResponseWrapper>

    @GET("ads/instream/eligible_ads")
    suspend fun getEligibleInstreamAds(
        @Query("source") source: String,
        @Query("comic_id") comicId: String,
        @Query("episode_id") episodeId: String,
        @Query("seq_num") seqNum: Int
    ): Response<InstreamAdModel>

    @POST("ads/instream/acknowledgement")
    suspend fun acknowledgeInstreamAd(@Body acknowledgementData: InstreamAcknowledgementRequest?): Any

    @GET("incent_campaign/campaign/get_ordered_incent_assets")
    suspend fun getOrderedIncentAssets(): BaseResponse<OrderIncentResponse>

    /**
     * Non-null cta_source, ad_source, comic_id and comic_type are always sent; the rest drop out
     * when null. Returning a bare BaseResponse means a non-2xx status throws.
     */
    @GET("user_api/incent/video/postback")
    suspend fun postVideoIncentPostback(
        @Query("client_asset") clientAsset: String?,
        @Query("client_asset_action") clientAssetAction: String?,
        @Query("action_type") actionType: String?,
        @Query("coins_offered") coinsOffered: String?,
        @Query("block_reward") blockReward: Boolean?,
        @Query("token") token: String?,
        @Query("client_hash") clientHash: String?,
        @Query("cta_source") ctaSource: String,
        @Query("ad_source") adSource: String,
        @Query("comic_id") comicId: String,
        @Query("comic_type") comicType: String,
        @Query("uid") uid: String?,
        @Query("streak_id") streakId: String?
    ): BaseResponse<*>

    @POST("feed_api/playlist")
    suspend fun createPlaylist(@Body playlistRequest: PlaylistRequest): Response<BaseResponse<PlaylistResponse>>

    @GET("content_api/topic.get_entities")
    suspend fun getTopicEntities(
        @Query("topic_id") topicId: String,
        @Query("entity_type") entityType: String
    ): Response<ChartFeedUserModelWrapper>

    /**
     * This is a PUT to a caller-supplied URL, and the trace headers go with it wherever that URL
     * points. Response<Void> discards any body, so only the status code and headers are usable.
     */
    @PUT
    suspend fun updateInstallTracking(
        @Url url: String,
        @Body body: UpdateInstallTrackingModel,
        @Header("trace-id") traceId: String,
        @Header("span-id") spanId: String?,
        @Header("screen-name") screenName: String
    ): Response<Void>

    @GET("content_api/tag.get_entities")
    suspend fun getTagEntities(
        @Query("tag_id") tagId: String?,
        @Query("curr_ptr") pagePtr: Int,
        @Query("api_type") apiType: String
    ): Response<TagFeedResponseModel>

    @POST("user_api/user_action.update")
    suspend fun updateUserAction(@Body action: PostActionModel): Response<Void>

    @POST("user_api/device.install/")
    suspend fun installDevice(
        @Body model: InstallTrackingModel,
        @Header("trace-id") traceId: String,
        @Header("span-id") spanId: String?,
        @Header("screen-name") screenName: String
    ): Response<DeviceInstallResponseResultWrapper>

    /**
     * cohort_id is the only query key here and is omitted when null; the model travels as the
     * body.
     */
    @POST("user_api/device_meta/")
    suspend fun updateDeviceMeta(
        @Body model: DeviceMetaDataUpdateModel,
        @Header("trace-id") traceId: String,
        @Header("span-id") spanId: String?,
        @Header("screen-name") screenName: String,
        @Query("cohort_id") cohortId: String?
    ): Response<Void>


    @GET("content_api/personalised_notification/")
    suspend fun getPersonalisedNotification(): Response<PendingNotificationModel>

    @POST("payment/post_cod")
    suspend fun postCashOnDelivery(@Body processTransactionCodRequestBody: ProcessTransactionCODPostRequestBody): Response<Void>

    @GET
    suspend fun getChaptersByUrl(@Url url: String): Response<ChapterModelWrapper>

    /**
     * Headers and query parameters are interleaved in this signature, but only the query ones
     * reach the URL. They appear in declaration order: page_no, union_info, drm_kek, cohort_id
     * when non-null, then with_read.
     */
    @GET("content_api/comics/{comicId}/episodes")
    suspend fun getComicEpisodes(
        @Path("comicId") comicId: String,
        @Query("page_no") pageNo: Int,
        @Query("union_info") unionInfo: String,
        @Query("drm_kek") drmKek: String,
        @Query("cohort_id") cohortId: String?,
        @Header("is-hevc-supported") isHevcSupported: Boolean,
        @Query("with_read") withRead: Boolean,
        @Header("trace-id") traceId: String,
        @Header("span-id") spanId: String?,
        @Header("screen-name") screenName: String
    ): Response<ChapterModelWrapper>

    @GET
    suspend fun getPlayerFeedByUrl(
        @Url url: String,
    ): BaseResponse<List<BasePlayerFeed>>

    @GET
    suspend fun getPreviewByUrl(
        @Url url: String,
    ): Response<PreviewModelWrapper>

    /**
     * The paging key here is spelled currPtr, unlike curr_ptr in the other feed calls. The server
     * sees the key exactly as written in the annotation.
     */
    @GET("feed_api/get_comic_feed")
    suspend fun getComicPlayerFeed(
        @Query("comic_id") comicId: String,
        @Query("created_by") createdBy: String?,
        @Query("creator_id") creatorId: String?,
        @Query("topic_id") topicId: String,
        @Query("last_widget_type") lastWidgetType: String?,
        @Query("total_count") totalCount: Int,
        @Query("currPtr") currPtr: Int,
        @Query("entity_type") entityType: String,
    ): Response<PlayerFeedResponseWrapper>

    @GET("search/show.search")
    suspend fun searchShows(@Query("query") query: String): Response<OnboardingSearchResultWrapper>

    @GET("feed_api/novel_onb_explore_feed")
    suspend fun getOnboardingExploreFeed(): Response<ExploreBooks>

    @GET("feed_api/onb_book")
    suspend fun getOnboardingBooks(
        @Query("comic_id") bookId: String,
        @Query("source_page") sourcePage: String,
        @Header("trace-id") traceId: String,
        @Query("ab_experiment") abExperiment: String?,
        @Header("screen-name") screenName: String
    ): Response<BookModel>

    @GET("feed_api/onb_feed")
    suspend fun getOnboardingFeed(
        @Header("trace-id") traceId: String,
        @Query("aux_name") auxiliaryName: String?,
        @Header("screen-name") screenName: String
    ): Response<ResponseBody>

    @POST("user_api/user.update_course")
    suspend fun updateUserCourse(@Body request: UserCourseUpdateRequest): Response<Void>

    @POST("user_api/device.track_onboarding")
    suspend fun trackInstallApi(@Body body: InstallPostBody): Response<Void>

    /**
     * This has the same Call<ResponseBody> contract as getComicFeedWithModules: the caller runs
     * the Call, then parses and closes the body itself.
     */
    @GET("module/module_details")
    fun getModuleDetails(
        @Query("module_id") moduleId: String?,
        @Query("category") category: String?,
        @Query("page_no") pageNo: Int?,
        @Query("page_size") pageSize: Int?
    ): Call<ResponseBody>

    /**
     * Only order_id is required; each PayPal identifier and rewards_used is omitted when null.
     */
    @GET("payment/get_transaction_status")
    suspend fun getTransactionStatus(
        @Query("order_id") orderId: String,
        @Query("paypal_tid") paypalTid: String?,
        @Query("paypal_order_id") paypalOrderId: String?,
        @Query("paypal_subscription_id") paypalSubscriptionId: String?,
        @Query("rewards_used") rewardsUsed: Boolean?
    ): Response<PaytmTransactionStatusResponseWrapper>

    /**
     * This returns com.prinelix.novel.app.models.OrderStatusModel, a different type from the
     * imported payment OrderStatusModel that updateOrderStatus returns. The two share a simple
     * name, so check which one a caller expects before moving code between these calls.
     */
    @GET("payment/get_order_status")
    suspend fun getOrderStatus(
        @Query("order_id") orderId: String
    ): Response<com.prinelix.novel.app.models.OrderStatusModel>

    @POST("content/record_report_type")
    suspend fun recordReportType(@Body data: PostRecordReportData): Response<ReportStatus>

    @POST("content/report")
    suspend fun reportContent(@Body report: PostReportData): Response<ReportStatus>

    @GET("feed_api/get_sheet_config")
    suspend fun getSheetConfig(
        @Query("comic_id") showId: String?,
        @Query("placement") placement: String?,
        @Query("counter") counter: String?,
        @Query("with_share_sheet") withShareSheet: Boolean,
    ): BaseResponse<BaseSheetConfig>

    /**
     * amount is sent through toString, e.g. 49.5 as "amount=49.5". show_id is dropped when null.
     */
    @GET("payment/get_payment_options")
    suspend fun getPaymentOptions(
        @Query("amount") amount: Double,
        @Query("plan_id") planId: String,
        @Query("show_id") showId: String?,
        @Query("show_billing_dialog") showBillingDialog: Boolean
    ): Response<PaymentWidgetsWrapperModel>

    @POST("payment/cashback_txn/")
    suspend fun createCashbackTransaction(
        @Body cashbackTxn: CashbackTxnRequest
    ): BaseResponse<CashbackTxnResponse>

    @POST("social/comment.create")
    suspend fun createComment(@Body comment: CommentModel): BaseResponse<CommentCreateResponseModel>

    /**
     * HTTP failures come back in the Response rather than throwing. The BaseResponse payload type
     * is left open, so callers cannot rely on a typed body here.
     */
    @POST("content_api/episode.unlock")
    suspend fun unlockEpisode(@Body deductCoinRequest: DeductCoinRequest): Response<BaseResponse<*>>

    @POST("wallet/coins/free-coins")
    suspend fun claimFreeCoins(@Body claimFreeCoinRequest: FreeCoinRequest): BaseResponse<List<ThresholdCoin>>


    /**
     * This returns the model directly, so a non-2xx status throws HttpException rather than
     * yielding an empty result. comment_id is filled from commentFeedType, and entity_type from
     * apiType.
     */
    @GET("social/get_comic_comments")
    suspend fun getComicComments(
        @Query("episode_id") episodeId: String?,
        @Query("entity_type") apiType: String?,
        @Query("from_show") fromShow: Boolean,
        @Query("curr_ptr") pagePtr: Int,
        @Query("comment_id") commentFeedType: String?,
        @Query("fetch_count") fetchCount: Boolean
    ): CommentModelWrapper

    /**
     * The default true sends with_comic_info=true; passing null omits the key instead.
     */
    @GET("social/comment.get_all_user_reviews")
    suspend fun getAllUserReviews(
        @Query("profile_uid") profileUid: String?,
        @Query("with_comic_info") withComicInfo: Boolean? = true
    ): Response<CommentModelWrapper>

    @POST("payment/cancel_subscription")
    suspend fun cancelSubscription(@Body cancelSubscriptionPostBody: CancelSubscriptionPostBody): Response<Void>

    @POST("payment/resume_subscription")
    suspend fun resumeSubscription(): Response<Void>

    @GET("user_api/user.update_unlock_status")
    suspend fun updateUnlockStatus(): Response<Void>

    @POST("payment/update_order_status")
    suspend fun updateOrderStatus(@Body orderStatusRequestBody: PaymentUpdateOrderStatusRequestBody): Response<OrderStatusModel>

    @GET("content/content_reporting")
    suspend fun getContentReportingCategories(
        @Query("comic_id") comicId: String?,
        @Query("episode_id") episodeId: String?
    ): Response<ReportingCategoriesList>
}
