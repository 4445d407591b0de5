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

import f00.d_2;

import h00.a_2;
import h00.f_2;
import h00.i_2;
import h00.l;
import h00.o;
import h00.q;
import h00.t;
import h00.y_2;

import mv.c0_2;
import mv.e0_2;

/**
 * Service interface for API calls
 */
public interface ApiService {

    /**
     * The "uid" header travels separately from the login body.
     */
    @o("user_api/user.login")
    d_2<UserLoginModelWrapper> loginUser(@a_2 PostLoginUsrModel loginData, @i_2("uid") String header);

    /**
     * This sends the same trace-id, span-id and screen-name headers as getAuthToken.
     */
    @o("user_api/devices.register")
    d_2<DeviceRegisterResponseWrapper> registerDevice(
            @a_2 PostDeviceRegisterModel deviceData,
            @i_2("trace-id") String traceId,
            @i_2("span-id") String spanId,
            @i_2("screen-name") String screenName);

    @f_2("user_api/user.get_profile_details")
    d_2<UserModelWrapper> getUserProfile(
            @t("profile_uid") String profile_uid,
            @t("info_level") String infoLevel);

    /**
     * The annotation sets no path, so the url argument is the only target given and the caller
     * must pass the full address.
     */
    @o
    d_2<UserLoginModelWrapper> loginWithUrl(@a_2 UserAuthRequest userAuth, @y_2 String url);

    @o("user_api/user.register")
    d_2<UserLoginModelWrapper.UserLoginModel> registerUser(@a_2 UserAuthRequest userAuth);

    /**
     * No path is set here either; the url argument names the target, and the result comes back as
     * e0_2 rather than a model class.
     */
    @f_2
    d_2<e0_2> fetchRawResponse(@y_2 String url);

    @f_2("user_api/user.login_states")
    d_2<LoginStatesModel> getLoginStates(@t("locale") String locale);

    @f_2("user_api/user.onb_states")
    d_2<OnboardingStatesModel> getOnboardingStates(@t("skip_ad_group_onb") boolean skipAdGroupOnb, @t("variant_id") String variantId);

    @f_2("user_api/user.verify?")
    d_2<UserExistsModel> checkUserExists(@t("email") String email);

    @f_2("feed_api/get_onb_vid_selection_feed")
    d_2<PromoFeedModelWrapper> getOnboardingVideoFeed(@t("ad_show_id") String adShowId);

    @o("user_api/user.password_reset_email")
    d_2<ForgetPasswordResponseModel> requestPasswordReset(@a_2 ForgetPasswordRequestModel request);

    @o("user_api/user.change_password")
    d_2<ResetPasswordResponseModel> changePassword(@a_2 ResetPasswordRequestModel request);

    @f_2("feed_api/get_onb_show_selection_feed")
    d_2<ShowLikeModelWrapper> getOnboardingShowSelectionFeed(
            @t("ad_show_id") String adShowId,
            @t("intra_session") boolean intraSession,
            @t("onb_selected") String onbSelected,
            @t("skip_ad_group_onb") boolean skipAdGroupOnb);

    /**
     * The response body is typed Void, so callers get only the status.
     */
    @o("user_api/user_onb_comics")
    d_2<Void> postOnboardingComics(@a_2 BookListModel booksData);

    /**
     * isUnlocked is a boxed Boolean and may be null, unlike the primitive flags beside it.
     */
    @f_2("content_api/show.get_details")
    d_2<StoryModelWrapper> getShowDetails(
            @t("show_id") String showId,
            @t("curr_story_id") String currStoryId,
            @t("curr_ptr") int currPtr,
            @t("info_level") String infoLevel,
            @t("override_end_index") boolean overrideEndIndex,
            @t("caller_uid") String callerUid,
            @t("add_combo") boolean addCombo,
            @t("is_unlocked") Boolean isUnlocked,
            @t("from_queue") boolean from_queue,
            @t("last_seq_num") int last_seq_num);

    /**
     * currPtr goes out as curr_ptr, the same query name used by getShowDetails, getTopicEntities
     * and getComicComments.
     */
    @f_2("content_api/module.get_details")
    d_2<PromotionFeedModel> getModuleDetails(
            @t("module_id") String moduleId,
            @t("curr_ptr") int currPtr);

    @o("user_api/user_action.update")
    d_2<Void> updateUserAction(@a_2 PostActionModel actionData);

    /**
     * The episode id travels in the "story-id" header, not in the body or the query.
     */
    @o("content_api/story.update")
    d_2<Void> updateStory(
            @a_2 StoryEditModel episodeForm,
            @i_2("story-id") String episodeId);

    @o("user_api/entity.mark_not_interested")
    d_2<Void> markNotInterested(@a_2 MarkNotInterestedModel data);

    @f_2("content_api/topic.get_entities")
    d_2<PromotionFeedModel> getTopicEntities(
            @t("topic_id") String topicId,
            @t("curr_ptr") int currPtr);

    @o("social/comment.create")
    d_2<CommentCreateResponseModelWrapper> createComment(
            @a_2 CommentModel comment
    );

    @f_2("social/get_comic_comments")
    d_2<CommentModelWrapper> getComicComments(
            @t("comic_id") String comicId,
            @t("entity_type") String entityType,
            @t("from_show") boolean fromShow,
            @t("curr_ptr") int currPtr,
            @t("comment_id") String commentId,
            @t("fetch_count") boolean fetchCount
    );

    @o("social/comment.delete")
    d_2<Void> deleteComment(
            @a_2 CommentModel comment
    );


    /**
     * getEntityUserReview and getUserReview share this path and all three query names, so they
     * reach the same endpoint.
     */
    @f_2("social/comment.get_user_review")
    d_2<CommentModelWrapper> getEntityUserReview(
            @t("uid") String userId,
            @t("entity_id") String showId,
            @t("entity_type") String entityType
    );

    @f_2("social/comment.get_user_review")
    d_2<CommentModelWrapper> getUserReview(
            @t("uid") String userId,
            @t("entity_id") String showId,
            @t("entity_type") String entityType
    );

    /**
     * There is no path on the annotation; the event body is sent to whatever address the url
     * argument holds.
     */
    @o
    d_2<Void> postLogEvent(@y_2 String url, @a_2 LogEventModel event);

    @o("content_api/show.create_and_update_show")
    d_2<ShowCreationResponseModel> createOrUpdateShow(@a_2 ShowPostModel showPostModel);

    /**
     * createQuote and createShowQuote share this path but send different body types, QuoteModel
     * and QuoteUploadModel.
     */
    @o("content_api/show_quotes.create_show_quote")
    d_2<Void> createQuote(@a_2 QuoteModel quote);

    @o("content_api/show_quotes.create_show_quote")
    d_2<Void> createShowQuote(@a_2 QuoteUploadModel quote);

    @f_2("search/comic")
    d_2<UserSearchModel> searchComics(
            @t("query") String query,
            @t("isAuto") boolean isAuto,
            @t("entity_type") String entityType
    );

    @f_2("search/query.auto_suggest")
    d_2<QuerySearchModelWrapper> getAutoSuggest(@t("query") String query);

    /**
     * Unlike the other paths, this one ends with "/", and it is kept exactly as written.
     */
    @f_2("content_api/comic.get_top_comics/")
    d_2<NovelChartModel> getTopComics(
            @t("category_id") String categoryId,
            @t("page_no") int pageNo
    );

    /**
     * This takes no parameters, so every call sends the same request.
     */
    @f_2("content_api/explore.get_topics")
    d_2<FeedWidgetModel> getExploreTopics();

    @f_2("feed_api/comic_feed_tabs")
    d_2<FeedTypeModelWrapper> getComicFeedTabs();

    @f_2("content_api/story.get_analytics")
    d_2<EpisodeAnalyticsParentModel> getStoryAnalytics(
            @t("story_id") String storyId,
            @t("show_id") String showId
    );

    @o("user_api/user.update")
    d_2<Void> updateUser(@a_2 UserModel userModel);

    /**
     * All three strings go out as query parameters, with tags passed as a single string.
     */
    @f_2("upload/get_presigned_url")
    d_2<PreSignedUrlResult> getPresignedUrl(@t("story_title") String storyTitle,
                                            @t("image_extension") String imageExtension,
                                            @t("tags") String tags);

    /**
     * The secret key goes in the "client-secret-key" header, next to the same tracing headers that
     * registerDevice sends.
     */
    @f_2("user_api/user.get_authentication_token")
    d_2<AuthResponse> getAuthToken(@i_2("client-secret-key") String clientSecretKey,
                                   @i_2("trace-id") String traceId,
                                   @i_2("span-id") String spanId,
                                   @i_2("screen-name") String screenName);

    /**
     * The part names match the S3 presigned POST form fields. The "file" part stays last because
     * S3 ignores fields that follow the file.
     */
    @l
    @o
    d_2<Void> uploadFileToS3(@y_2 String url,
                             @q("key") c0_2 key,
                             @q("AWSAccessKeyId") c0_2 awsAccessKeyId,
                             @q("x-amz-security-token") c0_2 securityToken,
                             @q("policy") c0_2 policy,
                             @q("signature") c0_2 signature,
                             @q("file") c0_2 file);

    /**
     * The signature and part names are identical to uploadFileToS3, so both produce the same
     * request.
     */
    @l
    @o
    d_2<Void> uploadMediaToS3(@y_2 String url,
                              @q("key") c0_2 key,
                              @q("AWSAccessKeyId") c0_2 awsAccessKeyId,
                              @q("x-amz-security-token") c0_2 securityToken,
                              @q("policy") c0_2 policy,
                              @q("signature") c0_2 signature,
                              @q("file") c0_2 file);
}
