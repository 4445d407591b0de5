/*
 * Drives a paged video feed: after the view is created it asks a repository-backed loader for the
 * first page under a configured account id, and later pages come from the scene view's load-more
 * callback. A PagingList with page size 10 holds the paging state. A refresh replaces its contents
 * and a load-more appends to them, and each result is tagged with scene tag 2 before it goes to
 * the scene view. Every loader callback stops early once the fragment has no activity. Choosing an
 * item opens a detail player, either as a separate activity or as a fragment stacked on this one,
 * depending on a config string.
 */
package app.feed2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.byteplus.playerkit.player.playback.VideoView;
import com.byteplus.playerkit.player.playback.a_2;
import com.byteplus.playerkit.utils.Logger;
import com.byteplus.vod.scenekit.data.model.VideoItem;
import com.byteplus.vod.scenekit.ui.video.scene.feedvideo.FeedVideoSceneView;
import com.byteplus.vod.scenekit.ui.video.scene.feedvideo.c_2;
import com.byteplus.voddemo.R;
import com.byteplus.voddemo.ui.video.scene.VideoActivity;

import java.util.List;

import base.BaseListFragment;
import config.ConfigManager;
import detail.PlayerFragment;
import feed.FeedLoadCallback;
import feed.FeedLoader;
import paging.PagingList;
import paging.PagingResult;
import app.data.repository.FeedRepository;
import scene.SceneTypes;
import source.MediaInfo;

public class FeedVideoFragment extends BaseListFragment
        implements c_2.g_2 {

    /**
     * Every request uses this page size, and nextPageIndex() supplies the offset for each
     * load-more.
     */
    private final PagingList pager = new PagingList(10);

    private FeedVideoSceneView sceneView;
    private FeedLoader feedLoader;
    private String accountId;

    public static FeedVideoFragment newInstance() {
        return new FeedVideoFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feed_video_fragment;
    }

    @Override
    protected void onInitViews() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loader is created here, before onViewCreated calls refresh(), so it already exists
        // when the first request is made.
        feedLoader = new FeedRepository();
        accountId = ConfigManager.getString("feed_video_scene_account_id");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels work on the loader created in onCreate, so the two calls are paired over the
        // fragment's lifetime.
        feedLoader.cancel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sceneView = view.findViewById(R.id.feed_video_scene_view);
        sceneView.j().q(getLifecycle());
        sceneView.setOnRefreshListener(this::refresh);
        sceneView.setOnLoadMoreListener(this::loadMore);
        // Registers this fragment's x() implementation as the handler for opening detail pages.
        sceneView.setDetailPageNavigator(this);
        refresh();
    }

    @Override
    public boolean onBackPressed() {
        // When sceneView.i() returns true, the back press is consumed here and the base class
        // never sees it.
        if (sceneView.i()) {
            return true;
        }
        return super.onBackPressed();
    }

    private void refresh() {
        Logger.log(this, "refresh", "start", 0, pager.pageSize());
        sceneView.l();
        // A refresh always starts at index 0 and asks for pageSize() items, so it reloads from the
        // top no matter how far paging has gone.
        feedLoader.load(1, accountId, 0, pager.pageSize(), new FeedLoadCallback<PagingResult>() {
            @Override
            public void onSuccess(PagingResult rsp) {
                Logger.log(this, "refresh", "success");
                // Once the fragment has lost its activity, the response is dropped and neither the
                // pager nor the view is touched.
                if (getActivity() == null) {
                    return;
                }
                // replace() discards earlier pages, and only the list it returns is tagged and
                // handed to the view.
                List<VideoItem> videoItems = pager.replace(rsp);
                VideoItem.tag(videoItems, SceneTypes.toTag(2), null);
                sceneView.d();
                // An empty first page is not passed on, while an empty load-more page is still
                // passed through i() below.
                if (!videoItems.isEmpty()) {
                    sceneView.j().p(videoItems);
                }
            }

            @Override
            public void onError(Throwable error) {
                Logger.logError(this, "refresh", error, "error");
                if (getActivity() == null) {
                    return;
                }
                sceneView.d();
                Toast.makeText(getActivity(), R.string.load_failed, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The position argument is ignored, so only the pager state and sceneView.f() decide whether a
     * request goes out.
     */
    private void loadMore(int position) {
        if (pager.hasMore()) {
            if (sceneView.f()) {
                return;
            }
            sceneView.k();
            Logger.log(this, "loadMore", "start", pager.nextPageIndex(), pager.pageSize());
            // The offset comes from nextPageIndex(), which the response is expected to advance
            // through append().
            feedLoader.load(1, accountId, pager.nextPageIndex(), pager.pageSize(), new FeedLoadCallback<PagingResult>() {
                @Override
                public void onSuccess(PagingResult rsp) {
                    // The logged index is read before append(), so it names the page that was
                    // requested.
                    Logger.log(this, "loadMore", "success", pager.nextPageIndex());
                    if (getActivity() == null) {
                        return;
                    }
                    List<VideoItem> videoItems = pager.append(rsp);
                    VideoItem.tag(videoItems, SceneTypes.toTag(2), null);
                    sceneView.c();
                    sceneView.j().i(videoItems);
                }

                @Override
                public void onError(Throwable error) {
                    Logger.logError(this, "loadMore", error, "error", pager.nextPageIndex());
                    if (getActivity() == null) {
                        return;
                    }
                    sceneView.c();

                    Toast.makeText(getActivity(), R.string.load_failed, Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // With no pages left, the pager is marked ended and e() is called instead of issuing a
            // request.
            pager.end();
            sceneView.e();
            Logger.log(this, "loadMore", "end");
        }
    }

    @Override
    public void x(c_2.g_2.a_2 data) {
        // TextUtils.equals handles null, so a missing or different config value falls through to
        // the fragment route.
        if (TextUtils.equals(ConfigManager.getString("detail_video_scene_fragment_or_activity"), "Activity")) {
            VideoView videoView = data.a();
            // The activity route needs both a VideoView and its data source; if either is null,
            // nothing opens.
            if (videoView != null) {
                MediaInfo mediaInfo = videoView.getDataSource();
                if (mediaInfo != null) {
                    com.byteplus.playerkit.player.playback.a_2 playback = videoView.y();
                    boolean isResume = false;
                    if (playback != null) {
                        // isResume is captured before r() is called, and that captured flag is
                        // what goes into the bundle.
                        isResume = playback.l() != null;
                        playback.r();
                    }
                    Bundle bundle = PlayerFragment.createBundleWithSource(data.b(), mediaInfo, isResume, 1);
                    VideoActivity.start(getActivity(), 4, bundle);
                }
            }
        } else {
            FragmentActivity activity = requireActivity();
            Bundle bundle = PlayerFragment.createBundle(data.b(), 1);
            // The fragment route passes its selection through setDetailInfo and sets
            // extra_keep_playback_state instead of building a media source bundle.
            bundle.putBoolean("extra_keep_playback_state", true);
            PlayerFragment playerFragment = PlayerFragment.newInstance(bundle);
            playerFragment.setDetailInfo(data);
            // The player fragment is added over android.R.id.content and pushed onto the back
            // stack, so popping it returns to this feed.
            activity
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(null)
                    .add(android.R.id.content, playerFragment, PlayerFragment.class.getName())
                    .commit();
        }
    }
}
