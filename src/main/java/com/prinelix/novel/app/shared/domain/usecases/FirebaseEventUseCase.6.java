package com.prinelix.novel.app.shared.domain.usecases;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.analytics.EventParams;

import async.BackgroundExecutor;
import payment.bridge.Callback;

import app.share.CommonExtensionsKt;

import base.BaseUseCase;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.prinelix.novel.app.ViewUtils;
import com.prinelix.novel.app.batchnetworking.BatchNetworkClient;
import com.prinelix.novel.app.models.CommentModel;
import com.prinelix.novel.app.models.PocketTopBooksModel;
import com.prinelix.novel.app.models.StoryModel;
import com.prinelix.novel.app.models.TopSourceModel;
import com.prinelix.novel.app.shared.CommonLib;
import com.prinelix.novel.app.shared.FlagChecker;

import app.config2.InteractionDataModel;

import java.util.Map;

import app.repository.ShowListing;

import logging.Logger;

import org.json.JSONObject;

import scheduling.Schedulers;

import util.Pair2;

/**
 * Builds analytics bundles with the user parameters and sends each event to the batch queue
 * "user_events" and, for most events, to Firebase. All public async methods run their work off the
 * calling thread.
 */
public class FirebaseEventUseCase extends BaseUseCase {
    private Context context;
    /**
     * The batch client is a shared singleton taken once, when this use case is created.
     */
    private BatchNetworkClient batchManager = BatchNetworkClient.Companion.getInstance();
    private final Object lock = new Object();

    private ShowListing audioSource;

    private void trackImpression(int position, TopSourceModel topSource, StoryModel story, Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("position", String.valueOf(position));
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
            if (story.getTitle() != null) {
                bundle.putString("entity_title", story.getTitle());
            }
            if (story.getShowId() != null) {
                bundle.putString("comic_id", story.getShowId());
            }
            if (story.getEntityType() != null) {
                bundle.putString("entity_type", story.getEntityType());
            }
            if (story.getUserInfo() != null && story.getUserInfo().getUid() != null) {
                bundle.putString("creator_uid", story.getUserInfo().getUid());
            }
            if (story.getUserInfo() != null && story.getUserInfo().getFullName() != null) {
                bundle.putString("creator_name", story.getUserInfo().getFullName());
            }
            if (story.getTopicIds() != null) {
                bundle.putString("entity_topic_id", story.getTopicIds());
            }
            if (story.getLanguage() != null) {
                bundle.putString("entity_lan", story.getLanguage());
            }
            bundle.putString("language", CommonLib.getLanguage());
            // The story event is sent only when no flag is set. The catch swallows every
            // exception, including a null topSource or story, so impression tracking never fails
            // the background task.
            if (!FlagChecker.isAnyFlagSet()) {
                CommonLib.trackStoryEvent(story, "impression", topSource, false, "");
            }
        } catch (Exception e) {
        }
    }

    private void trackScreenLoad(String screenId, Callback callback) {
        Bundle bundle = new Bundle();
        addUserParams(bundle);
        // Numeric screen ids are mapped to their screen names; other values pass through unchanged
        switch (screenId) {
            case "2": {
                screenId = "home_screen_load";
                break;
            }
            case "3": {
                screenId = "comic_book";
                break;
            }
            case "59": {
                screenId = "comic_detail";
                break;
            }
            case "42": {
                screenId = "my_downloads";
                break;
            }
            case "43": {
                screenId = "bulk_download_screen";
                break;
            }
            case "44": {
                screenId = "download_preferences_fragment";
                break;
            }
            case "45": {
                screenId = "notification_preferences_fragment";
                break;
            }
            case "46": {
                screenId = "privacy_policy_fragment";
                break;
            }
            case "47": {
                screenId = "user_preference_fragment";
                break;
            }
            case "48": {
                screenId = "episode_analytics_fragment";
                break;
            }
            case "49": {
                screenId = "referral_page_fragment";
                break;
            }
            case "50": {
                screenId = "referral_history_fragment";
                break;
            }
            case "51": {
                screenId = "enter_number_fragment";
                break;
            }
            case "52": {
                screenId = "enter_otp_fragment";
                break;
            }
            case "53": {
                screenId = "fill_details_screen";
                break;
            }
            case "54": {
                screenId = "onboarding_feed_screen";
                break;
            }
            case "4": {
                screenId = "subscription_screen_load";
                break;
            }
            case "5": {
                screenId = "explore_screen_load";
                break;
            }
            case "6": {
                screenId = "comic_detail_screen_load";
                break;
            }
            case "7": {
                screenId = "upload_story_detail_screen_load";
                break;
            }
            case "8": {
                screenId = "profile_edit_screen_load";
                break;
            }
            case "9": {
                screenId = "contest_screen_load";
                break;
            }
            case "10": {
                screenId = "invite_screen_load";
                break;
            }
            case "11": {
                screenId = "wallet_screen_load";
                break;
            }
            case "12": {
                screenId = "player_screen_load";
                break;
            }
            case "13": {
                screenId = "home_screen_for_you_load";
                break;
            }
            case "14": {
                screenId = "home_screen_trending_load";
                break;
            }
            case "15": {
                screenId = "home_screen_latest_load";
                break;
            }
            case "16": {
                screenId = "search_screen_load";
                break;
            }
            case "17": {
                screenId = "lisening_history_screen_load";
                break;
            }
            case "18": {
                screenId = "my_user_screen_load";
                break;
            }
            case "19": {
                screenId = "gullak_screen_load";
                break;
            }
            case "20": {
                screenId = "search_user_tab_screen_load";
                break;
            }
            case "21": {
                screenId = "audio_statuses_tab_screen_load";
                break;
            }
            case "22": {
                screenId = "audio_statues_full_screen_load";
                break;
            }
            case "23": {
                screenId = "language_selection_screen_load";
                break;
            }
            case "24": {
                screenId = "module_detail_screen_load";
                break;
            }
            case "25": {
                screenId = "effects_screen_load";
                break;
            }
            case "26": {
                screenId = "select_bg_screen_load";
                break;
            }
            case "27": {
                screenId = "cat_music_screen_load";
                break;
            }
            case "28": {
                screenId = "record_screen_load";
                break;
            }
            case "29": {
                screenId = "contest_list_screen_load";
                break;
            }
            case "30": {
                screenId = "script_list_screen_load";
                break;
            }
            case "31": {
                screenId = "script_screen_load";
                break;
            }
            case "33": {
                screenId = "offline_full_screen_load";
                break;
            }
            case "35": {
                screenId = "on_boarding_category_screen";
                break;
            }
            case "39": {
                screenId = "recomended_screen_load";
                break;
            }
            case "40": {
                screenId = "landing_page_screen";
                break;
            }
            case "55": {
                screenId = "fan_invite_screen";
                break;
            }
            case "56": {
                screenId = "my_comic_screen";
                break;
            }
            case "66": {
                screenId = "back_button_recommendation";
                break;
            }
            case "65": {
                screenId = "home_feed_recommendation";
                break;
            }
            case "57": {
                screenId = "my_updates_screen";
                break;
            }
            case "60": {
                screenId = "pwa_write_screen";
                break;
            }
            case "62": {
                screenId = "report_novel_screen";
                break;
            }
            case "63": {
                screenId = "submit_report_screen";
                break;
            }
        }
        // The same resolved name goes into both screen_name and module_name.
        bundle.putString("screen_name", screenId);
        bundle.putString("module_name", screenId);
        Map<String, String> bundleMap = CommonLib.bundleToMap(bundle);
        if (bundleMap != null) {
            // The "event" key is added only to the batch map, so the bundle logged to Firebase
            // below does not carry it. When bundleToMap returns null, the batch copy is skipped
            // but the Firebase event is still logged.
            bundleMap.put("event", "screen_load");
            batchManager.enqueue(bundleMap, "user_events");
        }
        logFirebaseEvent("screen_load", bundle);
    }

    private void trackShare(
            String entityId,
            String entityType,
            String screenName,
            String destination,
            String moduleName,
            Callback callback
    ) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("entity_id", entityId);
            bundle.putString("entity_type", entityType);
            bundle.putString("screen_name", screenName);
            bundle.putString("destination", destination);
            bundle.putString("module_name", moduleName);
            Map<String, String> bundleMap = CommonLib.bundleToMap(bundle);
            if (bundleMap != null) {
                bundleMap.put("event", "share");
                batchManager.enqueue(bundleMap, "user_events");
            }

            logFirebaseEvent("share", bundle);
        } catch (Exception e) {
        }
    }

    private void trackUnlockAllEpisodeClick(Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            Map<String, String> bundleMap = CommonLib.bundleToMap(bundle);
            if (bundleMap != null) {
                bundleMap.put("event", "unlock_all_episode_clicked");
                batchManager.enqueue(bundleMap, "user_events");
            }

            logFirebaseEvent("unlock_all_episode_clicked", bundle);
        } catch (Exception e) {
        }
    }

    private void putIfNotNull(Bundle bundle, String key, String value) {
        if (value != null) {
            bundle.putString(key, value);
        }
    }

    private void trackImpressionWithProps(String screenName, String viewId, String comicId, Map<String, String> map, Callback callback) {
        Bundle bundle = new Bundle();
        try {
            addUserParams(bundle);
            if (screenName != null) {
                bundle.putString("screen_name", screenName);
            }
            if (viewId != null) {
                bundle.putString("view_id", viewId);
            }
            if (comicId != null) {
                bundle.putString("comic_id", comicId);
            }
            // The extra properties are flattened into one JSON string under "props", so {"a":"1"}
            // is sent as the string {"a":"1"}. This impression goes only to the batch queue, not
            // to Firebase.
            if (map != null) {
                JSONObject props = new JSONObject(map);
                bundle.putString("props", props.toString());
            }
            // Sensitive fields must be stripped before the bundle is copied into the map; moving
            // this after bundleToMap would send them. Any failure, including from the JSON
            // conversion, is reported with the partly built bundle.
            CommonLib.stripSensitiveBundleFields(bundle);
            Map<String, String> bundleMap = CommonLib.bundleToMap(bundle);
            if (bundleMap != null) {
                bundleMap.put("event", "impression");
                batchManager.enqueue(bundleMap, "user_events");
            }
        } catch (Exception e) {
            reportEntityParseError(bundle, e);
        }
    }

    /**
     * Unlike the other impression paths, the pairs here are arbitrary keys and values chosen by
     * the caller.
     */
    private void trackImpressionWithEntries(Pair2<String, String>[] entries, Callback callback) {
        // Entries are recorded only when isNotSignedIn() is true; otherwise the call does nothing.
        if (isNotSignedIn()) {
            Bundle bundle = new Bundle();
            try {
                EventParams entryBuilder = new EventParams();
                addUserParams(bundle);
                for (Pair2<String, String> entry : entries) {
                    // Null entries and entries with a null or empty value are skipped. A null key
                    // is still passed to the bundle, but becomes "" in entryBuilder. A null
                    // entries array throws inside the try and is reported through
                    // reportEntityParseError.
                    if (entry != null && entry.getSecond() != null && !entry.getSecond().isEmpty()) {
                        bundle.putString(entry.getFirst(), entry.getSecond());
                        String key = entry.getFirst() != null ? entry.getFirst() : "";
                        entryBuilder.put(key, entry.getSecond());
                    }
                }
                CommonLib.stripSensitiveBundleFields(bundle);
                Map<String, String> bundleMap = CommonLib.bundleToMap(bundle);
                if (bundleMap != null) {
                    bundleMap.put("event", "impression");
                    batchManager.enqueue(bundleMap, "user_events");
                }
            } catch (Exception e) {
                reportEntityParseError(bundle, e);
            }
        }
    }

    private void trackFacebookAdsClick(Uri uri, Callback callback) {
        Bundle bundle = new Bundle();
        // The user-tg query parameter is copied as branch_url only when present and non-empty. A
        // null uri still produces the event, with user parameters only.
        if (uri != null) {
            String userTg = uri.getQueryParameter("user-tg");
            if (!TextUtils.isEmpty(userTg)) {
                bundle.putString("branch_url", userTg);
            }
        }
        addUserParams(bundle);
        Map<String, String> bundleMap = CommonLib.bundleToMap(bundle);
        if (bundleMap != null) {
            bundleMap.put("event", "facebook_ads_click");
            batchManager.enqueue(bundleMap, "user_events");
        }
        logFirebaseEvent("facebook_ads_click", bundle);
    }

    private void trackUpdateChangeAudiobookClick(Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);

            logFirebaseEvent("update_change_audiobook_clicked", bundle);
            Map<String, String> bundleMap = CommonLib.bundleToMap(bundle);
            if (bundleMap != null) {
                bundleMap.put("event", "update_change_audiobook_clicked");
                batchManager.enqueue(bundleMap, "user_events");
            }
        } catch (Exception e) {
        }
    }

    private void trackFromApp(String packageName, String eventName, Callback callback) {
        Bundle bundle = new Bundle();
        addUserParams(bundle);
        bundle.putString("from_app", packageName);
        logFirebaseEvent(eventName, bundle);
        Map<String, String> bundleMap = CommonLib.bundleToMap(bundle);
        if (bundleMap != null) {
            bundleMap.put("event", eventName);
            batchManager.enqueue(bundleMap, "user_events");
        }
    }

    /**
     * The original throwable is kept as the cause of the recorded exception, so Crashlytics shows
     * both the failing step and the underlying error.
     */
    public static void reportUserDataError(Throwable exception) {
        Logger.e(exception, "Failed to set user data for logger");
        FirebaseCrashlytics.getInstance().recordException(
                new Exception("setUserDataForLogger failed", exception)
        );
    }

    private void trackScreenLoadWithParams(String screenName, Pair2<String, String>[] params, Callback callback) {
        Bundle bundle = new Bundle();
        addUserParams(bundle);
        bundle.putString("screen_name", screenName);

        // params must be non-null and must hold no null pairs: this loop has no catch. Pairs with
        // a null or empty value are skipped. Because the loop runs after screen_name is set, a
        // pair keyed "screen_name" overrides it.
        for (Pair2<String, String> param : params) {
            if (param.getSecond() != null && !param.getSecond().isEmpty()) {
                bundle.putString(param.getFirst(), param.getSecond());
            }
        }
        Map<String, String> bundleMap = CommonLib.bundleToMap(bundle);

        if (bundleMap != null) {
            bundleMap.put("event", "screen_load");
            batchManager.enqueue(bundleMap, "user_events");
        }

    }

    /**
     * User properties go through CommonLib.recordTransaction, not through a Firebase user property
     * call.
     */
    private void saveUserProperty(String key, String value) {
        CommonLib.recordTransaction(key, value);
    }

    private void trackLoginModalSuccess(String method, String mode, Callback callback) {
        Bundle bundle = new Bundle();
        addUserParams(bundle);
        bundle.putString("login_mode", method);
        bundle.putString("source", mode);
        Map<String, String> bundleMap = CommonLib.bundleToMap(bundle);
        if (bundleMap != null) {
            bundleMap.put("event", "login_modal_successful");
            batchManager.enqueue(bundleMap, "user_events");
        }
        logFirebaseEvent("login_modal_successful", bundle);
        // A successful modal login also records the general login event after the modal event.
        // Note that method is stored as login_mode and mode as source.
        trackLogin(method, mode);
    }

    private void trackLoginModalLoginClick(String method, String mode, Callback callback) {
        Bundle bundle = new Bundle();
        addUserParams(bundle);
        bundle.putString("login_mode", method);
        bundle.putString("source", mode);
        Map<String, String> bundleMap = CommonLib.bundleToMap(bundle);
        if (bundleMap != null) {
            bundleMap.put("event", "login_modal_login_click");
            batchManager.enqueue(bundleMap, "user_events");
        }
        logFirebaseEvent("login_modal_login_click", bundle);
    }

    private void trackLoginWallLoginClick(String method, String mode, Callback callback) {
        Bundle bundle = new Bundle();
        addUserParams(bundle);
        bundle.putString("login_mode", method);
        bundle.putString("source", mode);
        Map<String, String> bundleMap = CommonLib.bundleToMap(bundle);
        if (bundleMap != null) {
            bundleMap.put("event", "login_wall_login_click");
            batchManager.enqueue(bundleMap, "user_events");
        }
        logFirebaseEvent("login_wall_login_click", bundle);
    }

    /**
     * The bundle comes from the caller and addUserParams is not called here, so the caller must
     * already have added any user parameters. Nothing is sent while any flag is set.
     */
    private void trackImpressionUpdated(Bundle bundle, Callback callback) {
        if (!FlagChecker.isAnyFlagSet()) {
            logFirebaseEvent("impression_updated", bundle);
            Map<String, String> bundleMap = CommonLib.bundleToMap(bundle);
            if (bundleMap != null) {
                bundleMap.put("event", "impression_updated");
                batchManager.enqueue(bundleMap, "user_events");
            }
        }
    }

    public static void setUserDataForLogger() {
        String firstName = CommonLib.getFirstName();
        String lastName = CommonLib.getLastNameFromFullName();
        String phonePrefixTrimmed = CommonLib.getUserPhone();
        // Drops the first character of the stored phone number
        String phonePrefixRemoved = null;
        // Phone numbers of two characters or fewer are sent as null rather than trimmed; for
        // example "x12345" becomes "12345", while "x1" becomes null.
        if (phonePrefixTrimmed != null && phonePrefixTrimmed.length() > 2) {
            phonePrefixRemoved = phonePrefixTrimmed.substring(1);
        }
        String dob = CommonLib.getDob();
        // An empty date of birth is passed on as null, never as an empty string; a non-empty one
        // is reformatted by ViewUtils.formatDateToCompact first.
        if (CommonExtensionsKt.isNotEmpty(dob)) {
            dob = ViewUtils.formatDateToCompact(dob);
        } else {
            dob = null;
        }
        String gender = null;
        try {
            String genderForLogger = CommonLib.getGender();
            if (CommonExtensionsKt.isNotEmpty(genderForLogger)) {
                // Only the first letter of the trimmed, lowercased gender is kept, so " Female"
                // becomes "f". A value of only spaces trims to empty, and charAt(0) then throws;
                // the catch below leaves gender null in that case.
                gender = String.valueOf(genderForLogger.trim().toLowerCase().charAt(0));
            } else {
                gender = null;
            }
        } catch (Exception ignored) {
        }
        String externalId = CommonLib.getUid3();
        String email = CommonLib.getUserEmail();
        if (CommonExtensionsKt.isNotEmpty(email)) {
            email = email.trim().toLowerCase();
        } else {
            email = null;
        }
        String ct = CommonLib.getSavedCityFromIp();
        if (CommonExtensionsKt.isNotEmpty(ct)) {
            ct = ct.trim().toLowerCase();
        } else {
            ct = null;
        }
        String st = CommonLib.getSavedStateFromIp();
        if (CommonExtensionsKt.isNotEmpty(st)) {
            st = st.trim().toLowerCase();
        } else {
            st = null;
        }

        String zp = CommonLib.getSavedZipcodeFromIp();
        if (CommonExtensionsKt.isNotEmpty(zp)) {
            zp = zp.trim().toLowerCase();
        } else {
            zp = null;
        }
        String country = CommonLib.getCountryCode();
        if (CommonExtensionsKt.isNotEmpty(country)) {
            country = country.trim().toLowerCase();
        } else {
            country = null;
        }

        // The arguments are positional. Keep this order when adding or removing a field, because
        // every value here is a nullable String and a swap would still compile.
        AppEventsLogger.d(
                email,
                firstName != null ? firstName.trim().toLowerCase() : null,
                lastName != null ? lastName.trim().toLowerCase() : null,
                phonePrefixRemoved,
                dob,
                gender,
                ct,
                st,
                zp,
                country,
                externalId
        );
    }

    private void trackUserUnfollow(String userId, Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            // The followed user's id is stored under "source", not under a user-id key.
            bundle.putString("source", userId);
            Map<String, String> bundleMap = CommonLib.bundleToMap(bundle);
            if (bundleMap != null) {
                bundleMap.put("event", "user_unfollow");
                batchManager.enqueue(bundleMap, "user_events");
            }
            logFirebaseEvent("user_unfollow", bundle);
        } catch (Exception e) {
        }
    }

    private void trackUserFollow(String userId, Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            // The unfollowed user's id is stored under "source", matching the follow event.
            bundle.putString("source", userId);
            Map<String, String> bundleMap = CommonLib.bundleToMap(bundle);
            if (bundleMap != null) {
                bundleMap.put("event", "user_follow");
                batchManager.enqueue(bundleMap, "user_events");
            }
            logFirebaseEvent("user_follow", bundle);
        } catch (Exception e) {
        }
    }

    private void trackInitialSelects(String initialSelects, Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("show_ids", initialSelects);
            // Initial selects go only through logBundleEvent, not the batch queue. show_ids is
            // sent as the single string it was given.
            logBundleEvent("initial_selects", bundle);
        } catch (Exception e) {
        }
    }

    private void trackUpdatePlayNowClick(Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);

            logFirebaseEvent("update_play_now_clicked", bundle);
            Map<String, String> bundleMap = CommonLib.bundleToMap(bundle);
            if (bundleMap != null) {
                bundleMap.put("event", "update_play_now_clicked");
                batchManager.enqueue(bundleMap, "user_events");
            }
        } catch (Exception e) {
        }
    }

    private void trackCampaignUpdate(String assetType, String campaignName, int index, Callback callback) {
        Bundle bundle = new Bundle();
        addUserParams(bundle);
        bundle.putString("asset_type", assetType);
        bundle.putString("campaign_name_updated", campaignName);

        // A negative index is omitted; 0 and above are sent as text, so index 0 becomes "0".
        if (index > -1) {
            bundle.putString("index_updated", String.valueOf(index));
        }
        // The campaign bundle is handed to trackBundle rather than to the batch queue or Firebase
        // directly.
        trackBundle(bundle);
    }

    public void trackTopBooksImpressionAsync(PocketTopBooksModel model, TopSourceModel source) {
        // Each async wrapper schedules its work on the io scheduler and returns at once. The
        // caller gets no result, and errors are handled, if at all, inside the wrapped method.
        BackgroundExecutor.create(callback -> {
            try {
                if (!FlagChecker.isAnyFlagSet()) {
                    // Top-book impressions are skipped while any flag is set, and any exception is
                    // ignored.
                    CommonLib.trackTopBookEvent(model, "impression", source);
                }
            } catch (Exception ignored) {
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackImpressionAsync(StoryModel model, int position, TopSourceModel source) {
        BackgroundExecutor.create(callback -> trackImpression(position, source, model, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackEntityActionAsync(StoryModel model, int position, String method) {
        BackgroundExecutor.create(callback -> logStoryClick(position, method, model, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackStoryOpenAsync(StoryModel model) {
        BackgroundExecutor.create(callback -> trackStoryShareDownload(model, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackAssetAsync(InteractionDataModel model) {
        BackgroundExecutor.create(callback -> trackInteraction(model, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackAddBooksToLibraryAsync() {
        BackgroundExecutor.create(callback -> trackAddBooksToLibrary(callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackFollowAsync(String method) {
        BackgroundExecutor.create(callback -> trackUserFollow(method, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackTopSourceStoryAsync(StoryModel model, int position, TopSourceModel source) {
        BackgroundExecutor.create(callback -> logStoryComicClicked(position, source, model, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackUnfollowAsync(String method) {
        BackgroundExecutor.create(callback -> trackUserUnfollow(method, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackDeferredAsync() {
        BackgroundExecutor.create(callback -> trackListenTodayClicked(callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackSingleAsync(String name) {
        BackgroundExecutor.create(callback -> trackPreferredScreenLaunch(name, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackValueAsync(double value, String currency, String eventName) {
        BackgroundExecutor.create(callback -> trackCheckout(value, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackFromAppAsync(String packageName, String eventName) {
        BackgroundExecutor.create(callback -> trackFromApp(packageName, eventName, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackUnlockAllAsync() {
        BackgroundExecutor.create(callback -> trackUnlockAllEpisodeClick(callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackCommentRatingAsync(CommentModel model) {
        // Only comments whose story rating is exactly 0 are logged; any rated comment returns here
        // on the caller's thread. The model must be non-null, because it is read before any
        // background work starts.
        if (model.getStoryRating() != 0) return;

        BackgroundExecutor.create(callback -> logStoryComment(model, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackStoryShowAsync(StoryModel model) {
        BackgroundExecutor.create(callback -> logStoryLike(model, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackStoryActionAsync(StoryModel model, int position, String string) {
        BackgroundExecutor.create(callback -> logComicSubscription(model, string, position, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackStoryDetailAsync(StoryModel model) {
        BackgroundExecutor.create(callback -> logStoryDownload(model, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackStoryActionTwoAsync(StoryModel model) {
        BackgroundExecutor.create(callback -> logStoryShare(model, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackStringPairAsync(String first, String second) {
        BackgroundExecutor.create(callback -> trackLanguageContinue(first, second, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackStoryAsync(StoryModel model) {
        BackgroundExecutor.create(callback -> logStoryDownloadStart(model, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackStringPairEventAsync(String deeplink, String launchSource) {
        BackgroundExecutor.create(callback -> trackDeeplinkLaunch(deeplink, launchSource, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackUpdatePlayNowAsync() {
        BackgroundExecutor.create(callback -> trackUpdatePlayNowClick(callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackUpdateChangeAudiobookAsync() {
        BackgroundExecutor.create(callback -> trackUpdateChangeAudiobookClick(callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackCompleteRegistration() {
        // This is a one-shot event guarded by a stored flag. The flag is set only after the
        // enqueue and recordEvent calls, so if either throws, the flag stays unset and the next
        // call sends the event again. The method runs on the caller's thread, unlike the async
        // wrappers.
        if (!CommonLib.hasCompleteRegistrationEventSent()) {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            Map<String, String> bundleMap = CommonLib.bundleToMap(bundle);
            if (bundleMap != null) {
                bundleMap.put("event", "fb_mobile_complete_registration");
                batchManager.enqueue(bundleMap, "user_events");
            }

            recordEvent("fb_mobile_complete_registration", bundle);
            CommonLib.markRegistrationEventSent();
        }
    }

}
