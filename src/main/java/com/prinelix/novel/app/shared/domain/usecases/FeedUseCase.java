/*
 * Starts feed loads on a background thread and hands the caller a LiveData that the story
 * repository fills later. fetchFeed creates the holder, runs runFeedRequest on the RxJava io
 * scheduler and returns at once. loadStories instead calls the repository directly on the caller's
 * thread.
 */
package com.prinelix.novel.app.shared.domain.usecases;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import base.BaseUseCase;


import io.reactivex.rxjava3.core.CompletableEmitter;

import app.repository.ContentRequestFacade;
import app.repository.StoryRepository;
import com.prinelix.novel.app.models.StoryModel;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class FeedUseCase extends BaseUseCase {

    private StoryRepository feedRepository;
    private ContentRequestFacade configRepository;

    public FeedUseCase(StoryRepository feedRepository, ContentRequestFacade configRepository) {
        this.feedRepository = feedRepository;
        this.configRepository = configRepository;
    }

    /**
     * Several arguments are fixed: null in the third and seventh positions, 0 in the fourth and
     * false in the last. cb is never signalled, so results reach the caller only through output.
     */
    private void runFeedRequest(String endpoint, LiveData output, String showId, Boolean isFreemium, boolean isPremiumStory, CompletableEmitter cb) {
        // loads content through the feed repository into the provided live data.
        feedRepository.loadStoryPlaylist(endpoint, output, null, 0, showId, isFreemium, null, isPremiumStory, false);
    }

    public void loadStories(LiveData output, String sortBy, String showId, int page, int pageSize, int maxCount) {
        feedRepository.loadStories(output, sortBy, showId, page, pageSize, maxCount);
    }

    public LiveData<StoryModel> fetchFeed(String endpoint, String showId, Boolean isFreemium, boolean isPremiumStory) {
        // orchestrates feed fetching asynchronously with background executor.
        LiveData liveData = new MutableLiveData<>();
        Completable.create(cb -> runFeedRequest(endpoint, liveData, showId, isFreemium, isPremiumStory, cb))
                .subscribeOn(Schedulers.io())
                .subscribe();
        // This is returned before the background load finishes, so callers must observe it rather
        // than read its value immediately.
        return liveData;
    }

}
