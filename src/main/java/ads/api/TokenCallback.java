/*
 * Receives the token string that AdSdk.fetchToken delivers through the callback.
 */
package ads.api;

public interface TokenCallback {
    void onTokenReceived(String token);
}
