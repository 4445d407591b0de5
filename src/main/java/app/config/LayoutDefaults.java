/*
 * Static holder for layout values: a constant column count of 8, plus mutable title, spacing and
 * icon-size fields that start as null or zero.
 */
package app.config;

import androidx.compose.ui.unit.Dp;

public final class LayoutDefaults {
   public static final int columnCount = 8;
   public static final LayoutDefaults INSTANCE = new LayoutDefaults();
   public static String titleText;
   public static int itemSpacing;
   public static int iconSize;
   private static float cornerRadius = (float)0;

   private LayoutDefaults() {
   }
}
