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

/**
 * Observes the uploaded media for a reply. It attaches their URLs to the comment, posts it, and
 * updates the feed once the server responds.
 */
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
        // The reply UI is hidden and the preview tags are cleared before the comment list is
        // touched.
        FeedActivity.getBottomSheetContainer(feedActivity).setVisibility(View.GONE);
        FeedActivity.getCardView(feedActivity).setVisibility(View.GONE);
        FeedActivity.getRecommendationCard(feedActivity).setVisibility(View.GONE);
        FeedActivity.getOverlayCard(feedActivity).setVisibility(View.GONE);
        FeedActivity.getSecondaryImage(feedActivity).setTag("");
        FeedActivity.getPreviewImage(feedActivity).setTag("");

        // Drop the placeholder entry of the comment being replied to
        if (feedActivity.currentComment != null) {
            // If several items match, the last one is removed. If none match, null is passed to
            // remove. Any exception during removal is ignored.
            try {
                CommentModel existingComment = null;
                for (CommentModel item : FeedActivity.getFeedAdapter(feedActivity).getComments()) {
                    if (item.getCommentId().equals(feedActivity.currentComment.getCommentId())) {
                        existingComment = item;
                    }
                }
                FeedActivity.getFeedAdapter(feedActivity).getComments().remove(existingComment);
            } catch (Exception ignored) {
            }
        }

        // This is cleared even when removal failed, so the next reply starts with no target
        // comment.
        feedActivity.currentComment = null;
        FeedActivity.getCommentInput(feedActivity).setVisibility(View.GONE);
        FeedActivity.getRootView(feedActivity).setVisibility(View.GONE);
        FeedActivity.getReplyInput(feedActivity).setVisibility(View.VISIBLE);
        FeedActivity.getFilePreview(feedActivity).setTag("");
        feedActivity.updateShareButtons();
        EventBus.getDefault().post(new ContentLoadEvent());
        CommonLib.markCommentPostCounted();
        // Pending attachments are cleared only after the server has answered the post.
        FeedActivity.getViewModel(feedActivity).attachments.clear();
        FeedActivity.getRecyclerView(feedActivity).setVisibility(View.VISIBLE);

        // The id from the response is set on the comment before it is tracked.
        comment.setCommentString(commentResponse.getResult().getCommentId());
        feedActivity.analyticsTracker2.trackCommentPosted(comment);
        comment.setCreationTime("just now");

        if (FeedActivity.getFeedAdapter(feedActivity) != null) {
            if (FeedActivity.getFeedAdapter(feedActivity).getComments() != null) {
                // The reply goes in at index 1, right after the first entry. A null list is
                // rebuilt as the parent comment followed by the reply.
                FeedActivity.getFeedAdapter(feedActivity).getComments().add(1, comment);
            } else {
                ArrayList commentList = new ArrayList();
                commentList.add(replyEvent.getParentComment());
                commentList.add(comment);
                FeedActivity.getFeedAdapter(feedActivity).setComments(commentList);
            }
            FeedActivity.getFeedAdapter(feedActivity).notifyDataSetChanged();
        }

        String bucket = FeedActivity.getViewModel(feedActivity).bucket;
        String bookId = replyEvent.getBookModel() != null ? replyEvent.getBookModel().getBookId() : "";
        FeedActivity.trackCommentReplyFromActivity(
                feedActivity,
                commentResponse.getResult().getCommentId(),
                comment.getCommentCreatorUid(),
                bucket,
                replyEvent.getParentComment().getCommentCreatorUid(),
                "",
                bookId,
                replyEvent.getParentComment().getReplies()
        );

        // Reviews are refreshed only when the all-reviews screen is the current fragment.
        if (feedActivity.getCurrentFragment() instanceof ReadAllReviewsFragment) {
            EventBus.getDefault().post(new ReviewsRefreshedEvent(true));
        }
    }

    public void uploadCommentMedia(ArrayList<CommentData> commentMedia) {
        for (CommentData item : commentMedia) {
            // File type is matched by substring, checked in gif, audio, image order. Entries with
            // an empty URL are skipped, and a later entry of the same kind overwrites an earlier
            // one.
            if (item.getFileType().contains("gif") && !item.getS3Url().isEmpty()) {
                comment.setGifUrl(item.getS3Url());
            } else if (item.getFileType().contains("audio") && !item.getS3Url().isEmpty()) {
                comment.setVoiceMessageUrl(item.getS3Url());
            } else if (item.getFileType().contains("image") && !item.getS3Url().isEmpty()) {
                comment.setImageUrl(item.getS3Url());
            }
        }

        // The post is observed on the activity lifecycle. Every response it emits runs the reply
        // handling.
        FeedActivity.getViewModel(feedActivity).postComment(comment)
                .observe(feedActivity, commentResponse -> onReplyPosted(comment, replyEvent, commentResponse));
    }

    @Override
    public void onChanged(Object o) {
        uploadCommentMedia((ArrayList<CommentData>) o);
    }
}
