/*
 * Wraps the app's Retrofit endpoints. The public methods build calls on api (or, for raw feed
 * widget pages, on client) and run them, mostly through ApiCallUtils.enqueueWithRetry. Results
 * come back only through side channels: a LiveData or SingleLiveEvent the caller passes in, a
 * ContentFailedEvent on the default EventBus, a Firebase Crashlytics record, or values written to
 * CommonLib and static config fields. Uploads share one chain: fetch a presigned form, send the
 * file with that form's fields, then call the API that stores the returned unique key. Most upload
 * methods fetch the form with a blocking execute(), so they must run off the main thread. Several
 * methods take a plain LiveData and cast it to MutableLiveData, so callers must pass a mutable
 * one.
 */
package app.viewmodel2;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.prinelix.novel.app.RadioLyApplication;
import com.prinelix.novel.app.exception.ApiCallFailNoInternetException;
import com.prinelix.novel.app.mobile.events.ContentFailedEvent;
import com.prinelix.novel.app.mobile.events.FileDownloadData;
import com.prinelix.novel.app.mobile.events.SingleLiveEvent;
import com.prinelix.novel.app.models.ApiResultFailException;
import com.prinelix.novel.app.models.AuthResponse;
import com.prinelix.novel.app.models.BaseEntity;
import com.prinelix.novel.app.models.BookListModel;
import com.prinelix.novel.app.models.CommentCreateResponseModelWrapper;
import com.prinelix.novel.app.models.CommentData;
import com.prinelix.novel.app.models.CommentModel;
import com.prinelix.novel.app.models.CommentModelWrapper;
import com.prinelix.novel.app.models.DeviceRegisterResponseWrapper;
import com.prinelix.novel.app.models.EntityTypeAdapter;
import com.prinelix.novel.app.models.EpisodeAnalyticsParentModel;
import com.prinelix.novel.app.models.FeedTypeModelWrapper;
import com.prinelix.novel.app.models.FeedWidgetModel;
import com.prinelix.novel.app.models.FeedWidgetPaginationModel;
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
import com.prinelix.novel.app.models.StoryModel;
import com.prinelix.novel.app.models.StoryModelWrapper;
import com.prinelix.novel.app.models.UserAuthRequest;
import com.prinelix.novel.app.models.UserExistsModel;
import com.prinelix.novel.app.models.UserLoginModelWrapper;
import com.prinelix.novel.app.models.UserModel;
import com.prinelix.novel.app.models.UserModelWrapper;
import com.prinelix.novel.app.models.UserSearchModel;
import com.prinelix.novel.app.shared.CommonLib;
import com.prinelix.novel.app.shared.network.exceptions.ApiCallFailException;
import com.prinelix.novel.app.shared.network.exceptions.FolioException;

import app.network.ApiCallUtils;
import app.network.ApiService;
import app.network.ContentApiService;

import app.config.DrmKeyHolder;
import app.config.LanguageConfigs;

import app.share.CommonExtensionsKt;
import app.share.ConnectivityHelper;

import app.prefs.PrefsRegistry;

import retrofit2.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.json.JSONObject;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.CompletableEmitter;
import retrofit2.Call;
import retrofit2.Callback;
import okhttp3.CacheControl;
import timber.log.Timber;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import org.greenrobot.eventbus.EventBus;

/**
 * Holds two service clients. api serves nearly every endpoint. client is used only by
 * fetchFeedWidgets, whose raw bodies are parsed with the gson built here.
 */
public class AppRemoteDataSource extends BaseRepository {
    /**
     * Set once in the constructor and shared by every callback, including those that chain one
     * request into the next.
     */
    private final ApiService api;

    /**
     * Configured only in the constructor. gson is created from it there, so adapters registered on
     * it later would not reach gson.
     */
    GsonBuilder gsonBuilder = new GsonBuilder();

    /**
     * Has EntityTypeAdapter registered for BaseEntity, so polymorphic entities in feed widget
     * pages are parsed through that adapter; read only by parseWidgetResponse.
     */
    Gson gson;

    /**
     * Registers the adapter before create(), so the gson it builds already carries it.
     */
    public AppRemoteDataSource(ApiService api, ContentApiService client) {
        this.api = api;
        this.client = client;
        gsonBuilder.registerTypeAdapter(BaseEntity.class, new EntityTypeAdapter());
        gson = gsonBuilder.create();
    }

    /**
     * Sends one profile update built from selected fields of user plus the unique keys of newly
     * uploaded images, and posts true or false to result. imageKey and coverkey come from
     * uploadCoverImage or updateUserWithImage; a null or empty key leaves its new-key field unset,
     * so the server keeps that image.
     */
    private void updateProfile(UserModel user, String imageKey, String coverkey, SingleLiveEvent<Boolean> result) {
        // A fresh model is filled instead of sending user as is, so any field of user not copied
        // below is not part of the update.
        UserModel u = new UserModel();
        u.setBio(user.getBio());
        u.setInstaUrl(user.getInstaUrl());
        u.setFbUrl(user.getFbUrl());
        String name = user.getFullName();
        // names longer than 51 chars are cut to 50
        if (name != null && name.length() > 51) {
            // Example: a 60-character name keeps its first 50 characters.
            name = name.substring(0, 50);
        }
        u.setFullName(name);
        u.setGender(user.getGender());
        u.setPhoneNumber(user.getPhoneNumber());
        u.setEmail(user.getEmail());
        // An empty or null date of birth leaves the field unset rather than sending an empty
        // value.
        if (!TextUtils.isEmpty(user.getDob())) {
            u.setDob(user.getDob());
        }
        u.setAdult(user.isAdult());
        // Only values that start with "http" are forwarded. A value such as "/sdcard/pic.jpg" is
        // dropped, and the picture reaches the server through the new-key field instead.
        if (!TextUtils.isEmpty(user.getImageUrl()))
            if (user.getImageUrl().startsWith("http")) {
                u.setImageUrl(user.getImageUrl());
            }
        if (!TextUtils.isEmpty(imageKey)) {
            u.setNewProfileS3Key(imageKey);
        }
        if (!TextUtils.isEmpty(user.getCoverImage()))
            if (user.getCoverImage().startsWith("http")) {
                u.setCoverImage(user.getCoverImage());
            }
        if (!TextUtils.isEmpty(coverkey)) {
            u.setNewCoverS3key(coverkey);
        }
        // The callback is untyped because only the status code is read, never the body.
        ApiCallUtils.enqueueWithRetry(api.updateUser(u), 4, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.code() == 200) {
                    // The local copy is updated only when code() is 200, so a rejected update leaves
                    // the stored profile as it was.
                    CommonLib.saveUserProfileAsync(u);
                    result.postValue(true);
                } else {
                    // Any code other than exactly 200 counts as failure here, including other 2xx
                    // codes such as 201.
                    result.postValue(false);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                result.postValue(false);
            }
        });
    }

    /**
     * Uploads one comment attachment and posts exactly one value to result: commentData with its
     * public URL set on success, or null on any failure. The presign request goes out with plain
     * enqueue, and the upload goes through enqueueWithRetry. uploadCommentFiles calls this once
     * per attachment, each with its own result event.
     */
    private void requestPresignedUrl(CommentData commentData, SingleLiveEvent<CommentData> result) {
        // A one-element array gives the anonymous callback a slot it can assign, since captured
        // locals must be effectively final.
        PreSignedUrlResult[] preSignedUrlResult = {null};
        // Only the extension and the type are taken from commentData. The first argument is passed
        // as null.
        Call<PreSignedUrlResult> call = api.getPresignedUrl(null, commentData.getExtension(), commentData.getType());
        Callback<PreSignedUrlResult> presignedUrlCallback = new Callback<PreSignedUrlResult>() {
            @Override
            public void onResponse(Call<PreSignedUrlResult> call1, Response<PreSignedUrlResult> response1) {
                preSignedUrlResult[0] = response1.body();
                // A null body, a null result list or an empty list all end in null, so the caller
                // sees the same signal as for a network failure.
                if ((preSignedUrlResult[0] != null && preSignedUrlResult[0].getResult() != null)
                        && (preSignedUrlResult[0].getResult().size() != 0)) {
                    File f = commentData.getFile();
                    // Parsing any Media type file
                    RequestBody requestFile = RequestBody.create(MediaType.parse(commentData.getFileType()), f);

                    // Only the first presigned entry is used, even if the server returns more than
                    // one.
                    PreSignedUrlResult.PreSignedUrlResponseModel model = preSignedUrlResult[0].getResult().get(0);
                    // Each form field is looked up by name in the presigned fields map and sent as
                    // its own text part next to the file.
                    RequestBody key = RequestBody.create(MediaType.parse("text"), model.getFields().get("key"));
                    RequestBody accessKeyId = RequestBody.create(MediaType.parse("text"), model.getFields().get("AWSAccessKeyId"));
                    RequestBody securityTok = RequestBody.create(MediaType.parse("text"), model.getFields().get("x-amz-security-token"));
                    RequestBody policy = RequestBody.create(MediaType.parse("text"), model.getFields().get("policy"));
                    RequestBody signature = RequestBody.create(MediaType.parse("text"), model.getFields().get("signature"));
                    // The upload goes to the URL named by the presigned entry, not to the API base
                    // URL.
                    Call fileCall = api.uploadFileToS3(model.getUrl(), key, accessKeyId, securityTok, policy, signature, requestFile);
                    Callback fileCallback = new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            // isSuccessful() covers all 2xx codes, so any other code, for example
                            // 403, ends in null.
                            if (!response.isSuccessful()) {
                                result.postValue(null);
                                return;
                            }

                            // The type check ignores case, so "Media" and "MEDIA" both choose the
                            // media host prefix. Any other type uses the file host prefix. Either
                            // way the URL is the prefix, a "/" and the unique key.
                            if (commentData.getType().equalsIgnoreCase("media")) {
                                String url = "http://cdn-media.example";
                                url = url + "/" + model.getS3UniqueKey();
                                commentData.setS3Url(url);
                            } else {
                                String url = "http://cdn-files.example";
                                url = url + "/" + model.getS3UniqueKey();
                                commentData.setS3Url(url);
                            }

                            // commentData is changed in place and posted as the same object, so
                            // the caller's attachment list also carries the new URL.
                            result.postValue(commentData);
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            result.postValue(null);
                        }
                    };
                    ApiCallUtils.enqueueWithRetry(fileCall, 5, fileCallback);
                } else {
                    result.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<PreSignedUrlResult> call1, Throwable t) {
                result.postValue(null);
            }
        };
        call.enqueue(presignedUrlCallback);
    }

    /**
     * Streams the response body into filePath and returns a Uri for the written file. An
     * IOException while reading, writing or closing returns null instead.
     */
    private Uri saveResponseToFile(ResponseBody responseBody, String filePath) {
        try {

            File destinationFile = new File(filePath);
            // setReadable is applied to the path before the output stream creates the file.
            destinationFile.setReadable(true);
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // Copies in 4096-byte chunks. Example: a 10000-byte body is written as 4096, 4096
                // and then 1808 bytes.
                byte[] fileReader = new byte[4096];
                responseBody.contentLength();
                inputStream = responseBody.byteStream();
                outputStream = new FileOutputStream(destinationFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    // read returns -1 only at end of stream. A zero-byte read would loop again.
                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);
                }
                // Flushing and closing inside the try means the file is complete before a Uri is
                // returned. The finally block closes the streams a second time.
                outputStream.flush();
                inputStream.close();
                outputStream.close();

                // The check is a plain substring match anywhere in the path. A path such as
                // "/storage/emulated/0/a.pdf" is turned into a Uri by parsing, with no content
                // scheme.
                if (filePath.contains("storage")) {
                    return Uri.parse(filePath);
                } else {
                    // Any other path is shared through FileProvider with a fixed authority.
                    // FileProvider throws IllegalArgumentException when the file lies outside its
                    // configured roots; that exception is not caught here and reaches
                    // downloadFile's catch.
                    return FileProvider.getUriForFile(RadioLyApplication.getInstance2(), "com.prinelix.toons.fileprovider", destinationFile);
                }
            } catch (IOException e) {
                // The finally block still runs before this null is returned, so streams opened
                // before the failure are closed.
                return null;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            // Catches IOException thrown by the close calls in the inner finally block.
            return null;
        }
    }

    /**
     * Whatever body() holds, including null, is posted on the onResponse path. On the onFailure path nothing is
     * posted.
     */
    private void createShow(ShowPostModel show, MutableLiveData<ShowCreationResponseModel> showPostModelLiveData) {
        // uploadShowPost calls this directly, or after the show image upload once the image's
        // unique key is set on show.
        Call<ShowCreationResponseModel> creationCall = api.createOrUpdateShow(show);
        Callback<ShowCreationResponseModel> creationCallback = new Callback<ShowCreationResponseModel>() {
            @Override
            public void onResponse(Call<ShowCreationResponseModel> call, Response<ShowCreationResponseModel> response) {
                showPostModelLiveData.postValue(response.body());
            }

            @Override
            public void onFailure(Call<ShowCreationResponseModel> call, Throwable t) {

            }
        };
        // A retried call ends in a single onResponse or onFailure from this callback, as far as
        // this class relies on it.
        ApiCallUtils.enqueueWithRetry(creationCall, 5, creationCallback);
    }

    /**
     * type "module" fetches module details; null or any other value fetches topic entities for the
     * same id. liveData must be a MutableLiveData, since it is cast to one. Values of code() other
     * than 200 post nothing.
     */
    public void fetchPromotionFeed(LiveData<PromotionFeedModel> liveData, String moduleId, int offset, String type) {
        Call<PromotionFeedModel> call;
        if (type != null && type.equals("module")) {
            call = api.getModuleDetails(moduleId, offset);
        } else {
            call = api.getTopicEntities(moduleId, offset);
        }

        // Both endpoints answer with the same PromotionFeedModel shape, so one callback handles
        // either branch.
        ApiCallUtils.enqueueWithRetry(call, 3, new Callback<PromotionFeedModel>() {
            @Override
            public void onResponse(Call<PromotionFeedModel> call, Response<PromotionFeedModel> response) {

                if (response.code() == 200) {
                    ((MutableLiveData<PromotionFeedModel>) liveData).postValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<PromotionFeedModel> call1, Throwable t) {
                // No value is posted on failure, so observers keep whatever they last saw and must
                // react to the bus event.
                EventBus.getDefault().post(new ContentFailedEvent());
            }
        });
    }

    /**
     * Email requests and other requests go to different endpoints. Observers can see three
     * outcomes. A 2xx code() posts the parsed wrapper. Any other code() posts a wrapper carrying the
     * server's message (or a default) with status set to code(). The onFailure path posts null. If the error
     * body is not JSON, nothing is posted.
     */
    public void loginWithAuthRequest(UserAuthRequest authRequest, MutableLiveData<UserLoginModelWrapper> loginStatus) {
        String endpoint;
        // The email endpoint path ends with a slash and the other does not. Both are passed as the
        // relative URL argument to loginWithUrl.
        if (authRequest.getTypeEmail()) {
            endpoint = "user_api/user.email_login/";
        } else {
            endpoint = "user_api/user.login";
        }
        // The request body is the same for both endpoints; only the path differs.
        Call<UserLoginModelWrapper> call = api.loginWithUrl(authRequest, endpoint);
        Callback<UserLoginModelWrapper> callback = new Callback<UserLoginModelWrapper>() {
            @Override
            public void onResponse(Call<UserLoginModelWrapper> call1, Response<UserLoginModelWrapper> response) {
                if (response.code() >= 200 && response.code() < 300) {
                    loginStatus.postValue(response.body());
                } else {

                    try {
                        // A null errorBody() throws here and lands in the silent catch below, so
                        // observers then get nothing.
                        JSONObject errorJson = new JSONObject(response.errorBody().string());
                        UserLoginModelWrapper userLoginModelWrapper = new UserLoginModelWrapper();
                        String message = "Something went wrong. Please try again later";
                        if (errorJson.has("message")) {
                            message = errorJson.getString("message");
                        }
                        userLoginModelWrapper.setMessage(message);
                        userLoginModelWrapper.setStatus(response.code());
                        loginStatus.postValue(userLoginModelWrapper);
                    } catch (Exception e) {

                    }

                }
            }

            @Override
            public void onFailure(Call<UserLoginModelWrapper> call, Throwable t) {
                loginStatus.postValue(null);
            }
        };
        // Queued with plain enqueue, unlike most calls in this class.
        call.enqueue(callback);
    }

    /**
     * A 2xx code() sets DrmKeyHolder.skipCacheForLibraryFeed, the same flag loginUser sets on success. Any other
     * outcome leaves the flag untouched.
     */
    public void markNotInterested(MarkNotInterestedModel ad) {
        // The response body is never read, so the call is left untyped.
        Call call = api.markNotInterested(ad);
        Callback callback = new Callback() {
            @Override
            public void onResponse(Call call1, Response response) {
                if (response.code() >= 200 && response.code() <= 299) {
                    DrmKeyHolder.skipCacheForLibraryFeed = true;
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        };
        // Failures are ignored, so the flag stays as it was when the request cannot be sent.
        ApiCallUtils.enqueueWithRetry(call, 3, callback);
    }

    /**
     * Sends the chosen book list and only logs the response. No value is posted and failures are
     * ignored, so callers cannot learn the outcome.
     */
    public void sendBookList(BookListModel comics) {
        Call call = api.postOnboardingComics(comics);
        Callback callback = new Callback() {
            @Override
            public void onResponse(Call call1, Response response) {
                // Logged under the "Response" tag at debug level, whatever the status code.
                Timber.tag("Response").d(response.toString());
            }

            @Override
            public void onFailure(Call call1, Throwable t) {

            }
        };
        ApiCallUtils.enqueueWithRetry(call, 3, callback);
    }

    /**
     * On 200 the id returned by the server is written into comment itself before posting, so the
     * caller's object carries it afterwards. A 200 without a result posts nothing. Other values
     * show a toast worded by whether the comment was a report. The onFailure path stays silent.
     */
    public void postComment(CommentModel comment, MutableLiveData<CommentCreateResponseModelWrapper> data) {
        // The same comment model is used for new comments and reports. Reports are marked by
        // isCommentReported.
        Call<CommentCreateResponseModelWrapper> call = api.createComment(comment);
        Callback<CommentCreateResponseModelWrapper> callback = new Callback<CommentCreateResponseModelWrapper>() {
            @Override
            public void onResponse(Call<CommentCreateResponseModelWrapper> call1, Response<CommentCreateResponseModelWrapper> response) {
                if (response.code() == 200) {
                    // Only a 200 with a non-null result updates the comment id and reaches
                    // observers.
                    if (response.body().getResult() != null) {
                        comment.setObjId(response.body().getResult().getCommentId());
                        data.postValue(response.body());
                    }
                } else {
                    if (comment.isCommentReported()) {
                        CommonLib.showToast("Error in reporting, please try again later");
                    } else {
                        // The toasts are shown from the callback thread, whatever thread that is
                        // for this call.
                        CommonLib.showToast("error on posting comment");
                    }
                }
            }

            @Override
            public void onFailure(Call<CommentCreateResponseModelWrapper> call, Throwable t) {
            }
        };
        // This retry count of 6 is also used by updateComment.
        ApiCallUtils.enqueueWithRetry(call, 6, callback);
    }

    /**
     * Uploads every attachment of commentModel at once through requestPresignedUrl. It posts one
     * list of the attachments that succeeded after all of them have reported. A null or empty
     * attachment list posts an empty list at once and starts no request.
     */
    public void uploadCommentFiles(CommentModel commentModel, SingleLiveEvent<List<CommentData>> result) {
        // Holds one event per attachment, in the same order as the input list.
        ArrayList<SingleLiveEvent<CommentData>> uploads = new ArrayList<>();
        // Results are added in arrival order, which may differ from the input order when uploads
        // finish at different times.
        ArrayList<CommentData> comments = new ArrayList<>();
        if (commentModel.getCommentData() == null || commentModel.getCommentData().isEmpty()) {
            result.postValue(new ArrayList<>());
        } else {
            for (CommentData commentData : commentModel.getCommentData()) {
                SingleLiveEvent<CommentData> presignedUrlLiveData = new SingleLiveEvent<>();
                uploads.add(presignedUrlLiveData);
                // Each upload starts before its observer is attached below.
                requestPresignedUrl(commentData, presignedUrlLiveData);
            }
            // observeForever must be called on the main thread
            Dispatchers.getMain().getImmediate().dispatch(GlobalScope.INSTANCE.getCoroutineContext(), new Runnable() {
                @Override
                public void run() {
                    // observeForever is tied to no lifecycle owner, so the removeObserver call
                    // below is the only thing that ends each observer once its attachment has
                    // reported.
                    for (SingleLiveEvent<CommentData> presignedUrlLiveData : uploads) {
                    presignedUrlLiveData.observeForever(new Observer<CommentData>() {
                        @Override
                        public void onChanged(CommentData commentData) {
                            presignedUrlLiveData.removeObserver(this);
                            comments.add(commentData);
                            // The count is compared with the input size, so the list is posted
                            // only after every attachment has reported. Example: with 3
                            // attachments where one fails, the third report leaves 3 entries
                            // including one null. The loop then removes the null, and a 2-entry
                            // list is posted.
                            if (comments.size() == commentModel.getCommentData().size()) {
                                // remove(null) drops only the first null each time, so the loop
                                // repeats until none are left.
                                while (comments.contains(null)) {
                                    comments.remove(null);
                                }
                                // The posted list is the same collector that the observers filled.
                                result.postValue(comments);
                            }
                        }
                    });
                    }
                }
            });
        }
    }

    /**
     * Registers this device with the server. An empty ad id is filled in from Google Play services
     * when they are available. data may be null; every post is guarded. Failures are recorded to
     * Crashlytics with their cause.
     */
    public void registerDevice(PostDeviceRegisterModel postDeviceRegisterModel, MutableLiveData<DeviceRegisterResponseWrapper> data, String traceId, String spanId,String screenName) {
        if (TextUtils.isEmpty(postDeviceRegisterModel.getAdId()) && RadioLyApplication.getInstance2().isGooglePlayAvailable()) {
            // AdvertisingIdClient.getAdvertisingIdInfo blocks and throws when called on the main
            // thread. The catch below swallows that, so on the main thread the ad id silently
            // stays empty.
            try {
                AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(RadioLyApplication.getInstance2());
                String androidId = idInfo.getId();
                if (!TextUtils.isEmpty(androidId)) {
                    postDeviceRegisterModel.setAdId(androidId);
                }
            } catch (Exception e) {
            }
        }
        // Stores whatever ad id the model now holds, even if the lookup left it empty.
        CommonLib.setGoogleAdId(postDeviceRegisterModel.getAdId());
        Call<DeviceRegisterResponseWrapper> call = api.registerDevice(postDeviceRegisterModel, traceId, spanId,screenName);
        Callback<DeviceRegisterResponseWrapper> callback = new Callback<DeviceRegisterResponseWrapper>() {
            @Override
            public void onResponse(Call<DeviceRegisterResponseWrapper> call1, Response<DeviceRegisterResponseWrapper> response) {
                if (response.code() == 200) {
                    if (data != null) {
                        data.postValue(response.body());
                    }
                    // Only the first result entry is saved. The body and result are read without
                    // null checks.
                    CommonLib.saveDeviceRegisterResponse(response.body().getResult().get(0));
                    // Personal details are marked filled only when full name, gender and selected
                    // language are all non-empty. If any one is missing, nothing is marked.
                    if (!TextUtils.isEmpty(CommonLib.getFullName()) && !TextUtils.isEmpty(CommonLib.getGender()) && !TextUtils.isEmpty(CommonLib.getSelectedLanguage()))
                        CommonLib.markPersonalDetailsFilled();
                    // A token is flagged as sent only when this request actually carried one.
                    if (!TextUtils.isEmpty(postDeviceRegisterModel.getFcmToken())) {
                        CommonLib.setFirebaseTokenSentToServer(true);
                    }
                } else {
                    // The Crashlytics message includes the device id only when the model has one.
                    if (!CommonExtensionsKt.isNotNullOrEmpty(postDeviceRegisterModel.getDeviceId())) {
                        FirebaseCrashlytics.getInstance().recordException(new ApiResultFailException("Device Register Response Fail  Response Code--->" + response.code()));
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(new ApiResultFailException("Device Register Response Fail for DeviceId--->" + postDeviceRegisterModel.getDeviceId() + " Response Code--->" + response.code()));
                    }

                    if (data != null) {
                        data.postValue(null);
                    }
                }

            }

            @Override
            public void onFailure(Call<DeviceRegisterResponseWrapper> call1, Throwable t) {
                // Posts null before recording, so observers learn of the failure even if the
                // recording step fails.
                if (data != null) {
                    data.postValue(null);
                }
                // The exception class depends on connectivity at callback time.
                // ApiCallFailException is recorded when the device is connected,
                // ApiCallFailNoInternetException when it is not.
                if (ConnectivityHelper.getInstance(RadioLyApplication.getInstance2()).isConnected()) {
                    if (!CommonExtensionsKt.isNotNullOrEmpty(postDeviceRegisterModel.getDeviceId())) {
                        FirebaseCrashlytics.getInstance().recordException(new ApiCallFailException("Device Register Fail ", t));
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(new ApiCallFailException("Device Register Fail for DeviceId--->" + postDeviceRegisterModel.getDeviceId(), t));
                    }
                } else {
                    if (!CommonExtensionsKt.isNotNullOrEmpty(postDeviceRegisterModel.getDeviceId())) {
                        FirebaseCrashlytics.getInstance().recordException(new ApiCallFailNoInternetException("Device Register Fail due to NoInternet ", t));
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(new ApiCallFailNoInternetException("Device Register Fail due to NoInternet for DeviceId--->" + postDeviceRegisterModel.getDeviceId(), t));
                    }
                }

            }
        };
        ApiCallUtils.enqueueWithRetry(call, 3, callback);
    }

    /**
     * Saves a story edit. When shouldUploadThumb is true, the file at the story's imageUrl is
     * uploaded first and its unique key replaces that path before saveStory runs. Otherwise
     * saveStory runs at once with the path untouched.
     */
    public void updateStory(StoryEditModel story, MutableLiveData<Boolean> done, boolean shouldUploadThumb) {
        PreSignedUrlResult result = null;
        if (shouldUploadThumb) {
            Call<PreSignedUrlResult> result1 = api.getPresignedUrl(null, "jpg", "image");
            try {
                // execute() blocks the calling thread. An IOException leaves result null, and the
                // check below then returns.
                result = result1.execute().body();
            } catch (IOException e) {

            }
            // Returning here posts nothing to done, so observers waiting on it get no value.
            if (result == null || result.getResult() == null || result.getResult().size() == 0) {
                Timber.tag("NetworkDataSource").d("unused response returned from presigned urls fetch call");
                return;
            }
            // With a null imageUrl, neither the upload nor saveStory runs, and done is never
            // posted.
            if (story.getImageUrl() != null) {
                File audioFile = new File(story.getImageUrl());
                RequestBody requestFile = RequestBody.create(MediaType.parse("audio"), audioFile);
                PreSignedUrlResult.PreSignedUrlResponseModel model = result.getResult().get(0);
                RequestBody key = RequestBody.create(MediaType.parse("text"), model.getFields().get(
                        "key"));
                RequestBody accessKeyId = RequestBody.create(MediaType.parse("text"), model.getFields().get("AWSAccessKeyId"));
                RequestBody securityTok = RequestBody.create(MediaType.parse("text"), model.getFields().get("x-amz-security-token"));
                RequestBody policy = RequestBody.create(MediaType.parse("text"), model.getFields().get("policy"));
                RequestBody signature = RequestBody.create(MediaType.parse("text"), model.getFields().get("signature"));
                // The unique key is captured before the upload so the callback can hand it to
                // saveStory.
                String key1 = model.getS3UniqueKey();
                Call call = api.uploadMediaToS3(model.getUrl(), key, accessKeyId, securityTok, policy, signature, requestFile);
                Callback callback = new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        // saveStory runs on any HTTP response, whatever its code; only a transport
                        // failure posts false.
                        saveStory(story, key1, done);
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        done.postValue(false);
                    }
                };
                ApiCallUtils.enqueueWithRetry(call, 5, callback);
            }
        } else {
            saveStory(story, null, done);
        }
    }

    /**
     * Posts the server's model on 2xx. Otherwise it posts a model built from code() and the error
     * body's "message", or null when that body is not JSON or has no "message". The onFailure path also
     * posts null.
     */
    public void forgetPassword(ForgetPasswordRequestModel forgetPasswordRequestModel, SingleLiveEvent<ForgetPasswordResponseModel> response) {
        // Sends the reset request. forgetPassword's outcomes are listed in its doc comment above.
        Call<ForgetPasswordResponseModel> call = api.requestPasswordReset(forgetPasswordRequestModel);
        Callback<ForgetPasswordResponseModel> callback = new Callback<ForgetPasswordResponseModel>() {
            @Override
            public void onResponse(Call<ForgetPasswordResponseModel> call, Response<ForgetPasswordResponseModel> response1) {
                if (response1.code() >= 200 && response1.code() < 300) {
                    response.postValue(response1.body());
                } else {
                    try {
                        JSONObject errorJson = new JSONObject(response1.errorBody().string());
                        // getString throws when "message" is missing, and the catch then posts
                        // null.
                        ForgetPasswordResponseModel responseModel = new ForgetPasswordResponseModel(response1.code(), errorJson.getString("message"));
                        response.postValue(responseModel);
                    } catch (Exception e) {
                        response.postValue(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ForgetPasswordResponseModel> call, Throwable t) {
                response.postValue(null);
            }
        };
        ApiCallUtils.enqueueWithRetry(call, 0, callback);
    }

    /**
     * getUid3 is sent with the login. On 200 the user id, model and profile are saved and cache
     * invalidation is requested, all before the user is posted, so observers see stored state that
     * already matches. 502 posts null. Other values post nothing and are only logged. The onFailure path
     * hands on a ContentFailedEvent without posting. user must be a MutableLiveData, since it is
     * cast to one.
     */
    public void loginUser(LiveData<UserModel> user, PostLoginUsrModel model) {
        // The uid from CommonLib.getUid3 goes with the login body as a separate argument.
        Call<UserLoginModelWrapper> call = api.loginUser(model, CommonLib.getUid3());
        Callback<UserLoginModelWrapper> callback = new Callback<UserLoginModelWrapper>() {
            @Override
            public void onResponse(Call<UserLoginModelWrapper> call, Response<UserLoginModelWrapper> response) {
                if (response.code() == 200) {
                    // The flag is set for any 200, even when the body holds no user info.
                    DrmKeyHolder.skipCacheForLibraryFeed = true;
                    // The first result's user info is read without null checks on the body or the
                    // list.
                    UserModel loggedInUser = response.body().getResult().get(0).getUserInfo();
                    if (loggedInUser != null) {
                        CommonLib.setUid(loggedInUser.getUid());
                        CommonLib.saveUserModel(loggedInUser);
                        CommonLib.saveUserProfileAsync(loggedInUser);
                        CommonLib.setCacheInvalidationRequired(true);
                        ((MutableLiveData<UserModel>) user).postValue(loggedInUser);
                    } else {
                        ((MutableLiveData<UserModel>) user).postValue(null);
                    }
                } else {
                    if (response.code() == 502) {
                        ((MutableLiveData<UserModel>) user).postValue(null);
                    }
                    FirebaseCrashlytics.getInstance().log("user.login error => " + response.code());
                }

            }

            @Override
            public void onFailure(Call<UserLoginModelWrapper> call1, Throwable t) {
                EventBus.getDefault().post(new ContentFailedEvent());
            }
        };
        ApiCallUtils.enqueueWithRetry(call, 3, callback);
    }

    /**
     * result gets true only when code() is 200. Unlike updateProfile, this path does not update the
     * local profile copy.
     */
    public void updateUser(UserModel user, SingleLiveEvent<Boolean> result, boolean tempOverride) {
        // The whole user model is sent as given. Unlike updateProfile, no fields are filtered out.
        Call call = api.updateUser(user);
        Callback callback = new Callback() {
            @Override
            public void onResponse(Call call1, Response response) {
                if (response.code() == 200) {
                    result.postValue(true);
                } else {
                    result.postValue(false);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                result.postValue(false);
            }
        };
        ApiCallUtils.enqueueWithRetry(call, 4, callback);
    }

    /**
     * Uploads the cover image from the local path in user.getCoverImage(), then calls
     * updateProfile with imageUrl as the profile key and the new cover key. imageUrl is the
     * profile image key from updateUserWithImage, or null when only the cover changed. Blocks on
     * the presign fetch, so it must run off the main thread.
     */
    public void uploadCoverImage(UserModel user, String imageUrl, SingleLiveEvent<Boolean> result) {
        Call<PreSignedUrlResult> call = api.getPresignedUrl(null, "jpg", "image");
        PreSignedUrlResult data = null;
        try {
            data = call.execute().body();
        } catch (IOException e) {
            // After this post, data is still null, so the check below also returns.
            result.postValue(false);
        }
        // A missing or empty presigned result returns without calling updateProfile.
        if (data == null || data.getResult() == null || data.getResult().size() == 0) {
            Timber.tag("NetworkDataSource").d("unused response returned from presigned urls fetch call");
            return;
        }
        File file = new File(user.getCoverImage());
        RequestBody requestFile = RequestBody.create(MediaType.parse("image"), file);
        PreSignedUrlResult.PreSignedUrlResponseModel model = data.getResult().get(0);

        RequestBody key = RequestBody.create(MediaType.parse("text"), model.getFields().get("key"));
        RequestBody accessKeyId = RequestBody.create(MediaType.parse("text"), model.getFields().get("AWSAccessKeyId"));
        RequestBody securityTok = RequestBody.create(MediaType.parse("text"), model.getFields().get("x-amz-security-token"));
        RequestBody policy = RequestBody.create(MediaType.parse("text"), model.getFields().get("policy"));
        RequestBody signature = RequestBody.create(MediaType.parse("text"), model.getFields().get("signature"));
        // Captured before the upload so the callback can pass it on as the cover key.
        String k1 = model.getS3UniqueKey();
        // The cover goes through uploadFileToS3, while the profile image in updateUserWithImage
        // goes through uploadMediaToS3.
        Call fileCall = api.uploadFileToS3(model.getUrl(), key, accessKeyId, securityTok, policy, signature, requestFile);
        Callback callback = new Callback() {
            @Override
            public void onResponse(Call call, Response responseBodyApiResponse) {
                // updateProfile runs on any HTTP response, whatever its code. Only a transport
                // failure posts false here.
                updateProfile(user, imageUrl, k1, result);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                result.postValue(false);
            }
        };
        ApiCallUtils.enqueueWithRetry(fileCall, 5, callback);
    }

    /**
     * Steps run in order: the profile image upload (if hasImage), then the cover upload (if
     * hasCover), then one profile update carrying the keys. Each step starts only from the onResponse path
     * of the step before, so uploads never overlap and the update sees both keys. Example: with
     * both flags true, the chain ends in updateProfile(user, profileKey, coverKey, result).
     */
    public void updateUserWithImage(UserModel user, SingleLiveEvent<Boolean> result, boolean hasImage, boolean hasCover) {
        if (hasImage) {
            PreSignedUrlResult data = null;
            Call<PreSignedUrlResult> call = api.getPresignedUrl(null, "jpg", "image");
            try {
                // execute() blocks, so this branch must run off the main thread.
                data = call.execute().body();
            } catch (IOException e) {
                result.postValue(false);
            }
            if (data == null || data.getResult() == null || data.getResult().size() == 0) {
                Timber.tag("NetworkDataSource").d("unused response returned from presigned urls fetch call");
                // Returns without calling any later step, so no profile update is sent.
                return;
            }
            // The profile image is read from the local path held in user.getImageUrl().
            File file = new File(user.getImageUrl());
            RequestBody requestFile = RequestBody.create(MediaType.parse("image"), file);
            PreSignedUrlResult.PreSignedUrlResponseModel model = data.getResult().get(0);
            RequestBody key = RequestBody.create(MediaType.parse("text"), model.getFields().get(
                    "key"));
            RequestBody accessKeyId = RequestBody.create(MediaType.parse("text"), model.getFields().get("AWSAccessKeyId"));
            RequestBody securityTok = RequestBody.create(MediaType.parse("text"), model.getFields().get("x-amz-security-token"));
            RequestBody policy = RequestBody.create(MediaType.parse("text"), model.getFields().get("policy"));
            RequestBody signature = RequestBody.create(MediaType.parse("text"), model.getFields().get("signature"));
            // This key becomes imageKey in updateProfile, or is handed to uploadCoverImage as its
            // imageUrl argument.
            String k1 = model.getS3UniqueKey();
            Call fileCall = api.uploadMediaToS3(model.getUrl(), key, accessKeyId, securityTok, policy, signature, requestFile);
            Callback callback = new Callback() {
                @Override
                public void onResponse(Call call, Response responseBodyApiResponse) {
                    if (!hasCover) {
                        updateProfile(user, k1, null, result);
                    } else {
                        // Passing k1 on keeps the profile key so that the cover step ends in a
                        // single update carrying both keys.
                        uploadCoverImage(user, k1, result);
                    }

                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    result.postValue(false);
                }
            };
            ApiCallUtils.enqueueWithRetry(fileCall, 5, callback);

        } else {
            if (!hasCover) {
                // With neither flag set, no upload happens and the profile update goes out at
                // once.
                updateProfile(user, null, null, result);
            } else {
                uploadCoverImage(user, null, result);
            }

        }
    }

    /**
     * On 2xx the request's password and code() are copied into the server's model before posting. On
     * other values a model is posted built from code(), an empty second field, the password and the
     * server message, or null when the message cannot be read. The onFailure path also posts null. As in
     * forgetPassword, 0 is given to enqueueWithRetry.
     */
    public void resetPassword(ResetPasswordRequestModel resetPasswordRequestModel, SingleLiveEvent<ResetPasswordResponseModel> resetPasswordResponse) {
        Call<ResetPasswordResponseModel> call = api.changePassword(resetPasswordRequestModel);
        Callback<ResetPasswordResponseModel> callback = new Callback<ResetPasswordResponseModel>() {
            @Override
            public void onResponse(Call<ResetPasswordResponseModel> call1, Response<ResetPasswordResponseModel> response) {
                if (response.code() >= 200 && response.code() < 300) {
                    ResetPasswordResponseModel dataModel = response.body();
                    // status and password are written into the server's model before posting, so
                    // observers get them even if the server left them out.
                    dataModel.setStatus(response.code());
                    dataModel.setPassword(resetPasswordRequestModel.getPassword());
                    resetPasswordResponse.postValue(dataModel);
                } else {
                    try {
                        JSONObject errorJson = new JSONObject(response.errorBody().string());
                        // The empty string fills the second constructor argument.
                        ResetPasswordResponseModel responseModel = new ResetPasswordResponseModel(response.code(), "",
                                resetPasswordRequestModel.getPassword(), errorJson.getString("message"));
                        resetPasswordResponse.postValue(responseModel);
                    } catch (Exception e) {
                        resetPasswordResponse.postValue(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResetPasswordResponseModel> call1, Throwable t) {
                resetPasswordResponse.postValue(null);
            }
        };
        ApiCallUtils.enqueueWithRetry(call, 0, callback);
    }

    /**
     * Sends a user action with retry. Nothing is reported back: the response code is read but not
     * used, and failures are ignored.
     */
    public void postAction(PostActionModel actionModel) {
        ApiCallUtils.enqueueWithRetry(api.updateUserAction(actionModel), 4, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                response.code();
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    /**
     * The query text travels with the result, so an observer can tell which query a late answer
     * belongs to. search must be a MutableLiveData. Values of code() other than 200 post nothing.
     */
    public void searchQuery(LiveData<Pair<String, QuerySearchModelWrapper>> search, String query, String entityType) {
        // Only query is sent. entityType is not part of this request.
        Call<QuerySearchModelWrapper> call = api.getAutoSuggest(query);

        Callback<QuerySearchModelWrapper> callback = new Callback<QuerySearchModelWrapper>() {
            @Override
            public void onResponse(Call<QuerySearchModelWrapper> call, Response<QuerySearchModelWrapper> response) {
                if (response.code() == 200) {
                    // Pairs the query with the body, which may be null.
                    Pair<String, QuerySearchModelWrapper> querySearchModelWrapperPair = new Pair<>(query, response.body());
                    ((MutableLiveData<Pair<String, QuerySearchModelWrapper>>) search).postValue(querySearchModelWrapperPair);
                }
            }

            @Override
            public void onFailure(Call<QuerySearchModelWrapper> call, Throwable t) {
                // Failure sends a bus event and leaves search untouched.
                EventBus.getDefault().post(new ContentFailedEvent());
            }
        };
        ApiCallUtils.enqueueWithRetry(call, 3, callback);
    }

    /**
     * body() is posted whatever code() is, so a rejected request can post null. The onFailure path posts
     * nothing.
     */
    public void registerUser(UserAuthRequest authRequest, MutableLiveData<UserLoginModelWrapper.UserLoginModel> user) {
        Call<UserLoginModelWrapper.UserLoginModel> call = api.registerUser(authRequest);
        Callback<UserLoginModelWrapper.UserLoginModel> callback = new Callback<UserLoginModelWrapper.UserLoginModel>() {
            @Override
            public void onResponse(Call<UserLoginModelWrapper.UserLoginModel> call1, Response<UserLoginModelWrapper.UserLoginModel> response) {
                // body() is null on a non-2xx response, so a rejected registration reaches
                // observers as null.
                user.postValue(response.body());
            }

            @Override
            public void onFailure(Call<UserLoginModelWrapper.UserLoginModel> call, Throwable t) {

            }
        };
        ApiCallUtils.enqueueWithRetry(call, 3, callback);
    }

    /**
     * Works like searchQuery on the comic search endpoint, also sending isAuto and entityType. A
     * 200 posts the query paired with the body. Other codes post nothing, and failure sends a
     * ContentFailedEvent. search must be a MutableLiveData because it is cast to one.
     */
    public void searchComics(LiveData<Pair<String, UserSearchModel>> search, String query, boolean isAuto, String entityType) {
        Call<UserSearchModel> call = api.searchComics(query, isAuto, entityType);
        Callback<UserSearchModel> callback = new Callback<UserSearchModel>() {
            @Override
            public void onResponse(Call<UserSearchModel> call, Response<UserSearchModel> response) {
                if (response.code() == 200) {
                    Pair<String, UserSearchModel> querySearchModelWrapperPair = new Pair<>(query, response.body());
                    ((MutableLiveData<Pair<String, UserSearchModel>>) search).postValue(querySearchModelWrapperPair);
                }
            }

            @Override
            public void onFailure(Call<UserSearchModel> call, Throwable t) {
                EventBus.getDefault().post(new ContentFailedEvent());
            }
        };
        ApiCallUtils.enqueueWithRetry(call, 3, callback);
    }

    /**
     * A non-null key replaces the story's image path with the uploaded file's key before sending.
     * done gets true only when code() is 200; no other value is ever posted from here.
     */
    void saveStory(StoryEditModel story, String key, MutableLiveData<Boolean> done) {
        if (key != null) {
            // Changes the caller's story object, so the key stays on it after this call.
            story.setImageUrl(key);
        }
        // The story id is passed separately as well as inside the body.
        Call call = api.updateStory(story, story.getStoryId());
        Callback callback = new Callback() {
            @Override
            public void onResponse(Call call1, Response response) {
                if (response.code() == 200) {
                    // A non-200 response or a failure leaves done without any value, so waiters
                    // are not told of errors.
                    done.postValue(true);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        };
        ApiCallUtils.enqueueWithRetry(call, 5, callback);
    }

    /**
     * The unique key is written into quote before the upload starts, and sendQuote sends it once
     * the upload's onResponse path runs. Fetch failures and the onFailure path end without posting.
     */
    public void uploadQuote(QuoteUploadModel quote, String imagePath, MutableLiveData result) {
        PreSignedUrlResult data = null;
        {
            Call<PreSignedUrlResult> call = api.getPresignedUrl(null, "jpg", "image");
            try {
                // Blocking fetch, so this must run off the main thread.
                data = call.execute().body();
            } catch (IOException e) {
                // Only the stack trace is printed; data stays null and the check below returns.
                e.printStackTrace();
            }
        }
        if (data == null || data.getResult() == null || data.getResult().size() == 0) {
            Timber.tag("NetworkDataSource").d("unused response returned from presigned urls fetch call");
            return;
        }
        File file = new File(imagePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image"), file);
        PreSignedUrlResult.PreSignedUrlResponseModel model = data.getResult().get(0);
        RequestBody key = RequestBody.create(MediaType.parse("text"), model.getFields().get(
                "key"));
        RequestBody accessKeyId = RequestBody.create(MediaType.parse("text"), model.getFields().get("AWSAccessKeyId"));
        RequestBody securityTok = RequestBody.create(MediaType.parse("text"), model.getFields().get("x-amz-security-token"));
        RequestBody policy = RequestBody.create(MediaType.parse("text"), model.getFields().get("policy"));
        RequestBody signature = RequestBody.create(MediaType.parse("text"), model.getFields().get("signature"));
        // The unique key is set before the upload starts, so sendQuote sends the key even though
        // it does not wait for the upload's status.
        quote.setContentUrl(model.getS3UniqueKey());
        Call call = api.uploadMediaToS3(model.getUrl(), key, accessKeyId, securityTok, policy, signature, requestFile);
        Callback fileCallback = new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Runs on any HTTP response, including error codes.
                sendQuote(quote, result);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        };
        ApiCallUtils.enqueueWithRetry(call, 5, fileCallback);
    }

    public void checkEmailExists(String email, MutableLiveData<UserExistsModel> isEmailAvailable) {
        // The email is sent as the only query argument.
        Call<UserExistsModel> call = api.checkUserExists(email);
        Callback<UserExistsModel> callback = new Callback<UserExistsModel>() {
            @Override
            public void onResponse(Call<UserExistsModel> call1, Response<UserExistsModel> response) {
                // body() is posted whatever code() is; only the recorded exception depends on code().
                isEmailAvailable.postValue(response.body());
                if (response.code() >= 200 && response.code() < 300) {

                } else {
                    // Recorded with a null cause, since no throwable exists on this path. The
                    // message includes the email.
                    FirebaseCrashlytics.getInstance().recordException(new ApiCallFailException("Failed email login for: " + email, null));
                }
            }

            @Override
            public void onFailure(Call<UserExistsModel> call1, Throwable t) {
                FirebaseCrashlytics.getInstance().recordException(new ApiCallFailException("Failed email login for: " + email, t));
            }
        };
        ApiCallUtils.enqueueWithRetry(call, 3, callback);
    }

    /**
     * Without a local image, the show is created straight away. With one, the image is uploaded
     * first and its unique key is set on show, and creation waits for the upload's onResponse path.
     */
    public void uploadShowPost(ShowPostModel show, MutableLiveData<ShowCreationResponseModel> showPostModelLiveData) {
        if (show.getLocalImagePath() == null) {
            createShow(show, showPostModelLiveData);
        } else {
            // This branch blocks on execute(), so callers with a local image must call off the
            // main thread.
            Call<PreSignedUrlResult> call = api.getPresignedUrl(null, "jpg", "image");
            PreSignedUrlResult response = null;
            try {
                response = call.execute().body();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Returns without posting, so showPostModelLiveData gets nothing when the presign step
            // fails.
            if (response == null || response.getResult() == null || response.getResult().size() == 0) {
                Timber.tag("NetworkDataSource").d("unused response returned from presigned urls fetch call");
                return;
            }

            File audioFile = new File(show.getLocalImagePath());

            // The show image is sent as an "image" part from the local path.
            RequestBody requestFile = RequestBody.create(MediaType.parse("image"), audioFile);

            PreSignedUrlResult.PreSignedUrlResponseModel model = response.getResult().get(0);
            RequestBody key = RequestBody.create(MediaType.parse("text"), model.getFields().get(
                    "key"));
            RequestBody accessKeyId = RequestBody.create(MediaType.parse("text"), model.getFields().get("AWSAccessKeyId"));
            RequestBody securityTok = RequestBody.create(MediaType.parse("text"), model.getFields().get("x-amz-security-token"));
            RequestBody policy = RequestBody.create(MediaType.parse("text"), model.getFields().get("policy"));
            RequestBody signature = RequestBody.create(MediaType.parse("text"), model.getFields().get("signature"));
            // Set on show before uploading so that createShow sends the key once the upload
            // returns.
            show.setImageS3UniqueKey(model.getS3UniqueKey());
            Call fileCall = api.uploadMediaToS3(model.getUrl(), key, accessKeyId, securityTok, policy, signature, requestFile);
            Callback callback = new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    // createShow runs on any HTTP response. On transport failure nothing runs and
                    // nothing is posted.
                    createShow(show, showPostModelLiveData);
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                }
            };
            ApiCallUtils.enqueueWithRetry(fileCall, 5, callback);
        }
    }

    /**
     * The comment id is preferred over objId when it is non-empty, and the model is then sent to
     * api.deleteComment. result is true only when code() is 200.
     */
    public void updateComment(CommentModel commentModel, SingleLiveEvent<Boolean> result, Boolean isEdit) {
        try {
            // Example: a comment with commentId "c9" and objId "o1" is sent with objId "c9". With
            // an empty commentId, objId stays "o1".
            commentModel.setObjId(TextUtils.isEmpty(commentModel.getCommentId()) ? commentModel.getObjId() : commentModel.getCommentId());
        } catch (Exception e) {

        }
        // Both edits and deletes go through api.deleteComment.
        Call call = api.deleteComment(commentModel);
        Callback callback = new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.code() == 200) {
                    result.postValue(true);
                } else {
                    result.postValue(false);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                result.postValue(false);
            }
        };
        ApiCallUtils.enqueueWithRetry(call, 6, callback);
    }

    /**
     * null is posted on the onResponse path whatever code() is, serving only as a completion signal. The onFailure
     * path posts nothing.
     */
    public void postQuote(QuoteModel quote, MutableLiveData data) {
        Call call = api.createQuote(quote);
        Callback callback = new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A null value still reaches LiveData observers as a change, which is what makes
                // it usable as a signal.
                data.postValue(null);

            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        };
        ApiCallUtils.enqueueWithRetry(call, 3, callback);
    }

    /**
     * execute() runs inline here. When isSuccessful() is false, null is posted and the thrown IOException is
     * caught and recorded below. Otherwise a FileDownloadData is posted with 0, the Uri (null if
     * saving failed) and the body's content length. Any other exception posts nothing.
     */
    public void downloadFile(String url, LiveData<FileDownloadData> data, String filePath) {
        Call<ResponseBody> call = api.fetchRawResponse(url);
        try {
            // Blocks the caller until the response headers arrive.
            Response<ResponseBody> response = call.execute();
            if (!response.isSuccessful()) {
                ((MutableLiveData<FileDownloadData>) data).postValue(null);
                // This throw hands the failure to the catch below, which records it after null has
                // been posted.
                throw new IOException("Unexpected code " + response.code());
            }
            // The body is streamed into filePath before the length is read.
            Uri path = saveResponseToFile(response.body(), filePath);
            // ResponseBody.contentLength() returns -1 when the length is unknown, so observers can
            // receive -1.
            FileDownloadData fileDownloadData = new FileDownloadData(0, path, response.body().contentLength());
            ((MutableLiveData<FileDownloadData>) data).postValue(fileDownloadData);
        } catch (Exception e) {
            // Every exception path is recorded under the same message, including the non-2xx case
            // above.
            FirebaseCrashlytics.getInstance().recordException(new FolioException("Unexpected code ", e));
            e.printStackTrace();
        }
    }

    /**
     * body() is posted whatever code() is, and null is posted on the onFailure path.
     */
    public void fetchLoginStates(String locale, MutableLiveData<LoginStatesModel> states) {
        Call<LoginStatesModel> call = api.getLoginStates(locale);
        Callback<LoginStatesModel> callback = new Callback<LoginStatesModel>() {
            @Override
            public void onResponse(Call<LoginStatesModel> call, Response<LoginStatesModel> response) {
                // A null body reaches observers on a rejected request, just as on failure.
                states.postValue(response.body());

            }

            @Override
            public void onFailure(Call<LoginStatesModel> call, Throwable t) {
                states.postValue(null);
            }
        };
        ApiCallUtils.enqueueWithRetry(call, 5, callback);
    }

    /**
     * Like postQuote, this posts null on the onResponse path only, as a completion signal.
     */
    public void sendQuote(QuoteUploadModel quote, MutableLiveData result) {
        // Sends the quote model, whose content URL uploadQuote set to the uploaded image's key.
        Call call = api.createShowQuote(quote);
        Callback callback = new Callback() {
            @Override
            public void onResponse(Call call1, Response response) {
                result.postValue(null);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        };
        ApiCallUtils.enqueueWithRetry(call, 3, callback);
    }

    /**
     * The assembled key is sent along with the trace id, span id and screen name. Only a 200 with a
     * readable auth_token posts true; every other outcome posts false. 10 is the highest value
     * given to enqueueWithRetry in this class.
     */
    public void authenticateDevice(SingleLiveEvent<Boolean> deviceRegistered, String traceId, String spanId, String screenName) {
        // Builds the client key that the token endpoint expects.
        StringBuilder uuid = new StringBuilder();

        // the client key is assembled from parts, two of them stored reversed
        StringBuilder substr1 = new StringBuilder("CLIENT_KEY_PART_2");
        StringBuilder substr2 = new StringBuilder("CLIENT_KEY_PART_4");

        // StringBuilder.reverse() reverses each builder in place, so the second and fourth
        // segments are sent reversed. The four segments are joined by hyphens.
        uuid.append("CLIENT_KEY_PART_1-").append(substr1.reverse()).append("-CLIENT_KEY_PART_3-").append(substr2.reverse());
        Call<AuthResponse> call = api.getAuthToken(uuid.toString(), traceId, spanId, screenName);
        Callback<AuthResponse> callback = new Callback<AuthResponse>() {
            @Override
            public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
                if (response.code() == 200) {
                    try {
                        // Any null along this chain throws, and the catch posts false and logs the
                        // device id.
                        String authToken = response.body().getResult().get(0).getAuthenticationInfo().get("auth_token");
                        // The token is written and committed before true is posted, so observers
                        // can read it at once.
                        PrefsRegistry.getPrefs("user_pref").edit().putString("auth-token", authToken).commit();
                        if (response.body() != null && response.body().getResult() != null && response.body().getResult().size() > 0 && response.body().getResult().get(0).getAuthenticationInfo() != null) {
                            // first_name and image_url come from the same map as auth_token.
                            // image_url is stored in the static LanguageConfigs.gdprUrl.
                            CommonLib.setFirstName(response.body().getResult().get(0).getAuthenticationInfo().get("first_name"));
                            LanguageConfigs.gdprUrl = response.body().getResult().get(0).getAuthenticationInfo().get("image_url");
                        }
                        deviceRegistered.postValue(true);
                    } catch (Exception e) {
                        deviceRegistered.postValue(false);
                        FirebaseCrashlytics.getInstance().log("auth token null for device id = " + CommonLib.getDeviceId());
                    }

                } else {
                    deviceRegistered.postValue(false);
                }
            }

            @Override
            public void onFailure(Call<AuthResponse> call, Throwable t) {
                deviceRegistered.postValue(false);
            }
        };
        // A retried call still ends in one callback here, so deviceRegistered gets one value per
        // call.
        ApiCallUtils.enqueueWithRetry(call, 10, callback);
    }

    /**
     * Values of code() other than 200 post nothing. On the onFailure path the ContentFailedEvent is tagged
     * "reader". comments must be a MutableLiveData.
     */
    public void fetchComments(LiveData<CommentModelWrapper> comments, String entityId, String entityType,
                              int pageNo, boolean fetchCount) {

        // An empty comment id and false are sent, so this fetches a plain page rather than one
        // comment.
        Call<CommentModelWrapper> call = api.getComicComments(entityId, entityType, false, pageNo, "", fetchCount);
        Callback<CommentModelWrapper> callback = new Callback<CommentModelWrapper>() {
            @Override
            public void onResponse(Call<CommentModelWrapper> call, Response<CommentModelWrapper> response) {
                if (response.code() == 200)
                    ((MutableLiveData<CommentModelWrapper>) comments).postValue(response.body());
            }

            @Override
            public void onFailure(Call<CommentModelWrapper> call, Throwable t) {
                // The "reader" tag lets bus listeners tell reader-related failures from others.
                EventBus.getDefault().post(new ContentFailedEvent().setFailedRequestTag("reader"));
            }
        };

        ApiCallUtils.enqueueWithRetry(call, 3, callback);
    }

    /**
     * A 5xx code() asks the failure event to notify the user. Any other non-200 value, or a body
     * whose result cannot be read, sends a plain ContentFailedEvent.
     */
    public void fetchEpisodeAnalytics(MutableLiveData episodeAnalyticsMutableLiveData, String storyId, String showId) {
        Call<EpisodeAnalyticsParentModel> call = api.getStoryAnalytics(storyId, showId);
        Callback<EpisodeAnalyticsParentModel> callback = new Callback<EpisodeAnalyticsParentModel>() {
            @Override
            public void onResponse(Call<EpisodeAnalyticsParentModel> call, Response<EpisodeAnalyticsParentModel> response) {
                if (response.code() == 200) {
                    try {
                        // Posts only the result part of the body. A null body throws and sends a
                        // failure event instead.
                        episodeAnalyticsMutableLiveData.postValue(response.body().getResult());
                    } catch (Exception e) {
                        EventBus.getDefault().post(new ContentFailedEvent());
                    }
                } else if (response.code() >= 500 && response.code() < 600) {
                    EventBus.getDefault().post(new ContentFailedEvent().setShouldNotifyUser(true));
                } else {
                    EventBus.getDefault().post(new ContentFailedEvent());
                }
            }

            @Override
            public void onFailure(Call<EpisodeAnalyticsParentModel> call, Throwable t) {
                EventBus.getDefault().post(new ContentFailedEvent());
            }
        };

        ApiCallUtils.enqueueWithRetry(call, 3, callback);
    }

    /**
     * Fetches the feed tabs. Every outcome other than a readable 200 posts null and sends a
     * ContentFailedEvent, so observers always get one value per call. A 5xx event asks not to
     * notify the user, unlike fetchEpisodeAnalytics.
     */
    public void fetchFeedTypes(MutableLiveData<FeedTypeModelWrapper> result) {
        Call<FeedTypeModelWrapper> call = api.getComicFeedTabs();
        Callback<FeedTypeModelWrapper> callback = new Callback<FeedTypeModelWrapper>() {
            @Override
            public void onResponse(Call<FeedTypeModelWrapper> call, Response<FeedTypeModelWrapper> response) {
                if (response.code() == 200) {
                    try {
                        // The body is posted even when null. Its string form is stored only when
                        // it is non-null.
                        result.postValue(response.body());
                        if (response.body() != null) {
                            CommonLib.setFeedTypeSource(response.body().toString());
                        }
                    } catch (Exception e) {
                        EventBus.getDefault().post(new ContentFailedEvent());
                        result.postValue(null);
                    }
                } else if (response.code() >= 500 && response.code() < 600) {
                    EventBus.getDefault().post(new ContentFailedEvent().setShouldNotifyUser(false));
                    result.postValue(null);
                } else {
                    EventBus.getDefault().post(new ContentFailedEvent());
                    result.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<FeedTypeModelWrapper> call, Throwable t) {
                EventBus.getDefault().post(new ContentFailedEvent());
                result.postValue(null);
            }
        };

        ApiCallUtils.enqueueWithRetry(call, 3, callback);
    }

    /**
     * Assigned in the constructor. Used only by fetchFeedWidgets.
     */
    private final ContentApiService client;

    /**
     * Fetches through client as a raw body and parses it in parseWidgetResponse, so the gson with
     * EntityTypeAdapter is used. The onFailure path also requests cache invalidation.
     */
    public void fetchFeedWidgets(LiveData<FeedWidgetPaginationModel> result, String moduleId, String category, int page,
                                 int orientation, int pageSize) {
        // The call returns ResponseBody so parsing can use this class's gson rather than the
        // converter's.
        ApiCallUtils.enqueueWithRetry(client.getModuleDetails(moduleId, category, page, pageSize), 3, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    // A 200 without a body neither posts nor sends an event.
                    if (response.raw().body() != null) {
                        try {
                            // the body is parsed off the main thread
                            Completable.create(emitter -> parseWidgetResponse(response, result, emitter)).subscribeOn(Schedulers.io()).subscribe();
                        } catch (Exception e) {
                        }
                    }
                } else {
                    EventBus.getDefault().post(new ContentFailedEvent());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Cache invalidation is requested only on transport failure, not on non-200 codes.
                CommonLib.setCacheInvalidationRequired(true);
                EventBus.getDefault().post(new ContentFailedEvent());
            }
        });
    }

    /**
     * Reads the whole body as one string and parses it into a page with gson, then posts it to
     * data. Any exception, including a parse error or an unreadable body, is recorded to
     * Crashlytics and nothing is posted.
     */
    private void parseWidgetResponse(Response<ResponseBody> response, LiveData<FeedWidgetPaginationModel> data, CompletableEmitter emitter) {
        try {
            // A ResponseBody can be read only once, so this string is the single read.
            String json = response.body().string();
            FeedWidgetPaginationModel paginationModel = gson.fromJson(json, FeedWidgetPaginationModel.class);

            // Gson returns null for empty input, which posts nothing.
            if (paginationModel != null) {
                ((MutableLiveData<FeedWidgetPaginationModel>) data).postValue(paginationModel);
            }

        } catch (Exception e1) {
            FirebaseCrashlytics.getInstance().recordException(e1);
        }
    }


    /**
     * Requests one page of the chart by category and page number. A 200 posts the body, other
     * codes post nothing, and failure sends a ContentFailedEvent. result must be a
     * MutableLiveData.
     */
    public void fetchNovelChart(LiveData<NovelChartModel> result, String categoryId, int limit, String entityType, int pageNo) {
        Call<NovelChartModel> call = api.getTopComics(categoryId, pageNo);
        Callback<NovelChartModel> callback = new Callback<NovelChartModel>() {
            @Override
            public void onResponse(Call<NovelChartModel> call, Response<NovelChartModel> novelChartModelApiResponse) {
                if (novelChartModelApiResponse.code() == 200) {
                    ((MutableLiveData<NovelChartModel>) result).postValue(novelChartModelApiResponse.body());
                }
            }

            @Override
            public void onFailure(Call<NovelChartModel> call, Throwable t) {
                EventBus.getDefault().post(new ContentFailedEvent());
            }
        };
        ApiCallUtils.enqueueWithRetry(call, 3, callback);
    }

    public void fetchShowLikes(MutableLiveData<ShowLikeModelWrapper> result, boolean intraSession) {
        // Holds zero to two languages, primary first. A null language is skipped.
        ArrayList<String> languageList = new ArrayList<>();
        if (CommonLib.getPrimaryLanguage() != null) {
            languageList.add(CommonLib.getPrimaryLanguage());
        }
        if (CommonLib.getSecondaryLanguage() != null) {
            languageList.add(CommonLib.getSecondaryLanguage());
        }
        String languageFilter = CommonLib.joinWithComma(languageList);
        // The filter, the intraSession flag and a stored selection parameter are sent, with true
        // as the last argument.
        Call<ShowLikeModelWrapper> call = api.getOnboardingShowSelectionFeed(languageFilter, intraSession, CommonLib.getShowSelectionParam(), true);
        Callback<ShowLikeModelWrapper> callback = new Callback<ShowLikeModelWrapper>() {
            @Override
            public void onResponse(Call<ShowLikeModelWrapper> call, Response<ShowLikeModelWrapper> response) {
                if (response.code() == 200) {
                    try {
                        if (response.body() != null) {
                            result.postValue(response.body());
                            // The time is stored only when a non-null body was posted.
                            CommonLib.setRecentOnboardingCallTime(System.currentTimeMillis());
                            // This only ever sets the flag to true; a false body value leaves the
                            // stored flag alone.
                            if (response.body().isIntraOnboardingDone()) {
                                CommonLib.setIntraOnboardingDone(true);
                            }
                        }
                    } catch (Exception e) {
                        EventBus.getDefault().post(new ContentFailedEvent());
                    }
                } else if (response.code() >= 500 && response.code() < 600) {
                    // 5xx codes ask the event not to notify the user. Other non-200 codes send a
                    // plain event.
                    EventBus.getDefault().post(new ContentFailedEvent().setShouldNotifyUser(false));
                } else {
                    EventBus.getDefault().post(new ContentFailedEvent());
                }
            }

            @Override
            public void onFailure(Call<ShowLikeModelWrapper> call, Throwable t) {
            }
        };
        ApiCallUtils.enqueueWithRetry(call, 3, callback);
    }

    /**
     * A 5xx code() sends a failure event with shouldNotifyUser false. The onFailure path does nothing.
     */
    public void fetchPromoFeed(MutableLiveData<PromoFeedModelWrapper> result, String adShowId) {
        Call<PromoFeedModelWrapper> call = api.getOnboardingVideoFeed(adShowId);
        Callback<PromoFeedModelWrapper> callback = new Callback<PromoFeedModelWrapper>() {
            @Override
            public void onResponse(Call<PromoFeedModelWrapper> call, Response<PromoFeedModelWrapper> response) {
                if (response.code() == 200) {
                    try {
                        // A 200 with a null body posts nothing and sends no event.
                        if (response.body() != null) {
                            result.postValue(response.body());
                        }
                    } catch (Exception e) {
                        EventBus.getDefault().post(new ContentFailedEvent());
                    }
                } else if (response.code() >= 500 && response.code() < 600) {
                    EventBus.getDefault().post(new ContentFailedEvent().setShouldNotifyUser(false));
                } else {
                    EventBus.getDefault().post(new ContentFailedEvent());
                }
            }

            @Override
            public void onFailure(Call<PromoFeedModelWrapper> call, Throwable t) {
            }
        };
        ApiCallUtils.enqueueWithRetry(call, 3, callback);
    }

    /**
     * body() is posted whatever code() is. The onboarding step is logged with the ad deep link only when
     * body() is non-null.
     */
    public void fetchOnboardingStates(MutableLiveData<OnboardingStatesModel> state, boolean skipAdGroupOnb, String traceId,
                                      String spanId, String source) {
        Call<OnboardingStatesModel> call = api.getOnboardingStates(skipAdGroupOnb, CommonLib.getOnboardingStatesParam());
        Callback<OnboardingStatesModel> callback = new Callback<OnboardingStatesModel>() {
            @Override
            public void onResponse(Call<OnboardingStatesModel> call, Response<OnboardingStatesModel> response) {
                state.postValue(response.body());
                if (response.body() != null) {
                    String deepLink = response.body().getAdDeepLink();
                    // The deep link may be null. It is logged together with the trace id, span id
                    // and source passed in.
                    RadioLyApplication.getInstance2().getGenericUseCase().get().logOnboardingStep(deepLink, traceId, spanId, source);
                }
            }

            @Override
            public void onFailure(Call<OnboardingStatesModel> call, Throwable t) {
                state.postValue(null);
            }
        };
        ApiCallUtils.enqueueWithRetry(call, 5, callback);
    }

    /**
     * Always requests page 0, for the one comment id.
     */
    public void fetchCommentsByCommentId(LiveData<CommentModelWrapper> comments, String entityId, String entityType,
                                   String commentId, boolean fetchCount) {

        // Page 0 with a non-empty comment id narrows the result to that comment.
        Call<CommentModelWrapper> call = api.getComicComments(entityId, entityType, false, 0, commentId, fetchCount);
        Callback<CommentModelWrapper> callback = new Callback<CommentModelWrapper>() {
            @Override
            public void onResponse(Call<CommentModelWrapper> call, Response<CommentModelWrapper> response) {
                // comments must be a MutableLiveData because it is cast to one.
                if (response.code() == 200) {
                    ((MutableLiveData<CommentModelWrapper>) comments).postValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<CommentModelWrapper> call, Throwable t) {
                EventBus.getDefault().post(new ContentFailedEvent().setFailedRequestTag("reader"));
            }
        };

        ApiCallUtils.enqueueWithRetry(call, 3, callback);
    }

    /**
     * Fetches show details and posts the first story to result. A 200 whose body holds no story
     * sends a ContentFailedEvent instead. Other codes post nothing, and failure sends a
     * ContentFailedEvent. result must be a MutableLiveData.
     */
    public void fetchStories(LiveData<StoryModel> result, String showId, String currStoryId,
                             int currPtr, String infoLevel,
                             Boolean overrideEndIndex, boolean addCombo, boolean fromQueue) {
        // Sent as true, false or null. With the referral flow on, the user's unlocked state is
        // sent as is. With it off, true is sent if the user is unlocked and null otherwise.
        // Example: referral off and not unlocked sends null, not false.
        Boolean isUnlocked = null;
        if (CommonLib.isReferralFlowEnabled()) {
            isUnlocked = CommonLib.isUserUnlocked();
        } else {
            if (CommonLib.isUserUnlocked()) {
                isUnlocked = true;
            }
        }
        // The last sequence number for this show goes with the request.
        int lastSeqNum = RadioLyApplication.getInstance2().getUserUseCase().get().getSequenceNumber(showId);
        Call<StoryModelWrapper> call = api.getShowDetails(showId, currStoryId, currPtr, infoLevel, overrideEndIndex,
                CommonLib.getUid3(), addCombo, isUnlocked, fromQueue, lastSeqNum);
        Callback<StoryModelWrapper> callback = new Callback<StoryModelWrapper>() {
            @Override
            public void onResponse(Call<StoryModelWrapper> call, Response<StoryModelWrapper> response) {
                if (response.code() == 200) {
                    try {
                        ((MutableLiveData<StoryModel>) result).postValue(response.body().getResult().get(0));
                    } catch (Exception e) {
                        EventBus.getDefault().post(new ContentFailedEvent());
                    }
                }
            }

            @Override
            public void onFailure(Call<StoryModelWrapper> call, Throwable t) {
                EventBus.getDefault().post(new ContentFailedEvent());
            }
        };
        ApiCallUtils.enqueueWithRetry(call, 5, callback);
    }

    /**
     * A 200 posts the body, and a 5xx asks for user notification. Other values and the onFailure path post
     * nothing.
     */
    public void fetchFeedWidget(LiveData<FeedWidgetModel> result) {
        Call<FeedWidgetModel> call = api.getExploreTopics();
        Callback<FeedWidgetModel> callback = new Callback<FeedWidgetModel>() {
            @Override
            public void onResponse(Call<FeedWidgetModel> call, Response<FeedWidgetModel> response) {
                // The body is posted even when null.
                if (response.code() == 200) {
                    ((MutableLiveData<FeedWidgetModel>) result).postValue(response.body());

                } else if (response.code() >= 500 && response.code() < 600) {
                    // Non-200 codes below 500 or above 599 post nothing and send no event.
                    EventBus.getDefault().post(new ContentFailedEvent().setShouldNotifyUser(true));
                }
            }

            @Override
            public void onFailure(Call<FeedWidgetModel> call, Throwable t) {
                EventBus.getDefault().post(new ContentFailedEvent());
            }
        };
        ApiCallUtils.enqueueWithRetry(call, 3, callback);
    }

    /**
     * Fetches a user profile at the given info level. A 200 posts the body, a 5xx sends an event
     * asking to notify the user, and other codes do nothing. Failure sends a plain
     * ContentFailedEvent. result must be a MutableLiveData.
     */
    public void fetchUserModels(LiveData<UserModelWrapper> result, String userId, String infoLevel) {
        Call<UserModelWrapper> call = api.getUserProfile(userId, infoLevel);
        Callback<UserModelWrapper> callback = new Callback<UserModelWrapper>() {
            @Override
            public void onResponse(Call<UserModelWrapper> call, Response<UserModelWrapper> response) {
                if (response.code() == 200) {
                    ((MutableLiveData<UserModelWrapper>) result).postValue(response.body());
                } else if (response.code() >= 500 && response.code() < 600) {
                    EventBus.getDefault().post(new ContentFailedEvent().setShouldNotifyUser(true));
                }

            }

            @Override
            public void onFailure(Call<UserModelWrapper> call, Throwable t) {
                EventBus.getDefault().post(new ContentFailedEvent());
            }
        };
        ApiCallUtils.enqueueWithRetry(call, 3, callback);
    }

    /**
     * Queued with enqueue rather than enqueueWithRetry. The failure path posts nothing.
     */
    public void fetchComicBookComments(MutableLiveData<CommentModelWrapper> result, String userId, String entityId) {
        LiveData<CommentModelWrapper> comments = new MutableLiveData<>(null);

        // The entity type is sent as "comic-book" with a hyphen, while fetchComicComments sends
        // "comic_book".
        Call<CommentModelWrapper> call = api.getUserReview(userId, entityId, "comic-book");
        call.request().newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build();
        Callback<CommentModelWrapper> callback = new Callback<CommentModelWrapper>() {
            @Override
            public void onResponse(Call<CommentModelWrapper> call, Response<CommentModelWrapper> response) {
                if (response.code() == 200) {
                    try {
                        if (response.body() != null) {
                            // A 200 with a null body posts nothing and sends no event.
                            result.postValue(response.body());
                        }

                    } catch (Exception e) {
                        EventBus.getDefault().post(new ContentFailedEvent());
                    }
                } else if (response.code() >= 500 && response.code() < 600) {
                    EventBus.getDefault().post(new ContentFailedEvent().setShouldNotifyUser(false));
                } else {
                    EventBus.getDefault().post(new ContentFailedEvent());
                }
            }

            @Override
            public void onFailure(Call<CommentModelWrapper> call, Throwable t) {

            }
        };
        call.enqueue(callback);
    }

    /**
     * Fetches the user's review of a comic book. When entityId is empty, authToken is sent in its
     * place. entityId must not be null, since isEmpty() is called on it. A 200 with a body posts
     * it, a 5xx sends an event asking not to notify the user, and other codes send a plain event.
     */
    public void fetchComicComments(MutableLiveData<CommentModelWrapper> result, String userId, String entityId, String authToken) {
        Call<CommentModelWrapper> call;
        if (!entityId.isEmpty()) {
            call = api.getEntityUserReview(userId, entityId, "comic_book");
        } else {
            // authToken takes the entity argument's position in this call.
            call = api.getEntityUserReview(userId, authToken, "comic_book");
        }
        Callback<CommentModelWrapper> callback = new Callback<CommentModelWrapper>() {
            @Override
            public void onResponse(Call<CommentModelWrapper> call, Response<CommentModelWrapper> response) {
                if (response.code() == 200) {
                    try {
                        if (response.body() != null) {
                            result.postValue(response.body());
                        }

                    } catch (Exception e) {
                        EventBus.getDefault().post(new ContentFailedEvent());
                    }
                } else if (response.code() >= 500 && response.code() < 600) {
                    EventBus.getDefault().post(new ContentFailedEvent().setShouldNotifyUser(false));
                } else {
                    EventBus.getDefault().post(new ContentFailedEvent());
                }
            }

            @Override
            public void onFailure(Call<CommentModelWrapper> call, Throwable t) {
            }
        };
        // Failures do nothing, so result keeps its previous value.
        ApiCallUtils.enqueueWithRetry(call, 3, callback);
    }
}
