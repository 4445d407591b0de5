package com.prinelix.novel.app.shared.domain.usecases;

import android.content.Context;

import app.repository.ShowListing;

/**
 * The event tracker under the name that many callers and factories use. Its tracking calls and
 * FirebaseEventUseCase's are one class: they share the same fields and workers, so they all stand
 * in FirebaseEventUseCase.
 */
public class AnalyticsEventTracker extends FirebaseEventUseCase {

    public AnalyticsEventTracker(ShowListing audioSource, Context context) {
        super(audioSource, context);
    }
}
