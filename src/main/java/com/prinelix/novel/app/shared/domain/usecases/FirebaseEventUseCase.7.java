package com.prinelix.novel.app.shared.domain.usecases;

import com.moengage.core.Properties;
import com.moengage.core.analytics.MoEAnalyticsHelper;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import base.BaseUseCase;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.j_2;
import com.prinelix.novel.app.RadioLyApplication;
import com.prinelix.novel.app.ads.instream.model.AdItem;
import com.prinelix.novel.app.batchnetworking.BatchNetworkClient;
import com.prinelix.novel.app.exception.EventException;
import com.prinelix.novel.app.models.AdsSourceModel;
import com.prinelix.novel.app.models.BannerModel;
import com.prinelix.novel.app.models.BookModel;
import com.prinelix.novel.app.models.CommentModel;
import com.prinelix.novel.app.models.LocalAudioModel;
import com.prinelix.novel.app.models.PaymentEventDataModel;
import com.prinelix.novel.app.models.StoryModel;
import com.prinelix.novel.app.models.TopSourceModel;
import com.prinelix.novel.app.payments.models.CheckoutOptionsFragmentExtras;
import com.prinelix.novel.app.payments.models.ExitRecommendationData;
import com.prinelix.novel.app.shared.CommonLib;
import com.prinelix.novel.app.shared.FlagChecker;
import com.prinelix.novel.app.shared.SharedState;
import com.prinelix.novel.app.shared.SharingState;

import app.batch.events.BatchEventExtras;
import app.repository.ShowListing;

import er.s;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Analytics entry points. Most public methods pass a lambda to the same qq/ar chain, and a private
 * helper builds the event from the arguments and the emitter. The caller never builds the event
 * payload itself.
 */
public class FirebaseEventUseCase extends BaseUseCase {
    private FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(RadioLyApplication.getInstance2());
    private Context context;
    private ShowListing audioSource;
    private BatchNetworkClient batchManager = BatchNetworkClient.Companion.getInstance();
    private AppEventsLogger facebookLogger;
    private final Object lock = new Object();

    public void trackInteraction(String actionType, String sourceType, String sourceId, String actionName, String screenName, String detail2) {
        qq.a_2.b(emitter -> logViewClick(actionType, sourceType, sourceId, actionName, screenName, detail2, emitter))
                .i(ar.a_2.b()).f();
    }

    public void trackBookAction(BookModel book, String actionType, int index, String sourceId) {
        qq.a_2.b(emitter -> trackLockedEpisodeCta(index, book, actionType, sourceId, emitter))
                .i(ar.a_2.b()).f();
    }

    public void trackLinkClick(String actionType, String sourceType, String sourceId, String detail) {
        qq.a_2.b(emitter -> trackViewClickSource(actionType, sourceType, detail, sourceId, emitter))
                .i(ar.a_2.b()).f();
    }

    public void trackAdImpression(AdsSourceModel adModel, String eventType) {
        // Exceptions thrown while setting up the call are caught here, not passed to the caller.
        try {
            qq.a_2.b(emitter -> logAdImpression(adModel, eventType, emitter)).i(ar.a_2.b()).f();
        } catch (Exception e) {
            com.google.firebase.crashlytics.a_2.a().d(e);
        }
    }

    public void trackScreenEvent(String actionType, String sourceType) {
        qq.a_2.b(emitter -> logEmailSent(actionType, sourceType, emitter)).i(ar.a_2.b()).f();
    }

    public void trackSimpleEvent(String actionType) {
        qq.a_2.b(emitter -> trackViewClickWithId(actionType, emitter)).i(ar.a_2.b()).f();
    }

    public void trackPurchaseEvent(String detail, String contentType, String sourceType, String sourceId, Double price, String actionType) {
        // Created outside the lambda so the same instance reaches reportEntityParseError in the
        // catch.
        Bundle bundle = new Bundle();
        try {
            qq.a_2.b(emitter -> logPurchaseEvent(bundle, detail, contentType, sourceType, sourceId, price, actionType, emitter))
                    .i(ar.a_2.b()).f();
        } catch (Exception e) {
            reportEntityParseError(bundle, e);
        }
    }

    public void trackListEvent(String userId, List dataList) {
        qq.a_2.b(emitter -> setUserPropertyList(dataList, userId, emitter)).i(ar.a_2.b()).f();
    }

    public void trackEventWithParams(String eventType, String eventName, String screenName) {
        qq.a_2.b(emitter -> trackPairEventAsync(eventType, eventName, screenName, emitter)).i(ar.a_2.b()).f();
    }

    public void trackEventPair(String actionType, String eventName) {
        qq.a_2.b(emitter -> logDataEvent(eventName, actionType, emitter)).i(ar.a_2.b()).f();
    }

    public void trackCommentEvent(CommentModel comment, StoryModel storyModel) {
        qq.a_2.b(emitter -> trackReportAbuseReview(storyModel, comment, emitter)).i(ar.a_2.b()).f();
    }

    /**
     * Called directly on the caller's thread, without the emitter wrapper that the track methods
     * use.
     */
    public void logEvent(String eventType, Properties extras) {
        MoEAnalyticsHelper.INSTANCE.trackEvent(context, eventType, extras);
    }

    public void trackJsonEvent(String eventType, String sourceType, String sourceId, j_2 json) {
        qq.a_2.b(emitter -> trackViewClickProps(eventType, sourceType, json, sourceId, emitter)).i(ar.a_2.b()).f();
    }

    public void trackBundleEvent(String eventType, Bundle bundle) {
        // Nothing is logged while the flag is set. The same flag gates trackExitImpression and
        // trackBillboardImpression.
        if (FlagChecker.isFlagSet()) return;
        logFirebaseEvent(eventType, bundle);
    }

    public void trackAdEvent(AdItem adEventDetail, String eventName, String screenName, String isBack, long duration) {
        qq.a_2.b(emitter -> logAdItemEvent(adEventDetail, screenName, isBack, duration, eventName, emitter))
                .i(ar.a_2.b()).f();
    }

    public void trackVarargEvent(String eventName, s... params) {
        qq.a_2.b(emitter -> setUserProperties(params, eventName, emitter)).i(ar.a_2.b()).f();
    }

    public void trackNavigationEvent(String eventType, String actionType, String sourceLogId, String extra) {
        qq.a_2.b(emitter -> trackShowEvent(eventType, actionType, extra, sourceLogId, emitter)).i(ar.a_2.b()).f();
    }

    public void trackBundleAction(String actionType, Bundle bundle) {
        qq.a_2.b(emitter -> logBundleAction(bundle, actionType, emitter)).i(ar.a_2.b()).f();
    }

    public void trackSessionStart() {
        qq.a_2.b(emitter -> trackContinueAddBooksClicked(emitter)).i(ar.a_2.b()).f();
    }

    /**
     * Copies the bundle into params for logEvent, sending only String values.
     */
    public void logBundleEvent(String eventName, Bundle bundle) {
        Map<String, Object> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            // Bundle.getString returns null for a key whose value is not a String. A bundle with
            // {"a":"x","n":5} therefore yields only a=x, because the null filter below drops n.
            map.put(key, bundle.getString(key));
        }

        Properties params = new Properties();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // Nulls are skipped, so keys that had null or non-String values never reach params.
            if (entry.getValue() != null) {
                params.addAttribute(entry.getKey(), entry.getValue());
            }
        }

        logEvent(eventName, params);
    }

    public void trackDetailedEvent(String actionType, String detail1, String detail2, String screenName, String contentType, String contentIdentifier, String detail3, String extraInfo) {
        qq.a_2.b(emitter -> trackViewClickDetails(actionType, detail1, detail2, screenName, contentType, contentIdentifier, detail3, extraInfo, emitter))
                .i(ar.a_2.b()).f();
    }

    public void trackBundleLoad(String eventType, Bundle bundle) {
        qq.a_2.b(emitter -> logBundleEventWithNullCheck(bundle, eventType, emitter)).i(ar.a_2.b()).f();
    }

    public void trackSingleEvent(String actionType) {
        qq.a_2.b(emitter -> trackNamedEvent(actionType, emitter)).i(ar.a_2.b()).f();
    }

    public void trackLibraryEvent(String actionType, String detail1, String detail2, String sourceType, String screenName, String sourceId) {

        // The key is "library_" followed by eight digits in yyyyMMdd form, so one key is used per
        // calendar day.
        String dateString = "library_" + CommonLib.formatDate(System.currentTimeMillis(), "yyyyMMdd");
        if (!TextUtils.isEmpty(dateString) && "-1".equals(dateString))
            return;
        qq.a_2.b(emitter -> logNotificationEvent(detail1, detail2, dateString, actionType, screenName, sourceId, emitter))
                .i(ar.a_2.b()).f();
    }

    public final void trackEventWithExtras(String userId, s... extras) {
        qq.a_2.b(emitter -> logPairExtras(userId, extras, emitter)).i(ar.a_2.b()).f();
    }

    public void trackLogin(String loginId, String userName) {
        try {
            Properties params = new Properties();
            params.addAttribute("login_mode", loginId);
            params.addAttribute("source", userName);
            // Any failure while building or logging is rethrown nowhere. It is wrapped with a
            // fixed message for the catch below.
            logEvent("login_successful", params);
        } catch (Exception e) {
            com.google.firebase.crashlytics.a_2.a().d(new Exception("Exception in Login Tracking ", e));
        }
    }

    /**
     * Logs app_launch with the deep-link and referral arguments, at most once while
     * SharingState.isCompact stays false.
     */
    public void trackAppLaunch(
            String action,
            Uri uri,
            String source,
            String url,
            String audience,
            String referral) {
        // Guard against repeat launches. The flag is set at the end of this method, so the second
        // and later calls return here without touching last_app_open.
        if (SharingState.isCompact) return;

        Map<String, Object> firebaseParams = new HashMap<>();
        Map<String, Object> eventParams = new HashMap<>();
        Properties moEngageParams = new Properties();
        Bundle bundle = new Bundle();

        // last_app_open is written directly, before the launch event is queued, so it is recorded
        // even if building the launch event fails later.
        MoEAnalyticsHelper.INSTANCE.setUserAttribute(context, "last_app_open", new Date());

        qq.a_2.b(emitter -> trackDeepLinkCampaign(firebaseParams, action, eventParams, source, url, audience, referral, uri, moEngageParams, bundle, "app_launch", emitter))
                .i(ar.a_2.b()).f();

        // Set only after the event has been queued. Moving it above the early return or the queue
        // call would suppress the very first launch event.
        SharingState.isCompact = true;
    }

    public void trackExitImpression(
            ExitRecommendationData.ExitBookModelData exitData,
            TopSourceModel topSourceModel,
            String eventType) {
        qq.a_2.b(emitter -> {
            try {
                // Failures inside the impression call are swallowed without any report.
                if (!FlagChecker.isFlagSet()) {
                    CommonLib.trackExitImpression(exitData, "impression", topSourceModel, eventType);
                }
            } catch (Exception exception) {
            }
        }).i(ar.a_2.b()).f();
    }

    /**
     * The timerStart and currentTimer arguments only act as switches. When one is non-blank, the
     * value actually sent comes from SharedState.timer. For example, timerStart "x" sends
     * timer.j(), and an empty string sends null.
     */
    public void trackRewardedAdEvent(String eventName, String contentType, String contentId, String
            contentName, String contentCategory, String coefficient, Double contentValue, String
                                             currencyCode, Boolean categoryName, String moduleName, String moduleId, String
                                             modulePosition, AdSize adSize, String timerStart, String currentTimer) {
        String localTimerStart = null;
        String localCurrentTimer = null;
        // isBlank alone covers the empty case. The value is still null when SharedState.timer is
        // null.
        if (timerStart != null && !timerStart.isEmpty() && !timerStart.isBlank()) {
            localTimerStart = SharedState.timer != null ? (String) SharedState.timer.j() : null;
        }
        if (currentTimer != null && !currentTimer.isEmpty() && !currentTimer.isBlank()) {
            localCurrentTimer = SharedState.timer != null ? (String) SharedState.timer.k() : null;
        }
        // adCampaign is always null from this entry point.
        sendAdEvent(eventName, contentType, contentId, contentName, contentCategory, coefficient, contentValue, currencyCode, categoryName, moduleName, moduleId, modulePosition, adSize, localTimerStart, localCurrentTimer, null);
    }

    public void trackStoryView(StoryModel story) {
        qq.a_2.b(emitter -> logStoryComicClicked(story, emitter)).i(ar.a_2.b()).f();
    }

    public void trackPriceEvent(
            String detail1,
            String contentType,
            String sourceType,
            String sourceId,
            String detail2,
            String category,
            Double price,
            String currencyCode) {
        qq.a_2.b(emitter -> logPaymentCancelled(detail1, contentType, sourceType, sourceId, detail2, category, price, currencyCode, emitter))
                .i(ar.a_2.b()).f();
    }

    public void sendAdEvent(String adName, String sourceType, String moduleName, String moduleId,
                            String screenName, String contentType, Double price, String currencyCode,
                            Boolean extraData, String adPublisher, String adNetwork, String adSegment,
                            AdSize adSize, String timerStart, String currentTimer, String adCampaign) {
        // bundle and json are created here so the catch can pass this bundle to
        // reportEntityParseError.
        Bundle bundle = new Bundle();
        j_2 json = new j_2();
        try {
            qq.a_2.b(emitter -> logAdEvent(bundle, moduleName, moduleId, screenName, sourceType, json, extraData, adPublisher, timerStart, currentTimer, adCampaign, adNetwork, adSegment, adSize, adName, contentType, price, currencyCode, emitter))
                    .i(ar.a_2.b()).f();
        } catch (Exception e) {
            i00.a_2.b_2 logger = i00.a_2.f("RewardedAdActivity");
            logger.c("exception -> %s", e.getMessage());
            reportEntityParseError(bundle, e);
        }
    }

    public void trackStoryEvent(StoryModel story, String eventName) {
        qq.a_2.b(emitter -> trackAudiobookSharePopupShareStarted(story, eventName, emitter)).i(ar.a_2.b()).f();
    }

    /**
     * Records a completed payment once per order id. The diagnostic lines above the skip checks
     * are written on every call.
     */
    public void trackPaymentCompleted(
            String orderId,
            String moduleName,
            String moduleId,
            String screenName,
            String entityId,
            String entityType,
            String couponCode,
            double amount,
            String currencyCode) {
        // The billing log and the screen_load event run before shouldSkipTracking. They appear
        // even for skipped or duplicate orders.
        CommonLib.logBillingError("trackPaymentCompleted : Order Id--" + orderId + "Amount--" + amount);
        trackPaymentFlowScreen(screenName, "trackPaymentCompleted", "Order Id--" + orderId, "Amount--" + amount);

        if (shouldSkipTracking()) return;
        // Deduplication is keyed on orderId together with "payment_completed". A repeat order logs
        // a trackPaymentCompleted1/isAlreadyTracked screen_load instead of the event.
        if (isDuplicateOrderRecorded(orderId, "payment_completed")) {
            trackPaymentFlowScreen(screenName, "trackPaymentCompleted1", "isAlreadyTracked", "Order Id--" + orderId + " Amount--" + amount);
            return;
        }

        qq.a_2.b(emitter -> logPaymentCompleted(screenName, orderId, amount, moduleName, moduleId, entityId, entityType, couponCode, currencyCode, emitter))
                .i(ar.a_2.b()).f();
    }

    public void trackSetEvent(Set categories) {
        qq.a_2.b(emitter -> trackOnboardingCategories(categories, emitter)).i(ar.a_2.b()).f();
    }

    public void sendAdEventShort(String adName, String sourceType, String moduleName, String moduleId,
                                 String screenName, String contentType, Double price, String currencyCode,
                                 String timerStart, String currentTimer) {
        String localTimerStart = null;
        String localCurrentTimer = null;
        if (timerStart != null && !timerStart.isEmpty() && !timerStart.isBlank()) {
            localTimerStart = SharedState.timer != null ? (String) SharedState.timer.j() : null;
        }
        if (currentTimer != null && !currentTimer.isEmpty() && !currentTimer.isBlank()) {
            localCurrentTimer = SharedState.timer != null ? (String) SharedState.timer.k() : null;
        }
        // extraData, adPublisher, adNetwork, adSegment, adSize and adCampaign are always null from
        // this entry point.
        sendAdEvent(adName, sourceType, moduleName, moduleId, screenName, contentType, price, currencyCode, null, null, null, null, null, localTimerStart, localCurrentTimer, null);
    }

    public void trackStatusEvent(String action, String label, String vungleCode) {
        qq.a_2.b(emitter -> trackExternalAdLatency(action, label, vungleCode, emitter)).i(ar.a_2.b()).f();
    }

    public void trackCheckoutEvent(String eventType, CheckoutOptionsFragmentExtras checkoutExtras) {
        Bundle bundle = new Bundle();
        try {
            qq.a_2.b(emitter -> logCheckoutEvent(bundle, checkoutExtras, eventType, emitter)).i(ar.a_2.b()).f();
        } catch (Exception e) {
            i00.a_2.b_2 logger = i00.a_2.f("trackPaymentEvent");
            logger.c("exception -> %s", e.getMessage());
            reportEntityParseError(bundle, e);
        }
    }

    public void trackTopSourceEvent(String action, String sourceType, String sourceId, TopSourceModel topSourceModel) {
        qq.a_2.b(emitter -> trackViewClick(action, topSourceModel, sourceType, sourceId, emitter)).i(ar.a_2.b()).f();
    }

    public void sendAdEventWithIds(String adName, String moduleName, String modulePosition, String screenName,
                                   String contentType, String extraInfo, Double price, String currencyCode,
                                   String timerStart, String currentTimer, String itemId) {
        String localTimerStart = null;
        String localCurrentTimer = null;
        if (timerStart != null && !timerStart.isEmpty() && !timerStart.isBlank()) {
            localTimerStart = SharedState.timer != null ? (String) SharedState.timer.j() : null;
        }
        if (currentTimer != null && !currentTimer.isEmpty() && !currentTimer.isBlank()) {
            localCurrentTimer = SharedState.timer != null ? (String) SharedState.timer.k() : null;
        }
        sendAdEvent(adName, moduleName, modulePosition, screenName, contentType, extraInfo, price, currencyCode, null, null, null, null, null, localTimerStart, localCurrentTimer, itemId);
    }

    public void trackPairEvent(String bannerId, String publisherId) {
        qq.a_2.b(emitter -> trackBannerClick(bannerId, publisherId, emitter)).i(ar.a_2.b()).f();
    }

    /**
     * Fans one payment out to four trackers in this order. Only trackPaymentCompleted is shown
     * applying the skip and duplicate checks.
     */
    public void trackPaymentEvent(PaymentEventDataModel paymentEventData) {
        trackPaymentCompleted(
                paymentEventData.getOrderId(),
                paymentEventData.getModuleName(),
                paymentEventData.getModuleId(),
                paymentEventData.getScreenName(),
                paymentEventData.getEntityId(),
                paymentEventData.getEntityType(),
                paymentEventData.getCouponCode(),
                paymentEventData.getAmount(),
                paymentEventData.getCurrency()
        );
        trackOrderPayment(paymentEventData.getOrderId(), paymentEventData.getSource(), paymentEventData.getAmount(), paymentEventData.getCurrency());
        trackPurchaseSuccess(
                paymentEventData.getOrderId(),
                paymentEventData.getAmount(),
                paymentEventData.getCurrency(),
                paymentEventData.getShowId(),
                paymentEventData.getCouponCode(),
                paymentEventData.getTransactionId(),
                paymentEventData.getItemId(),
                paymentEventData.getItemName()
        );
        trackSubscription(
                paymentEventData.getOrderId(),
                paymentEventData.getType(),
                paymentEventData.getSource(),
                paymentEventData.getAmount(),
                paymentEventData.getCurrency()
        );
    }

    public void sendAdEventWithDefaults(String adName, String moduleName, String modulePosition, String screenName,
                                        String contentType, String extraInfo, String timerStart, String currentTimer) {
        // price and currencyCode are always null here. The empty bundle below exists only for
        // reportEntityParseError.
        String localTimerStart = null;
        String localCurrentTimer = null;
        if (timerStart != null && !timerStart.isEmpty() && !timerStart.isBlank()) {
            localTimerStart = SharedState.timer != null ? (String) SharedState.timer.j() : null;
        }
        if (currentTimer != null && !currentTimer.isEmpty() && !currentTimer.isBlank()) {
            localCurrentTimer = SharedState.timer != null ? (String) SharedState.timer.k() : null;
        }
        Bundle bundle = new Bundle();
        try {
            sendAdEvent(adName, moduleName, modulePosition, screenName, contentType, extraInfo, null, null, null, null, null, null, null, localTimerStart, localCurrentTimer, null);
        } catch (Exception e) {
            reportEntityParseError(bundle, e);
        }
    }

    public void trackBannerImpression(BannerModel banner, int position, TopSourceModel topSourceModel) {
        qq.a_2.b(emitter -> trackImpression(position, topSourceModel, banner, emitter)).i(ar.a_2.b()).f();
    }

    /**
     * Sends payment_failed twice: once through logEvent and once through logEventWithMap. The map
     * copy omits module_name and module_id and adds order_id.
     */
    public void trackPaymentFailed(
            String moduleName,
            String moduleId,
            String screenName,
            String entityId,
            String entityType,
            String currency,
            Double amount,
            String orderId) {
        try {
            Properties params = new Properties();
            params.addAttribute("module_name", moduleName)
                    .addAttribute("module_id", moduleId)
                    .addAttribute("screen_name", screenName)
                    .addAttribute("entity_id", entityId)
                    .addAttribute("entity_type", entityType)
                    .addAttribute("currency", currency)
                    .addAttribute("amount", amount);
            logEvent("payment_failed", params);

            // A null amount or orderId throws on toString here. By then the logEvent copy is
            // already sent, and the catch below ends the method silently.
            HashMap<String, Object> map = new HashMap<>(0);
            map.put("screen_name", screenName);
            map.put("entity_id", entityId);
            map.put("entity_type", entityType);
            map.put("currency", currency);
            map.put("amount", amount.toString());
            map.put("order_id", orderId.toString());
            logEventWithMap("payment_failed", map);
        } catch (Exception e) {
        }
    }

    public void trackAudioPlay(LocalAudioModel audioModel) {
        qq.a_2.b(emitter -> trackUploadScreenEdit(audioModel, emitter)).i(ar.a_2.b()).f();
    }

    public void sendAdEventExtended(String adName, String sourceType, String moduleName, String moduleId,
                                    String screenName, String contentType, String timerStart, String currentTimer,
                                    String itemId) {
        String localTimerStart = null;
        String localCurrentTimer = null;
        if (timerStart != null && !timerStart.isEmpty() && !timerStart.isBlank()) {
            localTimerStart = SharedState.timer != null ? (String) SharedState.timer.j() : null;
        }
        if (currentTimer != null && !currentTimer.isEmpty() && !currentTimer.isBlank()) {
            localCurrentTimer = SharedState.timer != null ? (String) SharedState.timer.k() : null;
        }
        Bundle bundle = new Bundle();
        try {
            sendAdEvent(adName, sourceType, moduleName, moduleId, screenName, contentType, null, null, null, null, null, null, null, localTimerStart, localCurrentTimer, itemId);
        } catch (Exception e) {
            reportEntityParseError(bundle, e);
        }
    }

    /**
     * Adds billboard keys to extraData and tracks an impression_updated playback event, unless
     * FlagChecker.isFlagSet() is true.
     */
    public void trackBillboardImpression(BookModel book, int position, TopSourceModel topSourceModel, long episodeId,
                                         Map extraData, boolean billboard, String billboardId) {
        qq.a_2.b(emitter -> {
            try {
                if (!FlagChecker.isFlagSet()) {
                    // When the caller passes a map, that same map is filled in place, and existing
                    // keys with these names are overwritten.
                    Map data = extraData == null ? new HashMap<>() : extraData;
                    data.put("asset_type", "billboard");
                    data.put("campaign_name_updated", billboardId);
                    // The position is stored as a String, for example 3 becomes "3".
                    data.put("index_updated", String.valueOf(position));
                    data.put("module_name", topSourceModel.getModuleName());
                    data.put("module_id", topSourceModel.getModuleId());
                    data.put("module_position", topSourceModel.getModulePosition());
                    data.put("screen_name", topSourceModel.getScreenName());
                    CommonLib.trackPlaybackEvent(book, "impression_updated", topSourceModel, new BatchEventExtras(false, "", data, billboard, episodeId));
                    // An exception, for example from a null topSourceModel, is caught below and
                    // never reaches the caller.
                    return;
                }
            } catch (Exception exception) {
                com.google.firebase.crashlytics.a_2.a().d(exception);
            }
        }).i(ar.a_2.b()).f();
    }

    public void trackOrderIdentifier(String eventName, String orderId) {
        // orderId is the only value sent, under the key order_id.
        trackCampaignUpdate(eventName, new s("order_id", orderId));
    }

    public void trackUnratedComment(CommentModel stats, String source) {
        // Only comments with a story rating of exactly 0 are tracked. Any other rating does
        // nothing.
        if (stats.getStoryRating() == 0) {
            qq.a_2.b(emitter -> trackCommentLike(stats, source, emitter)).i(ar.a_2.b()).f();
        }
    }

    public void trackBundleSafely(String eventName, Bundle bundle) {
        try {
            trackEventAsync(eventName, bundle);
        } catch (Exception e) {
            reportEntityParseError(bundle, e);
        }
    }

    public void trackBookImpression(BookModel book, int position, TopSourceModel topSourceModel) {
        qq.a_2.b(emitter -> trackBookClick(position, topSourceModel, book, emitter)).i(ar.a_2.b()).f();
    }

    /**
     * The four arguments go out under fixed keys as a screen_load event. Failures are wrapped in
     * an EventException named ErrorWhileTrackPaymentFlow.
     */
    public void trackPaymentFlowScreen(String source, String screenName, String moduleName, String entityType) {
        try {
            Map<String, String> eventProperties = new HashMap<>();
            eventProperties.put("source", source);
            eventProperties.put("screen_name", screenName);
            eventProperties.put("module_name", moduleName);
            eventProperties.put("entity_type", entityType);
            logEventWithMap("screen_load", eventProperties);
        } catch (Exception e) {
            com.google.firebase.crashlytics.a_2.a().d(new EventException("ErrorWhileTrackPaymentFlow", e));
        }
    }

    public Task getAppInstanceId() {
        return firebaseAnalytics.a();
    }

}
