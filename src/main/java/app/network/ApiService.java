/*
 * Declares the HTTP endpoints as a Retrofit interface, so Retrofit generates the implementation
 * from a Retrofit instance such as those HttpClientProvider builds. Relative paths resolve against
 * that instance's base URL, while methods taking a @Url argument send to whatever address the
 * caller passes. Response bodies are turned into the model classes by the Gson converter
 * HttpClientProvider registers, and Call<Void> methods discard the body. Each returned Call runs
 * once; RetryCallback clones it to send the same request again.
 */
package app.network;

import com.prinelix.novel.app.batchnetworking.LogEventModel;
import com.prinelix.novel.app.models.AuthResponse;
import com.prinelix.novel.app.models.BookListModel;
import com.prinelix.novel.app.models.CommentCreateResponseModelWrapper;
import com.prinelix.novel.app.models.CommentModel;
import com.prinelix.novel.app.models.CommentModelWrapper;
import com.prinelix.novel.app.models.DeviceRegisterResponseWrapper;
import com.prinelix.novel.app.models.EpisodeAnalyticsParentModel;
import com.prinelix.novel.app.models.FeedTypeModelWrapper;
import com.prinelix.novel.app.models.FeedWidgetModel;
import com.prinelix.novel.app.models.ForgetPasswordRequestModel;
import com.prinelix.novel.app.models.ForgetPasswordResponseModel;
import com.prinelix.novel.app.models.LoginStatesModel;
import com.prinelix.novel.app.models.MarkNotInterestedModel;
import com.prinelix.novel.app.models.NovelChartModel;
import com.prinelix.novel.app.models.OnboardingStatesModel;
import com.prinelix.novel.app.models.PostActionModel;
import com.prinelix.novel.app.models.PostDeviceRegisterModel;
import com.prinelix.novel.app.models.PostLoginUsrModel;
import com.prinelix.novel.app.models.PreSignedUrlResult;
import com.prinelix.novel.app.models.PromoFeedModelWrapper;
import com.prinelix.novel.app.models.PromotionFeedModel;
import com.prinelix.novel.app.models.QuerySearchModelWrapper;
import com.prinelix.novel.app.models.QuoteModel;
import com.prinelix.novel.app.models.QuoteUploadModel;
import com.prinelix.novel.app.models.ResetPasswordRequestModel;
import com.prinelix.novel.app.models.ResetPasswordResponseModel;
import com.prinelix.novel.app.models.ShowCreationResponseModel;
import com.prinelix.novel.app.models.ShowLikeModelWrapper;
import com.prinelix.novel.app.models.ShowPostModel;
import com.prinelix.novel.app.models.StoryEditModel;
import com.prinelix.novel.app.models.StoryModelWrapper;
import com.prinelix.novel.app.models.UserAuthRequest;
import com.prinelix.novel.app.models.UserExistsModel;
import com.prinelix.novel.app.models.UserLoginModelWrapper;
import com.prinelix.novel.app.models.UserModel;
import com.prinelix.novel.app.models.UserModelWrapper;
import com.prinelix.novel.app.models.UserSearchModel;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Service interface for API calls
 */
public interface ApiService {

    /**
     * The uid value travels as a request header, not in the JSON body built from
     * PostLoginUsrModel.
     */
    @POST("user_api/user.login")
    Call<UserLoginModelWrapper> loginUser(@Body PostLoginUsrModel loginData, @Header("uid") String header);

    /**
     * The trace-id, span-id and screen-name headers are passed by the caller on each call; the
     * same three appear on getAuthToken.
     */
    @POST("user_api/devices.register")
    Call<DeviceRegisterResponseWrapper> registerDevice(
            @Body PostDeviceRegisterModel deviceData,
            @Header("trace-id") String traceId,
            @Header("span-id") String spanId,
            @Header("screen-name") String screenName);

    @GET("user_api/user.get_profile_details")
    Call<UserModelWrapper> getUserProfile(
            @Query("profile_uid") String profile_uid,
            @Query("info_level") String infoLevel);

    @POST
    Call<UserLoginModelWrapper> loginWithUrl(@Body UserAuthRequest userAuth, @Url String url);

    /**
     * Unlike the other login calls this one is typed with the nested UserLoginModel, so the
     * converter reads the body as that inner type rather than the wrapper.
     */
    @POST("user_api/user.register")
    Call<UserLoginModelWrapper.UserLoginModel> registerUser(@Body UserAuthRequest userAuth);

    /**
     * No path is set here either; the url argument names the target, and the result comes back as
     * ResponseBody rather than a model class.
     */
    @GET
    Call<ResponseBody> fetchRawResponse(@Url String url);

    /**
     * Returns LoginStatesModel for the given locale string.
     */
    @GET("user_api/user.login_states")
    Call<LoginStatesModel> getLoginStates(@Query("locale") String locale);

    /**
     * The boolean is always sent, as true or false, because a primitive can't be null; variantId
     * is dropped when null.
     */
    @GET("user_api/user.onb_states")
    Call<OnboardingStatesModel> getOnboardingStates(@Query("skip_ad_group_onb") boolean skipAdGroupOnb, @Query("variant_id") String variantId);

    @GET("user_api/user.verify?")
    Call<UserExistsModel> checkUserExists(@Query("email") String email);

    /**
     * The ad_show_id query selects the onboarding video feed; a null id omits the parameter.
     */
    @GET("feed_api/get_onb_vid_selection_feed")
    Call<PromoFeedModelWrapper> getOnboardingVideoFeed(@Query("ad_show_id") String adShowId);

    /**
     * The two password calls each post a request model and return their own response model.
     */
    @POST("user_api/user.password_reset_email")
    Call<ForgetPasswordResponseModel> requestPasswordReset(@Body ForgetPasswordRequestModel request);

    @POST("user_api/user.change_password")
    Call<ResetPasswordResponseModel> changePassword(@Body ResetPasswordRequestModel request);

    /**
     * Both primitive booleans always appear in the query, while the two strings appear only when
     * non-null.
     */
    @GET("feed_api/get_onb_show_selection_feed")
    Call<ShowLikeModelWrapper> getOnboardingShowSelectionFeed(
            @Query("ad_show_id") String adShowId,
            @Query("intra_session") boolean intraSession,
            @Query("onb_selected") String onbSelected,
            @Query("skip_ad_group_onb") boolean skipAdGroupOnb);

    /**
     * The book list is posted as JSON and the response body is ignored.
     */
    @POST("user_api/user_onb_comics")
    Call<Void> postOnboardingComics(@Body BookListModel booksData);

    /**
     * Every int and boolean here is always sent, but isUnlocked is a boxed Boolean, so passing
     * null leaves is_unlocked out of the URL while true or false sends it.
     */
    @GET("content_api/show.get_details")
    Call<StoryModelWrapper> getShowDetails(
            @Query("show_id") String showId,
            @Query("curr_story_id") String currStoryId,
            @Query("curr_ptr") int currPtr,
            @Query("info_level") String infoLevel,
            @Query("override_end_index") boolean overrideEndIndex,
            @Query("caller_uid") String callerUid,
            @Query("add_combo") boolean addCombo,
            @Query("is_unlocked") Boolean isUnlocked,
            @Query("from_queue") boolean from_queue,
            @Query("last_seq_num") int last_seq_num);

    /**
     * curr_ptr is the paging position passed by the caller; the same parameter pages
     * getTopicEntities and getComicComments.
     */
    @GET("content_api/module.get_details")
    Call<PromotionFeedModel> getModuleDetails(
            @Query("module_id") String moduleId,
            @Query("curr_ptr") int currPtr);

    @POST("user_api/user_action.update")
    Call<Void> updateUserAction(@Body PostActionModel actionData);

    /**
     * The story id goes in a story-id header while the edited content goes in the body.
     */
    @POST("content_api/story.update")
    Call<Void> updateStory(
            @Body StoryEditModel episodeForm,
            @Header("story-id") String episodeId);

    @POST("user_api/entity.mark_not_interested")
    Call<Void> markNotInterested(@Body MarkNotInterestedModel data);

    /**
     * Same response type as getModuleDetails, so both feeds are parsed by the same model.
     */
    @GET("content_api/topic.get_entities")
    Call<PromotionFeedModel> getTopicEntities(
            @Query("topic_id") String topicId,
            @Query("curr_ptr") int currPtr);

    /**
     * The created comment comes back inside CommentCreateResponseModelWrapper.
     */
    @POST("social/comment.create")
    Call<CommentCreateResponseModelWrapper> createComment(
            @Body CommentModel comment
    );

    @GET("social/get_comic_comments")
    Call<CommentModelWrapper> getComicComments(
            @Query("comic_id") String comicId,
            @Query("entity_type") String entityType,
            @Query("from_show") boolean fromShow,
            @Query("curr_ptr") int currPtr,
            @Query("comment_id") String commentId,
            @Query("fetch_count") boolean fetchCount
    );

    /**
     * Deletion is a POST whose body is the same CommentModel type used for creation.
     */
    @POST("social/comment.delete")
    Call<Void> deleteComment(
            @Body CommentModel comment
    );


    /**
     * Same path, query names and types as getUserReview, so the two methods send identical
     * requests.
     */
    @GET("social/comment.get_user_review")
    Call<CommentModelWrapper> getEntityUserReview(
            @Query("uid") String userId,
            @Query("entity_id") String showId,
            @Query("entity_type") String entityType
    );

    @GET("social/comment.get_user_review")
    Call<CommentModelWrapper> getUserReview(
            @Query("uid") String userId,
            @Query("entity_id") String showId,
            @Query("entity_type") String entityType
    );

    /**
     * The url argument is the full target, so the log endpoint can sit on a different host from
     * the base URL.
     */
    @POST
    Call<Void> postLogEvent(@Url String url, @Body LogEventModel event);

    /**
     * One endpoint serves both creating and updating a show; ShowCreationResponseModel carries the
     * result.
     */
    @POST("content_api/show.create_and_update_show")
    Call<ShowCreationResponseModel> createOrUpdateShow(@Body ShowPostModel showPostModel);

    /**
     * createQuote and createShowQuote hit the same path and differ only in the body model
     * serialized.
     */
    @POST("content_api/show_quotes.create_show_quote")
    Call<Void> createQuote(@Body QuoteModel quote);

    @POST("content_api/show_quotes.create_show_quote")
    Call<Void> createShowQuote(@Body QuoteUploadModel quote);

    /**
     * isAuto is always sent as true or false; query and entityType are dropped when null.
     */
    @GET("search/comic")
    Call<UserSearchModel> searchComics(
            @Query("query") String query,
            @Query("isAuto") boolean isAuto,
            @Query("entity_type") String entityType
    );

    @GET("search/query.auto_suggest")
    Call<QuerySearchModelWrapper> getAutoSuggest(@Query("query") String query);

    /**
     * The trailing slash is part of the path, so it stays in every request URL.
     */
    @GET("content_api/comic.get_top_comics/")
    Call<NovelChartModel> getTopComics(
            @Query("category_id") String categoryId,
            @Query("page_no") int pageNo
    );

    /**
     * Both this and getComicFeedTabs take no arguments and fetch a fixed resource.
     */
    @GET("content_api/explore.get_topics")
    Call<FeedWidgetModel> getExploreTopics();

    @GET("feed_api/comic_feed_tabs")
    Call<FeedTypeModelWrapper> getComicFeedTabs();

    @GET("content_api/story.get_analytics")
    Call<EpisodeAnalyticsParentModel> getStoryAnalytics(
            @Query("story_id") String storyId,
            @Query("show_id") String showId
    );

    @POST("user_api/user.update")
    Call<Void> updateUser(@Body UserModel userModel);

    /**
     * Returns the data for a presigned upload; the uploadFileToS3 and uploadMediaToS3 calls post
     * multipart forms to an absolute url.
     */
    @GET("upload/get_presigned_url")
    Call<PreSignedUrlResult> getPresignedUrl(@Query("story_title") String storyTitle,
                                            @Query("image_extension") String imageExtension,
                                            @Query("tags") String tags);

    /**
     * The secret key and the three tracing values all go out as headers on a GET with no query.
     */
    @GET("user_api/user.get_authentication_token")
    Call<AuthResponse> getAuthToken(@Header("client-secret-key") String clientSecretKey,
                                   @Header("trace-id") String traceId,
                                   @Header("span-id") String spanId,
                                   @Header("screen-name") String screenName);

    /**
     * Each part name is fixed by its annotation; Retrofit writes parts in parameter order, and S3
     * form uploads expect the file field last, so keep file as the final parameter.
     */
    @Multipart
    @POST
    Call<Void> uploadFileToS3(@Url String url,
                             @Part("key") RequestBody key,
                             @Part("AWSAccessKeyId") RequestBody awsAccessKeyId,
                             @Part("x-amz-security-token") RequestBody securityToken,
                             @Part("policy") RequestBody policy,
                             @Part("signature") RequestBody signature,
                             @Part("file") RequestBody file);

    /**
     * Same url, parts and order as uploadFileToS3.
     */
    @Multipart
    @POST
    Call<Void> uploadMediaToS3(@Url String url,
                              @Part("key") RequestBody key,
                              @Part("AWSAccessKeyId") RequestBody awsAccessKeyId,
                              @Part("x-amz-security-token") RequestBody securityToken,
                              @Part("policy") RequestBody policy,
                              @Part("signature") RequestBody signature,
                              @Part("file") RequestBody file);
}
