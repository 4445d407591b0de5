// Stand-in for the BytePlus player kit (not served here): plays the data source of the VideoView it is bound to, and
// hands the player's events to its listeners.
package com.byteplus.playerkit.player.playback;

import com.byteplus.playerkit.player.Player;
import com.byteplus.playerkit.utils.event.Dispatcher;

public class PlaybackController {
    private final Dispatcher dispatcher = new Dispatcher();
    private VideoView videoView;
    private Player player;

    public void addPlaybackListener(Dispatcher.EventListener listener) {
        dispatcher.addEventListener(listener);
    }

    public void removePlaybackListener(Dispatcher.EventListener listener) {
        dispatcher.removeEventListener(listener);
    }

    public Player getPlayer() {
        return player;
    }

    public VideoView getVideoView() {
        return videoView;
    }

    public void bind(VideoView videoView) {
        if (this.videoView == videoView) return;
        unbind();
        this.videoView = videoView;
        videoView.setController(this);
        VideoLayerHost host = videoView.getLayerHost();
        if (host != null) {
            for (VideoLayer layer : host.layers()) layer.onBindPlaybackController(this);
        }
    }

    public void unbind() {
        VideoView view = videoView;
        if (view == null) return;
        stopPlayback();
        VideoLayerHost host = view.getLayerHost();
        if (host != null) {
            for (VideoLayer layer : host.layers()) layer.onUnbindPlaybackController(this);
        }
        view.setController(null);
        videoView = null;
    }

    /** Starts the view's data source, preparing a player for it when there is none for that source. */
    public void startPlayback() {
        if (videoView == null || videoView.getDataSource() == null) return;
        if (player == null || player.getDataSource() != videoView.getDataSource()) {
            stopPlayback();
            player = new Player(videoView.getContext(), videoView.getDataSource(), dispatcher);
            player.setSurface(videoView.surfaceView());
        }
        player.start();
    }

    public void stopPlayback() {
        if (player == null) return;
        Player released = player;
        player = null;
        released.release();
    }
}
