package com.prinelix.novel.app.shared.domain.usecases;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import base.BaseUseCase;


import io.reactivex.rxjava3.core.CompletableEmitter;

import app.repository.ContentRequestFacade;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Wraps series requests in background tasks and returns LiveData that the repository fills
 * asynchronously.
 */
public class SeriesUseCase extends BaseUseCase {

    private ContentRequestFacade repository;

    public SeriesUseCase(ContentRequestFacade repository) {
        this.repository = repository;
    }

    /**
     * The callback is not invoked; completion is signalled only through storyData.
     */
    private void fetchSeries(LiveData storyData, String showId, String identifier, CompletableEmitter cb) {
        // fetches series data via the repository into the provided live data.
        repository.fetchStoryDetail(storyData, showId, identifier);
    }

    private void fetchFilteredSeries(LiveData storiesData, String showId, boolean applyFilters, String identifier, CompletableEmitter cb) {
        // fetches filtered series data via the repository.
        repository.fetchRecommendations(storiesData, showId, applyFilters, identifier);
    }

    /**
     * Returns before loading finishes. The LiveData stays empty until the repository writes to it.
     */
    public LiveData getSeries(String showId, String identifier) {
        // asynchronously loads series data for a given show id.
        LiveData liveData = new MutableLiveData<>();
        Completable.create(cb -> fetchSeries(liveData, showId, identifier, cb))
                .subscribeOn(Schedulers.io())
                .subscribe();
        return liveData;
    }

    /**
     * applyFilters goes to the repository unchanged. Each call creates and returns its own
     * LiveData.
     */
    public LiveData getFilteredSeries(String showId, boolean applyFilters, String identifier) {
        // asynchronously loads filtered series data for a show.
        LiveData liveData = new MutableLiveData<>();
        Completable.create(cb -> fetchFilteredSeries(liveData, showId, applyFilters, identifier, cb))
                .subscribeOn(Schedulers.io())
                .subscribe();
        return liveData;
    }

}
