/*
 * Exposes user, device, story, comment and settings operations by delegating each one to a content
 * facade. Calls that return data either run on the caller's thread or are queued on the RxJava io
 * scheduler. Queued calls hand the facade a fresh holder and return it before any value arrives.
 * Device registration reads and updates the stored token-sent flag and app version code through
 * CommonLib. Device registration and authentication also log a trace_start event before the
 * request. An observer attached on the main looper logs the matching trace_end when a successful
 * result lands in the holder.
 */
package com.prinelix.novel.app.shared.domain.usecases;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.prinelix.novel.app.models.OnboardingStatesModel;
import androidx.lifecycle.Observer;

import base.BaseUseCase;

import app.chapter.ChapterInfo;
import app.chapter.StoryBookmark;

import app.config.AppConfig;
import app.config.DrmKeyHolder;

import app.reader.state.ReaderState;

import app.repository.ContentRequestFacade;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;
import com.prinelix.novel.app.RadioLyApplication;
import com.prinelix.novel.app.mobile.events.SingleLiveEvent;
import com.prinelix.novel.app.models.BookListModel;
import com.prinelix.novel.app.models.CommentModel;
import com.prinelix.novel.app.models.DeviceRegisterResponseWrapper;
import com.prinelix.novel.app.models.ForgetPasswordRequestModel;
import com.prinelix.novel.app.models.MarkNotInterestedModel;
import com.prinelix.novel.app.models.PostDeviceRegisterModel;
import com.prinelix.novel.app.models.PostLoginUsrModel;
import com.prinelix.novel.app.models.QueryAutoSuggestSearchModel;
import com.prinelix.novel.app.models.QuoteModel;
import com.prinelix.novel.app.models.QuoteUploadModel;
import com.prinelix.novel.app.models.ResetPasswordRequestModel;
import com.prinelix.novel.app.models.StoryModel;
import com.prinelix.novel.app.models.UserAuthRequest;
import com.prinelix.novel.app.models.UserModel;
import com.prinelix.novel.app.shared.CommonLib;
import com.prinelix.novel.app.shared.network.exceptions.FolioException;
import com.prinelix.novel.app.shared.network.exceptions.RetroClientException;



import io.reactivex.rxjava3.core.CompletableEmitter;

import kotlinx.coroutines.flow.Flow;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Most public methods share one shape: create the result holder, hand a runner lambda to
 * Completable.create(...).subscribeOn(Schedulers.io()).subscribe(), and return the holder at once. The caller must observe the
 * returned LiveData, because the facade fills it later. Methods that call contentRequestFacade
 * directly, without Completable, run on the caller's thread.
 */
public class UserUseCase extends BaseUseCase {
    /**
     * Almost every public method ends in one call on this facade, which is also the one that posts
     * values into the holders handed to it.
     */
    private ContentRequestFacade contentRequestFacade;
    private Context context;
    /**
     * Receives the trace_start and trace_end events for device registration and authentication.
     * Both events carry the same span_id, trace_id and api_name keys, so one request's pair can be
     * matched.
     */
    private com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase firebaseEventUseCase;

    /**
     * All three collaborators are stored as given and none is checked for null, so a null facade
     * throws at its first use, on whichever thread that use runs.
     */
    public UserUseCase(ContentRequestFacade contentRequestFacade, Context context, com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase firebaseEventUseCase) {
        this.context = context;
        this.contentRequestFacade = contentRequestFacade;
        this.firebaseEventUseCase = firebaseEventUseCase;
    }

    /**
     * Answers whether a story has a saved favorite, as a pair of (story id, flag) posted once from
     * the io thread. Observe the returned event to receive it.
     */
    public LiveData resolveShowState(String storyId) {
        SingleLiveEvent<Pair<String, Boolean>> result = new SingleLiveEvent<>();
        // Local to this call; it only carries the pair chosen by the branches below to the single
        // postValue at the end.
        AtomicReference<Pair<String, Boolean>> stateRef = new AtomicReference<>();

        Completable.create(callback ->
                runResolveShowState(storyId, stateRef, result, callback))
                .subscribeOn(Schedulers.io())
                .subscribe();

        return result;
    }

    private void runResolveShowState(String storyId,
                                     AtomicReference<Pair<String, Boolean>> stateRef,
                                     SingleLiveEvent<Pair<String, Boolean>> result,
                                     CompletableEmitter callback) {
        // Only the first favorite is read. Its own story id, not the storyId argument, becomes the
        // pair's first element.
        List<StoryBookmark> favorites = contentRequestFacade.getFavorites(storyId);

        if (favorites != null && favorites.size() > 0) {
            String id = favorites.get(0).getStoryId();

            // Whatever the cached chapter list holds, a found favorite ends as (id, true): both
            // sides of the episode-number test and the no-chapter branch set the same pair. For
            // example, favorite "s1" with a first chapter numbered 120, numbered 3, or with no
            // cached chapters posts ("s1", true) each time.
            List<ChapterInfo> chapter = contentRequestFacade.getCachedList(id, 4);
            if (chapter != null && chapter.size() > 0) {
                ChapterInfo model = chapter.get(0);

                int episodeNumber = model.getNumber();
                if (episodeNumber > 96) {
                    stateRef.set(new Pair<>(id, true));
                } else {
                    stateRef.set(new Pair<>(id, true));
                }
            } else {
                stateRef.set(new Pair<>(id, true));
            }
        } else {
            // A null or empty favorites list is the only path to (null, false), so observers must
            // check the flag before using the id.
            stateRef.set(new Pair<>(null, false));
        }

        // postValue hands the pair to the main thread, so observers get it after this method has
        // returned, not inside it.
        result.postValue(stateRef.get());
    }

    /**
     * The facade receives action as given and posts its outcome into the returned holder.
     */
    public LiveData getSavedAction(String entityId, int action) {
        // Raw holder with no type argument: its value type is whatever the facade posts, so
        // observers must cast it.
        MutableLiveData savedAction = new MutableLiveData<>();
        Completable.create(callback -> runGetSavedAction(savedAction, entityId, action, callback))
                .subscribeOn(Schedulers.io()).subscribe();
        return savedAction;
    }

    private void runGetSavedAction(MutableLiveData savedAction,
                                 String entityId, int action, CompletableEmitter callback) {
        // The facade receives the holder and fills it. This runner only forwards the arguments on
        // the io thread.
        contentRequestFacade.loadSavedAction(savedAction, entityId, action);
    }


    /**
     * Returns the mutable type, so the caller can also set values on it. The facade posts the post
     * outcome into the same object.
     */
    public MutableLiveData postQuote(QuoteModel quote) {
        MutableLiveData result = new MutableLiveData<>();
        Completable.create(callback -> runPostQuote(quote, result, callback))
                .subscribeOn(Schedulers.io()).subscribe();
        return result;
    }

    private void runPostQuote(QuoteModel quote,
                              MutableLiveData result,
                              CompletableEmitter callback) {
        contentRequestFacade.postQuote(quote, result);
    }


    /**
     * storyId travels with the quote into the facade's upload call, and the facade fills result.
     */
    public MutableLiveData uploadQuote(QuoteUploadModel quote, String storyId) {
        MutableLiveData result = new MutableLiveData<>();
        Completable.create(callback -> runUploadQuote(quote, storyId, result, callback))
                .subscribeOn(Schedulers.io()).subscribe();
        return result;
    }

    private void runUploadQuote(QuoteUploadModel quote,
                                String storyId,
                                MutableLiveData result,
                                CompletableEmitter callback) {
        contentRequestFacade.uploadQuote(quote, storyId, result);
    }



    /**
     * Errors thrown by the runner are recorded to Crashlytics twice. First, doOnError wraps the
     * throwable in a FolioException. Then the subscribe error consumer records a
     * RetroClientException whose message appends the throwable's text. The success consumer does
     * nothing.
     */
    public LiveData downloadFile(String url, String filePath) {
        // Declared as LiveData but built as MutableLiveData. The facade receives it typed as
        // LiveData together with the target file path.
        LiveData result = new MutableLiveData<>();
        Completable.create(callback -> runDownloadFile(url, result, filePath, callback))
                .subscribeOn(Schedulers.io())
                .doOnError(throwable -> FirebaseCrashlytics.getInstance().recordException(
                        new FolioException("Download File Exception", throwable)))
                .subscribe(() -> {
                }, throwable1 -> FirebaseCrashlytics.getInstance().recordException(
                        new RetroClientException("Null network interceptor" + throwable1)));
        return result;
    }

    private void runDownloadFile(String url,
                              LiveData result,
                              String filePath, CompletableEmitter callback) {
        contentRequestFacade.downloadFile(url, result, filePath);
    }


    /**
     * Not queued: the facade call runs on the caller's thread, with no holder and no result.
     */
    public void cacheSearchQuery(QueryAutoSuggestSearchModel query) {
        contentRequestFacade.cacheSearchQuery(query);
    }


    /**
     * Fire-and-forget: nothing is returned and no holder is passed on, so the caller cannot see
     * whether registration happened or failed.
     */
    public void registerDeviceToken(String token, String type) {
        Completable.create(callback -> runRegisterDeviceToken(token, type, callback))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private void runRegisterDeviceToken(String token,
                                        String type,
                                        CompletableEmitter callback) {
        // The token is saved before any check, so the newest token is stored even when no
        // registration request follows.
        CommonLib.saveFirebaseToken(token);
        // Read before the version check so that a changed app version can override it below.
        boolean isTokenSent = CommonLib.isFirebaseTokenSent();

        // The last stored version code is compared with the running build's code string.
        // Integer.valueOf turns the string into a number for that comparison.
        int appVersion = CommonLib.getLastAppVersionCode();
        String appCodeStr = CommonLib.AppVersion.versionCode;

        // a new app version has to register the device again
        if (appVersion != Integer.valueOf(appCodeStr)) {
            // Example: stored code 41 and running "42" differ, so 42 is saved and isTokenSent
            // becomes false. The next call compares 42 with 42 and keeps the stored flag.
            CommonLib.saveAppVersionCode();
            isTokenSent = false;
        }

        if (!isTokenSent) {
            try {
                // Stays empty when Google Play is unavailable, so the request then carries an
                // empty advertising id.
                String id = "";
                if (RadioLyApplication.getInstance2().isGooglePlayAvailable()) {
                    // getAdvertisingIdInfo blocks and is not allowed on the main thread. The io
                    // scheduler keeps it off that thread, and its exceptions fall into the catch
                    // below.
                    id = AdvertisingIdClient.getAdvertisingIdInfo(RadioLyApplication.getInstance2())
                            .getId();
                }

                // Seven-argument constructor, in this order: CommonLib's device id, the token, the
                // type, the advertising id, the version code string, an empty string, then the SDK
                // level.
                PostDeviceRegisterModel postModel =
                        new PostDeviceRegisterModel(
                                CommonLib.getDeviceId(),
                                token,
                                type,
                                id,
                                appCodeStr,
                                "",
                                Build.VERSION.SDK_INT);
                // Stamped with the device clock at send time, in milliseconds since the epoch.
                postModel.setCreateTime(System.currentTimeMillis());

                // A null holder and empty trace strings mean nothing here observes the outcome and
                // no trace ids go with it.
                contentRequestFacade.registerDevice(postModel, null, "", "", "");
            } catch (Exception e) {
            }
        }
    }


    /**
     * Unlike registerDeviceToken, this sends every time, with no token-sent or version check, and
     * it uses the caller's advertising id and version instead of reading them.
     */
    public void registerDeviceInfo(
            String token,
            String advertisingId,
            String deviceId,
            String appVersion,
            long createTime,
            int age) {

        // The runner takes deviceId before advertisingId, the reverse of this method's order, and
        // the call lists them in the runner's order. Keep the two aligned when editing either
        // signature.
        Completable.create(callback ->
                runRegisterDeviceInfo(
                        token,
                        deviceId,
                        advertisingId,
                        appVersion,
                        age,
                        createTime,
                        callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    private void runRegisterDeviceInfo(String token,
                                       String deviceId,
                                       String advertisingId,
                                       String appVersion,
                                       int age,
                                       long createTime,
                                       CompletableEmitter callback) {
        // Six-argument constructor, in this order: CommonLib's device id, token, the caller's
        // deviceId, advertisingId, appVersion, then the SDK level. Unlike the other registration
        // paths, no type and no empty string are passed.
        PostDeviceRegisterModel postModel =
                new PostDeviceRegisterModel(
                        CommonLib.getDeviceId(),
                        token,
                        deviceId,
                        advertisingId,
                        appVersion,
                        Build.VERSION.SDK_INT);
        postModel.setAge(age);
        // A createTime of zero or less leaves the model's create time unset instead of stamping
        // the clock, so callers with no time can pass 0.
        if (createTime > 0) {
            postModel.setCreateTime(createTime);
        }

        // Like registerDeviceToken, this passes no holder and empty trace strings, so nothing
        // observes the response.
        contentRequestFacade.registerDevice(postModel, null, "", "", "");
    }


    /** The user's onboarding states, from the server; null when the request fails. */
    public LiveData<OnboardingStatesModel> getOnboardingStates(boolean skipAdGroup, String traceId, String spanId, String source) {
        // Calls the facade on the caller's thread, unlike fetchOnboardingStates, which queues the
        // same facade call on the io scheduler.
        MutableLiveData<OnboardingStatesModel> states = new MutableLiveData<>();
        contentRequestFacade.fetchOnboardingStates(states, skipAdGroup, traceId, spanId, source);
        return states;
    }

    /**
     * Returns a holder that receives the registration response. It receives null instead when the
     * token was already sent or an exception stops the request.
     */
    public LiveData registerDeviceWithTrace(String traceId, String spanId, String screenName) {
        MutableLiveData<DeviceRegisterResponseWrapper> deviceRegisterResult = new MutableLiveData<>();

        // observeForever must run on the main thread, so the observer is attached through a
        // main-looper post. A MutableLiveData that already holds a value delivers it to a newly
        // attached observer, so a result posted before this runs is still seen.
        new Handler(Looper.getMainLooper()).post(() -> {
            observeDeviceRegisterResponse(deviceRegisterResult, spanId, traceId, screenName);
        });

        Completable.create(callback ->
                        runRegisterDeviceWithTrace(spanId, traceId, screenName, deviceRegisterResult, callback))
                .subscribeOn(Schedulers.io()).subscribe();

        return deviceRegisterResult;
    }

    private void runRegisterDeviceWithTrace(String spanId, String traceId, String screenName,
                                            MutableLiveData<DeviceRegisterResponseWrapper> deviceRegisterResult,
                                            CompletableEmitter callback) {
        // Unlike registerDeviceToken, the token is not saved here, and a version change only
        // stores the new code without clearing the sent flag. An already-sent token therefore
        // skips the request even after an app update.
        boolean isTokenSent = CommonLib.isFirebaseTokenSent();
        int appVersion = CommonLib.getLastAppVersionCode();
        String appCodeStr = CommonLib.AppVersion.versionCode;

        if (appVersion != Integer.valueOf(appCodeStr)) {
            CommonLib.saveAppVersionCode();
        }

        if (!isTokenSent) {
            try {
                String id = "";
                if (RadioLyApplication.getInstance2().isGooglePlayAvailable()) {
                    id = AdvertisingIdClient.getAdvertisingIdInfo(RadioLyApplication.getInstance2())
                            .getId();
                }

                // Token and type are sent as empty strings. Only the device id, advertising id,
                // version code and SDK level describe the device on this path.
                PostDeviceRegisterModel postModel =
                        new PostDeviceRegisterModel(
                                CommonLib.getDeviceId(),
                                "",
                                "",
                                id,
                                appCodeStr,
                                "",
                                Build.VERSION.SDK_INT);
                postModel.setCreateTime(System.currentTimeMillis());

                // trace_start goes out just before the request. The keys match the trace_end that
                // the observer writes, so the two events can be paired.
                Map<String, String> params = new HashMap<>();
                params.put("span_id", spanId);
                params.put("trace_id", traceId);
                params.put("api_name", "user_api/devices.register");
                params.put("event_type", "api_request");
                // The clock value as a decimal string of epoch milliseconds, taken when the
                // request is about to be sent.
                params.put("request_time", String.valueOf(System.currentTimeMillis()));
                firebaseEventUseCase.trackMapEventWithSources("trace_start", params, new kotlin.Pair("screen_name", screenName));

                // Unlike the other registration paths, the holder is passed in here, so the
                // facade's response reaches the observer attached by registerDeviceWithTrace.
                contentRequestFacade.registerDevice(postModel, deviceRegisterResult, traceId, spanId, screenName);
            } catch (Exception e) {
                Timber.e(e);
                // Posting null still wakes the observer, which then detaches without logging
                // trace_end.
                deviceRegisterResult.postValue(null);
            }
        } else {
            // An already-sent token also yields null, and no trace_start is logged for it.
            deviceRegisterResult.postValue(null);
        }
    }

    /**
     * One-shot observer: it removes itself on the first value it receives, null or not.
     */
    private void observeDeviceRegisterResponse(MutableLiveData<DeviceRegisterResponseWrapper> deviceRegisterResult,
                                               String spanId, String traceId, String screenName) {
        deviceRegisterResult.observeForever(new Observer<DeviceRegisterResponseWrapper>() {
            @Override
            public void onChanged(DeviceRegisterResponseWrapper response) {
                // Only a non-null response is treated as success. response_code is always written
                // as "200" and is not read from the response.
                if (response != null) {
                    Map<String, String> traceEndParams = new HashMap<>();
                    traceEndParams.put("span_id", spanId);
                    traceEndParams.put("trace_id", traceId);
                    traceEndParams.put("api_name", "user_api/devices.register");
                    traceEndParams.put("event_type", "api_response");
                    traceEndParams.put("response_code", "200");
                    // Here request_time is the moment the response is observed, not when the
                    // request went out, despite sharing the key name with trace_start.
                    traceEndParams.put("request_time", String.valueOf(System.currentTimeMillis()));

                    firebaseEventUseCase.trackMapEventWithSources("trace_end",
                            traceEndParams,
                            new kotlin.Pair("screen_name", screenName));
                }
                deviceRegisterResult.removeObserver(this);
            }
        });
    }

    /**
     * The facade posts the registration outcome into the returned holder. No trace events are
     * logged for this call.
     */
    public LiveData registerUser(UserAuthRequest user) {
        MutableLiveData resp = new MutableLiveData<>();
        Completable.create(callback -> runRegisterUser(user, resp, callback))
                .subscribeOn(Schedulers.io())
                .subscribe();
        return resp;
    }

    private void runRegisterUser(UserAuthRequest user,
                                 MutableLiveData resp,
                                 CompletableEmitter callback) {
        contentRequestFacade.registerUser(user, resp);
    }


    /**
     * The facade posts the login outcome into resp.
     */
    public LiveData loginUser(UserAuthRequest user) {
        MutableLiveData resp = new MutableLiveData<>();
        Completable.create(callback -> runLoginUser(user, resp, callback))
                .subscribeOn(Schedulers.io())
                .subscribe();
        return resp;
    }

    private void runLoginUser(UserAuthRequest user,
                              MutableLiveData resp,
                              CompletableEmitter callback) {
        contentRequestFacade.loginUser(user, resp);
    }


    /**
     * Must be called on the main thread, because observeForever below asserts it. The same holder
     * is both observed here and returned to the caller.
     */
    public LiveData loginWithCredentials(PostLoginUsrModel userModel) {
        // Holds the UserModel once login succeeds; the user is saved on the first non-null value
        MutableLiveData<UserModel> liveData = new MutableLiveData<>();
        // Null values leave the observer attached. It saves only the first non-null user it sees
        // and then detaches.
        liveData.observeForever(new Observer<UserModel>() {
            @Override public void onChanged(UserModel user) {
                if (user != null) {
                    saveUser(user);
                    liveData.removeObserver(this);
                }
            }
        });

        Completable.create(callback -> runLoginWithCredentials(liveData, userModel, callback))
                .subscribeOn(Schedulers.io())
                .subscribe();

        return liveData;
    }

    private void runLoginWithCredentials(LiveData liveData, PostLoginUsrModel userModel,
                                         CompletableEmitter callback) {
        // The facade receives the holder typed as LiveData and is the one that posts the logged-in
        // user into it.
        contentRequestFacade.loginWithCredentials(liveData, userModel);
    }

    private void saveUser(UserModel user) {
        // CommonLib holds the stored user model. In this class only the login observer above
        // writes it.
        CommonLib.saveUserModel(user);
    }



    /**
     * The error hook only logs the throwable's message under the tag postForgetPass. The returned
     * event receives nothing from that path.
     */
    public SingleLiveEvent requestPasswordReset(ForgetPasswordRequestModel requestModel) {
        SingleLiveEvent requestRespEvent = new SingleLiveEvent<>();
        Completable.create(callback -> runRequestPasswordReset(requestModel, requestRespEvent, callback))
                .subscribeOn(Schedulers.io())
                .doOnError(throwable -> Timber.tag("postForgetPass")
                        .i("Throwable " + throwable.getMessage()))
                .subscribe();
        return requestRespEvent;
    }

    private void runRequestPasswordReset(ForgetPasswordRequestModel requestModel,
                                         SingleLiveEvent requestRespEvent,
                                         CompletableEmitter callback) {
        // The facade fills requestRespEvent with the reset request's outcome.
        contentRequestFacade.requestPasswordReset(requestModel, requestRespEvent);
    }



    private void runResetPassword(ResetPasswordRequestModel resetPassRequestModel,
                                  SingleLiveEvent resetPassRespEvent,
                                  CompletableEmitter callback) {
        // Declared before the public method that queues it. The facade posts the reset outcome
        // into resetPassRespEvent.
        contentRequestFacade.resetPassword(resetPassRequestModel, resetPassRespEvent);
    }


    /**
     * Same shape as requestPasswordReset, but errors are logged under the tag postResetPass.
     */
    public SingleLiveEvent resetPassword(ResetPasswordRequestModel resetPassRequestModel) {
        SingleLiveEvent resetPassRespEvent = new SingleLiveEvent<>();
        Completable.create(callback -> runResetPassword(resetPassRequestModel, resetPassRespEvent, callback))
                .subscribeOn(Schedulers.io())
                .doOnError(throwable -> Timber.tag("postResetPass")
                        .i("Throwable " + throwable.getMessage()))
                .subscribe();
        return resetPassRespEvent;
    }

    /**
     * Queued through Completable, unlike flushDatabase, which calls the facade on the caller's thread.
     */
    /**
     * Keeps the details a user gives before logging in on the device. With no name only the
     * language is kept, so a language choice leaves the rest of the profile as it was.
     */
    public void saveUserDetails(String name, String gender, String language, String dob, long givenAt, int age) {
        if (name != null) CommonLib.saveUserProfile(name, gender, language, dob, age);
        else CommonLib.saveLanguage(language);
    }

    /**
     * Asks the server for this device's session again, as the splash does, when a notification
     * says the user's data changed.
     */
    public void refreshUser() {
        // Fresh random trace and span ids make each refresh its own trace, with screen name
        // "notification". The returned event is dropped, so only the internal trace observer sees
        // the result.
        ensureAuthenticated(UUID.randomUUID().toString(), UUID.randomUUID().toString(), "notification");
    }

    /**
     * Queued and fire-and-forget: callers get no signal when the facade finishes clearing.
     */
    public void clearLocalData() {
        Completable.create(callback -> runClearLocalData(callback))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private void runClearLocalData(CompletableEmitter callback) {
        contentRequestFacade.clearLocalData();
    }


    /**
     * No scheduler is applied here. The Flow is handed back exactly as the facade returns it.
     */
    public Flow getCachedItem(String storyId, int id) {
        return contentRequestFacade.getCachedItem(storyId, id);
    }

    /**
     * Synchronous read on the caller's thread, with no holder.
     */
    public ReaderState getDownload(String id) {
        return contentRequestFacade.getDownload(id);
    }

    /**
     * Returns the facade's own LiveData rather than a fresh holder, so no background work is
     * queued here.
     */
    public LiveData observeShow(String storyId) {
        return contentRequestFacade.observeShow(storyId);
    }

    /**
     * Synchronous twin of getStoryCount. Both read the same facade count, but this one returns it
     * directly on the caller's thread.
     */
    public Integer getStoryCountSync(String showId) {
        return contentRequestFacade.getStoryCount(showId);
    }

    /**
     * Queued on io with no result, unlike saveDownload, which runs at once.
     */
    public void saveAction(ChapterInfo model) {
        Completable.create(callback -> runSaveAction(model, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    private void runSaveAction(ChapterInfo model, CompletableEmitter callback) {
        contentRequestFacade.saveAction(model);
    }

    /**
     * Runs on the caller's thread, unlike saveAction, which is queued.
     */
    public void saveDownload(ReaderState model) {
        contentRequestFacade.saveDownload(model);
    }

    /**
     * Reads only the first favorite. It returns 0 when there is no favorite or that favorite's
     * story is null, so 0 can also mean the sequence is unknown. Example: a first favorite whose
     * story has sequence 12 gives 12, and an empty list gives 0.
     */
    public int getSequenceNumber(String showId) {
        List<StoryBookmark> favorites = contentRequestFacade.getFavorites(showId);
        if (favorites != null && favorites.size() > 0 && favorites.get(0).getStory() != null) {
            return favorites.get(0).getStory().getNaturalSequenceNumber();
        } else return 0;
    }

    /**
     * The facade's observeLocal LiveData is returned as is, not a new holder.
     */
    public LiveData getFirstLocal(String id) {
        return contentRequestFacade.observeLocal(id);
    }

    public LiveData getStoriesLocal(String id, int index) {
        // id and index go to the facade unchanged, and the facade posts the stories into this
        // holder.
        MutableLiveData stories = new MutableLiveData<>();
        Completable.create(callback -> runGetStoriesLocal(id, index, stories, callback))
                .subscribeOn(Schedulers.io()).subscribe();
        return stories;
    }

    private void runGetStoriesLocal(String id, int index,
                                    MutableLiveData stories,
                                    CompletableEmitter callback) {
        contentRequestFacade.getStoriesLocal(id, index, stories);

    }

    /**
     * Synchronous on the caller's thread.
     */
    public int getDownloadStatus(String downloadId) {
        return contentRequestFacade.getDownloadStatus(downloadId);
    }

    /**
     * Queued, with no result. entityId and action go to the facade's delete call as given.
     */
    public void deleteActions(String entityId, int action) {
        Completable.create(callback -> runDeleteActions(entityId, action, callback))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private void runDeleteActions(String entityId,
                                      int action, CompletableEmitter callback) {
        contentRequestFacade.deleteActions(entityId, action);
    }

    /**
     * The runner forwards showId and status to the facade's saveProgress, queued with no result.
     */
    public void updateShowStatus(String showId, int status) {
        Completable.create(callback -> runUpdateShowStatus(showId, status, callback))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private void runUpdateShowStatus(String showId,
                                     int status, CompletableEmitter callback) {
        contentRequestFacade.saveProgress(showId, status);
    }

    /**
     * Takes action first and entity id second, the reverse of getSavedAction and deleteActions.
     * Check the order when calling it.
     */
    public void saveEntry(int action, String entityId) {
        Completable.create(callback -> runSaveEntry(action, entityId, callback))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private void runSaveEntry(int action,
                                     String entityId, CompletableEmitter callback) {
        contentRequestFacade.saveEntry(action, entityId);
    }

    /**
     * deleteStory, deleteShow, saveStory, updateLocalStatus and saveDownloadedBytes all call the facade
     * on the caller's thread.
     */
    public void deleteStory(String storyId) {
        contentRequestFacade.deleteStory(storyId);
    }

    public void deleteShow(String storyId) {
        contentRequestFacade.deleteShow(storyId);
    }


    public void saveStory(String storyId, StoryModel story) {
        contentRequestFacade.saveStory(storyId, story);
    }


    public void updateLocalStatus(String id, int status) {
        contentRequestFacade.updateLocalStatus(id, status);
    }

    public void saveDownloadedBytes(String id, long downloadedBytes) {
        contentRequestFacade.saveDownloadedBytes(id, downloadedBytes);
    }

    /**
     * Queued; the whole BookListModel is handed to the facade in one call.
     */
    public void saveBookList(BookListModel bookListModels) {
        Completable.create(callback -> runSaveBookList(bookListModels, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    private void runSaveBookList(BookListModel bookListModels, CompletableEmitter callback) {
        contentRequestFacade.saveBookList(bookListModels);
    }


    /**
     * offset is a string passed through unchanged with the story id, and the facade fills the
     * returned holder.
     */
    public LiveData fetchEpisodeAnalytics(String storyId,
                                       String offset) {
        MutableLiveData episodeAnalytics = new MutableLiveData<>();

        Completable.create(callback ->
                runFetchEpisodeAnalytics(episodeAnalytics, storyId, offset, callback))
                .subscribeOn(Schedulers.io()).subscribe();

        return episodeAnalytics;
    }

    private void runFetchEpisodeAnalytics(MutableLiveData episodeAnalytics,
                                       String storyId, String offset, CompletableEmitter callback) {
        contentRequestFacade.fetchEpisodeAnalytics(episodeAnalytics, storyId, offset);
    }


    /**
     * intraSession is forwarded unchanged, and the facade posts the likes into showLikes.
     */
    public LiveData fetchShowLikes(boolean intraSession) {
        MutableLiveData showLikes = new MutableLiveData<>();
        Completable.create(callback ->
                runFetchShowLikes(showLikes, intraSession, callback))
                .subscribeOn(Schedulers.io())
                .subscribe();

        return showLikes;
    }

    private void runFetchShowLikes(MutableLiveData showLikes,
                                    boolean intraSession, CompletableEmitter callback) {
        contentRequestFacade.fetchShowLikes(showLikes, intraSession);
    }

    public LiveData getRecentEpisodeCount(String showId) {
        // Uses a SingleLiveEvent, while most fetches here use a plain MutableLiveData. The facade
        // posts the count into it.
        SingleLiveEvent episodeCount = new SingleLiveEvent<>();

        Completable.create(callback ->
                runGetRecentEpisodeCount(episodeCount, showId, callback))
                .subscribeOn(Schedulers.io())
                .subscribe();
        return episodeCount;
    }

    private void runGetRecentEpisodeCount(SingleLiveEvent episodeCount,
                                   String showId, CompletableEmitter callback) {
        contentRequestFacade.loadRecentEpisodeCount(episodeCount, showId);
    }

    /**
     * adShowId goes to the facade as given, and the promo feed arrives in the returned holder.
     */
    public LiveData fetchPromoFeed(String adShowId) {
        MutableLiveData promoFeed = new MutableLiveData<>();
        Completable.create(callback ->
                runFetchPromoFeed(promoFeed, adShowId, callback))
                .subscribeOn(Schedulers.io())
                .subscribe();
        return promoFeed;
    }

    private void runFetchPromoFeed(MutableLiveData promoFeed,
                                String adShowId,
                                CompletableEmitter callback) {
        contentRequestFacade.fetchPromoFeed(promoFeed, adShowId);
    }

    /**
     * Unlike queueAction, this sets no cache flags, and it passes an empty string as the facade's
     * last argument.
     */
    public SingleLiveEvent sendAction(String entityId, String entityType,
                                      int action, String creatorUid, String source) {
        SingleLiveEvent singleLiveEvent = new SingleLiveEvent<>();

        Completable.create(callback -> runSendAction(singleLiveEvent, entityId, entityType, action, creatorUid, source, callback))
                .subscribeOn(Schedulers.io())
                .subscribe();

        return singleLiveEvent;
    }

    private void runSendAction(SingleLiveEvent singleLiveEvent, String entityId, String entityType,
                               int action, String creatorUid, String source,
                               CompletableEmitter callback) {
        contentRequestFacade.sendAction(singleLiveEvent, entityId, entityType, action, creatorUid, source, "");
    }

    public SingleLiveEvent queueAction(String entityId, String entityType,
                                       int action, String creatorUid, String source) {
        SingleLiveEvent singleLiveEvent = new SingleLiveEvent<>();

        // Action values 3 and 7 set both static skip-cache flags on DrmKeyHolder on the calling
        // thread before the request is queued. Other values leave them as they are, and nothing
        // here resets them. Example: action 3 sets both to true, while action 5 changes neither.
        if (action == 3 || action == 7) {
            DrmKeyHolder.skipCacheForLibraryFeed = true;
            DrmKeyHolder.skipCacheForFeedData = true;
        }

        Completable.create(callback ->
                runQueueAction(singleLiveEvent, entityId, entityType, action, creatorUid, source, callback))
                .subscribeOn(Schedulers.io())
                .subscribe();
        return singleLiveEvent;
    }

    private void runQueueAction(SingleLiveEvent singleLiveEvent,
                                String entityId,
                                String entityType,
                                int action,
                                String creatorUid, String source, CompletableEmitter callback) {
        contentRequestFacade.queueAction(singleLiveEvent, entityId, entityType, action, creatorUid, source);
    }

    /**
     * Declared as LiveData. userId and infoLevel go to the facade, which fills the holder.
     */
    public LiveData fetchUserProfile(String userId, String infoLevel) {
        LiveData userProfile = new MutableLiveData<>();
        Completable.create(callback ->
                runFetchUserProfile(userProfile, userId, infoLevel, callback))
                .subscribeOn(Schedulers.io()).subscribe();
        return userProfile;
    }

    private void runFetchUserProfile(LiveData userProfile, String userId,
                                 String infoLevel, CompletableEmitter callback) {
        contentRequestFacade.fetchUserProfile(userProfile, userId, infoLevel);
    }

    /**
     * Takes no auth token, unlike fetchEntityUserReview, which forwards one.
     */
    public LiveData fetchUserReview(String userId, String entityId) {
        MutableLiveData userReview = new MutableLiveData<>();

        Completable.create(callback ->
                runFetchUserReview(userReview, userId, entityId, callback))
                .subscribeOn(Schedulers.io()).subscribe();

        return userReview;
    }

    private void runFetchUserReview(MutableLiveData userReview,
                                       String userId,
                                       String entityId,
                                       CompletableEmitter callback) {
        contentRequestFacade.fetchUserReview(userReview, userId, entityId);
    }

    /**
     * authToken is forwarded exactly as given alongside the user and entity ids.
     */
    public LiveData fetchEntityUserReview(String userId, String entityId, String authToken) {
        MutableLiveData userReview = new MutableLiveData<>();
        Completable.create(callback ->
                runFetchEntityUserReview(userReview, userId, entityId, authToken, callback))
                .subscribeOn(Schedulers.io()).subscribe();
        return userReview;
    }

    private void runFetchEntityUserReview(MutableLiveData userReview,
                                    String userId,
                                    String entityId, String authToken, CompletableEmitter callback) {
        contentRequestFacade.fetchEntityUserReview(userReview, userId, entityId, authToken);
    }

    /**
     * isSourcePlayback, fromCache and nextPageId all go to the facade unchanged, and the facade
     * decides how to fill loadStories.
     */
    public LiveData loadStoriesForShow(String showId, boolean isSourcePlayback,
                                       boolean fromCache, String nextPageId) {
        LiveData loadStories = new MutableLiveData<>();

        Completable.create(callback ->
                runLoadStoriesForShow(loadStories, showId, isSourcePlayback, fromCache, nextPageId, callback))
                .subscribeOn(Schedulers.io())
                .subscribe();

        return loadStories;
    }

    private void runLoadStoriesForShow(LiveData loadStories,
                                       String showId, boolean isSourcePlayback,
                                       boolean fromCache, String nextPageId, CompletableEmitter callback) {
        contentRequestFacade.loadStoriesForShow(loadStories, showId, isSourcePlayback, fromCache, nextPageId);
    }

    /**
     * The facade posts the refreshed show into the returned holder.
     */
    public LiveData refreshShow(String showId) {
        MutableLiveData refreshShow = new MutableLiveData<>();
        Completable.create(callback ->
                runRefreshShow(refreshShow, showId, callback))
                .subscribeOn(Schedulers.io()).subscribe();
        return refreshShow;
    }

    private void runRefreshShow(MutableLiveData refreshShow,
                                String showId, CompletableEmitter callback) {
        contentRequestFacade.refreshShow(refreshShow, showId);
    }

    /**
     * fetchCount is passed through; the facade fills comments.
     */
    public LiveData fetchCommentsByCommentId(String entityId, String entityType, String commentId,
                                 boolean fetchCount) {
        LiveData comments = new MutableLiveData<>();

        Completable.create(callback -> runFetchCommentsByCommentId(comments, entityId, entityType, commentId, fetchCount, callback))
                .subscribeOn(Schedulers.io()).subscribe();

        return comments;
    }

    private void runFetchCommentsByCommentId(LiveData comments,
                                 String entityId,
                                 String entityType,
                                 String commentId,
                                 boolean fetchCount,
                                 CompletableEmitter callback) {
        contentRequestFacade.fetchCommentsByCommentId(comments, entityId, entityType, commentId, fetchCount);
    }

    /**
     * The facade posts the recent shows into the returned holder, with no arguments from the
     * caller.
     */
    public LiveData recentShows() {
        MutableLiveData recentShows = new MutableLiveData<>();

        Completable.create(callback -> runLoadRecentShows(recentShows, callback))
                .subscribeOn(Schedulers.io())
                .subscribe();

        return recentShows;
    }

    private void runLoadRecentShows(MutableLiveData recentShows, CompletableEmitter callback) {
        contentRequestFacade.loadRecentShows(recentShows);
    }

    /**
     * Queued twin of getOnboardingStates. It calls the same facade method, but from the io
     * scheduler.
     */
    public LiveData fetchOnboardingStates(boolean skipAdGroup,
                                  String traceId, String spanId,
                                  String source) {
        MutableLiveData states = new MutableLiveData<>();
        Completable.create(callback ->
                runFetchOnboardingStates(states, skipAdGroup, traceId, spanId, source, callback))
                .subscribeOn(Schedulers.io())
                .subscribe();
        return states;
    }

    private void runFetchOnboardingStates(MutableLiveData states,
                                  boolean skipAdGroup, String traceId,
                                  String spanId,
                                  String source,
                                  CompletableEmitter callback) {
        contentRequestFacade.fetchOnboardingStates(states, skipAdGroup, traceId, spanId, source);
    }


    /**
     * The list comes from remote config, not from the facade, and its first entry is "None".
     */
    public LiveData loadSupportedLanguages() {
        MutableLiveData<List<String>> supportedLang = new MutableLiveData<>();
        Completable.create(callback ->
                runLoadSupportedLanguages(supportedLang, callback))
                .subscribeOn(Schedulers.io()).subscribe();
        return supportedLang;
    }

    private void runLoadSupportedLanguages(MutableLiveData<List<String>> supportedLang, CompletableEmitter callback) {
        // Reads the remote config value keyed supported_lang, which the parse below expects to be
        // a JSON array of strings.
        String languagesArray = RadioLyApplication.instance.firebaseRemoteConfig.get().getString("supported_lang");
        // The anonymous TypeToken subclass captures the generic List<String> type so Gson can
        // build a typed list.
        Type type = new TypeToken<List<String>>() {
        }.getType();
        List<String> nameList = AppConfig.INSTANCE.getGson().fromJson(languagesArray, type);
        // A null parse result becomes an empty list, so the posted list still gets its "None"
        // entry. Example: ["en","hi"] posts ["None","en","hi"], and a null parse posts ["None"].
        if (nameList == null) nameList = new ArrayList<>();
        // Inserted at index 0 so "None" is always the first choice. Gson builds an ArrayList for a
        // List type, so the insert works on a parsed list too.
        nameList.add(0, "None");
        supportedLang.postValue(nameList);
    }

    public LiveData getLatestStory(String showId) {
        LiveData latestStory = new MutableLiveData<>();

        Completable.create(callback -> runGetLatestStory(latestStory, showId, callback))
                .subscribeOn(Schedulers.io()).subscribe();

        return latestStory;
    }

    private void runGetLatestStory(LiveData latestStory,
                                    String showId, CompletableEmitter callback) {
        contentRequestFacade.loadLatestStory(latestStory, showId);
    }

    /**
     * Queued twin of getStoryCountSync. The same facade count is posted once into the returned
     * event.
     */
    public LiveData getStoryCount(String storyId) {
        SingleLiveEvent storyCount = new SingleLiveEvent();
        Completable.create(callback -> runGetStoryCount(storyId, storyCount, callback))
                .subscribeOn(Schedulers.io()).subscribe();
        return storyCount;
    }

    private void runGetStoryCount(String storyId, SingleLiveEvent storyCount,
                                  CompletableEmitter callback) {
        // The count is read on the io thread and then posted as the event's value.
        storyCount.postValue(contentRequestFacade.getStoryCount(storyId));
    }

    /**
     * Runs on the caller's thread.
     */
    public void flushDatabase() {
        contentRequestFacade.flushDatabase();
    }


    /**
     * Calls the facade's postComment, while submitComment calls its uploadComment. Both fill a
     * SingleLiveEvent.
     */
    public SingleLiveEvent postComment(CommentModel commentModel) {
        SingleLiveEvent result = new SingleLiveEvent<>();
        Completable.create(callback -> runPostComment(commentModel, result, callback))
                .subscribeOn(Schedulers.io()).subscribe();
        return result;
    }

    private void runPostComment(CommentModel commentModel, SingleLiveEvent result, CompletableEmitter callback) {
        contentRequestFacade.postComment(commentModel, result);
    }

    /**
     * isLike is a boxed Boolean forwarded as given, so null reaches the facade unchanged.
     */
    public SingleLiveEvent likeComment(CommentModel commentModel, Boolean isLike) {
        SingleLiveEvent result = new SingleLiveEvent<>();

        Completable.create(callback ->
                runLikeComment(commentModel, result, isLike, callback))
                .subscribeOn(Schedulers.io())
                .subscribe();

        return result;
    }

    private void runLikeComment(CommentModel commentModel, SingleLiveEvent result, Boolean isLike, CompletableEmitter callback) {
        contentRequestFacade.likeComment(commentModel, result, isLike);
    }

    public SingleLiveEvent submitComment(CommentModel commentModel) {
        SingleLiveEvent result = new SingleLiveEvent<>();
        Completable.create(callback -> runSubmitComment(commentModel, result, callback))
                .subscribeOn(Schedulers.io()).subscribe();
        return result;
    }

    private void runSubmitComment(CommentModel commentModel, SingleLiveEvent result, CompletableEmitter callback) {
        contentRequestFacade.uploadComment(commentModel, result);
    }

    /**
     * Same facade call as loginWithCredentials, but with a SingleLiveEvent and no observer, so
     * this class does not save the user on this path.
     */
    public SingleLiveEvent loginWithCredentialsEvent(PostLoginUsrModel postLoginUsrModel) {
        SingleLiveEvent singleLiveEvent = new SingleLiveEvent<>();

        Completable.create(callback -> runLoginWithCredentialsEvent(singleLiveEvent, postLoginUsrModel, callback))
                .subscribeOn(Schedulers.io())
                .subscribe();

        return singleLiveEvent;
    }

    private void runLoginWithCredentialsEvent(SingleLiveEvent singleLiveEvent,
                                              PostLoginUsrModel postLoginUsrModel,
                                              CompletableEmitter callback) {
        contentRequestFacade.loginWithCredentials(singleLiveEvent, postLoginUsrModel);
    }

    /**
     * Queued and fire-and-forget, with no holder for the outcome.
     */
    public void markNotInterested(MarkNotInterestedModel markNotInterestedModel) {
        Completable.create(callback -> runMarkNotInterested(markNotInterestedModel, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    private void runMarkNotInterested(MarkNotInterestedModel markNotInterestedModel, CompletableEmitter callback) {
        contentRequestFacade.markNotInterested(markNotInterestedModel);
    }

    /**
     * resetToken is forwarded unchanged, and the facade posts the updated user into the event.
     */
    public SingleLiveEvent updateUserProfile(UserModel user, boolean resetToken) {
        SingleLiveEvent userEvent = new SingleLiveEvent();

        Completable.create(callback ->
                runUpdateUserProfile(user, userEvent, resetToken, callback))
                .subscribeOn(Schedulers.io())
                .subscribe();

        return userEvent;
    }

    private void runUpdateUserProfile(UserModel user, SingleLiveEvent userEvent, boolean resetToken, CompletableEmitter callback) {
        contentRequestFacade.updateUserProfile(user, userEvent, resetToken);
    }

    /**
     * A logged-out user's details stay on the device, where the profile getters read them.
     */
    public void saveLoggedOutUserDetails(String fullName, String gender, String language, String dob, long savedAt, int age) {
        // Unlike saveUserDetails, there is no null-name branch: all five profile values are
        // written on each call.
        CommonLib.saveUserProfile(fullName, gender, language, dob, age);
    }

    /**
     * user, i and updateEmail reach the facade unchanged, in that order, together with the event
     * to fill.
     */
    public SingleLiveEvent updateUserSettings(UserModel user, boolean i, boolean updateEmail) {
        SingleLiveEvent userEvent = new SingleLiveEvent();

        Completable.create(callback ->
                runUpdateUserSettings(user, userEvent, i, updateEmail, callback))
                .subscribeOn(Schedulers.io())
                .subscribe();

        return userEvent;
    }

    private void runUpdateUserSettings(UserModel user,
                                       SingleLiveEvent userEvent,
                                       boolean i, boolean updateEmail, CompletableEmitter callback) {
        contentRequestFacade.updateUserSettings(user, userEvent, i, updateEmail);
    }

    /**
     * locale goes to the facade, which posts the login states into the returned holder.
     */
    public LiveData fetchLoginStates(String locale) {
        MutableLiveData loginStates = new MutableLiveData<>();

        Completable.create(callback -> runFetchLoginStates(locale, loginStates, callback))
                .subscribeOn(Schedulers.io()).subscribe();

        return loginStates;
    }

    private void runFetchLoginStates(String locale,
                                    MutableLiveData loginStates,
                                    CompletableEmitter callback) {
        contentRequestFacade.fetchLoginStates(locale, loginStates);
    }

    /**
     * Same shape as registerDeviceWithTrace. The observer is attached on the main looper because
     * observeForever requires the main thread, and the request runs through Completable.
     */
    public SingleLiveEvent<Boolean> ensureAuthenticated(String traceId, String spanId, String screenName) {
        SingleLiveEvent<Boolean> loginSuccess = new SingleLiveEvent<>();


        new Handler(Looper.getMainLooper()).post(() -> {
            observeLoginResult(loginSuccess, spanId, traceId, screenName);
        });

        Completable.create(callback ->
                        runEnsureAuthenticated(spanId, traceId, screenName, loginSuccess, callback))
                .subscribeOn(Schedulers.io()).subscribe();

        return loginSuccess;
    }

    private void runEnsureAuthenticated(String spanId, String traceId, String screenName,
                                        SingleLiveEvent<Boolean> loginSuccess,
                                        CompletableEmitter callback) {
        // trace_start is logged on the io thread just before the facade call. Its api_name matches
        // the one observeLoginResult writes, so start and end can be paired.
        Map<String, String> params = new HashMap<>();
        params.put("span_id", spanId);
        params.put("trace_id", traceId);
        params.put("api_name", "user_api/user.get_authentication_token");
        params.put("event_type", "api_request");
        params.put("request_time", String.valueOf(System.currentTimeMillis()));
        firebaseEventUseCase.trackMapEventWithSources("trace_start", params, new kotlin.Pair("screen_name", screenName));


        // The facade posts the outcome into loginSuccess, which wakes the observer attached on the
        // main looper.
        contentRequestFacade.ensureAuthenticated(loginSuccess, traceId, spanId, screenName);
    }

    /**
     * One-shot observer: it detaches on the first value of any kind.
     */
    private void observeLoginResult(SingleLiveEvent<Boolean> loginSuccess, String spanId, String traceId, String screenName) {
        loginSuccess.observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // Boolean.TRUE.equals is null-safe, so both null and false skip trace_end and only
                // detach the observer.
                if (Boolean.TRUE.equals(success)) {
                    Map<String, String> traceEndParams = new HashMap<>();
                    traceEndParams.put("span_id", spanId);
                    traceEndParams.put("trace_id", traceId);
                    traceEndParams.put("api_name", "user_api/user.get_authentication_token");
                    traceEndParams.put("event_type", "api_response");
                    traceEndParams.put("response_code", "200");
                    // Taken when the success is observed, so the gap from trace_start's
                    // request_time spans the whole request.
                    traceEndParams.put("request_time", String.valueOf(System.currentTimeMillis()));

                    firebaseEventUseCase.trackMapEventWithSources("trace_end",
                            traceEndParams,
                            new kotlin.Pair("screen_name", screenName));
                }
                loginSuccess.removeObserver(this);
            }
        });
    }

    /**
     * isVerifiedUser and pageNo are passed through unchanged; the facade decides how the comments are
     * filled.
     */
    public LiveData fetchComments(String entityId,
                                   String entityType, int pageNo, boolean isVerifiedUser) {
        // Declared as LiveData and filled by the facade with the requested page of comments.
        LiveData comments = new MutableLiveData<>();

        Completable.create(callback ->
                runFetchComments(comments, entityId, entityType, pageNo, isVerifiedUser, callback))
                .subscribeOn(Schedulers.io()).subscribe();

        return comments;
    }

    private void runFetchComments(LiveData comments,
                                   String entityId,
                                   String entityType, int pageNo,
                                   boolean isVerifiedUser, CompletableEmitter callback) {
        contentRequestFacade.fetchComments(comments, entityId, entityType, pageNo, isVerifiedUser);
    }

    /**
     * The facade posts the answer into liveEvent.
     */
    public LiveData checkEmailExists(String email) {
        // Raw holder with no type argument. Observers must cast whatever the facade posts for the
        // email check.
        MutableLiveData liveEvent = new MutableLiveData();
        Completable.create(callback -> runCheckEmailExists(email, liveEvent, callback))
                .subscribeOn(Schedulers.io()).subscribe();
        return liveEvent;
    }

    private void runCheckEmailExists(String email, MutableLiveData liveEvent, CompletableEmitter callback) {
        contentRequestFacade.checkEmailExists(email, liveEvent);
    }
}
