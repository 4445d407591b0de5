/*
 * Forwards story and feed requests to the remote source with a LiveData holder that later receives
 * the result. loadStoryPlaylist is the exception: while offline it rebuilds a playlist from
 * locally saved reader states, sorts it by sequence number and posts it. It falls back to the
 * remote source when nothing is stored.
 */
package app.repository;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.chapter.ShowPlaybackState;
import app.reader.state.ReaderState;
import app.share.ConnectivityHelper;
import app.viewmodel2.AppRemoteDataSource;
import app.viewmodel2.FeedState;
import app.viewmodel2.LocalDataSource;

import com.prinelix.novel.app.RadioLyApplication;
import com.prinelix.novel.app.models.ShowPostModel;
import com.prinelix.novel.app.models.StoryEditModel;
import com.prinelix.novel.app.models.StoryModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StoryRepository {
    private AppRemoteDataSource remoteApi;
    private LocalDataSource localDb;
    private FeedState storyCache;

    public StoryRepository(AppRemoteDataSource remoteApi, LocalDataSource localDb, FeedState storyCache) {
        this.remoteApi = remoteApi;
        this.localDb = localDb;
        this.storyCache = storyCache;
    }

    public void loadShowPost(ShowPostModel model, MutableLiveData data) {
        remoteApi.uploadShowPost(model, data);
    }

    public void loadShows(MutableLiveData data) {
        remoteApi.fetchFeedTypes(data);
    }

    public void loadStories(LiveData data, String filter, String query,
                            int page, int itemsPerPage, int sortType) {
        remoteApi.fetchFeedWidgets(data, filter, query, page, itemsPerPage, sortType);
    }

    public void loadStoryPage(String showId, LiveData data, int type, String direction, int itemsPerPage) {
        remoteApi.fetchNovelChart(data, showId, type, direction, itemsPerPage);
    }

    public void loadStoryPlaylist(String showId, LiveData data, String tag,
                                  int itemsLimit, String filter, Boolean reverseOrder, StoryModel localShow, boolean useCache, boolean forceFetch) {
        int targetIdx = 0;
        List<StoryModel> ids = null;

        // The remote source is used whenever the device is connected, the order is reversed or
        // showId is empty, so the local path below runs only offline, in forward order, with a
        // non-empty showId. reverseOrder is unboxed here, so a null throws NullPointerException.
        boolean needsRemoteFetch = ConnectivityHelper.getInstance(RadioLyApplication.getAppInstance()).isConnected()
                || reverseOrder
                || TextUtils.isEmpty(showId);

        if (needsRemoteFetch) {
            remoteApi.fetchStories(data, showId, tag, itemsLimit, filter, reverseOrder, useCache, forceFetch);
            return;
        }

        // A caller-supplied localShow is reused only when its id matches showId. Otherwise the
        // show is rebuilt from the stored playback state, and when none exists the method returns
        // without posting anything to data.
        if (localShow == null || !localShow.getShowId().equals(showId)) {
            ShowPlaybackState playback = localDb.getShowById(showId);
            if (playback == null) {
                return;
            }
            localShow = new StoryModel(playback.getShowMinModel());
        }

        List<ReaderState> localItems = localDb.getListFor(showId);
        ids = new ArrayList<>(64);
        for (ReaderState item : localItems) {
            ids.add(item.getStory());
        }

        // sortOrder must be non-null. "asc" sorts by ascending sequence number, and any other
        // value sorts descending because the second lambda swaps its parameter names.
        if (localShow.getSortOrder().equals("asc")) {
            Collections.sort(ids, (t0, t1) -> t0.getSeqNumber() - t1.getSeqNumber());
        } else {
            Collections.sort(ids, (t1, t0) -> t0.getSeqNumber() - t1.getSeqNumber());
        }

        if (ids.size() > 0) {
            for (int i = 0; i < ids.size(); i++) {
                if (ids.get(i).getStoryId().equals(tag)) {
                    targetIdx = i;
                    break;
                }
            }

            // The posted list starts up to two items before the requested story. Example: with
            // five stories and the tag at index 3, posting starts at index 1 with four items. With
            // the tag at index 1 it starts at 0, and a tag that is not found leaves the index at
            // 0.
            if (targetIdx >= 2) {
                targetIdx = targetIdx - 2;
            } else if (targetIdx >= 1) {
                targetIdx = targetIdx - 1;
            }

            localShow.setStoryModelList(new ArrayList<>(ids.subList(targetIdx, ids.size())));
            // nextPtr is the full local count, not the size of the posted sublist: with five
            // stories starting at index 1 it is still 5.
            localShow.setNextPtr(ids.size());
            MutableLiveData<StoryModel> liveData = (MutableLiveData<StoryModel>) data;
            liveData.postValue(localShow);
        } else {
            // With no stored stories, the remote fetch runs with a limit of 0 instead of
            // itemsLimit.
            remoteApi.fetchStories(data, showId, tag, 0, filter, reverseOrder, useCache, forceFetch);
            return;
        }
    }

    public void loadStoryChunk(String showId, LiveData data, int maxCount, String region) {
        remoteApi.fetchPromotionFeed(data, showId, maxCount, region);
    }

    public void loadAllStories(LiveData data) {
        remoteApi.fetchFeedWidget(data);
    }

    public void saveStoryEdit(MutableLiveData data, StoryEditModel model, boolean refreshRequired) {
        remoteApi.updateStory(model, data, refreshRequired);
    }
}
