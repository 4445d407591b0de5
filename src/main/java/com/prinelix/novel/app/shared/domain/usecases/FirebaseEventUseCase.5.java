package com.prinelix.novel.app.shared.domain.usecases;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import base.BaseUseCase;
import app.share.CommonExtensionsKt;
import payment.bridge.Callback;
import com.google.android.gms.ads.AdSize;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prinelix.novel.app.RadioLyApplication;
import com.prinelix.novel.app.ads.model.AdType;
import com.prinelix.novel.app.batchnetworking.BatchNetworkClient;
import com.prinelix.novel.app.models.BannerModel;
import com.prinelix.novel.app.models.ChapterModel;
import com.prinelix.novel.app.models.PremierModel;
import com.prinelix.novel.app.models.StoryModel;
import com.prinelix.novel.app.models.TopSourceModel;
import com.prinelix.novel.app.models.payment.GenericEventModel;
import com.prinelix.novel.app.models.preview.PreviewModel;
import com.prinelix.novel.app.shared.CommonLib;
import com.prinelix.novel.app.shared.FlagChecker;
import com.prinelix.novel.app.shared.SharedState;

import app.analytics.EventParams;
import util.Pair2;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/*
 * Builds analytics event bundles for reader progress, ads, searches and similar actions,
 * and passes them on to Firebase Analytics and batch networking.
 */
public class FirebaseEventUseCase extends BaseUseCase {
    private Context context;
    /**
     * The analytics instance is bound to the application, not to the context field, so it is ready
     * before any event is logged.
     */
    private FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(RadioLyApplication.getInstance());
    /**
     * Every event except the ad events is queued under the "user_events" key.
     */
    private BatchNetworkClient batchManager = BatchNetworkClient.Companion.getInstance();

    /**
     * This event only goes to the batch queue; it is never logged to Firebase Analytics.
     */
    private void logDataEvent(String data, String eventName, Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("data", data);

            Map<String, Object> jsonEvents = CommonLib.bundleToMap(bundle);
            if (jsonEvents != null) {
                jsonEvents.put("event", eventName);
                batchManager.addEvent(jsonEvents, "user_events");
            }
        } catch (Exception e) {
        }
    }

    private void logCoinsPaymentStarted(String entityId, String entityType, String moduleName, String moduleId, String screenName, Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("entity_id", entityId);
            bundle.putString("entity_type", entityType);
            bundle.putString("module_name", moduleName);
            bundle.putString("module_id", moduleId);
            bundle.putString("device_id", CommonLib.getDeviceId());
            bundle.putString("screen_name", screenName);

            Map<String, Object> jsonEvents = CommonLib.bundleToMap(bundle);
            if (jsonEvents != null) {
                jsonEvents.put("event", "coins_payment_started");
                batchManager.addEvent(jsonEvents, "user_events");
            }

            logFirebaseEvent("coins_payment_started", bundle);
        } catch (Exception e) {
        }
    }

    private void logComicClicked(int i, TopSourceModel topSource, Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("position", String.valueOf(i));
            if (topSource.getScreenName() != null) {
                bundle.putString("screen_name", topSource.getScreenName());
            }
            if (topSource.getEntityPosition() != null) {
                bundle.putString("entity_position", topSource.getEntityPosition());
            }
            if (topSource.getModulePosition() != null) {
                bundle.putString("module_position", topSource.getModulePosition());
            }
            if (topSource.getModuleName() != null) {
                bundle.putString("module_name", topSource.getModuleName());
            }
            if (topSource.getModuleId() != null) {
                bundle.putString("module_id", topSource.getModuleId());
            }
            if (topSource.getAlgoName() != null) {
                bundle.putString("algo_name", topSource.getAlgoName());
            }
            if (topSource.getBookId() != null) {
                bundle.putString("comic_id", topSource.getBookId());
            }

            // category and entity_type are put without a null check, so they can be null in the
            // bundle.
            bundle.putString("category", topSource.getFeedCategory());
            if (topSource.getBookId() != null) {
                bundle.putString("comic_id", topSource.getBookId());
            }
            bundle.putString("entity_type", topSource.getEntityType());

            // The Firebase event below is logged whether or not a flag is set; only this tracking
            // call is skipped.
            if (!FlagChecker.isAnyFlagSet()) {
                CommonLib.trackGenericEvent("comic_clicked", topSource);
            }

            logFirebaseEvent("comic_clicked", bundle);
        } catch (Exception e) {
        }
    }

    /**
     * The caller's bundle gets the user params added in place, so reusing it for another event
     * adds them again.
     */
    private void logBundleEvent(Bundle bundle, String eventName, Callback callback) {
        try {
            addUserParams(bundle);

            Map<String, Object> jsonEvents = CommonLib.bundleToMap(bundle);
            if (jsonEvents != null) {
                jsonEvents.put("event", eventName);
                batchManager.addEvent(jsonEvents, "user_events");
            }

            logFirebaseEvent(eventName, bundle);
        } catch (Exception e) {
        }
    }

    private void logPreviewReaderProgress(
            PreviewModel previewModel,
            String source,
            String showId,
            String screenName,
            HashMap<String, Integer> frameMap,
            int progress,
            Callback callback
    ) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            // A missing preview id is sent as an empty string, so preview_id is always present.
            bundle.putString("preview_id",
                    previewModel.getPreviewId() != null ? previewModel.getPreviewId() : "");
            bundle.putString("source", source);
            bundle.putString("comic_id", showId);
            bundle.putString("entity_type", "comic_book");
            bundle.putString("screen_name", screenName);

            Gson gson = new Gson();
            // A Bundle cannot hold the map directly, so it is stored as one JSON string. A null
            // map becomes the text "null".
            String json = gson.toJson(frameMap);
            bundle.putString("frame_map", json);

            // The event name carries the progress value, so progress 50 is logged as
            // "reader_progress_50".
            logFirebaseEvent("reader_progress_" + String.valueOf(progress), bundle);

            Map<String, Object> jsonEvents = CommonLib.bundleToMap(bundle);
            if (jsonEvents != null) {
                jsonEvents.put("event", "reader_progress_" + String.valueOf(progress));
                batchManager.addEvent(jsonEvents, "user_events");
            }

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void logSearchClickedResult(String clickedEntityId, String entityType, String clickPosition, Callback callback) {
        try {

            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("clicked_entity_id", clickedEntityId);
            bundle.putString("clicked_entity_type", entityType);
            bundle.putString("click_position", clickPosition);

            Map<String, Object> jsonEvents = CommonLib.bundleToMap(bundle);
            if (jsonEvents != null) {
                jsonEvents.put("event", "search_clicked_result");
                batchManager.addEvent(jsonEvents, "user_events");
            }

            logFirebaseEvent("search_clicked_result", bundle);
        } catch (Exception e) {
        }
    }

    private void logBundleEventWithNullCheck(Bundle bundle, String eventName, Callback callback) {
        try {

            if (bundle != null) {
                addUserParams(bundle);
            }
            Map<String, Object> jsonEvents = CommonLib.bundleToMap(bundle);
            if (jsonEvents != null) {
                jsonEvents.put("event", eventName);
            }
            batchManager.addEvent(jsonEvents, "user_events");

            recordEvent(eventName, bundle);
        } catch (Exception e) {
        }
    }

    private void logChapterReaderProgress(
            ChapterModel chapterModel,
            String source,
            String showId,
            String screenName,
            HashMap<String, Integer> frameMap,
            int progress,
            Callback callback
    ) {
        try {

            Bundle bundle = new Bundle();
            addUserParams(bundle);
            // A missing chapter id is sent as an empty string, so episode_id is always present.
            bundle.putString("episode_id", chapterModel.getChapterId() != null ? chapterModel.getChapterId() : "");
            bundle.putString("source", source);
            bundle.putString("comic_id", showId);

            // Sequence numbers and frame count are only added when present. frame_count needs both
            // the image meta and its count.
            if (CommonExtensionsKt.isNotNull(chapterModel.getSeqNo())) {
                bundle.putString("seq_num", String.valueOf(chapterModel.getSeqNo()));
            }
            if (CommonExtensionsKt.isNotNull(chapterModel.getNaturalSequenceNumber())) {
                bundle.putString("natural_seq_num", String.valueOf(chapterModel.getNaturalSequenceNumber()));
            }
            if (CommonExtensionsKt.isNotNull(chapterModel.getImageMeta()) && CommonExtensionsKt.isNotNull(chapterModel.getImageMeta().getCnt())) {
                bundle.putString("frame_count", String.valueOf(chapterModel.getImageMeta().getCnt()));
            }

            bundle.putString("entity_type", "comic_book");
            bundle.putString("screen_name", screenName);

            Gson gson = new Gson();
            String json = gson.toJson(frameMap);
            bundle.putString("frame_map", json);

            // The progress event is sent before the attribute update and milestone checks, so a
            // failure in those steps cannot drop it. Progress 30 becomes "reader_progress_30".
            logFirebaseEvent("reader_progress_" + String.valueOf(progress), bundle);

            Map<String, Object> jsonEvents = CommonLib.bundleToMap(bundle);
            if (jsonEvents != null) {
                jsonEvents.put("event", "reader_progress_" + String.valueOf(progress));
                batchManager.addEvent(jsonEvents, "user_events");
            }

            // Only the exact value 30 sets the attribute. It has its own try, so a failure there
            // is recorded and the milestone checks below still run.
            if (progress == 30) {
                try {
                    CommonLib.setMoEngageUserAttribute(context, "is_ldau_user", Boolean.TRUE);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(new Exception("Exception in LDAU Event on Moengage", e));
                }
            }

            // The milestone checks receive the same bundle, which already holds the user params
            // and chapter fields.
            checkLevelAchieved(progress, bundle);
            trackListen15Min(progress, bundle);
            trackListen30Min(progress, bundle);
            checkUserActivated(progress, bundle);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void logSearch(int numberOfResults, String query, Callback callback) {
        try {

            Bundle bundle = new Bundle();
            addUserParams(bundle);
            // The count is sent as text, so zero results appears as "0".
            bundle.putString("number_of_results", String.valueOf(numberOfResults));
            bundle.putString("query", query);

            Map<String, Object> jsonEvents = CommonLib.bundleToMap(bundle);
            if (jsonEvents != null) {
                jsonEvents.put("event", "search");
                batchManager.addEvent(jsonEvents, "user_events");
            }

            logFirebaseEvent("search", bundle);
        } catch (Exception e) {
        }
    }

    /**
     * There is no try block here, so any exception reaches the caller. Both bundle and jsonObject
     * must be non-null, and the caller's jsonObject is changed in place.
     */
    private void logAdEvent(Bundle bundle, String adType, String adServer, String adUnit, String adPlacement, JsonObject jsonObject, Boolean isFallbackAd, String fallbackServerUsedCount, String currentEntityId, String currentEpisodeId, String requestToken, String retryNumber, String repeatNumber, AdSize adSize, String eventName, String additionalInfo, Double adRevenue, String adProvider, Callback callback) {
        bundle.putString("ad_type", adType);
        bundle.putString("ad_server", adServer);
        bundle.putString("ad_unit_id", adUnit);
        bundle.putString("ad_placement", adPlacement);

        jsonObject.addProperty("ad_type", adType);
        jsonObject.addProperty("ad_server", adServer);
        jsonObject.addProperty("ad_unit_id", adUnit);
        jsonObject.addProperty("ad_placement", adPlacement);
        jsonObject.addProperty("is_fallback_ad", isFallbackAd);

        // The fallback count is only sent for fallback ads. is_fallback_ad itself is always
        // written to props.
        if (CommonExtensionsKt.unboxOrFalseSafe(isFallbackAd)) {
            bundle.putString("is_fallback_server_count", fallbackServerUsedCount);
        }
        if (currentEntityId != null && !currentEntityId.isEmpty() && !currentEntityId.isBlank()) {
            Pair2 currentIds = SharedState.timer;
            if (currentIds != null) {
                bundle.putString("comic_id", (String) currentIds.getFirst());
            }
        }
        if (currentEpisodeId != null && !currentEpisodeId.isEmpty() && !currentEpisodeId.isBlank()) {
            Pair2 currentIds = SharedState.timer;
            if (currentIds != null) {
                bundle.putString("episode_id", (String) currentIds.getSecond());
            }
        }
        if (CommonExtensionsKt.isNotEmpty(requestToken)) {
            jsonObject.addProperty("ad_request_token", requestToken);
        }
        bundle.putString("retry_number", retryNumber);
        bundle.putString("repeat_number", repeatNumber);

        if (adSize != null) {
            jsonObject.addProperty("ad_size", adSize.toString());
        }
        String attemptId = SharedState.deviceId;
        // ad_attempt_id is only added when a non-empty id exists and the ad is not a banner.
        // adType must be non-null once that id is set, or equals throws.
        if (attemptId != null && !attemptId.isEmpty() && !adType.equals(AdType.BANNER.toString())) {
            jsonObject.addProperty("ad_attempt_id", SharedState.deviceId);
        }

        if ("onAdFailedToLoad".equals(eventName)) {
            if (additionalInfo != null) {
                // Caps the failure message at 99 characters, within Firebase Analytics'
                // 100-character limit on string parameter values. A 250-character message is sent
                // as its first 99 characters, and the same cut text goes into both the bundle and
                // props.
                if (additionalInfo.length() > 99) {
                    String errorMessage = additionalInfo.substring(0, 99);
                    bundle.putString("error_message", errorMessage);
                    jsonObject.addProperty("error_message", errorMessage);
                } else {
                    bundle.putString("error_message", additionalInfo);
                    jsonObject.addProperty("error_message", additionalInfo);
                }

            }
        } else {
            bundle.putString("load_time", additionalInfo);
            jsonObject.addProperty("load_time", additionalInfo);
        }
        if (adRevenue != null) {
            bundle.putFloat("ad_revenue", adRevenue.floatValue());
            jsonObject.addProperty("ad_revenue", adRevenue.floatValue());
        }
        if (adProvider != null) {
            bundle.putString("ad_provider", adProvider);
            jsonObject.addProperty("ad_provider", adProvider);
        }
        // props is serialized here, after every addProperty above. A property added to jsonObject
        // after this line never reaches the bundle.
        bundle.putString("props", jsonObject.toString());

        trackEventAsync(eventName, bundle);
    }

    private void logDailyShowScheduleCompleted(String showIds, Callback callback) {
        try {

            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("comic_ids", showIds);

            logFirebaseEvent("daily_show_schedule_completed", bundle);

            Map<String, Object> jsonEvents = CommonLib.bundleToMap(bundle);
            if (jsonEvents != null) {
                jsonEvents.put("event", "daily_show_schedule_completed");
                batchManager.addEvent(jsonEvents, "user_events");
            }
        } catch (Exception e) {
        }
    }

    private void logSearchNoResult(String query, String type, Callback callback) {
        try {

            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("query", query);
            bundle.putString("type", type);

            Map<String, Object> jsonEvents = CommonLib.bundleToMap(bundle);
            if (jsonEvents != null) {
                jsonEvents.put("event", "search_no_result");
                batchManager.addEvent(jsonEvents, "user_events");
            }

            logFirebaseEvent("search_no_result", bundle);
        } catch (Exception e) {
        }
    }

    /**
     * Each model is sent to Firebase, the batch queue and logEvent. A failure in one model is
     * reported and does not stop the rest. A null list throws outside the try.
     */
    private void logGenericEvents(List<GenericEventModel> eventModels, Callback callback) {
        for (GenericEventModel eventModel : eventModels) {
            String eventName = eventModel.getEventName();

            Map<?, ?> eventValues = eventModel.getEventValues();
            Map<String, String> propsValues = eventModel.getPropsValues();

            // Events with a null or empty name are skipped before any bundle is built.
            if (eventName == null || TextUtils.isEmpty(eventName)) {
                continue;
            }

            Bundle bundle = new Bundle();
            EventParams eventParams = new EventParams();

            try {

                if (eventValues != null) {
                    for (Map.Entry<?, ?> entry : eventValues.entrySet()) {
                        // Keys and values are cast to String. A non-String entry throws
                        // ClassCastException, which is caught below for this event only; the loop
                        // then moves to the next model.
                        String key = (String) entry.getKey();
                        String value = (String) entry.getValue();
                        if (value != null) {
                            // Numeric values are sent as doubles, everything else as text
                            try {
                                // A value such as "12" is sent as the double 12.0, while "12abc"
                                // stays text. Double.parseDouble also accepts forms like "NaN", "
                                // 3 " and "1e3", so these become doubles too.
                                double numericValue = Double.parseDouble(value);
                                bundle.putDouble(key, numericValue);
                                eventParams.putDouble(key, numericValue);
                            } catch (NumberFormatException e) {
                                bundle.putString(key, value);
                                eventParams.putString(key, value);
                            }
                        }
                    }
                }

                if (propsValues != null && !propsValues.isEmpty()) {
                    JSONObject jsonObject = new JSONObject(propsValues);
                    String propsString = jsonObject.toString();
                    bundle.putString("props", propsString);
                    eventParams.putString("props", propsString);
                }

                // User params are added after the event values, so a user param replaces an event
                // value with the same key in the bundle. eventParams never receives the user
                // params.
                addUserParams(bundle);

                firebaseAnalytics.logEvent(eventName, bundle);

                Map<String, Object> jsonEvents = CommonLib.bundleToMap(bundle);
                if (jsonEvents != null) {
                    jsonEvents.put("event", eventName);
                    batchManager.addEvent(jsonEvents, "user_events");
                }

                logEvent(eventName, eventParams);
            } catch (Exception e) {
                reportEntityParseError(bundle, e);
            }
        }
    }

    private void logDeepLinkClicked(String entityType, String entityId, Callback callback) {
        try {

            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("type", entityType);
            bundle.putString("entity_id", entityId);

            logFirebaseEvent("deep_link_clicked", bundle);

            Map<String, Object> jsonEvents = CommonLib.bundleToMap(bundle);
            if (jsonEvents != null) {
                jsonEvents.put("event", "deep_link_clicked");
                batchManager.addEvent(jsonEvents, "user_events");
            }
        } catch (Exception e) {
        }
    }

    private void logAppSessionStart(String sessionId, Callback callback) {
        try {
            // The event is only built and sent while a session start is pending. The session id is
            // passed through as given.
            if (CommonLib.isAppSessionStartPending()) {
                String eventName = "app_session_start";

                Bundle bundle = new Bundle();
                addUserParams(bundle);
                bundle.putString("session_id", sessionId);

                Map<String, Object> jsonEvents = CommonLib.bundleToMap(bundle);
                if (jsonEvents != null) {
                    jsonEvents.put("event", eventName);
                    batchManager.addEvent(jsonEvents, "user_events");
                }

                recordEvent(eventName, bundle);
            }
        } catch (Exception e) {
        }
    }

    /**
     * There is no try block here, so exceptions reach the caller. A null map yields an event that
     * holds only the user params.
     */
    private void logMapEvent(Map<String, Object> eventMap, String eventName, Callback callback) {
        Bundle bundle = new Bundle();
        addUserParams(bundle);

        if (eventMap != null) {
            addMapToBundle(bundle, eventMap);
        }

        Map<String, Object> jsonEvents = CommonLib.bundleToMap(bundle);
        if (jsonEvents != null) {
            jsonEvents.put("event", eventName);
            batchManager.addEvent(jsonEvents, "user_events");
        }

        // Firebase is called directly here, after the batch event has been queued.
        firebaseAnalytics.logEvent(eventName, bundle);
    }

    /**
     * There is no try block here, so exceptions from the bundle or the batch client reach the
     * caller.
     */
    private void logBranchLinkClick(String entityId, String entityType, String campaignId, Callback callback) {
        Bundle bundle = new Bundle();
        addUserParams(bundle);

        bundle.putString("entity_id", entityId);
        bundle.putString("entity_type", entityType);
        bundle.putString("branch_campaign_id", campaignId);

        Map<String, Object> jsonEvents = CommonLib.bundleToMap(bundle);
        if (jsonEvents != null) {
            jsonEvents.put("event", "branch_link_click");
            batchManager.addEvent(jsonEvents, "user_events");
        }

        logFirebaseEvent("branch_link_click", bundle);
    }

    private void logBannerComicClicked(TopSourceModel topSourceModel, int position, BannerModel bannerModel, Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);

            if (topSourceModel.getScreenName() != null) {
                bundle.putString("screen_name", topSourceModel.getScreenName());
            }

            if (topSourceModel.getEntityPosition() != null) {
                bundle.putString("entity_position", topSourceModel.getEntityPosition());
            }
            if (topSourceModel.getModulePosition() != null) {
                bundle.putString("module_position", topSourceModel.getModulePosition());
            }

            if (topSourceModel.getModuleName() != null) {
                bundle.putString("module_name", topSourceModel.getModuleName());
            }
            bundle.putString("position", String.valueOf(position));

            // comic_id comes from the entity_id query parameter of the banner deep link. It is
            // null when that parameter is absent.
            Uri uri = Uri.parse(bannerModel.getDeepLink());
            bundle.putString("comic_id", uri.getQueryParameter("entity_id"));
            bundle.putString("entity_type", "comic_book");

            if (!FlagChecker.isAnyFlagSet()) {
                CommonLib.trackBannerEvent(bannerModel, "comic_clicked", topSourceModel);
            }
        } catch (Exception e) {
        }
    }

    private void logSimpleEvent(String eventName, Callback callback) {
        Bundle bundle = new Bundle();
        addUserParams(bundle);
        Map<String, Object> jsonEvents = CommonLib.bundleToMap(bundle);
        if (jsonEvents != null) {
            jsonEvents.put("event", eventName);
            batchManager.addEvent(jsonEvents, "user_events");
        }
        recordEvent(eventName, bundle);
    }

    private void logReinstalledUserLoginSkip(Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            Map<String, Object> jsonEvents = CommonLib.bundleToMap(bundle);
            if (jsonEvents != null) {
                jsonEvents.put("event", "reinstalled_user_login_skip");
                batchManager.addEvent(jsonEvents, "user_events");
            }

            logFirebaseEvent("reinstalled_user_login_skip", bundle);
        } catch (Exception e) {
        }
    }

    private void logPremierComicClicked(TopSourceModel topSourceModel, int position, String algoName, PremierModel premierModel, Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);

            if (topSourceModel.getScreenName() != null) {
                bundle.putString("screen_name", topSourceModel.getScreenName());
            }

            // entity_position is one less than position. Position 3 is sent as entity_position "2"
            // and position "3".
            bundle.putString("entity_position", String.valueOf(position - 1));
            if (topSourceModel.getModulePosition() != null) {
                bundle.putString("module_position", topSourceModel.getModulePosition());
            }

            if (topSourceModel.getModuleName() != null) {
                bundle.putString("module_name", topSourceModel.getModuleName());
            }

            if (topSourceModel.getModuleId() != null) {
                bundle.putString("module_id", topSourceModel.getModuleId());
            }

            if (topSourceModel.getBookId() != null) {
                bundle.putString("comic_id", topSourceModel.getBookId());
            }

            if (algoName != null) {
                bundle.putString("algo_name", algoName);
            }

            bundle.putString("position", String.valueOf(position));
            Uri uri = Uri.parse(premierModel.getOnClickUrl());
            // This replaces the comic_id taken from topSourceModel: the entity_id query parameter
            // of the click URL wins. If that parameter is absent, the value becomes null.
            bundle.putString("comic_id", uri.getQueryParameter("entity_id"));
            bundle.putString("entity_type", "comic_book");

            // The Firebase event is logged even when a flag is set; only the extra tracking call
            // is skipped.
            logFirebaseEvent("comic_clicked", bundle);
            if (!FlagChecker.isAnyFlagSet()) {
                CommonLib.trackPremierEvent(premierModel, "comic_clicked", topSourceModel);
            }
        } catch (Exception e) {
        }
    }

    private void logKeyValueEvent(Pair2[] keyValues, String eventName, Callback callback) {
        Bundle bundle = new Bundle();
        try {
            // The bundle is declared outside the try, so the error report gets whatever was added
            // before the failure.
            addUserParams(bundle);

            // Pairs with a null value are skipped. A later pair with the same key replaces the
            // earlier one, and a pair can also replace a user param.
            for (Pair2 keyValue : keyValues) {
                if (keyValue.getSecond() != null) {
                    bundle.putString((String) keyValue.getFirst(), (String) keyValue.getSecond());
                }
            }

            Map<String, Object> jsonEvents = CommonLib.bundleToMap(bundle);
            if (jsonEvents != null) {
                jsonEvents.put("event", eventName);
                batchManager.addEvent(jsonEvents, "user_events");
            }

            logFirebaseEvent(eventName, bundle);
        } catch (Exception e) {
            reportEntityParseError(bundle, e);
        }
    }

    private void logReinstalledUserLoginSuccessful(Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            Map<String, Object> jsonEvents = CommonLib.bundleToMap(bundle);
            if (jsonEvents != null) {
                jsonEvents.put("event", "reinstalled_user_login_successful");
                batchManager.addEvent(jsonEvents, "user_events");
            }

            logFirebaseEvent("reinstalled_user_login_successful", bundle);
        } catch (Exception e) {
        }
    }

    private void logStoryComicClicked(int position, TopSourceModel topSourceModel, StoryModel storyModel, Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("position", String.valueOf(position));

            if (topSourceModel.getScreenName() != null) {
                bundle.putString("screen_name", topSourceModel.getScreenName());
            }
            if (topSourceModel.getEntityPosition() != null) {
                bundle.putString("entity_position", topSourceModel.getEntityPosition());
            }
            if (topSourceModel.getModulePosition() != null) {
                bundle.putString("module_position", topSourceModel.getModulePosition());
            }
            if (topSourceModel.getModuleName() != null) {
                bundle.putString("module_name", topSourceModel.getModuleName());
            }

            // The creator fields read getUserInfo() without a check. A null user info throws, and
            // the catch below then drops the whole event.
            bundle.putString("entity_title", storyModel.getTitle());
            bundle.putString("comic_id", storyModel.getShowId());
            bundle.putString("entity_type", storyModel.getEntityType());
            bundle.putString("creator_uid", storyModel.getUserInfo().getUid());
            bundle.putString("creator_name", storyModel.getUserInfo().getFullName());
            bundle.putString("entity_topic_id", storyModel.getTopicIds());
            bundle.putString("entity_lan", storyModel.getLanguage());
            bundle.putString("comic_id", storyModel.getShowId());

            if (!FlagChecker.isAnyFlagSet()) {
                CommonLib.trackStoryEvent(storyModel, "comic_clicked", topSourceModel, false, "");
            }

        } catch (Exception e) {
        }
    }

    private void logKeyValuePropsEvent(Pair2[] keyValues, Map<String, Object> props, String eventName, Callback callback) {
        Bundle bundle = new Bundle();
        try {
            addUserParams(bundle);

            for (Pair2 keyValue : keyValues) {
                if (keyValue.getSecond() != null) {
                    bundle.putString((String) keyValue.getFirst(), (String) keyValue.getSecond());
                }
            }

            // All props travel as one JSON string under "props", not as separate bundle keys.
            bundle.putString("props", new JSONObject(props).toString());

            Map<String, Object> jsonEvents = CommonLib.bundleToMap(bundle);
            if (jsonEvents != null) {
                jsonEvents.put("event", eventName);
                batchManager.addEvent(jsonEvents, "user_events");
            }

            logFirebaseEvent(eventName, bundle);
        } catch (Exception e) {
            reportEntityParseError(bundle, e);
        }
    }

    private void logReinstalledUserLoginWithSource(String source, Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            Map<String, Object> jsonEvents = CommonLib.bundleToMap(bundle);
            if (jsonEvents != null) {
                // source is put into the batch map after the bundle is converted, so only the
                // batch event carries it. The Firebase event gets the bundle without source.
                jsonEvents.put("source", source);
                jsonEvents.put("event", "reinstalled_user_login_successful");
                batchManager.addEvent(jsonEvents, "user_events");
            }

            logFirebaseEvent("reinstalled_user_login_successful", bundle);
        } catch (Exception e) {
        }
    }

}
