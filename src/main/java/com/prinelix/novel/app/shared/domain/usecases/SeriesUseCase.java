package com.prinelix.novel.app.shared.domain.usecases;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import base.BaseUseCase;

import scheduling.ThreadPools;

import async.BackgroundExecutor;
import payment.bridge.Callback;

import app.repository.ContentRequestFacade;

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
    private void fetchSeries(LiveData storyData, String showId, String identifier, Callback cb) {
        // fetches series data via the repository into the provided live data.
        repository.loadSeries(storyData, showId, identifier);
    }

    private void fetchFilteredSeries(LiveData storiesData, String showId, boolean applyFilters, String identifier, Callback cb) {
        // fetches filtered series data via the repository.
        repository.loadFilteredSeries(storiesData, showId, applyFilters, identifier);
    }

    /**
     * Returns before loading finishes. The LiveData stays empty until the repository writes to it.
     */
    public LiveData getSeries(String showId, String identifier) {
        // asynchronously loads series data for a given show id.
        LiveData liveData = new MutableLiveData<>();
        BackgroundExecutor.fromTask(cb -> fetchSeries(liveData, showId, identifier, cb))
                .runOn(ThreadPools.background())
                .start();
        return liveData;
    }

    /**
     * applyFilters goes to the repository unchanged. Each call creates and returns its own
     * LiveData.
     */
    public LiveData getFilteredSeries(String showId, boolean applyFilters, String identifier) {
        // asynchronously loads filtered series data for a show.
        LiveData liveData = new MutableLiveData<>();
        BackgroundExecutor.fromTask(cb -> fetchFilteredSeries(liveData, showId, applyFilters, identifier, cb))
                .runOn(ThreadPools.background())
                .start();
        return liveData;
    }

}
