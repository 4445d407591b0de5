// Stand-in for the BytePlus player kit (not served here): plays one media on Media3's ExoPlayer and reports what
// happens as player events (codes: 1003 start, 1004 pause, 1005 stop, 1006 release, 2004 prepared, 2008 completed,
// 2009 error, 3004 first frame, 3009 buffering, 3012 progress, 3017/3018/3021/3022 subtitles, 3024/3026 audio tracks).
package com.byteplus.playerkit.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Tracks;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.ExoPlayer;

import com.byteplus.playerkit.player.event.InfoAudioTrackChanged;
import com.byteplus.playerkit.player.event.InfoBufferingUpdate;
import com.byteplus.playerkit.player.event.InfoProgressUpdate;
import com.byteplus.playerkit.player.event.InfoSubtitleChanged;
import com.byteplus.playerkit.player.event.InfoSubtitleStateChanged;
import com.byteplus.playerkit.player.event.InfoSubtitleTextUpdate;
import com.byteplus.playerkit.player.event.StateError;
import com.byteplus.playerkit.player.source.Subtitle;
import com.byteplus.playerkit.player.source.SubtitleText;
import com.byteplus.playerkit.player.source.Track;
import com.byteplus.playerkit.utils.event.Dispatcher;
import com.byteplus.playerkit.utils.event.Event;

import java.util.ArrayList;
import java.util.List;

import media.MediaInfo;

public class Player implements androidx.media3.common.Player.Listener {
    private final ExoPlayer exoPlayer;
    private final MediaInfo dataSource;
    private final Dispatcher dispatcher;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean prepared;
    private boolean completed;
    private boolean subtitleEnabled = true;
    private Track selectedAudioTrack;
    private Subtitle selectedSubtitle;

    private final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            dispatcher.dispatchEvent(new InfoProgressUpdate(Player.this, getCurrentPosition(), getDuration()));
            dispatcher.dispatchEvent(new InfoBufferingUpdate(Player.this, getBufferedPercentage()));
            handler.postDelayed(this, 500);
        }
    };

    public Player(Context context, MediaInfo dataSource, Dispatcher dispatcher) {
        this.dataSource = dataSource;
        this.dispatcher = dispatcher;
        exoPlayer = new ExoPlayer.Builder(context).build();
        exoPlayer.addListener(this);
        exoPlayer.setMediaItem(MediaItem.fromUri(dataSource.getUrl() == null ? "" : dataSource.getUrl()));
        exoPlayer.prepare();
    }

    public MediaInfo getDataSource() {
        return dataSource;
    }

    public void setSurface(SurfaceView surfaceView) {
        exoPlayer.setVideoSurfaceView(surfaceView);
    }

    public void start() {
        if (completed) exoPlayer.seekTo(0);
        completed = false;
        exoPlayer.play();
        dispatch(1003);
    }

    public void pause() {
        exoPlayer.pause();
        dispatch(1004);
    }

    public void stop() {
        exoPlayer.stop();
        dispatch(1005);
    }

    public void release() {
        handler.removeCallbacks(progressTicker);
        exoPlayer.removeListener(this);
        exoPlayer.release();
        dispatch(1006);
    }

    public boolean isPlaying() {
        return exoPlayer.isPlaying();
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isInPlaybackState() {
        return prepared && exoPlayer.getPlaybackState() != ExoPlayer.STATE_IDLE;
    }

    public boolean isPreparing() {
        return !prepared && exoPlayer.getPlaybackState() == ExoPlayer.STATE_BUFFERING;
    }

    /** Whether playback begins by itself once the player is prepared. */
    public void setStartWhenPrepared(boolean startWhenPrepared) {
        exoPlayer.setPlayWhenReady(startWhenPrepared);
    }

    public boolean isPaused() {
        return isInPlaybackState() && !exoPlayer.getPlayWhenReady() && !completed;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void seekTo(long positionMs) {
        exoPlayer.seekTo(positionMs);
    }

    public long getCurrentPosition() {
        return exoPlayer.getCurrentPosition();
    }

    public long getDuration() {
        long duration = exoPlayer.getDuration();
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    public int getBufferedPercentage() {
        return exoPlayer.getBufferedPercentage();
    }

    public void setVolume(float left, float right) {
        exoPlayer.setVolume((left + right) / 2);
    }

    public List<Track> getAudioTracks() {
        List<Track> tracks = new ArrayList<>();
        for (Format format : formats(C.TRACK_TYPE_AUDIO)) tracks.add(new Track(format.language));
        return tracks;
    }

    public Track getSelectedAudioTrack() {
        return selectedAudioTrack;
    }

    public void selectAudioTrack(Track track) {
        Track previous = selectedAudioTrack;
        selectedAudioTrack = track;
        exoPlayer.setTrackSelectionParameters(exoPlayer.getTrackSelectionParameters().buildUpon()
                .setPreferredAudioLanguage(track == null ? null : track.getLanguage()).build());
        dispatcher.dispatchEvent(new InfoAudioTrackChanged(this, previous));
    }

    /** The media's text tracks, numbered in their order. */
    public List<Subtitle> getSubtitles() {
        List<Subtitle> subtitles = new ArrayList<>();
        List<Format> formats = formats(C.TRACK_TYPE_TEXT);
        for (int i = 0; i < formats.size(); i++) {
            Subtitle subtitle = new Subtitle();
            subtitle.setSubtitleId(i);
            subtitle.setLanguageId(i);
            subtitle.setLanguage(formats.get(i).language);
            subtitles.add(subtitle);
        }
        return subtitles;
    }

    public Subtitle getSelectedSubtitle() {
        return selectedSubtitle;
    }

    public void selectSubtitle(Subtitle subtitle) {
        Subtitle previous = selectedSubtitle;
        selectedSubtitle = subtitle;
        exoPlayer.setTrackSelectionParameters(exoPlayer.getTrackSelectionParameters().buildUpon()
                .setPreferredTextLanguage(subtitle == null ? null : subtitle.getLanguage()).build());
        dispatcher.dispatchEvent(new InfoSubtitleChanged(this, previous));
    }

    public boolean isSubtitleEnabled() {
        return subtitleEnabled;
    }

    public void setSubtitleEnabled(boolean enabled) {
        if (subtitleEnabled == enabled) return;
        subtitleEnabled = enabled;
        exoPlayer.setTrackSelectionParameters(exoPlayer.getTrackSelectionParameters().buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !enabled).build());
        dispatcher.dispatchEvent(new InfoSubtitleStateChanged(this, enabled));
    }

    private List<Format> formats(int trackType) {
        List<Format> formats = new ArrayList<>();
        for (Tracks.Group group : exoPlayer.getCurrentTracks().getGroups()) {
            if (group.getType() != trackType) continue;
            for (int i = 0; i < group.length; i++) formats.add(group.getTrackFormat(i));
        }
        return formats;
    }

    private void dispatch(int code) {
        dispatcher.dispatchEvent(new Event(code, this));
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == ExoPlayer.STATE_READY && !prepared) {
            prepared = true;
            dispatch(2004);
        } else if (state == ExoPlayer.STATE_ENDED) {
            completed = true;
            handler.removeCallbacks(progressTicker);
            dispatch(2008);
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        handler.removeCallbacks(progressTicker);
        if (isPlaying) handler.post(progressTicker);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        dispatch(3024);
        dispatch(3018);
    }

    @Override
    public void onRenderedFirstFrame() {
        dispatch(3004);
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        StringBuilder text = new StringBuilder();
        for (Cue cue : cueGroup.cues) {
            if (cue.text == null) continue;
            if (text.length() > 0) text.append('\n');
            text.append(cue.text);
        }
        dispatcher.dispatchEvent(new InfoSubtitleTextUpdate(this, new SubtitleText(text.toString())));
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        handler.removeCallbacks(progressTicker);
        dispatcher.dispatchEvent(new StateError(this, new PlayerException(error.errorCode, error.getMessage(), error)));
    }
}
