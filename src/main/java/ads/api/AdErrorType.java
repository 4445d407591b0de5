/*
 * Reasons a full-screen ad failed to show, each carrying a readable message label.
 */
package ads.api;

public enum AdErrorType {
    GENERIC_SHOW_ERROR("Generic Error"), EXPIRED_AD_ERROR("Expired Ad Error");

    private final String message;

    AdErrorType(String message) {
        this.message = message;
    }
}
