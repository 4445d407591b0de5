package payment.bridge;

/**
 * Listener for tracking events.
 */
public interface TrackingListener {

    /**
     * screenType and sheetType are boxed, so callers can pass null for them.
     */
    void onTrackEvent(String event, String params, Integer screenType, Integer sheetType, String screenName);
}
