/*
 * Buffers every player callback as a queued closure and replays them, in arrival order, to a
 * listener supplied later. Each PlayerListener method wraps its arguments in a PendingEvent whose
 * action calls a matching private replay method, and that method forwards the same arguments to
 * the delegate field. setDelegateAndFlush stores the delegate, drains the queue under the list's
 * lock, then runs each action. Callbacks never check the delegate, so events that arrive after a
 * flush stay queued until the next setDelegateAndFlush call.
 */
package app.player.events;

import android.os.SystemClock;

import com.byteplus.playerkit.player.PlayerException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import j2.Player2;
import j2.Player2.PlayerListener;
import o2.MediaInfo;
import o2.MediaItem;
import o2.SubtitleText;
import o2.SubtitleTrack;
import o2.Track;

/**
 * A PlayerListener that queues callbacks until a real listener is attached.
 */
class DeferredPlayerListener implements PlayerListener {

    /**
     * One queued callback: a numeric tag, the raw arguments and the closure that replays them;
     * only the closure is used when dispatching.
     */
    static class PendingEvent {
        final int eventType;
        final Object[] arguments;
        final Runnable action;
        /**
         * Uptime timestamps in milliseconds from SystemClock.uptimeMillis, which is monotonic and
         * pauses in deep sleep, so wall-clock changes do not affect them.
         */
        private long enqueuedAt;
        private long dispatchedAt;

        PendingEvent(int eventType, Object[] arguments, Runnable action) {
            this.eventType = eventType;
            this.arguments = arguments;
            this.action = action;
            // Stamped at construction, which is the moment the callback fired, since every
            // callback builds its event inline.
            this.enqueuedAt = SystemClock.uptimeMillis();
        }

        /**
         * Records when replay began, then runs the closure on the calling thread; an event with a
         * null action only gets its timestamp.
         */
        void dispatch() {
            this.dispatchedAt = SystemClock.uptimeMillis();
            if (action != null) {
                action.run();
                return;
            }
        }
    }


    /**
     * Volatile so that a delegate set on one thread is visible to replay closures run on another;
     * it is read at replay time, not captured when the event is queued.
     */
    private volatile PlayerListener delegate;
    /**
     * Callbacks may come from the player's thread while flushing happens elsewhere; the
     * synchronized wrapper makes each add atomic, and compound steps lock on the list itself.
     */
    private final List<PendingEvent> pendingEvents = Collections.synchronizedList(new ArrayList<>());
    @Override
    public void onSize(Player2 player, int width, int height) {
        // The closure captures player and the values as they are now; for example onSize(p, 1920,
        // 1080) later replays exactly delegate.onSize(p, 1920, 1080).
        pendingEvents.add(new PendingEvent(5, new Object[]{width, height}, () -> replayEvent5(player, width, height)));
    }

    @Override
    public void onMessage(Player2 player, int i, String s) {
        pendingEvents.add(new PendingEvent(3, new Object[]{i, s}, () -> replayEvent3(player, i, s)));
    }

    @Override
    public void onStart(Player2 player) {
        pendingEvents.add(new PendingEvent(1, null, () -> replayEvent1(player)));
    }

    @Override
    public void onPlaying(Player2 player, boolean playing) {
        pendingEvents.add(new PendingEvent(18, new Object[]{playing}, () -> replayEvent18(player, playing)));
    }

    @Override
    public void onSeek(Player2 player, long position) {
        pendingEvents.add(new PendingEvent(8, new Object[]{position}, () -> replayEvent8(player, position)));
    }

    @Override
    public void onList(Player2 player, List items) {
        pendingEvents.add(new PendingEvent(19, new Object[]{items}, () -> replayEvent19(player, items)));
    }

    @Override
    public void onStop(Player2 player) {
        pendingEvents.add(new PendingEvent(2, null, () -> replayEvent2(player)));
    }

    @Override
    public void onProgress(Player2 player, int position, int duration) {
        pendingEvents.add(new PendingEvent(6, new Object[]{position, duration}, () -> replayEvent6(player, position, duration)));
    }

    @Override
    public void onIndex(Player2 player, int index) {
        pendingEvents.add(new PendingEvent(7, new Object[]{index}, () -> replayEvent7(player, index)));
    }

    @Override
    public void onBuffer(Player2 player, long buffer) {
        pendingEvents.add(new PendingEvent(10, new Object[]{buffer}, () -> replayEvent10(player, buffer)));
    }

    @Override
    public void onFailure(Player2 player, int code, PlayerException error) {
        pendingEvents.add(new PendingEvent(13, new Object[]{code, error}, () -> replayEvent13(player, code, error)));
    }

    @Override
    public void onInfo(Player2 player, int what, MediaInfo info) {
        pendingEvents.add(new PendingEvent(12, new Object[]{what, info}, () -> replayEvent12(player, what, info)));
    }

    @Override
    public void onListIndex(Player2 player, int index, List items) {
        pendingEvents.add(new PendingEvent(15, new Object[]{index, items}, () -> replayEvent15(player, index, items)));
    }

    @Override
    public void onPairUpdate(Player2 player, MediaItem p, MediaItem c) {
        pendingEvents.add(new PendingEvent(27, new Object[]{p, c}, () -> replayEvent27(player, p, c)));
    }

    @Override
    public void onPairIndex(Player2 player, int index, Track old, Track next) {
        pendingEvents.add(new PendingEvent(16, new Object[]{index, index, old, next}, () -> replayEvent16(player, index, old, next)));
    }

    @Override
    public void onRelease(Player2 player) {
        pendingEvents.add(new PendingEvent(4, null, () -> replayEvent4(player)));
    }

    @Override
    public void onTiming(Player2 player, int which, long start, long end) {
        pendingEvents.add(new PendingEvent(24, new Object[]{which, start, end}, () -> replayEvent24(player, which, start, end)));
    }

    @Override
    public void onPairChange(Player2 player, MediaItem p, MediaItem c) {
        pendingEvents.add(new PendingEvent(26, new Object[]{p, c}, () -> replayEvent26(player, p, c)));
    }

    @Override
    public void onChange(Player2 player, SubtitleTrack track, SubtitleTrack previous) {
        pendingEvents.add(new PendingEvent(21, new Object[]{track, previous}, () -> replayEvent21(player, track, previous)));
    }

    @Override
    public void onPair(Player2 player, int which, Track old, Track next) {
        pendingEvents.add(new PendingEvent(17, new Object[]{which, old, next}, () -> replayEvent17(player, which, old, next)));
    }

    @Override
    public void onData(Player2 player, int type, Object value) {
        pendingEvents.add(new PendingEvent(9, new Object[]{type, value}, () -> replayEvent9(player, type, value)));
    }

    @Override
    public void onErrorCode(Player2 player, int code, String text) {
        pendingEvents.add(new PendingEvent(20, new Object[]{code, text}, () -> replayEvent20(player, code, text)));
    }

    @Override
    public void onRange(Player2 player, SubtitleTrack start, SubtitleTrack end) {
        pendingEvents.add(new PendingEvent(22, new Object[]{start, end}, () -> replayEvent22(player, start, end)));
    }

    @Override
    public void onState(Player2 player, SubtitleText text) {
        pendingEvents.add(new PendingEvent(23, new Object[]{text}, () -> replayEvent23(player, text)));
    }

    @Override
    public void onTracks(Player2 player, List tracks) {
        pendingEvents.add(new PendingEvent(25, new Object[]{tracks}, () -> replayEvent25(player, tracks)));
    }

    /**
     * Each replay method dereferences delegate directly, so dispatching with a null delegate
     * throws NullPointerException at the first queued event.
     */
    private void replayEvent27(Player2 player, MediaItem p, MediaItem c) {

        delegate.onPairUpdate(player, p, c);
    }

    private void replayEvent25(Player2 player, List tracks) {

        delegate.onTracks(player, tracks);
    }

    private void replayEvent26(Player2 player, MediaItem p, MediaItem c) {

        delegate.onPairChange(player, p, c);
    }

    private void replayEvent7(Player2 player, int index) {

        delegate.onIndex(player, index);
    }

    private void replayEvent10(Player2 player, long buffer) {

        delegate.onBuffer(player, buffer);
    }

    private void replayEvent2(Player2 player) {

        delegate.onStop(player);
    }

    private void replayEvent3(Player2 player, int i, String s) {

        delegate.onMessage(player, i, s);
    }

    private void replayEvent24(Player2 player, int which, long start, long end) {

        delegate.onTiming(player, which, start, end);
    }

    private void replayEvent9(Player2 player, int type, Object value) {

        delegate.onData(player, type, value);
    }

    private void replayEvent13(Player2 player, int code, PlayerException error) {

        delegate.onFailure(player, code, error);
    }

    private void replayEvent12(Player2 player, int what, MediaInfo info) {

        delegate.onInfo(player, what, info);
    }

    private void replayEvent1(Player2 player) {

        delegate.onStart(player);
    }

    private void replayEvent8(Player2 player, long position) {

        delegate.onSeek(player, position);
    }

    private void replayEvent6(Player2 player, int position, int duration) {

        delegate.onProgress(player, position, duration);
    }

    private void replayEvent4(Player2 player) {

        delegate.onRelease(player);
    }

    private void replayEvent22(Player2 player, SubtitleTrack start, SubtitleTrack end) {

        delegate.onRange(player, start, end);
    }

    private void replayEvent20(Player2 player, int code, String text) {

        delegate.onErrorCode(player, code, text);
    }

    private void replayEvent19(Player2 player, List items) {

        delegate.onList(player, items);
    }

    private void replayEvent18(Player2 player, boolean playing) {

        delegate.onPlaying(player, playing);
    }

    private void replayEvent23(Player2 player, SubtitleText text) {

        delegate.onState(player, text);
    }

    private void replayEvent21(Player2 player, SubtitleTrack track, SubtitleTrack previous) {

        delegate.onChange(player, track, previous);
    }

    private void replayEvent17(Player2 player, int which, Track old, Track next) {

        delegate.onPair(player, which, old, next);
    }

    private void replayEvent15(Player2 player, int index, List items) {

        delegate.onListIndex(player, index, items);
    }

    private void replayEvent16(Player2 player, int index, Track old, Track next) {

        delegate.onPairIndex(player, index, old, next);
    }

    private void replayEvent5(Player2 player, int width, int height) {

        delegate.onSize(player, width, height);
    }

    /**
     * Installs the listener and delivers everything queued so far, oldest first; call it with a
     * non-null listener whenever events may be pending.
     */
    void setDelegateAndFlush(PlayerListener newDelegate) {
        // Set before draining so every closure run below finds the new listener.
        this.delegate = newDelegate;
        List<PendingEvent> copy;
        // Copy and clear under one lock so an add racing with the flush either lands in the copy
        // or stays for the next flush, never lost or delivered twice.
        synchronized (pendingEvents) {
            copy = new ArrayList<>(pendingEvents);
            pendingEvents.clear();
        }
        // Dispatch runs outside the lock so other threads can keep queuing callbacks while the
        // delegate works; an exception here drops the rest of the copy, since the queue was
        // already cleared.
        for (PendingEvent event : copy) {
            event.dispatch();
        }
    }

}
