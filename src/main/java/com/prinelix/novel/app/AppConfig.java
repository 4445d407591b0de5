/*
 * Holds process-wide configuration in static fields that callers read and assign directly, plus a
 * singleton INSTANCE that getGson goes through. getGson reads a Kotlin Lazy, so one Gson is built
 * on the first call and reused after that. ready and cachedTrace are private and are reached only
 * through their getters and setters; the remaining fields are public and have no accessors.
 */
package com.prinelix.novel.app;

import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;
import com.prinelix.novel.app.ads_comics.model.PaymentSuccessMessage;
import com.prinelix.novel.app.models.DescGenreConfig;
import com.prinelix.novel.app.models.LaunchConfigModel;
import com.prinelix.novel.app.models.RaidComicEventConfigModel;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AppConfig {

    public static final AppConfig INSTANCE = new AppConfig();

    public static final int MAX_ITEMS = 8;
    public static boolean enabledFlag = true;
    public static Boolean defaultFlag = false;
    public static boolean isDebug = false;
    public static LaunchConfigModel launchConfig;
    private static boolean ready = false;
    /**
     * LazyKt.lazy without a mode argument is synchronized, so concurrent first calls to getGson
     * still create a single Gson.
     */
    private static final Lazy gsonLazy = LazyKt.lazy(AppConfig::createGson);

    private static Trace cachedTrace;
    public static RaidComicEventConfigModel raidComicEventConfig;
    public static DescGenreConfig descGenreConfig;
    public static PaymentSuccessMessage successMessageOne;
    public static PaymentSuccessMessage successMessageTwo;
    public static PaymentSuccessMessage successMessageThree;
    public static boolean isEnabled = false;

    private AppConfig() {
    }

    public static final boolean isReady() {
        return ready;
    }

    public static final Gson getGson() {
        return INSTANCE.getGsonInstance();
    }

    private final Gson getGsonInstance() {
        return (Gson) gsonLazy.getValue();
    }

    private static final Gson createGson() {
        return new Gson();
    }

    public static final Trace getCachedTrace() {
        return cachedTrace;
    }

    public static final void setReady(boolean value) {
        ready = value;
    }

    public static final void setCachedTrace(Trace trace) {
        cachedTrace = trace;
    }
}
