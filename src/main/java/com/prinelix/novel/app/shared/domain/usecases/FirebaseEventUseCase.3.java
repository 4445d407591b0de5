package com.prinelix.novel.app.shared.domain.usecases;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import base.BaseUseCase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.prinelix.novel.app.ads.instream.model.AdItem;
import com.prinelix.novel.app.batchnetworking.BatchNetworkClient;
import com.prinelix.novel.app.exception.PaymentStatusException;
import com.prinelix.novel.app.mobile.exceptions.EntityParseException;
import com.prinelix.novel.app.models.BannerModel;
import com.prinelix.novel.app.models.CommentModel;
import com.prinelix.novel.app.models.MoeCidAttr;
import com.prinelix.novel.app.models.StoryModel;
import com.prinelix.novel.app.models.TopSourceModel;
import com.prinelix.novel.app.shared.CommonFunctionsKt;
import com.prinelix.novel.app.shared.CommonLib;
import com.prinelix.novel.app.shared.FlagChecker;
import com.prinelix.novel.app.shared.SharingState;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.share.CommonExtensionsKt;

import app.analytics.EventParams;
import payment.bridge.Callback;

/**
 * Each tracker sends the event both to Firebase and to the shared batch client under
 * "user_events". Most of them swallow exceptions, so an analytics failure never interrupts the
 * calling flow.
 */
public class FirebaseEventUseCase extends BaseUseCase {
    private Context context;
    /**
     * The batch client is a process-wide instance shared by every tracker here.
     */
    private BatchNetworkClient batchManager = BatchNetworkClient.Companion.getInstance();

    private void trackPaymentPending(String moduleName, String moduleId, String screenName,
                                    String entityId, String entityType, String currency,
                                    Double amount, String orderId, Callback callback) {
        try {
            EventParams eventLog = new EventParams();
            eventLog.put("module_name", moduleName);
            eventLog.put("module_id", moduleId);
            eventLog.put("screen_name", screenName);
            eventLog.put("entity_id", entityId);
            eventLog.put("entity_type", entityType);
            eventLog.put("currency", currency);
            eventLog.put("amount", amount);
            eventLog.put("transaction_id", orderId);

            // The Firebase event is sent before the map is built. If amount is null, the toString
            // below throws after that. The exception is swallowed, and only the map-based event is
            // lost.
            logEvent("payment_pending", eventLog);
            // The map copy carries fewer fields than eventLog: no module_name, module_id or
            // transaction_id.
            Map<String,String> userProofMap = new HashMap<>(0);
            userProofMap.put("screen_name",screenName);
            userProofMap.put("entity_id",entityId);
            userProofMap.put("entity_type",entityType);
            userProofMap.put("currency",currency);
            userProofMap.put("amount",amount.toString());
            logEventWithMap("payment_pending", userProofMap);
        } catch (Exception ignored) {}
    }

    /**
     * A milestone is marked after its event is sent, so it fires once per marked state. Each call
     * fires at most one milestone. If progress jumps past several at once, the lower unmarked ones
     * fire on later calls, one per call, from highest to lowest.
     */
    private void trackReadingMilestone(Bundle bundle) {
        // The marked-check, the event and the mark must happen as one step on this instance.
        // Otherwise two calls running together could both see a milestone unmarked and send it
        // twice.
        synchronized (this) {
            // Progress events are scaled by 5.56 and truncated to get the count compared below.
            // For example, 500 / 5.56 = 89.9 gives 89, so read_90_min needs at least 501 events,
            // and read_5_min needs 28 (27.8 rounds down to 27 for 154 / 5.56... so 28 / 5.56 =
            // 5.03 is the first to pass).
            int count = (int) (CommonLib.getPlayerProgressEventCount() / 5.56);

            // Only the highest milestone reached and not yet marked is tracked
            if (count >= 90 && !CommonLib.isRead90MinMarked()) {
                SharingState.pinned = Boolean.TRUE;
                trackBundleEvent2("read_90_min", bundle);
                CommonLib.markRead90Min();
            } else if (count >= 75 && !CommonLib.isRead75MinMarked()) {
                SharingState.followEnabled = Boolean.TRUE;
                trackBundleEvent2("read_75_min", bundle);
                CommonLib.markRead75Min();
            } else if (count >= 30 && !CommonLib.isRead30MinMarked()) {
                SharingState.likeEnabled = Boolean.TRUE;
                trackBundleEvent2("read_30_min", bundle);
                CommonLib.markRead30Min();
            } else if (count >= 15 && !CommonLib.isRead15MinMarked()) {
                SharingState.rewardEnabled = Boolean.TRUE;
                trackBundleEvent2("read_15_min", bundle);
                CommonLib.markRead15Min();
            } else if (count >= 10 && !CommonLib.isReadTenMinutesMarked()) {
                SharingState.promoEnabled = Boolean.TRUE;
                trackBundleEvent2("read_10_min", bundle);
                CommonLib.markReadTenMinutes();
            } else if (count >= 5 && !CommonLib.isRead5MinMarked()) {
                SharingState.commentsEnabled = Boolean.TRUE;
                trackBundleEvent2("read_5_min", bundle);
                CommonLib.markRead5Min();
            }
        }
    }

    /**
     * True exactly when FlagChecker reports no flag set.
     */
    private boolean isNotSignedIn(){
        return !FlagChecker.isAnyFlagSet();
    }

    private void trackReportAbuseReview(StoryModel currentStoryModel, CommentModel commentModel, Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("comic_title", currentStoryModel.getTitle());
            bundle.putString("comic_id", currentStoryModel.getShowId());
            bundle.putString("comment_id", commentModel.getCommentId());
            // When bundleToMap returns null, only the Firebase copy is sent.
            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                batchMap.put("event", "report_abuse_review");
                batchManager.addEvent(batchMap, "user_events");
            }
            logFirebaseEvent("report_abuse_review", bundle);
        } catch (Exception ignored) {}
    }

    private void trackPaymentStarted(String module, String subModule, String source, String entityId, String entityType, Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("module_name", module);
            bundle.putString("module_id", subModule);
            bundle.putString("screen_name", source);
            bundle.putString("entity_id", entityId);
            bundle.putString("device_id", CommonLib.getDeviceId());
            bundle.putString("entity_type", entityType);
            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                batchMap.put("event", "payment_started");
                batchManager.addEvent(batchMap, "user_events");
            }
            logFirebaseEvent("payment_started", bundle);
            logBundleEvent("payment_started", bundle);
        } catch (Exception ignored) {}
    }


    private void trackAdEvent(AdItem model, String videoType, String screenName, long currentDuration, String event, Callback callback) {
        try {

            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("ad_id", model.getAdId());
            bundle.putString("ad_type",model.getAdType());
            bundle.putString("ad_format", model.getAdFormat());
            // A missing episode id is sent as an empty string so the key is always present.
            bundle.putString("episode_id", model.getEpisodeId() != null ? model.getEpisodeId() : "");
            bundle.putString("source", videoType);
            bundle.putString("comic_id", model.getComicId());
            bundle.putString("screen_name", screenName);
            bundle.putString("duration", String.valueOf(currentDuration));
            bundle.putString("uuid", model.getUUID());

            logFirebaseEvent(event, bundle);
            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                batchMap.put("event", event);
                batchManager.addEvent(batchMap, "user_events");
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }


    private void trackPaymentSuccessful(final String orderId, final double amount, String source, String currency, Callback callback) {
        // These breadcrumbs and the user property are outside the try, so a failure in them
        // propagates to the caller instead of being wrapped below.
        trackPaymentFlowScreen("", "trackPaymentSuccessful1", "saveTrackedOrder", "Order Id--"+orderId+" Amount--"+amount);

        saveUserProperty(orderId, "payment_successful");

        try {
            Bundle bundle = new Bundle();
            AtomicReference<String> currencyCode = new AtomicReference<>("");

            addUserParams(bundle);
            bundle.putDouble("value", amount);
            bundle.putString("source", source);
            bundle.putString("device_id", CommonLib.getDeviceId());

            bundle.putDouble("value", amount);
            bundle.putString("order_id", orderId);

            // A null or empty currency falls back to "INR".
            if (currency != null && !TextUtils.isEmpty(currency)) {
                bundle.putString("currency", currency);
            } else {
                currencyCode.set("INR");
                bundle.putString("currency", currencyCode.get());
            }

            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                // The numbered breadcrumbs show how far the flow got, including whether the batch
                // copy was sent.
                trackPaymentFlowScreen("", "trackPaymentSuccessful2", "batchMap is Not Null", "Order Id--"+orderId+" Amount--"+amount);
                batchMap.put("event", "payment_successful");
                batchManager.addEvent(batchMap, "user_events");
            }else {
                trackPaymentFlowScreen("", "trackPaymentSuccessful2", "batchMap is Null", "Order Id--"+orderId+" Amount--"+amount);
            }

            logFirebaseEvent("payment_successful", bundle);
            trackPaymentFlowScreen("", "trackPaymentSuccessful3",  "FinalStep", "Order Id--"+orderId+" Amount--"+amount);

            CommonLib.logBillingError("Send PaymentSuccessful : Order Id--"+orderId+" Amount--"+amount);

        } catch (Exception ex) {
            trackPaymentFlowScreen("", "trackPaymentSuccessfulError", "Order Id--"+orderId, "Amount--"+amount);
            // Failures are wrapped in PaymentStatusException so payment problems can be told apart
            // from other analytics errors.
            FirebaseCrashlytics.getInstance().recordException(new PaymentStatusException("Error in Payment Successful", ex));
        }
    }

    private void trackContinueAddBooksClicked(Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            logFirebaseEvent("continue_add_books_clicked", bundle);
            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                batchMap.put("event", "continue_add_books_clicked");
                batchManager.addEvent(batchMap, "user_events");
            }
        } catch (Exception ignored) {}
    }

    private void trackPaymentMethodVisited(String planId, Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("plan_id", planId);
            bundle.putString("device_id", CommonLib.getDeviceId());
            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                batchMap.put("event", "payment_method_visited");
                batchManager.addEvent(batchMap, "user_events");
            }
            logFirebaseEvent("payment_method_visited", bundle);
        } catch (Exception ignored) {}
    }

    private void checkTriggerValue(Map<String, Object> props, String trigger, Uri deepLink, String campaign, String campaignId, String pid) {
        try {
            if (props.containsKey("trigger")) {
                Object triggerValueMap = props.get("trigger");
                // When the trigger is none of the three expected values, a non-fatal is recorded
                // with the inputs. The event itself is still sent by the caller.
                if (triggerValueMap != "organic" && triggerValueMap != "link" && triggerValueMap != "notification") {
                    Object pidValue = props.get("pid");
                    // A null deepLink makes this line throw. That is caught below and recorded as
                    // a trigger check exception.
                    String args = trigger + ", " + deepLink.toString() + ", " + campaign + ", " + campaignId + ", " + pid;
                    String errorMessage = "Trigger value is incorrect:" + triggerValueMap + ", pid:" + pidValue + ", data:" + args;
                    FirebaseCrashlytics.getInstance().recordException(new Exception(errorMessage));
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("Trigger check exception", e));
        }
    }

    private void trackNamedEvent(String event, Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                batchMap.put("event", event);
                batchManager.addEvent(batchMap, "user_events");
            }
            logFirebaseEvent(event, bundle);
        } catch (Exception e) {
            // Failures here are only printed, not reported.
            e.printStackTrace();
        }
    }

    private void trackPostShare(String showId, String to, Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("entity_id", showId);
            bundle.putString("source", to);
            logFirebaseEvent("post_share", bundle);
            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                batchMap.put("event", "post_share");
                batchManager.addEvent(batchMap, "user_events");
            }
        } catch (Exception ignored) {}
    }

    /**
     * Builds attribution props from the arguments and then from the deep link. Every later put
     * overwrites an earlier one with the same key, so statement order is the priority order. The
     * event is sent only when a non-blank trigger remains. Anything else goes to the parse-error
     * report instead.
     */
    private void trackDeepLinkCampaign(Map<String, Object> firebaseAttributionMap, String trigger, Map<String, Object> props, String campaign, String campaignId, String pid, String showId, Uri deepLink, EventParams eventLog, Bundle bundle, String event, Callback callback) {
        try {
            firebaseAttributionMap.put("timestamp", new Date());

            if (CommonExtensionsKt.isNotEmpty(trigger)) props.put("trigger", trigger);
            if (CommonExtensionsKt.isNotEmpty(campaign)) props.put("campaign_name", campaign);
            if (CommonExtensionsKt.isNotEmpty(campaignId)) props.put("campaign_id", campaignId);
            // A non-empty pid always forces trigger to "link", overriding any trigger argument.
            if (CommonExtensionsKt.isNotEmpty(pid)) {
                props.put("trigger", "link");
                props.put("pid", pid);
            }
            if (CommonExtensionsKt.isNotEmpty(showId)) {
                props.put("entity_id", showId);
                props.put("entity_type", "show");
            }

            if (deepLink != null) {
                // Check if deepLink has a "campaign" query parameter
                if (deepLink.getQueryParameter("campaign")!= null) {
                    props.put("campaign_name", deepLink.getQueryParameter("campaign"));
                }
                // When both are present, utm_campaign wins over campaign because it is written
                // second.
                if (deepLink.getQueryParameter("utm_campaign")!= null) {
                    props.put("campaign_name", deepLink.getQueryParameter("utm_campaign"));
                }
                // Check if deepLink has a "campaign_id" query parameter
                if (deepLink.getQueryParameter("campaign_id")!= null){
                    props.put("campaign_id", deepLink.getQueryParameter("campaign_id"));
                }
                // A media_source parameter also clears fromNotification. Because it sets trigger,
                // the notification fallback below cannot apply to the same link.
                if (deepLink.getQueryParameter("media_source") != null) {
                    props.put("trigger", "link");
                    props.put("pid", deepLink.getQueryParameter("media_source"));
                    SharingState.fromNotification = Boolean.FALSE;
                }
                // Check if deepLink has a "entity_id" query parameter
                if (deepLink.getQueryParameter("entity_id")!= null){
                    props.put("entity_id", deepLink.getQueryParameter("entity_id"));
                }
                if (deepLink.getQueryParameter("entity_type")!=null){
                    props.put("entity_type", deepLink.getQueryParameter("entity_type"));
                }
                // push_from overrides any trigger, pid and campaign_name set above, including
                // those from media_source.
                if (deepLink.getQueryParameter("push_from")!=null){
                    props.put("trigger", "notification");
                    props.put("pid", "App_Home");
                    props.put("campaign_name", "App_Home");
                    if (deepLink.getQueryParameter("moe_cid_attr")!= null){
                        // Malformed JSON in moe_cid_attr throws here. Nothing is then logged for
                        // this event, and only the parse-error report is made.
                        MoeCidAttr moeCidAttr = new Gson().fromJson(deepLink.getQueryParameter("moe_cid_attr"), MoeCidAttr.class);
                        props.put("campaign_id", moeCidAttr.getMoeCampaignId());

                    }
                }
                // This is the fallback only for links that reached this point with no trigger from
                // the arguments or the query.
                if (CommonExtensionsKt.unboxOrFalseSafe(SharingState.fromNotification) && props.get("trigger")==null) {
                    props.put("trigger", "notification");

// Set "pid" based on whether "media_source" exists, otherwise default to "App_Home"
                    String mediaSource = deepLink.getQueryParameter("media_source");
                    props.put("pid", mediaSource != null ? mediaSource : "App_Home");

// Set "campaign_name" based on whether "moe_campaign_name" exists, otherwise default to "App_Home"
                    String moeCampaignName = deepLink.getQueryParameter("moe_campaign_name");
                    props.put("campaign_name", moeCampaignName != null ? moeCampaignName : "App_Home");

// Set "campaign_id" based on whether "moe_campaign_id" exists, otherwise default to an empty string
                    String moeCampaignId = deepLink.getQueryParameter("moe_campaign_id");
                    props.put("campaign_id", moeCampaignId != null ? moeCampaignId : "");

                }

            }



            List<Map<String, Object>> finalList = CommonFunctionsKt.listOfMaps(firebaseAttributionMap, props);

            // Null values are skipped. The bundle gets each value's string form, so the Date
            // timestamp travels to Firebase as text.
            for (Map<String, Object> map : finalList) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    if (entry.getValue() != null) {
                        eventLog.put(entry.getKey(), entry.getValue());
                        bundle.putString(entry.getKey(), entry.getValue().toString());
                    }
                }
            }

            // If trigger is missing or blank, the throw below routes to reportEntityParseError so
            // the props, map and link are recorded.
            if (props.containsKey("trigger") && !props.get("trigger").toString().isBlank()) {
                logEvent(event, eventLog);
                logFirebaseEvent(event, bundle);
                // The keys added from here on go only to the batch payload. Firebase and eventLog
                // have already been sent without them.
                firebaseAttributionMap.put("event", event);
                checkTriggerValue(props, trigger, deepLink, campaign, campaignId, pid);

                // Props travel as a single JSON string rather than as separate fields.
                firebaseAttributionMap.put("props", new Gson().toJson(props).toString());
                firebaseAttributionMap.put("client_ts", String.valueOf(System.currentTimeMillis()));
                firebaseAttributionMap.put("client_app_version_code", CommonLib.AppVersion.versionCode);
                batchManager.addEvent(firebaseAttributionMap, "user_events");
                return;
            } else {
                throw new Exception("No trigger value exist | \n Props :" + props + "\n Map : " + firebaseAttributionMap + "\n Deeplink : " + deepLink);
            }
        } catch (Exception e) {
            reportEntityParseError(bundle, e);
        }
    }

    private void trackPreferenceChange(String preferenceCategory, String preferenceName, String preferenceValue, Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addBasicUserParams(bundle);

            bundle.putString("preference_category", preferenceCategory);
            bundle.putString("preference_sub_type", preferenceName);
            bundle.putString("status", preferenceValue);

            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                batchMap.put("event", "user_preference_change");
                batchManager.addEvent(batchMap, "user_events");
            }
            logFirebaseEvent("user_preference_change", bundle);
        } catch (Exception ignored) {

        }
    }

    private void trackAudiobookSharePopupClosed(StoryModel storyModel, Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);

            // Titles longer than 99 characters are cut to their first 99. For example, a
            // 120-character title is sent as characters 0 to 98.
            String story_title = storyModel.getTitle();
            if (story_title != null && story_title.length() > 99)
                story_title = storyModel.getTitle().substring(0, 99);
            if (story_title!=null)
                bundle.putString("story_title", story_title);
            if (storyModel.getShowId()!=null)
                bundle.putString("show_id", storyModel.getShowId());

            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            logFirebaseEvent("audiobook_share_popup_closed", bundle);
            if (batchMap != null) {
                batchMap.put("event", "audiobook_share_popup_closed");
                batchManager.addEvent(batchMap, "user_events");
            }
        } catch (Exception ignore) {}
    }

    private void trackBillboardClick(TopSourceModel topSourceModel, Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            if (topSourceModel.getModuleName()!=null)
                bundle.putString("module_name", topSourceModel.getModuleName());
            if (topSourceModel.getModuleId()!=null)
                bundle.putString("module_id", topSourceModel.getModuleId());
            if (topSourceModel.getModulePosition()!=null)
                bundle.putString("module_position", topSourceModel.getModulePosition());
            if (topSourceModel.getAlgoName()!=null)
                bundle.putString("algo_name", topSourceModel.getAlgoName());
            if (topSourceModel.getScreenName()!=null)
                bundle.putString("screen_name", topSourceModel.getScreenName());
            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                batchMap.put("event", "billboard_clicked");
                batchManager.addEvent(batchMap, "user_events");
            }
            logFirebaseEvent("billboard_clicked", bundle);
        } catch (Exception ignored) {}
    }

    private void trackAudiobookSharePopupShareStarted(StoryModel storyModel, String packageName, Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);

            String story_title = storyModel.getTitle();
            if (story_title != null && story_title.length() > 99)
                story_title = storyModel.getTitle().substring(0, 99);
            if (story_title!=null)
                bundle.putString("story_title", story_title);
            if (storyModel.getShowId()!=null)
                bundle.putString("show_id", storyModel.getShowId());
            bundle.putString("package", packageName);
            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            logFirebaseEvent("audiobook_share_popup_share_started", bundle);
            if (batchMap != null) {
                batchMap.put("event", "audiobook_share_popup_share_started");
                batchManager.addEvent(batchMap, "user_events");
            }
        } catch (Exception ignore) {}
    }

    private void trackProfileBadgeClick(Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            logFirebaseEvent("profile_badge_clicked", bundle);
            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                batchMap.put("event", "profile_badge_clicked");
                batchManager.addEvent(batchMap, "user_events");
            }
        } catch (Exception ignored) {}
    }

    private void reportEntityParseError(Bundle bundle, Exception e) {
        try {
            Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle);
            String errorMessage = new Gson().toJson(bundleMap);
            FirebaseCrashlytics.getInstance().recordException(new EntityParseException(errorMessage, e));
        } catch (Exception e1) {
            FirebaseCrashlytics.getInstance().recordException(e1);
        }
    }

    private void trackExternalAdLatency(String adUnit, String adSize, String latency, Callback callback) {
        // The bundle is created before the try so the error report can include whatever fields
        // were added before the failure.
        Bundle bundle = new Bundle();
        try {
            addUserParams(bundle);
            bundle.putString("ad_unit", adUnit);
            bundle.putString("ad_size", adSize);
            bundle.putString("latency", latency);
            logFirebaseEvent("external_ad_latency", bundle);
            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                batchMap.put("event", "external_ad_latency");
                batchManager.addEvent(batchMap, "user_events");
            }
        } catch (Exception e) {
            reportEntityParseError(bundle, e);
        }
    }

    /**
     * There is no try here, so any exception reaches the caller.
     */
    private void trackProfileShare(String sharedProfileUid, Callback callback) {
        Bundle bundle = new Bundle();
        addUserParams(bundle);
        bundle.putString("shared_profile_uid", sharedProfileUid);
        Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
        if (batchMap != null) {
            batchMap.put("event", "profile_share");
            batchManager.addEvent(batchMap, "user_events");
        }
        logFirebaseEvent("profile_share", bundle);
    }

    private void trackBannerClick(String bannerId, String screen, Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("banner_id", bannerId);
            bundle.putString("screen", screen);
            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                batchMap.put("event", "banner_click");
                batchManager.addEvent(batchMap, "user_events");
            }
            logFirebaseEvent("banner_click", bundle);
        } catch (Exception ignored) {
        }
    }

    private void trackLoginSkip(Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            logFirebaseEvent("progress_user_login_skip", bundle);
            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                batchMap.put("event", "progress_user_login_skip");
                batchManager.addEvent(batchMap, "user_events");
            }
        }catch (Exception ignored){

        }
    }

    /**
     * Returns true only when the remote flag is on and a time is stored for this order and event.
     * This records a non-fatal but does not store anything itself, so callers still have to save
     * the time.
     */
    private boolean isDuplicateOrderRecorded(String orderId, String event) {
        boolean isEnabled = FirebaseRemoteConfig.getInstance().getBoolean("enable_event_duplicasy_check");

        if (isEnabled) {
            // A stored time of 0 means the pair was never recorded.
            boolean alreadyRecorded = CommonLib.getRecordedTransactionTime(orderId, event) != 0L;
            if (alreadyRecorded) {
                FirebaseCrashlytics.getInstance().recordException(
                        new Exception("Already Recorded Analytics for order " + orderId + " for " + event)
                );
            }
            return alreadyRecorded;
        }

        return false;
    }

    private void trackImpression(int position, TopSourceModel topSourceModel, BannerModel removableBannerItem, Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("position", String.valueOf(position));
            if (topSourceModel.getScreenName() != null)
                bundle.putString("screen_name", topSourceModel.getScreenName());
            if (topSourceModel.getEntityPosition() != null)
                bundle.putString("entity_position", topSourceModel.getEntityPosition());
            if (topSourceModel.getModulePosition() != null)
                bundle.putString("module_position", topSourceModel.getModulePosition());
            if (topSourceModel.getModuleName() != null)
                bundle.putString("module_name", topSourceModel.getModuleName());
            // comic_id comes from the banner deep link's entity_id query parameter and is null
            // when that parameter is absent.
            Uri uri = Uri.parse(removableBannerItem.getDeepLink());
            bundle.putString("comic_id", uri.getQueryParameter("entity_id"));
            bundle.putString("entity_type", "comic_book");
            bundle.putString("language", CommonLib.getLanguage());
            // The banner impression is forwarded only when FlagChecker reports no flag set.
            if (!FlagChecker.isAnyFlagSet()){
                CommonLib.trackBannerEvent(removableBannerItem,"impression",topSourceModel);
            }
        } catch (Exception ignored) {
        }
    }

    private void trackShowTrailerStart(String show_id, Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("entity_id", show_id);
            logFirebaseEvent("show_trailer_start", bundle);
            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                batchMap.put("event", "show_trailer_start");
                batchManager.addEvent(batchMap, "user_events");
            }
        } catch (Exception ignored){

        }
    }

    /**
     * Always returns false.
     */
    private boolean shouldSkipTracking() {
        return false;
    }
}
