/*
 * Works entirely on state owned by UserProfileFragment2. It reaches the composer views and view
 * model through the fragment's static getters, reads and clears fragment.editingComment, and
 * clears the view model's taggedShowIds. Control runs from onChanged to attachUploadedMedia, which
 * starts a second LiveData observation; that observation calls onCommentCreated when the post
 * response arrives. The same CommentModel instance travels through all three steps and is the
 * object finally inserted into the shown list.
 */
package com.prinelix.novel.app.mobile.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.prinelix.novel.app.mobile.events.ContentLoadEvent;
import com.prinelix.novel.app.models.CommentCreateResponseModelWrapper;
import com.prinelix.novel.app.models.CommentData;
import com.prinelix.novel.app.models.CommentModel;
import com.prinelix.novel.app.shared.CommonLib;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import app.viewmodel.ContentViewModel;

/**
 * Handles the media list uploadCommentMedia emits for one comment. It fills in the uploaded URLs, posts
 * the comment, then resets the composer and shows the new comment at the top of the list.
 */
class CommentUploadObserver implements Observer {
    final CommentModel commentModel;
    /**
     * The items list the fragment passed to setupCommentSection; it may be null, and
     * onCommentCreated then hands the adapter a fresh one-item list instead.
     */
    final List comments;
    final UserProfileFragment2 fragment;

    CommentUploadObserver(UserProfileFragment2 userProfileFragment2, CommentModel model, List list) {
        fragment = userProfileFragment2;
        commentModel = model;
        comments = list;
    }

    private void onCommentCreated(CommentModel commentModel, List comments, CommentCreateResponseModelWrapper wrapper) {
        UserProfileFragment2.getUploadProgress(fragment).setVisibility(View.GONE);
        UserProfileFragment2.getGifPreviewCard(fragment).setVisibility(View.GONE);
        UserProfileFragment2.getImagePreviewCard(fragment).setVisibility(View.GONE);
        UserProfileFragment2.getAudioPreviewCard(fragment).setVisibility(View.GONE);
        UserProfileFragment2.getGifPreview(fragment).setTag("");
        UserProfileFragment2.getAudioButton(fragment).setTag("");
        // The removal must run before editingComment is cleared two lines below, because
        // SameCommentPredicate reads fragment.editingComment on every test. Any exception from the
        // removal is swallowed, so the rest of the composer reset still happens.
        if (fragment.editingComment != null) {
            try {
                List<CommentModel> commentModels = UserProfileFragment2.getCommentAdapter(fragment).getComments();

                commentModels.removeIf(new SameCommentPredicate(this));

            } catch (Exception exception) {
            }
        }
        fragment.editingComment = null;
        UserProfileFragment2.getCommentEditText(fragment).setVisibility(View.GONE);
        UserProfileFragment2.getCommentContainer(fragment).setVisibility(View.GONE);
        UserProfileFragment2.getCommentInput(fragment).setVisibility(View.VISIBLE);
        UserProfileFragment2.getImagePreview(fragment).setTag("");
        fragment.updateMediaButtons();
        EventBus.getDefault().post(new ContentLoadEvent());
        CommonLib.onCommentPosted();
        ContentViewModel contentViewModel = UserProfileFragment2.getCommentViewModel(fragment);
        contentViewModel.taggedShowIds.clear();
        // The server id is set before the clone goes to analytics and the "just now" label after
        // it, so the tracked copy has the id but not the display label.
        commentModel.setCommentIdString(wrapper.getResult().getCommentId());
        fragment.analyticsUseCase.trackReplyPosted(commentModel.clone());
        commentModel.setCreationTime("just now");

        if (comments != null) {
            comments.add(0, commentModel);
        } else {
            ArrayList list1 = new ArrayList();
            list1.add(0, commentModel);
            UserProfileFragment2.getCommentAdapter(fragment).setComments(list1);
        }
        UserProfileFragment2.getCommentAdapter(fragment).notifyDataSetChanged();
    }

    /**
     * A match moves on to the next item, so each media item fills at most one URL field. The gif
     * test runs before the image test. An item with an empty S3 URL leaves the model's field as it
     * was, such as a remote URL set in onSendComment.
     */
    public void attachUploadedMedia(ArrayList mediaFiles) {
        Iterator iterator = mediaFiles.iterator();
        for (; iterator.hasNext() ;) {
            CommentData media = (CommentData) iterator.next();
            if (media.getFileType().contains("gif") && !media.getS3Url().isEmpty()) {
                commentModel.setGifUrl(media.getS3Url());
                continue;
            }
            if (media.getFileType().contains("audio") && !media.getS3Url().isEmpty()) {
                commentModel.setVoiceMessageUrl(media.getS3Url());
                continue;
            }
            if (media.getFileType().contains("image") && !media.getS3Url().isEmpty()) {
                commentModel.setImageUrl(media.getS3Url());
            }
        }

        UserProfileFragment2.getCommentViewModel(fragment)
                .postComment(commentModel)
                .observe(fragment.getViewLifecycleOwner(), commentCreateResponseModelWrapper -> onCommentCreated(commentModel, comments, commentCreateResponseModelWrapper));
    }

    @Override
    public void onChanged(Object object) {
        // The emitted value must be an ArrayList of CommentData, or the casts here and in the loop
        // fail.
        attachUploadedMedia((ArrayList) object);
    }
}
