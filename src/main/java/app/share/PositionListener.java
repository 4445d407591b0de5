/*
 * Callback notified with an int position when one is selected.
 */
package app.share;

public interface PositionListener {
    void onPositionSelected(int position);
}
