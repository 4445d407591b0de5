// Stand-in for the BytePlus player kit (not served here): the view a media plays in, with the layers of its layer
// host above the picture; a playback controller bound to it plays its data source.
package com.byteplus.playerkit.player.playback;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.byteplus.playerkit.player.Player;

import media.MediaInfo;

public class VideoView extends FrameLayout {
    private final SurfaceView surfaceView;
    private VideoLayerHost layerHost;
    private PlaybackController controller;
    private MediaInfo dataSource;
    private int displayMode;
    private int playScene;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    SurfaceView surfaceView() {
        return surfaceView;
    }

    public VideoLayerHost getLayerHost() {
        return layerHost;
    }

    void setLayerHost(VideoLayerHost layerHost) {
        this.layerHost = layerHost;
    }

    public PlaybackController getController() {
        return controller;
    }

    void setController(PlaybackController controller) {
        this.controller = controller;
    }

    /** The player of the bound controller, or null before playback started. */
    public Player getPlayer() {
        return controller == null ? null : controller.getPlayer();
    }

    public MediaInfo getDataSource() {
        return dataSource;
    }

    /** Sets the media to play; each layer hears of it. */
    public void bindDataSource(MediaInfo dataSource) {
        this.dataSource = dataSource;
        if (layerHost != null) {
            for (VideoLayer layer : layerHost.layers()) layer.onBindDataSource(dataSource);
        }
    }

    public void startPlayback() {
        if (controller != null) controller.startPlayback();
    }

    public void stopPlayback() {
        if (controller != null) controller.stopPlayback();
    }

    @Override
    protected void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (layerHost == null) return;
        boolean landscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        for (VideoLayer layer : layerHost.layers()) layer.onConfigurationChanged(landscape, configuration);
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setPlayScene(int playScene) {
        this.playScene = playScene;
    }

    public int getPlayScene() {
        return playScene;
    }
}
