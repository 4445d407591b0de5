/*
 * Shows a paged feed of video items in a pull-to-refresh list. onCreate creates the loader and
 * reads the account id. onViewCreated connects refresh and load-more to the list and starts the
 * first refresh. refresh reloads from index 0 and resets paging, while loadMore requests the next
 * page only while paging reports more. Every callback checks getActivity before touching the UI.
 */
package app.video;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import widget.RefreshListLayout;

import com.byteplus.playerkit.utils.Logger;
import com.byteplus.vod.scenekit.data.model.VideoItem;
import com.byteplus.voddemo.R;

import java.util.List;

import feed.FeedLoadCallback;
import feed.FeedLoader;
import app.data.repository.FeedRepository;
import config.ConfigManager;
import paging.PagingList;
import paging.PagingResult;

import base.BaseListFragment;

import scene.Scenes;

public class VideoListFragment extends BaseListFragment {
    private FeedLoader loader;

    private String accountId;
    /**
     * Built with 10; every request takes its size from getPageSize and its start from
     * getNextIndex.
     */
    private final PagingList paging = new PagingList(10);
    /**
     * Null until onViewCreated, so refresh and loadMore must not run before it.
     */
    private RefreshListLayout listLayout;

    public static VideoListFragment newInstance() {
        return new VideoListFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.j;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loader = new FeedRepository();
        accountId = ConfigManager.getString("short_video_scene_account_id");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the loader created in onCreate.
        loader.cancel();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listLayout = new RefreshListLayout(view);
        listLayout.getAdapter().setLifecycle(getLifecycle());
        listLayout.setOnRefreshListener(this::refresh);
        listLayout.setOnLoadMoreListener(this::loadMore);

        // Loads the first page as soon as the list exists.
        refresh();
    }

    private void refresh() {
        Logger.log(this, "refresh", "start", 0, paging.getPageSize());
        listLayout.showRefreshing();
        loader.load(0, accountId, 0, paging.getPageSize(), new FeedLoadCallback<PagingResult>() {

            @Override
            public void onSuccess(PagingResult data) {
                Logger.log(this, "refresh", "success");
                // A callback can arrive after the fragment has left its activity; the result is
                // then logged, but the UI is left alone.
                if (getActivity() == null) return;

                // resetPage turns the response into the item list that replaces whatever the
                // adapter held.
                List items = paging.resetPage(data);
                VideoItem.tag(items, Scenes.nameOf(1), null);
                listLayout.finishRefreshing();
                listLayout.getAdapter().setItems(items);
            }

            @Override
            public void onError(Throwable cause) {
                Logger.logError(this, "refresh", cause, "error");
                if (getActivity() == null) return;

                listLayout.finishRefreshing();
                Toast.makeText(getActivity(), R.string.f, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Runs from the load-more listener; paging alone decides the start index and size of the
     * request.
     */
    private void loadMore(int limit) {
        if (paging.hasMore()) {
            listLayout.showLoadingMore();
            Logger.log(this, "loadMore", "start", paging.getNextIndex(), paging.getPageSize());
            loader.load(0, accountId, paging.getNextIndex(), paging.getPageSize(), new FeedLoadCallback<PagingResult>() {

                @Override
                public void onSuccess(PagingResult data) {
                    Logger.log(this, "loadMore", "success", paging.getNextIndex());
                    if (getActivity() == null) return;

                    // The items from appendPage are added after the existing rows rather than
                    // replacing them.
                    List items = paging.appendPage(data);
                    VideoItem.tag(items, Scenes.nameOf(1), null);
                    listLayout.finishLoadingMore();
                    listLayout.getAdapter().appendItems(items);
                }

                @Override
                public void onError(Throwable cause) {
                    // Paging is left untouched on failure, so the next load-more asks for the same
                    // index again.
                    Logger.log(this, "loadMore", "error", paging.getNextIndex());
                    if (getActivity() == null) return;

                    listLayout.finishLoadingMore();
                    Toast.makeText(getActivity(), R.string.f, Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // With no more pages, paging is closed and the list shows its no-more-data state
            // instead of loading.
            paging.end();
            listLayout.showNoMoreData();
            Logger.log(this, "loadMore", "end");
        }
    }
}
