/*
 * Turns user actions on stories, books, comics, comments, authors, users and posts into
 * userUseCase.sendAction or queueAction calls, and returns each call's SingleLiveEvent. The comic,
 * book, story and recommendation handlers set the static ActionFlags switches around the request.
 * onLikeAction, onAuthorClicked and onUserClicked first check login and may post an EventBus login
 * event instead of sending. postRotatedList and postStoryList publish a rotated list with its
 * TopSourceModel through resultEvent, which getResult exposes. userUseCase and tracker come from
 * EngagementInjector and must be set before any method that reads them.
 */
package app.viewmodel;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.prinelix.novel.app.ads.model.ALRBBRRecomModel;
import com.prinelix.novel.app.mobile.events.LoginAndLikeEvent;
import com.prinelix.novel.app.mobile.events.LoginAndUserSubscribeEvent;
import com.prinelix.novel.app.mobile.events.SingleLiveEvent;
import com.prinelix.novel.app.models.BaseEntity;
import com.prinelix.novel.app.models.BookAuthorInfo;
import com.prinelix.novel.app.models.BookModel;
import com.prinelix.novel.app.models.CommentModel;
import com.prinelix.novel.app.models.StoryModel;
import com.prinelix.novel.app.models.TopSourceModel;
import com.prinelix.novel.app.models.UserModel;
import com.prinelix.novel.app.shared.CommonLib;
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase;

import app.chapter.ChapterInfo;
import flags.ActionFlags;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class EngagementViewModel extends ViewModel {

    UserUseCase userUseCase;

    AnalyticsEventTracker tracker;
    public SingleLiveEvent commentEvent = new SingleLiveEvent<>();
    public SingleLiveEvent likeEvent = new SingleLiveEvent<>();
    /**
     * Holds the latest (list, TopSourceModel) pair written by the two post methods; getResult
     * hands it out under that Pair type.
     */
    private final SingleLiveEvent resultEvent = new SingleLiveEvent<>();
    private boolean enabled;

    /**
     * The saved entry of the given kind for an id (3: in the library), as the list its callers
     * read: one entry, or none.
     */
    public LiveData<List<ChapterInfo>> fetchSavedActions(String entityId, int action) {
        // A null saved entry maps to an empty list and any other entry to a one-element list, so
        // observers always get a list, never null.
        return Transformations.map((LiveData<ChapterInfo>) userUseCase.getSavedAction(entityId, action),
                (Function1<ChapterInfo, List<ChapterInfo>>) entry ->
                        entry == null ? Collections.<ChapterInfo>emptyList() : Collections.singletonList(entry));
    }

    public AnalyticsEventTracker getTracker() {
        return tracker;
    }

    public LiveData fetchById(String itemId) {
        return userUseCase.getStoryCount(itemId);
    }

    public LiveData<Pair<List, TopSourceModel>> getResult() {
        return resultEvent;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public SingleLiveEvent<Boolean> likeComment(
            CommentModel comment,
            String referenceType,
            int actionCode,
            String authorId
    ) {
        // The fourth argument is always empty here, and the use case's own event is returned as
        // is.
        SingleLiveEvent result = userUseCase.queueAction(
                comment.getCommentId(),
                referenceType,
                actionCode,
                "",
                authorId
        );
        // Only a like (code 1) on a comment that is not yet super-liked is tracked; the request
        // above is queued whatever the code.
        if (actionCode == 1 && !comment.isSuperLiked()) {
            tracker.trackUnratedComment(comment, "like");
        }
        return result;
    }

    public void postRotatedList(
            List stories,
            int startIndex,
            TopSourceModel topSourceModelArg
    ) {
        // The list is copied, so the caller's list keeps its order.
        List dataList = new ArrayList<>(stories);
        if (startIndex > 0) {
            // Rotating by size minus startIndex moves the item at startIndex to the front and
            // keeps the rest in cyclic order. For [A, B, C, D] and startIndex 1 the distance is 3,
            // giving [B, C, D, A]. An index of 0 or below leaves the order unchanged. An index
            // past the end wraps, so 6 on four items acts like 2.
            Collections.rotate(dataList, dataList.size() - startIndex);
        }
        Pair pair = new Pair<>(dataList, topSourceModelArg);
        // Replaces the value that observers of getResult see.
        resultEvent.setValue(pair);
    }

    public SingleLiveEvent reportComment(CommentModel comment, String authorId, int actionCode) {
        return userUseCase.sendAction(comment.getCommentId(), authorId, actionCode, "", "");
    }

    public void postStoryList(
            List stories,
            int startIndex,
            TopSourceModel topSourceModelArg
    ) {
        List dataList = new ArrayList<>(stories.size());
        // Each entry's getData() is cast to StoryModel. An entry holding anything else throws
        // ClassCastException before anything is published. Rotation then follows the same rule as
        // postRotatedList.
        for (BaseEntity baseEntity : (List<BaseEntity>) stories) {
            dataList.add((StoryModel) baseEntity.getData());
        }
        if (startIndex > 0) {
            Collections.rotate(dataList, dataList.size() - startIndex);
        }
        Pair pair = new Pair<>(dataList, topSourceModelArg);
        resultEvent.setValue(pair);
    }

    public SingleLiveEvent onRecomClicked(
            ALRBBRRecomModel recomModel,
            int actionCode,
            String authorId
    ) {
        // This flag is set before the null check, so it turns on even when no request is made.
        // isStoryActionInProgress below is set only after a request goes out.
        ActionFlags.isEnabled = true;
        // A null model returns a fresh event that no request backs.
        if (recomModel == null) return new SingleLiveEvent<>();
        // A missing author gives an empty owner id instead of failing.
        String ownerId = recomModel.getComicDetail().getAuthorInfo() == null
                ? ""
                : recomModel.getComicDetail().getAuthorInfo().getUid();
        // The comic, book, story and recommendation handlers all send the fixed type comic_book.
        SingleLiveEvent result = userUseCase.sendAction(
                recomModel.getComicDetail().getComicId(),
                "comic_book",
                actionCode,
                ownerId,
                authorId
        );
        ActionFlags.isStoryActionInProgress = true;
        return result;
    }

    public SingleLiveEvent<Boolean> onBookClicked(BookModel book, int actionCode, String authorId) {
        ActionFlags.isEnabled = true;
        if (book == null) return new SingleLiveEvent<>();
        String ownerId = book.getAuthorInfo() == null ? "" : book.getAuthorInfo().getUid();
        SingleLiveEvent result = userUseCase.sendAction(
                book.getBookId(),
                "comic_book",
                actionCode,
                ownerId,
                authorId
        );
        ActionFlags.isStoryActionInProgress = true;
        return result;
    }

    public SingleLiveEvent<Boolean> onStoryClicked(StoryModel story, int actionCode, String authorId) {
        ActionFlags.isEnabled = true;
        if (story == null) return new SingleLiveEvent<>();
        // Tracking is skipped when tracker has not been injected; the request below still
        // goes out.
        if (tracker != null) {
            tracker.trackStoryActionAsync(story, actionCode, authorId);
        }
        // The entity id is the story's show id, and the owner is the uid of the story's user.
        SingleLiveEvent result = userUseCase.sendAction(
                story.getShowId(),
                "comic_book",
                actionCode,
                story.getUserInfo().getUid(),
                authorId
        );
        ActionFlags.isStoryActionInProgress = true;
        return result;
    }

    public SingleLiveEvent<Boolean> onComicClicked(
            String authorId,
            String comicId,
            int actionCode,
            String referenceId
    ) {
        // There is no null or login check: authorId goes in the owner position and referenceId
        // goes last.
        ActionFlags.isEnabled = true;
        SingleLiveEvent result = userUseCase.sendAction(
                comicId,
                "comic_book",
                actionCode,
                authorId,
                referenceId
        );
        ActionFlags.isStoryActionInProgress = true;
        return result;
    }

    public SingleLiveEvent onLikeAction(
            StoryModel story,
            String streamType,
            int actionCode,
            BookModel book
    ) {
        // A logged-out like (code 1) posts a login prompt and sends nothing. If both story and
        // book are null, no prompt is posted, but the same empty event still comes back. Other
        // codes go ahead even when logged out.
        if (!CommonLib.isLoggedIn() && actionCode == 1) {
            if (story != null) {
                EventBus.getDefault().post(new LoginAndLikeEvent(""));
            } else if (book != null) {
                EventBus.getDefault().post(new LoginAndLikeEvent(""));
            }
            return new SingleLiveEvent<>();
        }
        // Only stories are tracked: codes 2, 1 and 5 each map to one tracker call, and other codes
        // are not tracked. tracker is used here without a null check, so it must be injected.
        if (actionCode == 2) {
            if (story != null) {
                tracker.trackStoryActionTwoAsync(story);
            }
        } else if (actionCode == 1) {
            if (story != null) {
                tracker.trackStoryShowAsync(story);
            }
        } else if (actionCode == 5) {
            if (story != null) {
                tracker.trackStoryOpenAsync(story);
            }
        }

        // When both are given, the story wins over the book.
        if (story != null) {
            SingleLiveEvent result = userUseCase.sendAction(
                    story.getStoryId(),
                    streamType,
                    actionCode,
                    "",
                    ""
            );
            return result;
        } else if (book != null) {
            SingleLiveEvent result;
            // For an episode stream with a chapter loaded, the chapter id is sent; otherwise the
            // book id is sent. streamType must be non-null on this path, because equals is called
            // on it.
            if (streamType.equals("episode") && book.getChapterModel() != null) {
                result = userUseCase.sendAction(
                        book.getChapterModel().getChapterId(),
                        streamType,
                        actionCode,
                        "",
                        ""
                );
            } else {
                result = userUseCase.sendAction(
                        book.getBookId(),
                        streamType,
                        actionCode,
                        "",
                        ""
                );
            }
            return result;
        }
        // Reached only when story and book are both null and the login branch did not return; the
        // caller then gets null rather than an event.
        return null;
    }

    public SingleLiveEvent<Boolean> sendEvent(
            String entityId,
            String streamType,
            int actionCode,
            String referenceId
    ) {
        return userUseCase.sendAction(entityId, streamType, actionCode, "", "");
    }

    public SingleLiveEvent onAuthorClicked(BookAuthorInfo author, String streamType, int actionCode) {
        // The login check comes before the null check, so a logged-out user is prompted even when
        // author is null.
        if (!CommonLib.isLoggedIn()) {
            EventBus.getDefault().post(new LoginAndUserSubscribeEvent("user_profile"));
            return new SingleLiveEvent<>();
        }
        if (author == null) return new SingleLiveEvent<>();
        // Sends the author's uid as the entity id, with the last two arguments empty.
        return userUseCase.sendAction(author.getUid(), streamType, actionCode, "", "");
    }

    public SingleLiveEvent<Boolean> onUserClicked(UserModel user, String streamType, int actionCode) {
        // Same order as onAuthorClicked: prompt first, then the null check, then the user's uid.
        if (!CommonLib.isLoggedIn()) {
            EventBus.getDefault().post(new LoginAndUserSubscribeEvent("user_profile"));
            return new SingleLiveEvent<>();
        }
        if (user == null) return new SingleLiveEvent<>();
        return userUseCase.sendAction(user.getUid(), streamType, actionCode, "", "");
    }

    public SingleLiveEvent onPostClicked(String postId, int actionCode) {
        // Posts always go out under the fixed type post.
        return userUseCase.sendAction(postId, "post", actionCode, "", "");
    }
}
