/*
 * Wraps ExploreFragment.submitFeedback as the Kotlin three-argument function RatingDialogLauncher
 * expects, casting the rating, feedback text and result callback.
 */
package com.prinelix.novel.app.mobile.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import rating.FeedbackResultCallback;

class FeedbackSubmitCallback implements Function3 {

    private final ExploreFragment fragment;

    FeedbackSubmitCallback(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    public Unit onFeedbackSubmit(Integer rating, String feedback,
                                 FeedbackResultCallback callback) {
        fragment.submitFeedback(rating, feedback, callback);
        return null;
    }

    @Override
    public Object invoke(Object rating, Object feedback, Object callback) {
        return onFeedbackSubmit((Integer) rating, (String) feedback, (FeedbackResultCallback) callback);
    }
}
