/*
 * Routes screen-level data requests to a remote source, a local store or WorkManager. Most methods
 * hand a LiveData or SingleLiveEvent straight through, so results arrive later on that holder
 * rather than as return values. The action methods combine the local store with background work:
 * queueAction checks and saves local entries before enqueuing SendActionWork, while sendAction
 * skips the local check entirely. WorkManager is resolved once in the constructor and shared by
 * both enqueue helpers.
 */
package app.repository;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.chapter.ChapterInfo;
import app.reader.state.ReaderState;
import app.viewmodel2.AppRemoteDataSource;
import app.viewmodel2.LocalDataSource;

import com.prinelix.novel.app.RadioLyApplication;
import com.prinelix.novel.app.mobile.events.SingleLiveEvent;
import com.prinelix.novel.app.mobile.work_requests.SendActionWork;
import com.prinelix.novel.app.models.BookListModel;
import com.prinelix.novel.app.models.CommentModel;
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

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public class ContentRequestFacade {
    private AppRemoteDataSource remoteApi;
    private LocalDataSource localDb;
    /**
     * Obtained once in the constructor and used by both enqueue helpers for every SendActionWork
     * request.
     */
    private WorkManager workManager;

    public ContentRequestFacade(AppRemoteDataSource remoteApi, LocalDataSource localDb) {
        this.remoteApi = remoteApi;
        this.localDb = localDb;
        // RadioLyApplication.getAppInstance() must already be available when this constructor
        // runs, because WorkManager is looked up here and not on first use.
        workManager = WorkManager.getInstance(RadioLyApplication.getAppInstance());
    }

    /**
     * Enqueues a one-time SendActionWork. The fifth worker field is always the empty string.
     */
    private void enqueueActionWork(String entityId, String entityType, int action, String creatorUid, String source) {
        // Input Data comes from buildProgressWorkerData here and from buildWorkerData in
        // enqueueActionWorkData. queueAction uses this helper and sendAction the other, so the
        // worker gets differently built input depending on the entry point.
        Data inputData = CommonLib.buildProgressWorkerData(entityId, entityType, action,
                creatorUid, "", source);
        OneTimeWorkRequest.Builder bld = new OneTimeWorkRequest.Builder(SendActionWork.class)
                .setInputData(inputData);

        // The request carries input data only, with no constraints, backoff or unique name set, so
        // repeated calls enqueue independent jobs.
        workManager.enqueue(bld.build());
    }

    private void enqueueActionWorkData(String entityId, String entityType, int action,
                                       String creatorUid, String source) {


        Data inputData = CommonLib.buildWorkerData(entityId, entityType,
                action, creatorUid, source);
        OneTimeWorkRequest.Builder bld = new OneTimeWorkRequest.Builder(SendActionWork.class)
                .setInputData(inputData);

        workManager.enqueue(bld.build());
    }


    public void fetchShowLikes(MutableLiveData data, boolean intraSession) {
        remoteApi.fetchShowLikes(data, intraSession);
    }

    public void fetchPromoFeed(MutableLiveData data, String adShowId) {
        remoteApi.fetchPromoFeed(data, adShowId);
    }

    public void fetchOnboardingStates(MutableLiveData data, boolean skipAdGroup,
                              String traceId, String spanId, String source) {
        remoteApi.fetchOnboardingStates(data, skipAdGroup, traceId, spanId, source);
    }

    public void fetchCommentsByCommentId(LiveData data, String entityId, String entityType,
                             String commentId, boolean fetchCount) {
        remoteApi.fetchCommentsByCommentId(data, entityId, entityType, commentId, fetchCount);
    }

    public void loadRecentShows(MutableLiveData data) {
        localDb.postAllItems(data);
    }

    /**
     * Unlike refreshShow, which has the store post into a caller's holder, this returns the
     * store's own LiveData for id.
     */
    public LiveData observeShow(String id) {
        return localDb.observeItem(id);
    }

    public void refreshShow(MutableLiveData data, String showId) {
        localDb.postShowById(data, showId);
    }

    public void loadStoriesForShow(LiveData data, String sourceEntryId, boolean reverseOrder,
                                   boolean download, String latestAudioPath) {
        // fetchStories gets a null tag, a limit of 0, latestAudioPath fifth and false sixth, then
        // reverseOrder seventh and download eighth. StoryRepository calls the same method with
        // filter, reverseOrder, useCache and forceFetch in positions five to eight.
        remoteApi.fetchStories(data, sourceEntryId, null, 0,
                latestAudioPath, false, reverseOrder, download);
    }

    /**
     * The value is the local sequence number stored for showId, not a remote count.
     */
    public Integer getStoryCount(String showId) {
        return localDb.getSequenceNumber(showId);
    }

    public void fetchUserProfile(LiveData data, String userId, String infoLevel) {
        remoteApi.fetchUserModels(data, userId, infoLevel);
    }

    public void fetchUserReview(MutableLiveData data, String userId,
                                   String entityId) {
        remoteApi.fetchComicBookComments(data, userId, entityId);
    }

    /**
     * Differs from fetchUserReview by passing an explicit authToken and calling fetchComicComments
     * instead of fetchComicBookComments.
     */
    public void fetchEntityUserReview(MutableLiveData data, String userId, String entityId,
                                String authToken) {
        remoteApi.fetchComicComments(data, userId, entityId, authToken);
    }

    public void loginUser(UserAuthRequest req, MutableLiveData data) {
        remoteApi.loginWithAuthRequest(req, data);
    }

    public void markNotInterested(MarkNotInterestedModel model) {
        remoteApi.markNotInterested(model);
    }

    public void saveBookList(BookListModel book) {
        remoteApi.sendBookList(book);
    }

    public void postComment(CommentModel comment, SingleLiveEvent singleLiveEvent) {

        remoteApi.postComment(comment, singleLiveEvent);
    }

    /**
     * Unlike queueAction, this consults no local entries and saves nothing, so the same action can
     * be sent any number of times. sendActionLiveData must be a MutableLiveData because it is cast
     * before posting true. The post comes before enqueueActionWorkData, so observers receive true
     * before the worker runs.
     */
    public void sendAction(LiveData sendActionLiveData, String entityId,
                           String entityType, int action, String creatorUid, String source, String callback) {

        ((MutableLiveData) sendActionLiveData).postValue(true);

        enqueueActionWorkData(entityId, entityType,
                action,
                creatorUid, source);


    }

    public void uploadComment(CommentModel comment, SingleLiveEvent singleLiveEvent) {
        remoteApi.uploadCommentFiles(comment, singleLiveEvent);
    }

    public void registerDevice(PostDeviceRegisterModel deviceRegisterModel,
                               MutableLiveData liveDeviceRegisterResult,
                               String traceId,
                               String spanId,
                               String screenName) {

        remoteApi.registerDevice(deviceRegisterModel, liveDeviceRegisterResult, traceId, spanId,
                screenName);
    }

    public void requestPasswordReset(ForgetPasswordRequestModel model, SingleLiveEvent singleLiveEvent) {
        remoteApi.forgetPassword(model, singleLiveEvent);
    }

    /**
     * The remote loginUser takes the result holder first and the model second, the reverse of the
     * loginWithAuthRequest call used by loginUser above.
     */
    public void loginWithCredentials(LiveData result, PostLoginUsrModel model) {
        remoteApi.loginUser(result, model);
    }

    public void updateUserProfile(UserModel userModel, SingleLiveEvent singleLiveEvent,
                                  boolean file) {
        remoteApi.updateUser(userModel, singleLiveEvent, file);
    }

    /**
     * Routes to updateUserWithImage with both flags, whereas updateUserProfile calls updateUser
     * with the file flag only.
     */
    public void updateUserSettings(UserModel userModel, SingleLiveEvent singleLiveEvent,
                                   boolean file, boolean url) {
        remoteApi.updateUserWithImage(userModel, singleLiveEvent, file, url);
    }

    public void resetPassword(ResetPasswordRequestModel model,
                              SingleLiveEvent singleLiveEvent) {
        remoteApi.resetPassword(model, singleLiveEvent);
    }


    /**
     * Looks up existing local entries for this id and action. A null result counts as empty.
     */
    public void queueAction(LiveData sendActionLiveData, String entityId,
                            String entityType, int action, String creatorUid,
                            String source) {


        // getCachedList exposes this same lookup. deleteActions removes local entries, after which
        // a later call can take the first branch again.
        List actions = localDb.listActions(entityId, action);

        // A first entry, or action 7 in any case, saves the entry, posts true and enqueues work.
        // Action 7 therefore saves again even when entries already exist.
        if (actions == null || actions.size() == 0 || action == 7) {

            // The entry is saved before the work is enqueued, so a second call with the same id
            // and action takes the else branch.
            localDb.saveEntry(action, entityId);


            ((MutableLiveData) sendActionLiveData).postValue(true);


            // sendActionLiveData must be a MutableLiveData because of the cast just above, but
            // that cast runs only on this first-entry path, so a plain LiveData fails only here.
            enqueueActionWork(entityId, entityType, action, creatorUid,
                    source);
        } else {

            // When entries already exist, only actions 4, 2 and 5 enqueue work again. They skip
            // the save and the post, and other actions do nothing at all.
            if (action == 4 || action == 2 || action == 5) {
                // Example: a first call for action 3 saves, posts and enqueues. A repeat call for
                // action 3 finds the entry and does nothing, so sendActionLiveData gets no value
                // that time. A repeat call for action 4 enqueues again but still posts nothing.
                enqueueActionWork(entityId, entityType, action, creatorUid,
                        source);
            }

        }
    }

    /**
     * Runs the remote auto-suggest search for query.
     */
    public void searchQuery(LiveData data, String query, String entityType) {
        remoteApi.searchQuery(data, query, entityType);
    }

    public void cacheSearchQuery(QueryAutoSuggestSearchModel queryAutoSuggestSearchModel) {
        localDb.saveSearchQuery(queryAutoSuggestSearchModel);
    }

    public void registerUser(UserAuthRequest userRequest, MutableLiveData loginResultLiveData) {

        remoteApi.registerUser(userRequest, loginResultLiveData);
    }

    public void saveProgress(String showId, int playTime) {
        localDb.saveEntryWithCount(showId, playTime);
    }

    public void deleteStory(String showId) {
        localDb.removeStory(showId);
    }

    public void checkEmailExists(String email, MutableLiveData mutableLiveData) {

        remoteApi.checkEmailExists(email, mutableLiveData);
    }

    public void clearLocalData() {
        localDb.clearFeedCache();
    }

    public void saveDownload(ReaderState state) {
        localDb.saveDownload(state);
    }

    public void saveAction(ChapterInfo action) {
        localDb.insertEntry(action);
    }

    public void deleteActions(String entityId, int action) {
        localDb.deleteActions(entityId, action);
    }

    /**
     * This is the local write queueAction makes on its first-entry path, so callers can record an
     * action without posting or enqueuing work.
     */
    public void saveEntry(int type, String id) {
        localDb.saveEntry(type, id);
    }

    public void likeComment(CommentModel commentModel, SingleLiveEvent commentResult,
                            Boolean isPositive) {
        // isPositive is a boxed Boolean and is forwarded as is, so a null reaches updateComment
        // unchanged.
        remoteApi.updateComment(commentModel, commentResult, isPositive);
    }

    public void searchComics(LiveData data, String query, boolean isSearch,
                                     String entityType) {
        remoteApi.searchComics(data, query, isSearch, entityType);
    }

    public void postQuote(QuoteModel quoteModel, MutableLiveData data) {
        remoteApi.postQuote(quoteModel, data);
    }

    public void saveDownloadedBytes(String id, long downloadedBytes) {
        localDb.updateDownloadedBytes(id, downloadedBytes);
    }

    /**
     * Clears through clearQueries, a different store call from the clearFeedCache used by
     * clearLocalData.
     */
    public void flushDatabase() {
        localDb.clearQueries();
    }

    public void saveStory(String storyId, StoryModel storyModel) {
        localDb.updateStory(storyId, storyModel);
    }

    /**
     * Removes through deleteQuery, not through removeStory as deleteStory does, though both take a
     * single id.
     */
    public void deleteShow(String storyId) {
        localDb.deleteQuery(storyId);
    }

    public void updateLocalStatus(String id, int status) {
        localDb.updateLevel(id, status);
    }

    public void downloadFile(String url, LiveData data, String filePath) {
        remoteApi.downloadFile(url, data, filePath);
    }

    public void uploadQuote(QuoteUploadModel quoteUploadModel, String tag,
                            MutableLiveData response) {
        remoteApi.uploadQuote(quoteUploadModel, tag, response);
    }

    public void fetchLoginStates(String locale, MutableLiveData result) {
        remoteApi.fetchLoginStates(locale, result);
    }

    public void getStoriesLocal(String entityId, int action, MutableLiveData result) {
        localDb.postCount(entityId, action, result);
    }

    public Flow getCachedItem(String entityId, int action) {
        return localDb.getItemByCount(entityId, action);
    }

    /**
     * Returns the listActions result as is. queueAction guards against null from this lookup, so
     * callers should allow for null too.
     */
    public List getCachedList(String entityId, int action) {
        return localDb.listActions(entityId, action);
    }

    public void loadSavedAction(MutableLiveData item, String entityId, int action) {
        localDb.postFirstEntry(item, entityId, action);
    }

    /**
     * When CommonLib.getAuthToken() is null or empty, authenticateDevice receives singleLiveEvent
     * and the trace, span and screen values. Otherwise true is posted at once and nothing goes to
     * the remote source.
     */
    public void ensureAuthenticated(SingleLiveEvent singleLiveEvent, String traceId,
                                    String spanId, String screenName) {

        String authToken = CommonLib.getAuthToken();

        if (TextUtils.isEmpty(authToken)) {
            remoteApi.authenticateDevice(singleLiveEvent, traceId, spanId, screenName);
        } else {
            singleLiveEvent.postValue(true);
        }
    }

    public void fetchComments(LiveData data, String entityId, String entityType,
                               int pageNo, boolean isVerifiedUser) {
        remoteApi.fetchComments(data, entityId, entityType, pageNo, isVerifiedUser);
    }

    public int getDownloadStatus(String downloadId) {
        return localDb.getDownloadStatus(downloadId);
    }

    public LiveData observeLocal(String id) {
        return localDb.observeDownloadCount(id);
    }

    public ReaderState getDownload(String id) {
        return localDb.getDownload(id);
    }

    public void fetchEpisodeAnalytics(MutableLiveData data, String storyId, String offset) {
        remoteApi.fetchEpisodeAnalytics(data, storyId, offset);
    }

    /**
     * Reads the show's local recent episode count and posts it to event.
     */
    public void loadRecentEpisodeCount(SingleLiveEvent event, String showId) {
        localDb.postRecentEpisodeCount(event, showId);
    }

    public List getFavorites(String showId) {
        return localDb.getEpisodesForShow(showId);
    }

    /**
     * Posts the latest local story of the show into data.
     */
    public void loadLatestStory(LiveData data, String showId) {
        localDb.postLatestStory(data, showId);
    }
}
