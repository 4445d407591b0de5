package com.prinelix.novel.app.shared.domain.usecases;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import base.BaseUseCase;

import scheduling.ThreadPools;

import async.BackgroundExecutor;
import payment.bridge.Callback;

import com.prinelix.novel.app.models.ShowPostModel;
import com.prinelix.novel.app.models.StoryEditModel;
import com.prinelix.novel.app.models.StoryModel;

import app.repository.StoryRepository;

/**
 * Runs every story operation on the background pool. Public methods either fill a LiveData passed
 * in or return a new one that the repository fills later.
 */
public class StoryUseCase extends BaseUseCase {

    private StoryRepository repository;

    public StoryUseCase(StoryRepository repository) {
        this.repository = repository;
    }

    // --- data operations ---

    private void runPostShow(ShowPostModel request, MutableLiveData output, Callback cb) {
        // The callback is unused. Results reach the caller only through output.
        repository.loadShowPost(request, output);
    }

    private void runLoadShows(MutableLiveData output, Callback cb) {
        repository.loadShows(output);
    }

    private void runLoadStoryList(String showId, LiveData output, int page, String order, int pageCount, Callback cb) {
        repository.loadStoryPage(showId, output, page, order, pageCount);
    }

    private void runSaveStory(String showId,  LiveData output, String chapterId,  int pageNo, String order, Boolean recommendedFlag,  StoryModel override, boolean isFreemium, boolean isPremiumStory, Callback cb) {
        repository.loadStoryPlaylist(showId, output, chapterId,  pageNo,  order,  recommendedFlag,   override,  isFreemium, isPremiumStory);
    }

    private void runLoadStoryPage(String showId, LiveData output, int page, String filter,Callback cb) {
        repository.loadStoryChunk(showId, output, page, filter);
    }

    private void runLoadDrafts(LiveData output, Callback cb) {
        repository.loadAllStories(output);
    }

    private void runUpdateStory(MutableLiveData output, StoryEditModel payload, boolean forceDowngrade, Callback cb) {
        repository.saveStoryEdit(output, payload, forceDowngrade);
    }

    // --- public api ---

    public void postShow(MutableLiveData output, ShowPostModel request) {
        // Returns nothing; the caller must already hold output and observe it.
        BackgroundExecutor.fromTask(cb -> runPostShow(request, output, cb))
                .runOn(ThreadPools.background())
                .start();
    }

    public LiveData loadShows() {
        MutableLiveData output = new MutableLiveData<>();
        BackgroundExecutor.fromTask(cb -> runLoadShows(output, cb))
                .runOn(ThreadPools.background())
                .start();
        return output;
    }

    /**
     * Arguments map by position: accessToken is passed as showId, id as order, and limit as
     * pageCount.
     */
    public LiveData loadStoryList(String accessToken, int page, String id, int limit) {
        LiveData output = new MutableLiveData<>();
        BackgroundExecutor.fromTask(cb -> runLoadStoryList(accessToken, output, page, id, limit, cb))
                .runOn(ThreadPools.background())
                .start();
        return output;
    }

    /**
     * The LiveData is returned before the playlist load runs. Its argument order differs from the
     * private helper, so keep both in step.
     */
    public LiveData saveStory( String showId, String chapterId,   int pageNo, String order,Boolean recommendedFlag,  StoryModel override,  boolean isFreemium, boolean isPremiumStory) {
        LiveData output = new MutableLiveData<>();
        BackgroundExecutor.fromTask(cb -> runSaveStory( showId, output, chapterId,  pageNo, order, recommendedFlag,  override,  isFreemium,  isPremiumStory, cb))
                .runOn(ThreadPools.background())
                .start();
        return output;
    }

    /**
     * endpoint is passed as showId and query as filter.
     */
    public LiveData loadStoryPage(String endpoint, int page, String query) {
        LiveData output = new MutableLiveData<>();
        BackgroundExecutor.fromTask(cb -> runLoadStoryPage(endpoint, output, page, query, cb))
                .runOn(ThreadPools.background())
                .start();
        return output;
    }

    public LiveData loadDrafts() {
        LiveData output = new MutableLiveData<>();
        BackgroundExecutor.fromTask(cb -> runLoadDrafts(output, cb))
                .runOn(ThreadPools.background())
                .start();
        return output;
    }

    /**
     * markUnlocked is forwarded as the repository's forceDowngrade flag.
     */
    public void updateStory(MutableLiveData output, StoryEditModel editPayload, boolean markUnlocked) {
        BackgroundExecutor.fromTask(cb -> runUpdateStory(output, editPayload, markUnlocked, cb))
                .runOn(ThreadPools.background())
                .start();
    }
}
