/*
 * Finishes posting a comment reply once its media uploads arrive: each uploaded file's url is set
 * on the reply by type, then the reply is posted through the view model. When the server answers,
 * the reply UI is reset and the reply gets the server's comment id. It is then inserted into the
 * feed adapter, analytics are sent, and EventBus events ask other screens to refresh. Media urls
 * must be set before postComment, because that same comment object is what gets posted.
 */
package com.prinelix.novel;

import android.view.View;

import androidx.lifecycle.Observer;

import com.prinelix.novel.app.mobile.events.ContentLoadEvent;
import com.prinelix.novel.app.mobile.events.OpenCommentRepliesPageEvent;
import com.prinelix.novel.app.mobile.events.ReviewsRefreshedEvent;
import com.prinelix.novel.app.mobile.ui.ReadAllReviewsFragment;
import com.prinelix.novel.app.models.CommentCreateResponseModelWrapper;
import com.prinelix.novel.app.models.CommentData;
import com.prinelix.novel.app.models.CommentModel;
import com.prinelix.novel.app.shared.CommonLib;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

class CommentMediaObserver implements Observer {
    final FeedActivity feedActivity;
    final CommentModel comment;
    final OpenCommentRepliesPageEvent replyEvent;

    CommentMediaObserver(FeedActivity feedActivity, CommentModel comment, OpenCommentRepliesPageEvent replyEvent) {
        this.feedActivity = feedActivity;
        this.comment = comment;
        this.replyEvent = replyEvent;
    }

    private void onReplyPosted(
            CommentModel comment,
            OpenCommentRepliesPageEvent replyEvent,
            CommentCreateResponseModelWrapper commentResponse
    ) {
        feedActivity.getBottomSheetContainer().setVisibility(View.GONE);
        feedActivity.getCardView().setVisibility(View.GONE);
        feedActivity.getRecommendationCard().setVisibility(View.GONE);
        feedActivity.getOverlayCard().setVisibility(View.GONE);
        feedActivity.getSecondaryImage().setTag("");
        feedActivity.getPreviewImage().setTag("");

        // Drop the placeholder entry of the comment being replied to
        if (feedActivity.currentComment != null) {
            try {
                CommentModel existingComment = null;
                // If several adapter entries share the current comment's id, the last one is
                // removed; any exception here is swallowed.
                for (CommentModel item : feedActivity.getFeedAdapter().getComments()) {
                    if (item.getCommentId().equals(feedActivity.currentComment.getCommentId())) {
                        existingComment = item;
                    }
                }
                feedActivity.getFeedAdapter().getComments().remove(existingComment);
            } catch (Exception ignored) {
            }
        }

        // The current comment is cleared whether or not an entry was removed.
        feedActivity.currentComment = null;
        feedActivity.getCommentInput().setVisibility(View.GONE);
        feedActivity.getRootView().setVisibility(View.GONE);
        feedActivity.getReplyInput().setVisibility(View.VISIBLE);
        feedActivity.getFilePreview().setTag("");
        feedActivity.updateShareButtons();
        EventBus.getDefault().post(new ContentLoadEvent());
        CommonLib.markCommentPostCounted();
        // The tagged shows are cleared only after the server has answered the post.
        feedActivity.getViewModel().taggedShowIds.clear();
        feedActivity.getRecyclerView().setVisibility(View.VISIBLE);

        // The server's id is set before trackReplyPosted so analytics receive it, while the "just
        // now" time is set only after tracking.
        comment.setCommentIdString(commentResponse.getResult().getCommentId());
        feedActivity.analyticsTracker.trackReplyPosted(comment);
        comment.setCreationTime("just now");

        if (feedActivity.getFeedAdapter() != null) {
            if (feedActivity.getFeedAdapter().getComments() != null) {
                // Index 1 puts the reply right after the first entry, so the list needs at least
                // one entry; a null list is rebuilt as parent then reply, which again places the
                // reply at index 1.
                feedActivity.getFeedAdapter().getComments().add(1, comment);
            } else {
                ArrayList commentList = new ArrayList();
                commentList.add(replyEvent.getParentComment());
                commentList.add(comment);
                feedActivity.getFeedAdapter().setComments(commentList);
            }
            feedActivity.getFeedAdapter().notifyDataSetChanged();
        }

        // The view model's replyParentId is sent as the bucket, and the book id is empty when the
        // event carries no book.
        String bucket = feedActivity.getViewModel().replyParentId;
        String bookId = replyEvent.getBookModel() != null ? replyEvent.getBookModel().getBookId() : "";
        feedActivity.trackCommentReplyFromActivity(
                commentResponse.getResult().getCommentId(),
                comment.getCommentCreatorUid(),
                bucket,
                replyEvent.getParentComment().getCommentCreatorUid(),
                "",
                bookId,
                replyEvent.getParentComment().getReplies()
        );

        // Reviews refresh only while ReadAllReviewsFragment is the current fragment.
        if (feedActivity.getCurrentFragment() instanceof ReadAllReviewsFragment) {
            EventBus.getDefault().post(new ReviewsRefreshedEvent(true));
        }
    }

    public void uploadCommentMedia(ArrayList<CommentData> commentMedia) {
        for (CommentData item : commentMedia) {
            // Types are tested in the order gif, audio, image, so a type string that contains more
            // than one of these matches the first. Entries with an empty url are skipped, and a
            // later file of the same kind overwrites an earlier one.
            if (item.getFileType().contains("gif") && !item.getS3Url().isEmpty()) {
                comment.setGifUrl(item.getS3Url());
            } else if (item.getFileType().contains("audio") && !item.getS3Url().isEmpty()) {
                comment.setVoiceMessageUrl(item.getS3Url());
            } else if (item.getFileType().contains("image") && !item.getS3Url().isEmpty()) {
                comment.setImageUrl(item.getS3Url());
            }
        }

        feedActivity.getViewModel().postComment(comment)
                .observe(feedActivity, commentResponse -> onReplyPosted(comment, replyEvent, commentResponse));
    }

    @Override
    public void onChanged(Object o) {
        uploadCommentMedia((ArrayList<CommentData>) o);
    }
}
