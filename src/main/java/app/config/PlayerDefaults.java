/*
 * Holds static player settings: auto-play starts on, mute starts off, and the last video URL is
 * null until assigned.
 */
package app.config;

public final class PlayerDefaults {
   public static final int bufferSize = 8;
   public static final PlayerDefaults INSTANCE = new PlayerDefaults();
   public static String lastVideoUrl;
   public static boolean autoPlayEnabled = true;
   public static boolean isMuted;

   private PlayerDefaults() {
   }
}
