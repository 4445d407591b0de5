package com.prinelix.novel.app.shared.domain.usecases;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import base.BaseUseCase;


import io.reactivex.rxjava3.core.CompletableEmitter;

import app.repository.ContentRequestFacade;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Wraps search requests in background tasks and returns LiveData that the repository fills
 * asynchronously.
 */
public class SeriesUseCase extends BaseUseCase {

    private ContentRequestFacade repository;

    public SeriesUseCase(ContentRequestFacade repository) {
        this.repository = repository;
    }

    /**
     * The callback is not invoked; completion is signalled only through suggestions.
     */
    private void fetchAutoSuggest(LiveData suggestions, String query, String entityType, CompletableEmitter cb) {
        // fetches auto-suggestions via the repository into the provided live data.
        repository.searchQuery(suggestions, query, entityType);
    }

    private void fetchComics(LiveData results, String query, boolean isSearch, String entityType, CompletableEmitter cb) {
        // fetches the comic search results via the repository.
        repository.searchComics(results, query, isSearch, entityType);
    }

    /**
     * Returns before loading finishes. The LiveData stays empty until the repository writes to it.
     */
    public LiveData getAutoSuggest(String query, String entityType) {
        // asynchronously loads the auto-suggestions for a query.
        LiveData liveData = new MutableLiveData<>();
        Completable.create(cb -> fetchAutoSuggest(liveData, query, entityType, cb))
                .subscribeOn(Schedulers.io())
                .subscribe();
        return liveData;
    }

    /**
     * isSearch goes to the repository unchanged. Each call creates and returns its own
     * LiveData.
     */
    public LiveData searchComics(String query, boolean isSearch, String entityType) {
        // asynchronously loads the comic search results for a query.
        LiveData liveData = new MutableLiveData<>();
        Completable.create(cb -> fetchComics(liveData, query, isSearch, entityType, cb))
                .subscribeOn(Schedulers.io())
                .subscribe();
        return liveData;
    }

}
