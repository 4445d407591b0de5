/*
 * Matches any comment whose id equals the id of the fragment's current editingComment. It is used
 * by removeIf in CommentUploadObserver, and editingComment must be non-null whenever test runs.
 */
package com.prinelix.novel.app.mobile.ui;

import com.prinelix.novel.app.models.CommentModel;

import java.util.function.Predicate;

class SameCommentPredicate implements Predicate<CommentModel> {

    final CommentUploadObserver observer;

    SameCommentPredicate(CommentUploadObserver observer) {
        this.observer = observer;
    }

    public boolean isSameComment(CommentModel model) {
        return model.getCommentId() == observer.fragment.editingComment.getCommentId();
    }

    @Override
    public boolean test(CommentModel model) {
        return isSameComment(model);
    }
}
