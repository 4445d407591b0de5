/*
 * Runs story and show repository calls off the main thread and delivers their results through
 * LiveData. Each public method pairs with a private run helper. The public side creates or accepts
 * the LiveData, wraps the helper in a Completable subscribed on the io scheduler and returns
 * immediately. The helper forwards to one StoryRepository method. None of the helpers signal their
 * emitter, so the repository's writes to the LiveData are the only output.
 */
package com.prinelix.novel.app.shared.domain.usecases;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import base.BaseUseCase;


import io.reactivex.rxjava3.core.CompletableEmitter;

import com.prinelix.novel.app.models.ShowPostModel;
import com.prinelix.novel.app.models.StoryEditModel;
import com.prinelix.novel.app.models.StoryModel;

import app.repository.StoryRepository;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class StoryUseCase extends BaseUseCase {

    private StoryRepository repository;

    public StoryUseCase(StoryRepository repository) {
        this.repository = repository;
    }

    // --- data operations ---

    private void runPostShow(ShowPostModel request, MutableLiveData output, CompletableEmitter cb) {
        repository.loadShowPost(request, output);
    }

    private void runLoadShows(MutableLiveData output, CompletableEmitter cb) {
        repository.loadShows(output);
    }

    private void runLoadStoryList(String showId, LiveData output, int page, String order, int pageCount, CompletableEmitter cb) {
        repository.loadStoryPage(showId, output, page, order, pageCount);
    }

    private void runSaveStory(String showId,  LiveData output, String chapterId,  int pageNo, String order, Boolean recommendedFlag,  StoryModel override, boolean isFreemium, boolean isPremiumStory, CompletableEmitter cb) {
        repository.loadStoryPlaylist(showId, output, chapterId,  pageNo,  order,  recommendedFlag,   override,  isFreemium, isPremiumStory);
    }

    private void runLoadStoryPage(String showId, LiveData output, int page, String filter,CompletableEmitter cb) {
        repository.loadStoryChunk(showId, output, page, filter);
    }

    private void runLoadDrafts(LiveData output, CompletableEmitter cb) {
        repository.loadAllStories(output);
    }

    private void runUpdateStory(MutableLiveData output, StoryEditModel payload, boolean forceDowngrade, CompletableEmitter cb) {
        repository.saveStoryEdit(output, payload, forceDowngrade);
    }

    // --- public api ---

    public void postShow(MutableLiveData output, ShowPostModel request) {
        // The caller owns output and must observe it; nothing is returned and no new LiveData is
        // created.
        Completable.create(cb -> runPostShow(request, output, cb))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public LiveData loadShows() {
        // This is created as a MutableLiveData but returned as a plain LiveData, so callers cannot
        // post to it.
        MutableLiveData output = new MutableLiveData<>();
        Completable.create(cb -> runLoadShows(output, cb))
                .subscribeOn(Schedulers.io())
                .subscribe();
        return output;
    }

    public LiveData loadStoryList(String accessToken, int page, String id, int limit) {
        LiveData output = new MutableLiveData<>();
        // Arguments map by position into runLoadStoryList: accessToken fills the showId slot, id
        // fills the order slot and limit fills the pageCount slot.
        Completable.create(cb -> runLoadStoryList(accessToken, output, page, id, limit, cb))
                .subscribeOn(Schedulers.io())
                .subscribe();
        return output;
    }

    public LiveData saveStory( String showId, String chapterId,   int pageNo, String order,Boolean recommendedFlag,  StoryModel override,  boolean isFreemium, boolean isPremiumStory) {
        LiveData output = new MutableLiveData<>();
        // This forwards to repository.loadStoryPlaylist rather than to a save method. output is
        // inserted as the second argument and the remaining values keep their order.
        Completable.create(cb -> runSaveStory( showId, output, chapterId,  pageNo, order, recommendedFlag,  override,  isFreemium,  isPremiumStory, cb))
                .subscribeOn(Schedulers.io())
                .subscribe();
        return output;
    }

    public LiveData loadStoryPage(String endpoint, int page, String query) {
        LiveData output = new MutableLiveData<>();
        // endpoint reaches loadStoryChunk as its first argument and query reaches it as its
        // filter.
        Completable.create(cb -> runLoadStoryPage(endpoint, output, page, query, cb))
                .subscribeOn(Schedulers.io())
                .subscribe();
        return output;
    }

    public LiveData loadDrafts() {
        LiveData output = new MutableLiveData<>();
        Completable.create(cb -> runLoadDrafts(output, cb))
                .subscribeOn(Schedulers.io())
                .subscribe();
        return output;
    }

    public void updateStory(MutableLiveData output, StoryEditModel editPayload, boolean markUnlocked) {
        // markUnlocked reaches saveStoryEdit as its forceDowngrade argument. As with postShow, the
        // result appears only in the caller's output.
        Completable.create(cb -> runUpdateStory(output, editPayload, markUnlocked, cb))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }
}
