// Stand-in for the BytePlus player kit (not served here): one layer drawn over a VideoView. It hears when it is bound
// to a layer host, a video view, a playback controller and a data source, and shows or hides the view it creates.
package com.byteplus.playerkit.player.playback;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.byteplus.playerkit.player.Player;

import media.MediaInfo;

public abstract class VideoLayer {
    private VideoLayerHost layerHost;
    private View view;

    protected abstract View createView(ViewGroup parent);

    public String tag() {
        return getClass().getSimpleName();
    }

    public View getView() {
        return view;
    }

    public void show() {
        VideoLayerHost host = layerHost;
        if (host == null) return;
        if (view == null) {
            view = createView(host.container());
            if (view == null) return;
            host.container().addView(view);
        }
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (view != null) view.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public VideoLayerHost getLayerHost() {
        return layerHost;
    }

    public VideoView getVideoView() {
        return layerHost == null ? null : layerHost.getVideoView();
    }

    public PlaybackController getController() {
        VideoView videoView = getVideoView();
        return videoView == null ? null : videoView.getController();
    }

    public Player getPlayer() {
        PlaybackController controller = getController();
        return controller == null ? null : controller.getPlayer();
    }

    public MediaInfo getDataSource() {
        VideoView videoView = getVideoView();
        return videoView == null ? null : videoView.getDataSource();
    }

    public Context getContext() {
        return layerHost == null ? null : layerHost.container().getContext();
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Starts the data source of the video view this layer is over. */
    public void startPlayback() {
        VideoView videoView = getVideoView();
        if (videoView != null) videoView.startPlayback();
    }

    protected void onBindLayerHost(VideoLayerHost layerHost) {
        this.layerHost = layerHost;
    }

    protected void onUnbindLayerHost(VideoLayerHost layerHost) {
        this.layerHost = null;
    }

    protected void onBindVideoView(VideoView videoView) {
    }

    protected void onUnbindVideoView(VideoView videoView) {
    }

    protected void onBindPlaybackController(PlaybackController controller) {
    }

    protected void onUnbindPlaybackController(PlaybackController controller) {
    }

    protected void onBindDataSource(MediaInfo dataSource) {
    }

    protected void onConfigurationChanged(boolean landscape, Configuration configuration) {
    }
}
