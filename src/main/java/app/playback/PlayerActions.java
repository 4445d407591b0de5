/*
 * Declares callbacks for a player's play, pause and stop transitions.
 */
package app.playback;

public interface PlayerActions {

    void onPlay();

    void onPause();

    void onStop();
}
