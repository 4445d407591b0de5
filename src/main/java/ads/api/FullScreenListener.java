/*
 * Show-time events of a full-screen ad, with failures typed by AdErrorType.
 */
package ads.api;

public interface FullScreenListener {
    void onShow();

    void onClose();

    void onClick();

    void onShowError(AdErrorType errorType);
}
