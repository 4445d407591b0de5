/*
 * Holds static user state: the device id and last source start empty, the token and pending id
 * start null, and enabled starts false.
 */
package app.config;

public final class UserPrefs {
   public static final int maxRetries = 8;
   public static final UserPrefs INSTANCE = new UserPrefs();
   public static String deviceId = "";
   public static String token;
   public static String lastSource = "";
   public static Integer pendingId;
   public static boolean enabled;

   private UserPrefs() {
   }
}
