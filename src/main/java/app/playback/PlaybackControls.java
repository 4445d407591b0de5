/*
 * Declares the commands a playback controller accepts, with seek positions given in seconds as a
 * float.
 */
package app.playback;

public interface PlaybackControls {

    void play();

    void pause();

    void seekTo(float seconds);

    void next();

    void previous();
}
