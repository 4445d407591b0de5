/*
 * Declares the user's login status and the storing, reading and clearing of a user id.
 */
package app.prefs3;

public interface UserPrefsStore {
    boolean isLoggedIn();

    String getUserId();

    void setUserId(String userId);

    void clearUserId(String userId);
}
