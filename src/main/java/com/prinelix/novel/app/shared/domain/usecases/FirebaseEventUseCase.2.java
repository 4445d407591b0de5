package com.prinelix.novel.app.shared.domain.usecases;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import async.BackgroundExecutor;
import payment.bridge.Callback;
import base.BaseUseCase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.j_2;
import com.prinelix.novel.app.RadioLyApplication;
import com.prinelix.novel.app.batchnetworking.BatchNetworkClient;
import com.prinelix.novel.app.exception.PaymentStatusException;
import com.prinelix.novel.app.models.CommentModel;
import com.prinelix.novel.app.models.StoryModel;
import com.prinelix.novel.app.models.TopSourceModel;
import com.prinelix.novel.app.payments.models.CheckoutOptionsFragmentExtras;
import com.prinelix.novel.app.shared.CommonLib;
import com.prinelix.novel.app.wallet.model.ChapterUnlockParams;

import app.config.UserPrefs;
import app.analytics.EventParams;
import app.share.CommonExtensionsKt;
import app.prefs.PrefsRegistry;
import app.repository.ShowListing;
import scheduling.TaskSchedulers;
import tracking.MoEngageTracker;
import util.Pair2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

    /**
     * Builds analytics events and sends them on. Most of them go both to Firebase Analytics and,
     * as a string map tagged with an "event" key, to the batch client's "user_events" queue. Most
     * loggers swallow their own exceptions, so a failed event never reaches the caller, and the
     * callback parameters are not invoked by any method here.
     */
    public class FirebaseEventUseCase extends BaseUseCase {

        /**
         * Used for the MoEngage calls and the installer package lookup in addUserParams. It is not
         * needed for Firebase logging.
         */
        private Context context;

        /**
         * Taken from the application instance when the object is built, so Firebase logging works
         * even while the context field is still null.
         */
        private FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(RadioLyApplication.getInstance2());
        private final Object lock = new Object();
        private BatchNetworkClient batchManager = BatchNetworkClient.Companion.getInstance();
        private ShowListing showListing;


        /**
         * Firebase gets the bundle first. The map copy is made afterwards, so the "event" key
         * exists only in the batch payload and never in the Firebase bundle.
         */
        private void logEmailSent(String mailType, String emailSource, Callback callback) {
            try {
                Bundle bundle = new Bundle();
                addUserParams(bundle);
                bundle.putString("mail_type", mailType);
                bundle.putString("source", emailSource);
                logFirebaseEvent("email_sent", bundle);

                Map<String, String> bundleMap = CommonLib.bundleToMap(bundle);
                if (bundleMap != null) {
                    bundleMap.put("event", "email_sent");
                    batchManager.enqueue(bundleMap, "user_events");
                }

            } catch (Exception e) {
                // ignore
            }
        }

        private void trackEventAsync(String eventName, Bundle bundle) {
            try {
                // Only building and starting the task sits inside this try. If it fails, the
                // bundle is handed to reportEntityParseError with the cause.
                BackgroundExecutor.create((callback) -> {
                    logAdEvent(bundle, eventName, callback);
                }).runOn(TaskSchedulers.background()).start();
            } catch (Exception e) {
                reportEntityParseError(bundle, e);
            }
        }

        /**
         * Only subscribe values 3 and 7 produce an event; any other value builds the bundle and
         * sends nothing. There is no try here, so a model without user info throws to the caller.
         */
        private void logComicSubscription(StoryModel model, String source, int subscribe, Callback callback) {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("comic_id", model.getShowId());
            bundle.putString("comic_title", model.getTitle());
            bundle.putString("creator_name", model.getUserInfo().getFullName());
            bundle.putString("source", source);

            // The map is built once before the switch, and each branch sets its own "event" name
            // on it.
            Map<String, String> bundleMap = CommonLib.bundleToMap(bundle);

            switch (subscribe) {
                case 3:
                    if (bundleMap != null) {
                        bundleMap.put("event", "comic_subscribe");
                        batchManager.enqueue(bundleMap, "user_events");
                    }
                    logFirebaseEvent("comic_subscribe", bundle);
                    break;

                case 7:
                    if (bundleMap != null) {
                        bundleMap.put("event", "comic_unsubscribe");
                        batchManager.enqueue(bundleMap, "user_events");
                    }
                    logFirebaseEvent("comic_unsubscribe", bundle);
                    break;

                default:
                    break;
            }
        }

        /**
         * Pairs that are null or have a null or empty value are skipped, and a null key is sent as
         * "". The bundle is never sent anywhere. It only collects what was added before a failure,
         * so the error report can show it.
         */
        private void setUserProperties(Pair2<String, String>[] properties, String eventName, Callback callback) {
            Bundle bundle = new Bundle();
            try {
                EventParams eventParams = new EventParams();
                for (Pair2<String, String> property : properties) {
                    if (property != null && property.getSecond() != null && !property.getSecond().isEmpty()) {
                        bundle.putString((property.getFirst() != null) ? property.getFirst() : "", property.getSecond());
                        eventParams.add((property.getFirst() != null) ? property.getFirst() : "", property.getSecond());
                    }
                }
                MoEngageTracker.Companion.trackEvent(context, eventName, eventParams);
            } catch (Exception e) {
                reportEntityParseError(bundle, e);
            }
        }

        private void trackListen15Min(int totalPlayedDuration, Bundle bundle) {
            try {
                // If the 15-minute mark was already recorded, only the MoEngage attribute is set
                // again and no event fires. Both branches need a positive played duration.
                if (totalPlayedDuration > 0 && CommonLib.isListened15Min()) {
                    MoEngageTracker.Companion.setUserAttribute(context, "has_listened_15m", true);
                } else if (totalPlayedDuration > 0 && (CommonLib.getPlayerProgressEventCount() / 2) >= 15) {
                    MoEngageTracker.Companion.setUserAttribute(context, "has_listened_15m", true);
                    Map<String, String> bundleMap = CommonLib.bundleToMap(bundle);
                    if (bundleMap != null) {
                        bundleMap.put("event", "listen_15_min");
                        batchManager.enqueue(bundleMap, "user_events");
                    }
                    recordEvent("listen_15_min", bundle);
                    logBundleEvent("listen_15_min", bundle);
                    // The marker is set last. If an earlier step throws, the mark is not stored
                    // and the next call can fire the event again.
                    CommonLib.markListened15Min();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void logStoryClick(int storyIndex, String viewPosition, StoryModel model, Callback callback) {
            try {
                Bundle bundle = new Bundle();
                addUserParams(bundle);
                // The index is sent as a string, so 0 is sent as "0".
                bundle.putString("position", String.valueOf(storyIndex));
                bundle.putString("screen_name", viewPosition);
                bundle.putString("comic_title", model.getTitle());
                bundle.putString("episode_id", model.getStoryId());
                bundle.putString("comic_id", model.getShowId());
                bundle.putString("creator_uid", model.getUserInfo().getUid());
                bundle.putString("creator_name", model.getUserInfo().getFullName());
                bundle.putString("story_topic_id", model.getTopicIds());
                bundle.putString("story_duration", String.valueOf(model.getDuration()));
                bundle.putString("story_lan", model.getLanguage());
                // The story event name carries the screen as a suffix, e.g. "story_click_" plus
                // "home" gives "story_click_home". Unlike the other story loggers, this one sends
                // only to Firebase, not to the batch queue.
                CommonLib.trackStoryEvent(model, "story_click_" + viewPosition, null, false, "");
                logFirebaseEvent("story_click", bundle);
            } catch (Exception e) {
                // ignore
            }
        }

        private void setUserPropertyList(List<EventParams> characteristics, String eventName, Callback callback) {
            try {
                for (int i = 0; i < characteristics.size() - 1; i++) {
                    MoEngageTracker.Companion.trackEvent(context, eventName, characteristics.get(i));
                }
            } catch (Exception e) {
                // ignore
            }
        }

        private void trackListen30Min(int totalPlayedDuration, Bundle bundle) {
            try {
                // Same rule as the 15-minute check, with a threshold of 30. A progress count of 60
                // gives 30 and fires.
                if (totalPlayedDuration > 0 && CommonLib.isListened30Min()) {
                    MoEngageTracker.Companion.setUserAttribute(context, "has_listened_30m", true);
                } else if (totalPlayedDuration > 0 && (CommonLib.getPlayerProgressEventCount() / 2) >= 30) {
                    MoEngageTracker.Companion.setUserAttribute(context, "has_listened_30m", true);
                    Map<String, String> bundleMap = CommonLib.bundleToMap(bundle);
                    if (bundleMap != null) {
                        bundleMap.put("event", "listen_30_min");
                        batchManager.enqueue(bundleMap, "user_events");
                    }
                    recordEvent("listen_30_min", bundle);
                    logBundleEvent("listen_30_min", bundle);
                    // Set after all sends, so a failure before this line leaves the event able to
                    // fire again.
                    CommonLib.markListened30Min();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void logStoryComment(CommentModel commentModel, Callback callback) {
            try {
                Bundle bundle = new Bundle();
                addUserParams(bundle);
                bundle.putString("episode_id", commentModel.getStoryId());
                // When the comment has no show id, the book id is reported under comic_id instead.
                if (commentModel.getShowId() == null) {
                    bundle.putString("comic_id", commentModel.getBookId());
                } else {
                    bundle.putString("comic_id", commentModel.getShowId());
                }
                bundle.putString("posted_on", commentModel.getEntityType());
                bundle.putString("comment_text", commentModel.getComment());
                bundle.putString("entity_id", commentModel.getCommentId());
                bundle.putString("comment_type", commentModel.getCommentType());
                Map<String, String> bundleMap = CommonLib.bundleToMap(bundle);
                if (bundleMap != null) {
                    bundleMap.put("event", "story_comment");
                    batchManager.enqueue(bundleMap, "user_events");
                }
                logFirebaseEvent("story_comment", bundle);
            } catch (Exception e) {
                // ignore
            }
        }

        /**
         * There is no try here, so failures reach the caller. The event name is chosen by the
         * caller and is used for both Firebase and the batch queue.
         */
        private void logNotificationEvent(String entityId, String entityType, String notificationServerId, String notificationType, String source, String eventName, Callback callback) {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("entity_id", entityId);
            bundle.putString("entity_type", entityType);
            bundle.putString("notification_server_id", notificationServerId);
            bundle.putString("notification_type", notificationType);
            // addUserParams already set client_ts. This later put replaces it with a slightly
            // newer timestamp.
            bundle.putString("client_ts", String.valueOf(System.currentTimeMillis()));
            bundle.putString("source", source);
            Map<String, String> bundleMap = CommonLib.bundleToMap(bundle);
            if (bundleMap != null) {
                bundleMap.put("event", eventName);
                batchManager.enqueue(bundleMap, "user_events");
            }
            logFirebaseEvent(eventName, bundle);
        }

        /**
         * Add user parameters to the provided bundle.
         *
         * @param bundle The bundle to add user parameters to.
         */
        private void addUserParams(Bundle bundle) {
            // User fields are added only when a uid is stored. Device, session and app fields are
            // always added, and user_uid is sent as "" when no uid is stored.
            SharedPreferences sharedPref = PrefsRegistry.getPrefs("user_pref");
            String uid = sharedPref.getString("uid", "");

            if (!TextUtils.isEmpty(uid)) {
                if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                    if (FirebaseAuth.getInstance().getCurrentUser().getEmail() != null) {
                        // Order matters for the two user fields. A non-empty stored email below
                        // replaces this user_email, and a non-empty CommonLib user name further
                        // down replaces user_name, even when no uid is stored.
                        bundle.putString("user_email", FirebaseAuth.getInstance().getCurrentUser().getEmail());
                    }
                    if (FirebaseAuth.getInstance().getCurrentUser().getDisplayName() != null) {
                        bundle.putString("user_name", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
                    }
                }
                String mobileNumber = PrefsRegistry.getPrefs("user_pref").getString("user_phone", null);
                String email = PrefsRegistry.getPrefs("user_pref").getString("user_email", null);
                String dob = PrefsRegistry.getPrefs("user_pref").getString("dob", null);
                String userType = PrefsRegistry.getPrefs("user_pref").getString("user_type", null);

                if (!TextUtils.isEmpty(mobileNumber)) {
                    bundle.putString("user_phone", mobileNumber);
                }
                if (!TextUtils.isEmpty(email)) {
                    bundle.putString("user_email", email);
                }
                if (!TextUtils.isEmpty(dob)) {
                    bundle.putString("dob", dob);
                }
                if (!TextUtils.isEmpty(userType)) {
                    bundle.putString("user_type", userType);
                }
            }

            // Empty values are left out rather than sent as "".
            if (!TextUtils.isEmpty(CommonLib.getIpAddress())) {
                bundle.putString("ip", CommonLib.getIpAddress());
            }
            if (!TextUtils.isEmpty(UserPrefs.lastSource)) {
                bundle.putString("session_id", UserPrefs.lastSource);
            }
            // Overwrites any client_ts the caller put earlier, because this call replaces keys
            // already in the bundle.
            bundle.putString("client_ts", String.valueOf(System.currentTimeMillis()));
            bundle.putString("user_uid", uid);
            bundle.putString("platform", "android");
            bundle.putString("app_version_name", "1.19.2");
            bundle.putString("app_version_code", CommonLib.AppVersion.versionCode);
            bundle.putString("os_version", String.valueOf(Build.VERSION.SDK_INT));
            if (!TextUtils.isEmpty(CommonLib.getUserName())) {
                bundle.putString("user_name", CommonLib.getUserName());
            }
            bundle.putString("user_deviceId", CommonLib.getDeviceId());
            bundle.putString("user_screen_density", String.valueOf(CommonLib.getScreenDensityDpi()));
            bundle.putString("user_tg", CommonLib.getUserTg());
            bundle.putString("user_language", CommonLib.getLanguage());
            // Needs the context field, so it depends on that being set before any logging.
            bundle.putString("installer_package", CommonExtensionsKt.getInstallerPackage(context));
        }

        private void logStoryDownload(StoryModel model, Callback callback) {
            try {
                Bundle bundle = new Bundle();
                addUserParams(bundle);
                bundle.putString("comic_title", model.getTitle());
                bundle.putString("episode_id", model.getStoryId());
                bundle.putString("comic_id", model.getShowId());
                bundle.putString("creator_uid", model.getUserInfo().getUid());
                bundle.putString("creator_name", model.getUserInfo().getFullName());
                bundle.putString("story_topic_id", model.getTopicIds());
                bundle.putString("story_lan", model.getLanguage());
                Map<String, String> bundleMap = CommonLib.bundleToMap(bundle);
                if (bundleMap != null) {
                    bundleMap.put("event", "story_download");
                    batchManager.enqueue(bundleMap, "user_events");
                }
                logFirebaseEvent("story_download", bundle);
            } catch (Exception e) {
                // ignore
            }
        }

        /**
         * A null amount throws at toString after the first event has already gone out. The
         * exception is swallowed, so the second event is simply skipped.
         */
        private void logPaymentCancelled(String moduleName, String moduleId, String screenName, String entityId, String entityType, String currency, Double amount, String orderId, Callback callback) {
            try {
                EventParams eventParams = new EventParams();
                eventParams.add("module_name", moduleName)
                        .add("module_id", moduleId)
                        .add("screen_name", screenName)
                        .add("entity_id", entityId)
                        .add("entity_type", entityType)
                        .add("currency", currency)
                        .add("amount", amount)
                        .add("transaction_id", orderId);
                // The EventParams form carries module and transaction fields. The map sent below
                // holds only screen, entity, currency and amount.
                logEvent("payment_cancelled", eventParams);

                // Capacity 0 only sets the initial size. The map still grows as the five entries
                // are added.
                Map<String, String> eventProperties = new HashMap<>(0);
                eventProperties.put("screen_name", screenName);
                eventProperties.put("entity_id", entityId);
                eventProperties.put("entity_type", entityType);
                eventProperties.put("currency", currency);
                eventProperties.put("amount", amount.toString());
                logEventWithMap("payment_cancelled", eventProperties);
            } catch (Exception e) {
                // ignore
            }
        }

        /**
         * Add the basic user parameters to the provided bundle.
         *
         * @param bundle The bundle to add user parameters to.
         */
        private void addBasicUserParams(Bundle bundle) {
            // A smaller set than addUserParams. Here user_uid and user_deviceId are added only
            // when a uid is stored, whereas addUserParams always puts them.
            SharedPreferences sharedPref = PrefsRegistry.getPrefs("user_pref");
            String uid = sharedPref.getString("uid", "");

            if (!TextUtils.isEmpty(uid)) {
                String mobileNumber = PrefsRegistry.getPrefs("user_pref").getString("user_phone", null);
                String userType = PrefsRegistry.getPrefs("user_pref").getString("user_type", null);

                if (!TextUtils.isEmpty(mobileNumber)) {
                    bundle.putString("user_phone", mobileNumber);
                }
                if (!TextUtils.isEmpty(userType)) {
                    bundle.putString("user_type", userType);
                }
                bundle.putString("user_uid", uid);
                bundle.putString("user_deviceId", CommonLib.getDeviceId());
            }

            if (!TextUtils.isEmpty(CommonLib.getIpAddress())) {
                bundle.putString("ip", CommonLib.getIpAddress());
            }
            if (!TextUtils.isEmpty(UserPrefs.lastSource)) {
                bundle.putString("session_id", UserPrefs.lastSource);
            }
            bundle.putString("user_tg", CommonLib.getUserTg());
            bundle.putString("user_language", CommonLib.getLanguage());
        }

        private void logStoryDownloadStart(StoryModel model, Callback callback) {
            try {
                Bundle bundle = new Bundle();
                addUserParams(bundle);
                bundle.putString("comic_title", model.getTitle());
                bundle.putString("episode_id", model.getStoryId());
                bundle.putString("comic_id", model.getShowId());
                bundle.putString("creator_uid", model.getUserInfo().getUid());
                bundle.putString("creator_name", model.getUserInfo().getFullName());
                bundle.putString("story_topic_id", model.getTopicIds());
                bundle.putString("story_lan", model.getLanguage());
                Map<String, String> bundleMap = CommonLib.bundleToMap(bundle);
                if (bundleMap != null) {
                    bundleMap.put("event", "story_download_start");
                    batchManager.enqueue(bundleMap, "user_events");
                }
                logFirebaseEvent("story_download_start", bundle);
            } catch (Exception e) {
                // ignore
            }
        }

        /**
         * Log a payment completion event.
         *
         * @param screenName    The screen name.
         * @param transactionId The order ID.
         * @param amount        The payment amount.
         * @param moduleName    The module name.
         * @param moduleId      The module ID.
         * @param entityId      The entity ID.
         * @param entityType    The entity type.
         * @param couponCode    The coupon code.
         * @param currencyCode  The currency code.
         * @param callback      The callback for the operation.
         */
        private void logPaymentCompleted(String screenName, String transactionId, double amount, String moduleName, String moduleId, String entityId, String entityType, String couponCode, String currencyCode, Callback callback) {
            String eventCategory = "payment_completed";
            AtomicReference<String> currency = new AtomicReference<>("");
            // These two calls run outside the try. If either throws, it reaches the caller and no
            // payment event is sent.
            trackPaymentFlowScreen(screenName, "trackPaymentCompleted1", "saveTrackedOrder", "Order Id--" + transactionId + " Amount--" + amount);
            saveUserProperty(transactionId, eventCategory);
            try {
                Bundle bundle = new Bundle();

                addUserParams(bundle);
                bundle.putString("module_name", moduleName);
                bundle.putString("module_id", moduleId);
                bundle.putString("screen_name", screenName);
                bundle.putString("entity_id", entityId);
                bundle.putString("device_id", CommonLib.getDeviceId());
                bundle.putString("entity_type", entityType);
                bundle.putString("coupon_code", couponCode);
                // Stored as a double rather than a string, unlike most fields in this class.
                bundle.putDouble("value", amount);
                bundle.putString("order_id", transactionId);

                // Check and set currency
                if (currencyCode != null && !TextUtils.isEmpty(currencyCode)) {
                    bundle.putString("currency", currencyCode);
                } else {
                    currency.set("INR");
                    bundle.putString("currency", "INR");
                }

                // Add batch data
                Map<String, String> batchData = CommonLib.bundleToMap(bundle);
                // Each stage is reported through trackPaymentFlowScreen, so a missing payment
                // event can be traced to the step that was last reached.
                if (batchData != null) {
                    trackPaymentFlowScreen(screenName, "trackPaymentCompleted2", "batchMap is Not Null", "Order Id--" + transactionId + " Amount--" + amount);
                    batchData.put("event", "payment_completed");
                    batchManager.enqueue(batchData, "user_events");
                } else {
                    trackPaymentFlowScreen(screenName, "trackPaymentCompleted2", "batchMap is Null", "Order Id--" + transactionId + " Amount--" + amount);
                }

                // This method logs through recordEvent and logBundleEvent, not logFirebaseEvent.
                recordEvent("payment_completed", bundle);
                logBundleEvent("payment_completed", bundle);

                trackPaymentFlowScreen(screenName, "trackPaymentCompleted3", "FinalStep", "Order Id--" + transactionId + " Amount--" + amount);
                CommonLib.logBillingError(" Send PaymentCompleted: Order Id--" + transactionId + "Amount--" + amount);

            } catch (Exception e) {
                trackPaymentFlowScreen(screenName, "trackPaymentCompletedError", "Order Id--" + transactionId, "Amount--" + amount);
                // Failures are wrapped in PaymentStatusException before being recorded, so they
                // can be told apart from other recorded exceptions.
                FirebaseCrashlytics.getInstance().recordException(new PaymentStatusException("Error in Payment Completed", e));
            }
        }

        /**
         * Add values from a map to a bundle.
         *
         * @param bundle The bundle to which values will be added.
         * @param map    The map containing key-value pairs.
         */
        private void addMapToBundle(Bundle bundle, Map<String, String> map) {
            // A null map adds nothing. Null values are skipped, and existing keys with the same
            // name are overwritten.
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (entry.getValue() != null) {
                        bundle.putString(entry.getKey(), entry.getValue());
                    }
                }
            }
        }

        private void logStoryLike(StoryModel model, Callback callback) {
            try {
                Bundle bundle = new Bundle();
                addUserParams(bundle);
                bundle.putString("comic_title", model.getTitle());
                bundle.putString("episode_id", model.getStoryId());
                bundle.putString("comic_id", model.getShowId());
                bundle.putString("creator_uid", model.getUserInfo().getUid());
                bundle.putString("creator_name", model.getUserInfo().getFullName());
                bundle.putString("story_topic_id", model.getTopicIds());
                bundle.putString("story_lan", model.getLanguage());
                Map<String, String> bundleMap = CommonLib.bundleToMap(bundle);
                if (bundleMap != null) {
                    bundleMap.put("event", "story_like");
                    batchManager.enqueue(bundleMap, "user_events");
                }
                logFirebaseEvent("story_like", bundle);
            } catch (Exception e) {
                // ignore
            }
        }

        /**
         * Adds to the bundle the caller passes in, so the caller sees these keys afterwards. There
         * is no try, so null extras or null unlock params throw to the caller.
         */
        private void logCheckoutEvent(Bundle bundle, CheckoutOptionsFragmentExtras extras,
                                      String eventName, Callback callback) {

            addUserParams(bundle);
            ChapterUnlockParams params = extras.getChapterUnlockParams();

            // Core event / screen info
            bundle.putString("module_name", extras.getModuleName());
            bundle.putString("comic_id", params.getBookId());

            bundle.putString("module_id", params.getChapterId());
            // The screen name is taken from the module name, not from a separate field.
            bundle.putString("screen_name", extras.getModuleName());
            bundle.putString("entity_id", params.getEntityId());
            bundle.putString("entity_type", params.getEntityType());
            bundle.putString("plan_id", extras.getPlanId());

            // Coupon
            bundle.putString("coupon_code", extras.getCoupon());
            bundle.putString("initiate_screen", extras.getPaymentInitiatedScreen());

            // ---- Revenue -------------------------------------------
            double amount = extras.getAmount();
            bundle.putDouble("value", amount);

            // Carries the same amount as "value". An amount of 49.0 is sent as 49.0 under both
            // keys.
            bundle.putDouble("af_revenue", extras.getAmount());

            // ---- CURRENCY ------------------------------------------
            String currency = !TextUtils.isEmpty(extras.getCurrencyCode())
                    ? extras.getCurrencyCode()
                    : "INR";

            bundle.putString("currency", currency);
            bundle.putString("af_currency", currency);
            // Firebase is logged before the map copy, so the "event" key exists only in the batch
            // payload.
            logFirebaseEvent(eventName, bundle);

            Map<String, String> bundleMap = CommonLib.bundleToMap(bundle);
            if (bundleMap != null) {
                bundleMap.put("event", eventName);
                batchManager.enqueue(bundleMap, "user_events");
            }
        }

        private void logStoryShare(StoryModel model, Callback callback) {
            try {
                Bundle bundle = new Bundle();
                addUserParams(bundle);
                bundle.putString("comic_title", model.getTitle());
                bundle.putString("episode_id", model.getStoryId());
                bundle.putString("comic_id", model.getShowId());
                bundle.putString("creator_uid", model.getUserInfo().getUid());
                bundle.putString("creator_name", model.getUserInfo().getFullName());
                bundle.putString("story_topic_id", model.getTopicIds());
                bundle.putString("media_type", model.getSharedMediaType());
                // The media size is sent as its string form.
                bundle.putString("media_size", String.valueOf(model.getMediaSize()));
                bundle.putString("story_lan", model.getLanguage());
                Map<String, String> bundleMap = CommonLib.bundleToMap(bundle);
                if (bundleMap != null) {
                    bundleMap.put("event", "story_share");
                    batchManager.enqueue(bundleMap, "user_events");
                }
                logFirebaseEvent("story_share", bundle);
            } catch (Exception e) {
                // ignore
            }
        }

        private void logPaymentMethodInitiated(String planId, String paymentMethod, Callback callback) {
            try {
                Bundle bundle = new Bundle();
                addUserParams(bundle);
                bundle.putString("plan_id", planId);
                // This repeats the device id that addUserParams already adds as user_deviceId,
                // under a second key.
                bundle.putString("device_id", CommonLib.getDeviceId());
                bundle.putString("payment_method", paymentMethod);
                Map<String, String> bundleMap = CommonLib.bundleToMap(bundle);
                if (bundleMap != null) {
                    bundleMap.put("event", "payment_method_initiated");
                    batchManager.enqueue(bundleMap, "user_events");
                }
                logFirebaseEvent("payment_method_initiated", bundle);
            } catch (Exception e) {
                // ignore
            }
        }

        /**
         * Log a Firebase event with the given name and parameters.
         *
         * @param eventName  The name of the event to be logged.
         * @param eventParams The parameters associated with the event.
         */
        private void logFirebaseEvent(String eventName, Bundle eventParams) {
            // Every logFirebaseEvent call in this class funnels through this method.
            firebaseAnalytics.logEvent(eventName, eventParams);
        }

        private void trackTopSourceEvent(
            String adSlot,
            String actionName,
            String navigationSource,
            String navigationUrl,
            String navigationId,
            String navigationType,
            String sourceValue,
            String sourceView,
            String isFirstPurchase,
            String adType,
            String isAutoRenew,
            String entityPosition,
            Boolean isSilent,
            Boolean secondaryFlag,
            j_2 jsonPayload,
            TopSourceModel topSourceModel,
            String skipReason,
            String consent,
            String reason,
            Map extraParams,
            String source,
            Integer numericValue,
            String bookId,
            boolean flag,
            String extraInfo
        ) {
            // The arguments are passed in a different order from the parameter list. Many of them
            // share a type, so swapping two would still compile and would silently send wrong
            // values. Keep this mapping in step with trackGenericEvent's signature.
            BackgroundExecutor.create(callback -> trackGenericEvent(
                    extraParams,
                    topSourceModel,
                    adSlot,
                    actionName,
                    source,
                    navigationSource,
                    navigationUrl,
                    navigationId,
                    navigationType,
                    sourceValue,
                    sourceView,
                    isFirstPurchase,
                    adType,
                    bookId,
                    isAutoRenew,
                    entityPosition,
                    isSilent,
                    skipReason,
                    consent,
                    reason,
                    secondaryFlag,
                    numericValue,
                    jsonPayload,
                    extraInfo,
                    flag,
                    callback
                )).runOn(TaskSchedulers.background()).start();
        }

        /**
         * Adds top source parameters to the provided Bundle.
         *
         * @param eventBundle    The Bundle to which top source parameters will be added.
         * @param topSourceModel The TopSourceModel containing the top source parameters.
         */
        private void addTopSourceParams(Bundle eventBundle, TopSourceModel topSourceModel) {
            // A null model adds nothing. Each field is added only when it is non-empty, and any
            // existing value for that key is overwritten.
            if (topSourceModel != null && (topSourceModel.getScreenName() != null) && !topSourceModel.getScreenName().isEmpty()) {
                eventBundle.putString("screen_name", topSourceModel.getScreenName());
            }

            if (topSourceModel != null && (topSourceModel.getEntityPosition() != null) && !topSourceModel.getEntityPosition().isEmpty()) {
                eventBundle.putString("entity_position", topSourceModel.getEntityPosition());
            }

            if (topSourceModel != null && topSourceModel.getModulePosition() != null && !topSourceModel.getModulePosition().isEmpty()) {
                eventBundle.putString("module_position", topSourceModel.getModulePosition());
            }

            if (topSourceModel != null && topSourceModel.getModuleId() != null && !topSourceModel.getModuleId().isEmpty()) {
                eventBundle.putString("module_id", topSourceModel.getModuleId());
            }

            if (topSourceModel != null && topSourceModel.getModuleName() != null && !topSourceModel.getModuleName().isEmpty()) {
                eventBundle.putString("module_name", topSourceModel.getModuleName());
            }

            if (topSourceModel != null && topSourceModel.getFeedCategory() != null && !topSourceModel.getFeedCategory().isEmpty()) {
                // The feed category is sent under the key "category".
                eventBundle.putString("category", topSourceModel.getFeedCategory());
            }
        }

        private void logViewClick(String viewId, String screenName, String viewType, String entityType, String entityId, String entityPosition, Callback callback) {
            try {
                Bundle bundle = new Bundle();
                addUserParams(bundle);
                bundle.putString("view_id", viewId);
                bundle.putString("screen_name", screenName);
                bundle.putString("view_type", viewType);
                bundle.putString("entity_type", entityType);
                bundle.putString("entity_id", entityId);
                bundle.putString("entity_position", entityPosition);
                // Firebase is logged before the map copy, matching the other loggers here, so
                // "event" appears only in the batch payload.
                logFirebaseEvent("view_click", bundle);
                Map<String, String> bundleMap = CommonLib.bundleToMap(bundle);
                if (bundleMap != null) {
                    bundleMap.put("event", "view_click");
                    batchManager.enqueue(bundleMap, "user_events");
                }
            } catch (Exception e) {
                // ignore
            }
        }

    }
