/*
 * Gives screens access to user, comment, login, review, download and onboarding requests by
 * handing each call to an injected user use case and returning its LiveData or SingleLiveEvent.
 * The use case arrives through the application component in the constructor and again through the
 * factory's injector calls, and every forwarding method needs userUseCase2 set before it runs.
 * fetchUserProfile keeps one profile LiveData tied to a key string. postComment attaches a
 * one-shot observer that sends analytics for new top-level comments. The class also holds screen
 * state such as tagged ids, reply parent ids, and the chosen playback speed and sleep timer
 * indexes.
 */
package app.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.prinelix.novel.app.models.OnboardingStatesModel;
import androidx.lifecycle.Observer;

import com.prinelix.novel.app.RadioLyApplication;
import com.prinelix.novel.app.mobile.events.SingleLiveEvent;
import com.prinelix.novel.app.models.BookListModel;
import com.prinelix.novel.app.models.CommentCreateResponseModelWrapper;
import com.prinelix.novel.app.models.CommentModel;
import com.prinelix.novel.app.models.CommentModelWrapper;
import com.prinelix.novel.app.models.ForgetPasswordRequestModel;
import com.prinelix.novel.app.models.MarkNotInterestedModel;
import com.prinelix.novel.app.models.PostLoginUsrModel;
import com.prinelix.novel.app.models.QueryAutoSuggestSearchModel;
import com.prinelix.novel.app.models.QuoteModel;
import com.prinelix.novel.app.models.QuoteUploadModel;
import com.prinelix.novel.app.models.ResetPasswordRequestModel;
import com.prinelix.novel.app.models.UserAuthRequest;
import com.prinelix.novel.app.models.UserModel;
import com.prinelix.novel.app.models.UserModelWrapper;
import com.prinelix.novel.app.shared.CommonLib;
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase;

import app.chapter.ChapterInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ContentViewModel extends BaseViewModel2 {

    /**
     * Both lists start empty with zero initial capacity, and no method in this class reads or
     * changes them.
     */
    public ArrayList taggedUsers = new ArrayList(0);
    public ArrayList taggedShowIds = new ArrayList(0);

    /**
     * Both start as the empty string rather than null, and no method here reassigns them.
     */
    public String replyParentId = "";
    public String currentParentId = "";
    public String selectedGender;
    /**
     * Stays null until a caller assigns it, because nothing in this class creates it.
     */
    public AtomicInteger pageCounter;

    /**
     * Holds the last LiveData that fetchUserProfile returned for cachedKey. A forced refresh sets
     * it back to null, and being public, callers can clear it too.
     */
    public LiveData cachedResult = null;
    private String cachedKey = null;

    /**
     * selectedSpeedIndex points into this list, so inserting or reordering entries changes which
     * speed is the default.
     */
    public List<Float> playbackSpeeds =
            new ArrayList<>(Arrays.asList(0.25f, 0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f));

    /**
     * selectedTimerIndex points into this list, and its first entry, 0, is the default.
     */
    public List<Integer> sleepTimerOptions =
            new ArrayList<>(Arrays.asList(0, 5, 10, 15, 30, 45, 60));

    /**
     * Index 3 picks 1.0f from playbackSpeeds and index 0 picks 0 from sleepTimerOptions; each
     * index must stay inside its list's bounds.
     */
    public int selectedSpeedIndex = 3;
    public int selectedTimerIndex = 0;

    public int retryCount = 0;


    /**
     * Package-private so ContentInjector, in the same package, can assign it.
     */
    UserUseCase userUseCase2;
    /**
     * These holders are created with no value and are never set in this class, so observers see
     * nothing until a caller posts to them.
     */
    public MutableLiveData commentsState = new MutableLiveData<>();

    public ArrayList pendingRequests = new ArrayList();

    public MutableLiveData coverImageState = new MutableLiveData<>();
    public MutableLiveData phoneNumberState = new MutableLiveData<>();


    /**
     * Injects through the application component; the factory then sets the same use case field
     * again after this constructor returns.
     */
    public ContentViewModel() {
        RadioLyApplication.getInstance().getAppComponent().injectContentViewModel(this);
    }

    public LiveData<OnboardingStatesModel> getOnboardingStates(boolean skipAdGroup, String traceId, String spanId, String source) {
        return userUseCase2.getOnboardingStates(skipAdGroup, traceId, spanId, source);
    }

    public LiveData fetchLatestStory(String showId) {
        return userUseCase2.getLatestStory(showId);
    }

  /**
   * Overrides the base view model's version and passes the entity id and action code straight to
   * the use case.
   */
  @Override
  public LiveData fetchSavedActions(String entityId, int action) {
        return userUseCase2.getSavedAction(entityId, action);
    }

    public LiveData fetchSupportedLanguages() {
        return userUseCase2.loadSupportedLanguages();
    }

    public LiveData fetchShowLikes(boolean intraSession) {
        return userUseCase2.fetchShowLikes(intraSession);
    }

    /**
     * Unlike getOnboardingStates, this calls the use case's fetchOnboardingStates with the same
     * four arguments.
     */
    public LiveData fetchOnboardingStates(boolean skipAdGroup, String traceId, String spanId, String source) {
        return userUseCase2.fetchOnboardingStates(skipAdGroup, traceId, spanId, source);
    }

    /**
     * Looks comments up by comment id, whereas fetchComments loads them by page number.
     */
    public LiveData<CommentModelWrapper> fetchCommentsPage(String entityId, String entityType, String commentId, boolean fetchCount) {
        return userUseCase2.fetchCommentsByCommentId(entityId, entityType, commentId, fetchCount);
    }

    /**
     * Calls the use case's refreshShow with the series id.
     */
    public LiveData fetchOfflineShowState(String seriesId) {
        return userUseCase2.refreshShow(seriesId);
    }

    // The result is cached only for keys the check accepts; a forced refresh drops the cached one.
    public LiveData<UserModelWrapper> fetchUserProfile(String cacheKey, boolean forceRefresh, String extra) {
        // A key that fails the check goes straight to the use case and leaves cachedResult and
        // cachedKey untouched.
        if (!CommonLib.isCacheableKey(cacheKey)) {
            return userUseCase2.fetchUserProfile(cacheKey, extra);
        }

        if (forceRefresh) {
            cachedResult = null;
        }

        // The cache is reused only after the earlier LiveData has delivered a value and the key
        // matches. Example: fetch "a", wait for its value, then fetch "a" again and get the same
        // object back. Fetching "b" replaces the cache, so a later "a" loads again. A fetch that
        // has not yet produced a value is requested again.
        if (cachedResult != null && cachedResult.getValue() != null && TextUtils.equals(cacheKey, cachedKey)) {
            return cachedResult;
        }

        // The key is stored before the request so that it matches the LiveData saved on the next
        // line.
        cachedKey = cacheKey;
        cachedResult = userUseCase2.fetchUserProfile(cacheKey, extra);
        return cachedResult;
    }

    public LiveData fetchUserReview(String userId, String entityId) {
        return userUseCase2.fetchUserReview(userId, entityId);
    }

    public LiveData fetchEntityUserReview(String userId, String entityId, String authToken) {
        return userUseCase2.fetchEntityUserReview(userId, entityId, authToken);
    }

    public LiveData loginUser(UserAuthRequest request) {
        return userUseCase2.loginUser(request);
    }

    public void markNotInterested(MarkNotInterestedModel model) {
        userUseCase2.markNotInterested(model);
    }

    public void saveBookList(BookListModel model) {
        userUseCase2.saveBookList(model);
    }

    public SingleLiveEvent<CommentCreateResponseModelWrapper> postComment(CommentModel comment) {
        // The use case's event goes back to the caller unchanged; the observer below only reads
        // it.
        SingleLiveEvent liveData = userUseCase2.postComment(comment);
        // For a new comment, report it once the server has answered, then stop observing.
        if (TextUtils.isEmpty(comment.getCommentId())) {
            liveData.observeForever(new Observer<CommentCreateResponseModelWrapper>() {
                @Override
                public void onChanged(CommentCreateResponseModelWrapper response) {
                    // Tracks only when a tracker is present, the rating is 0 and the comment has
                    // no parent. It first copies the server's comment id into the model, so the
                    // tracked comment carries that id.
                    if (eventTracker != null && comment.getStoryRating() == 0 && comment.getParentId() == null) {
                        comment.setCommentIdString(response.getResult().getCommentId());
                        eventTracker.trackCommentRatingAsync(comment);
                    }
                    // An observeForever observer stays registered until it is removed, so removing
                    // it here limits it to the first response.
                    liveData.removeObserver(this);
                }
            });
        }
        return liveData;
    }

    public SingleLiveEvent uploadCommentMedia(CommentModel comment) {
        return userUseCase2.submitComment(comment);
    }

    public SingleLiveEvent requestPasswordReset(ForgetPasswordRequestModel request) {
        return userUseCase2.requestPasswordReset(request);
    }

    public LiveData postLoginUser(PostLoginUsrModel model) {
        return userUseCase2.loginWithCredentials(model);
    }

    public SingleLiveEvent updateUser(UserModel user, boolean createNew, boolean isFirstPost) {
        return userUseCase2.updateUserSettings(user, createNew, isFirstPost);
    }

    public SingleLiveEvent resetPassword(ResetPasswordRequestModel request) {
        return userUseCase2.resetPassword(request);
    }

    public LiveData registerDeviceWithTrace(String traceId, String spanId, String screenName) {
        return userUseCase2.registerDeviceWithTrace(traceId, spanId, screenName);
    }

    public LiveData registerUser(UserAuthRequest request) {
        return userUseCase2.registerUser(request);
    }

    public void saveAction(ChapterInfo chapterInfo) {
        userUseCase2.saveAction(chapterInfo);
    }

    public MutableLiveData uploadQuote(QuoteUploadModel quoteModel, String imagePath) {
        return userUseCase2.uploadQuote(quoteModel, imagePath);
    }

    public void saveSearchQuery(QueryAutoSuggestSearchModel searchModel) {
        userUseCase2.cacheSearchQuery(searchModel);
    }

    public LiveData checkEmailExists(String email) {
        return userUseCase2.checkEmailExists(email);
    }

    /**
     * Passes the comment and the isLiked flag to the use case's likeComment and returns that
     * event.
     */
    public SingleLiveEvent deleteComment(CommentModel comment, Boolean isLiked) {
        return userUseCase2.likeComment(comment, isLiked);
    }

    public MutableLiveData postQuote(QuoteModel quote) {
        return userUseCase2.postQuote(quote);
    }

    /**
     * Created before the check but returned only on the empty-url path.
     */
    public LiveData downloadFile(String url, String filePath) {
        MutableLiveData failureLiveData = new MutableLiveData();
        // A null or empty url makes no request and returns a fresh LiveData that never receives
        // a value.
        if ((url == null || url.length() <= 0)) {
            return failureLiveData;
        }
        return userUseCase2.downloadFile(url,filePath);
    }

    public LiveData fetchLoginStates(String locale) {
        return userUseCase2.fetchLoginStates(locale);
    }


    public SingleLiveEvent ensureAuthenticated(String traceId, String spanId, String screenName) {
        return userUseCase2.ensureAuthenticated(traceId, spanId, screenName);
    }

    /**
     * Page-numbered load; pageNo and the verified flag go to the use case unchanged.
     */
    public LiveData<CommentModelWrapper> fetchComments(String entityId, String entityType, int pageNo, boolean isVerifiedUser) {
        return userUseCase2.fetchComments(entityId, entityType, pageNo, isVerifiedUser);
    }
}
