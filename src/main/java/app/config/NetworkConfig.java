/*
 * Shares network-related flags and counters process-wide through public static fields. They
 * default to a 1500 ms debounce, a low-balance threshold of 20, a required package name and both
 * logging switches off. The cache map stays null until it is assigned.
 */
package app.config;

import java.util.HashMap;

public final class NetworkConfig {
   public static final int gridSpan = 8;
   public static final NetworkConfig INSTANCE = new NetworkConfig();
   public static boolean immediateFetchPackageName = false;
   public static HashMap cache;
   public static int lowBalanceThreshold = 20;
   public static boolean apiErrorLoggingAllowed = false;
   public static long debounceMillis = 1500L;
   public static boolean packageNameRequired = true;
   public static int loadCount = 0;
   public static int retryAttempt = 0;
   public static boolean webviewCrashLoggingAllowed = false;

   private NetworkConfig() {
   }
}
