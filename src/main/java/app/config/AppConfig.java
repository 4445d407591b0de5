/*
 * Holds process-wide settings in static fields that any code can read and write directly, with no
 * locking. The Gson instance is built lazily on the first getGson call and then reused. The
 * page-size getter replaces any unset or non-positive value with 30.
 */
package app.config;

import com.google.gson.Gson;
import com.prinelix.novel.app.models.IpLocaleModel;
import com.prinelix.novel.app.models.OnboardingScreensModel;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class AppConfig {
   public static final int listSpan = 8;
   /**
    * Kotlin's lazy initializer is synchronized by default, so concurrent first calls still share
    * one Gson instance.
    */
   private static final Lazy gsonLazy = LazyKt.lazy(() -> createGson());
   public static final AppConfig INSTANCE = new AppConfig();
   public static boolean adsEnabled = false;
   public static String baseUrl = "";
   public static String baseTitle;
   private static int pageSize = 0;
   public static List featuredBanners = CollectionsKt.emptyList();
   public static IpLocaleModel ipLocale = null;
   public static OnboardingScreensModel onboardingScreens = new OnboardingScreensModel();
   public static boolean showOnboarding = true;
   public static boolean firstLaunch = true;
   public static List recentSearches = (List)(new ArrayList());
   public static ArrayList pendingItems = null;
   public static boolean debugEnabled = false;
   public static int rewardAckAttempt = 0;
   private static ArrayList cachedItems = null;
   public static int retryCount = 0;

   private AppConfig() {
   }

   private static Gson createGson() {
      return new Gson();
   }

   public static Gson getGson() {
      return (Gson)gsonLazy.getValue();
   }

   // Falls back to 30 until a positive page size has been set.
   public static int getPageSize() {
      int size = pageSize;
      // For example, after setPageSize(0) or setPageSize(-5) this returns 30, and after
      // setPageSize(1) it returns 1.
      size = size < 1 ? 30 : pageSize;
      return size;
   }

   public static void setCachedItems(ArrayList list) {
      cachedItems = list;
   }

   public static void setPageSize(int i) {
      pageSize = i;
   }
}
