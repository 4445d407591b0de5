/*
 * Callback with a single no-argument method, onRefresh, for refresh notifications.
 */
package app.videoselect;

public interface RefreshListener {
    void onRefresh();
}
