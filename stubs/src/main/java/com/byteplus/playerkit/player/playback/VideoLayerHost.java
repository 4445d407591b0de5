// Stand-in for the BytePlus player kit (not served here): the layers drawn over a VideoView, in the order added.
package com.byteplus.playerkit.player.playback;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoLayerHost {
    private final FrameLayout container;
    private final List<VideoLayer> layers = new ArrayList<>();
    private VideoView videoView;

    public VideoLayerHost(Context context) {
        container = new FrameLayout(context);
    }

    FrameLayout container() {
        return container;
    }

    List<VideoLayer> layers() {
        return layers;
    }

    public void addLayer(VideoLayer layer) {
        layers.add(layer);
        layer.onBindLayerHost(this);
        if (videoView != null) layer.onBindVideoView(videoView);
    }

    /** The first layer of the given type, or null. */
    public <T extends VideoLayer> T findLayer(Class<T> type) {
        for (VideoLayer layer : layers) {
            if (type.isInstance(layer)) return type.cast(layer);
        }
        return null;
    }

    public VideoView getVideoView() {
        return videoView;
    }

    /** Puts the layers over the video view and tells each layer. */
    public void attachToVideoView(VideoView videoView) {
        if (this.videoView == videoView) return;
        detachFromVideoView();
        this.videoView = videoView;
        videoView.setLayerHost(this);
        videoView.addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        for (VideoLayer layer : layers) layer.onBindVideoView(videoView);
        if (videoView.getController() != null) {
            for (VideoLayer layer : layers) layer.onBindPlaybackController(videoView.getController());
        }
    }

    public void detachFromVideoView() {
        VideoView view = videoView;
        if (view == null) return;
        for (VideoLayer layer : layers) layer.onUnbindVideoView(view);
        view.removeView(container);
        view.setLayerHost(null);
        videoView = null;
    }
}
