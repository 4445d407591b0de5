package com.prinelix.novel.app.shared.domain.usecases;

import com.moengage.core.Properties;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.a_2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.j_2;
import com.prinelix.novel.app.batchnetworking.BatchNetworkClient;
import com.prinelix.novel.app.models.BannerModel;
import com.prinelix.novel.app.models.BookModel;
import com.prinelix.novel.app.models.ChapterModel;
import com.prinelix.novel.app.models.CommentModel;
import com.prinelix.novel.app.models.PremierModel;
import com.prinelix.novel.app.models.StoryModel;
import com.prinelix.novel.app.models.TopSourceModel;
import com.prinelix.novel.app.models.preview.PreviewModel;
import com.prinelix.novel.app.payments.models.ExitRecommendationData;
import com.prinelix.novel.app.shared.CommonLib;
import com.prinelix.novel.app.shared.FlagChecker;

import er.s;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

// Most tracking calls hand their work to a background task and return at once.
public class AnalyticsEventTracker extends a_2 {

    private Context context;

    private BatchNetworkClient batchManager = BatchNetworkClient.Companion.getInstance();
    private zm.a_2 audioSource;
    private final Object lock = new Object();
    private static final String COMIC_ID = "comic_id";
    private static final String COMIC_TITLE = "comic_title";

    /**
     * The skip check comes first, so a skipped call never reaches the duplicate check. Only an
     * actionType equal to "purchase", ignoring case, is checked for duplicates against subscId
     * under the "subscribe" tag. Every other action type is always tracked.
     */
    public void trackSubscription(String subscId, String actionType, String state, double value, String currencyCode) {
        if (shouldSkipTracking()) return;
        if (actionType.equalsIgnoreCase("purchase") && isDuplicateOrderRecorded(subscId, "subscribe"))
            return;
        qq.a_2.b(emitter -> trackSubscribe(subscId, actionType, state, value, currencyCode, emitter)).i(ar.a_2.b()).f();
    }

    public void trackPlaybackEvent(String eventName, String mediaPartnerEventName, int eventOffset, Map<String, String> values, j_2 json, String string) {
        // Any negative offset, not just -1, means "no offset" and sends null in its place. An
        // offset of 0 is sent as 0. The two calls differ only in that argument.
        if (eventOffset > -1) {
            trackTopSourceEvent(null, null, null,
                    null, string,
                    null, null, null, null, mediaPartnerEventName,
                    null, null, null, null, json,
                    null, null, null, null, values,
                    eventName, eventOffset, null, true, null);
            return;
        }
        trackTopSourceEvent(null, null, null,
                null, string,
                null, null, null, null, mediaPartnerEventName,
                null, null, null, null, json,
                null, null, null, null, values,
                eventName, null, null, true, null);
    }

    public void trackQueuedEvent() {
        qq.a_2.b(emitter -> trackOfflineDialogShown(emitter)).i(ar.a_2.b()).f();
    }

    public void trackEcommercePurchase(double value, String currency, String transactionId, String productId, String productName) {
        // The item bundle is nested as a one-element Parcelable array under "items", and the same
        // amount goes into both its "price" and the outer "value".
        Bundle bundle = new Bundle();
        try {
            Bundle itemBundle = new Bundle();
            itemBundle.putString("item_id", productId);
            itemBundle.putString("item_name", productName);
            itemBundle.putDouble("price", value);
            bundle.putString("transaction_id", transactionId);
            // TextUtils.isEmpty already treats null as empty, so null and "" both fall back to
            // "INR".
            if (currency == null || TextUtils.isEmpty(currency)) {
                bundle.putString("currency", "INR");
            } else {
                bundle.putString("currency", currency);
            }
            bundle.putDouble("value", value);
            bundle.putParcelableArray("items", new Parcelable[]{itemBundle});
        } catch (Exception e) {
            // The bundle passed here may be only partly filled, holding whatever keys were set
            // before the exception.
            reportEntityParseError(bundle, e);
        }
    }

    public void trackReferralClick(String referrer, String tag) {
        qq.a_2.b(emitter -> trackClick(referrer, tag, emitter)).i(ar.a_2.b()).f();
    }

    public void trackKeyEvent(String referrer) {
        qq.a_2.b(emitter -> logAppSessionStart(referrer, emitter)).i(ar.a_2.b()).f();
    }

    public void trackCheckpointEvent() {
        qq.a_2.b(emitter -> trackExitComicClick(emitter)).i(ar.a_2.b()).f();
    }

    public void trackAmountEvent(Double amount) {
        qq.a_2.b(emitter -> trackReadingTimeSpent(amount, emitter)).i(ar.a_2.b()).f();
    }

    public void trackLogin(String preference, String status) {
        qq.a_2.b(emitter -> onLoginSuccess(preference, status, emitter)).i(ar.a_2.b()).f();
    }

    public void trackDetailEvent(String event) {
        qq.a_2.b(emitter -> logDetailEvent(event, emitter)).i(ar.a_2.b()).f();
    }

    public void trackPairMetric(String param, String platformValue) {
        qq.a_2.b(emitter -> logMapEvent(param, platformValue, emitter)).i(ar.a_2.b()).f();
    }

    public void trackLoginSuccess() {
        qq.a_2.b(emitter -> logReinstalledUserLoginSuccessful(emitter)).i(ar.a_2.b()).f();
    }

    public void trackSingleValue(String detailId) {
        qq.a_2.b(emitter -> logSingleValue(detailId, emitter)).i(ar.a_2.b()).f();
    }

    public void trackPairSync(String ruleType, String targetType) {
        qq.a_2.b(emitter -> logDeepLinkClicked(ruleType, targetType, emitter)).i(ar.a_2.b()).f();
    }

    public void trackStoryEvent(StoryModel storyModel, String completeEventName) {
        qq.a_2.b(emitter -> logStoryEvent(storyModel, completeEventName, emitter)).i(ar.a_2.b()).f();
    }

    public void trackPaymentMethod(String method) {
        qq.a_2.b(emitter -> trackPaymentMethodVisited(method, emitter)).i(ar.a_2.b()).f();
    }

    public void trackLoginSkip() {
        qq.a_2.b(emitter -> logLoginSkip(emitter)).i(ar.a_2.b()).f();
    }

    public void trackResetEvent() {
        qq.a_2.b(emitter -> trackReadingAccess(emitter)).i(ar.a_2.b()).f();
    }

    public void trackFiveStrings(String referrer, String orderId, String method, String productId, String sessionId) {
        qq.a_2.b(emitter -> trackPaymentStarted(referrer, orderId, method, productId, sessionId, emitter)).i(ar.a_2.b()).f();
    }

    /**
     * This runs synchronously. When bundleToMap returns null the batch upload is skipped, but both
     * bundle logging calls still run.
     */
    public void recordEvent(String payload, Bundle firebaseId) {
        Map map = CommonLib.bundleToMap(firebaseId);
        if (map != null) {
            // Any "event" key that came from the bundle is overwritten with the payload.
            map.put("event", payload);
            batchManager.enqueue(map, "user_events");
        }
        logBundleEvent(payload, firebaseId);
        sendBundleEvent(payload, firebaseId);
    }

    public void trackTopSource(TopSourceModel topSourceModel) {
        qq.a_2.b(emitter -> trackBillboardClick(topSourceModel, emitter)).i(ar.a_2.b()).f();
    }

    public void trackBundle(Bundle firebaseId) {
        qq.a_2.b(emitter -> trackImpressionUpdated(firebaseId, emitter)).i(ar.a_2.b()).f();
    }

    public void trackScreenPair(String from, String to) {
        qq.a_2.b(emitter -> logPaymentMethodInitiated(from, to, emitter)).i(ar.a_2.b()).f();
    }

    public void trackSubscriptionCancelled(String mediaPartnerEventName) {
        qq.a_2.b(emitter -> logSubscriptionCancelled(mediaPartnerEventName, emitter)).i(ar.a_2.b()).f();
    }

    public void trackRedeemCoupon(String prevEventName, String code) {
        qq.a_2.b(emitter -> trackReferralSuccess(prevEventName, code, emitter)).i(ar.a_2.b()).f();
    }

    public void trackRatingFeedback(int selectedStars, String prevEventName) {
        qq.a_2.b(emitter -> logRatingFeedback(selectedStars, prevEventName, emitter)).i(ar.a_2.b()).f();
    }

    public void trackBureauAccess(String prevEventName, boolean startedCruise) {
        qq.a_2.b(emitter -> logBureauAccess(prevEventName, startedCruise, emitter)).i(ar.a_2.b()).f();
    }

    public void trackBureauDiscovery(String prevEventName, boolean startedCruise) {
        qq.a_2.b(emitter -> logBureauDiscovery(prevEventName, startedCruise, emitter)).i(ar.a_2.b()).f();
    }

    public void trackInitialSelects(String audioSource) {
        qq.a_2.b(emitter -> logInitialSelects(audioSource, emitter)).i(ar.a_2.b()).f();
    }

    public void trackButtonClick(String str) {
        qq.a_2.b(emitter -> trackPickAudio(emitter)).i(ar.a_2.b()).f();
    }

    public void trackPairDetails(String value, String bookId) {
        qq.a_2.b(emitter -> logPairDetails(value, bookId, emitter)).i(ar.a_2.b()).f();
    }

    public void trackFiveDetails(String string, String uuid, String str, String mediaPartnerEventName, String string2) {
        qq.a_2.b(emitter -> trackShare(string, uuid, str, mediaPartnerEventName, string2, emitter)).i(ar.a_2.b()).f();
    }

    public void trackValueEvent(String mediaPartnerImpressionId) {
        qq.a_2.b(emitter -> trackReviewPosted(mediaPartnerImpressionId, emitter)).i(ar.a_2.b()).f();
    }

    public void trackCountEvent(String booleanToCheck, int valueToCheck) {
        qq.a_2.b(emitter -> logSearch(valueToCheck, booleanToCheck, emitter)).i(ar.a_2.b()).f();
    }

    public void trackCampaignUpdate(String event1, String event2, int eventOffset) {
        qq.a_2.b(emitter -> logCampaignUpdate(event2, event1, eventOffset, emitter)).i(ar.a_2.b()).f();
    }

    public void trackTwoValueEvent(String arg0, String arg1) {
        qq.a_2.b(emitter -> logTwoValueEvent(arg0, arg1, emitter)).i(ar.a_2.b()).f();
    }

    public void trackStartupEvent() {
        qq.a_2.b(emitter -> logStartupEvent(emitter)).i(ar.a_2.b()).f();
    }

    public void trackIdEvent(String detailId) {
        qq.a_2.b(emitter -> logIdEvent(detailId, emitter)).i(ar.a_2.b()).f();
    }

    public void trackScreenLoad(String screenName) {
        qq.a_2.b(emitter -> logScreenLoad(screenName, emitter)).i(ar.a_2.b()).f();
    }

    public void trackTripleDetails(String detailId, String quantityToBuy, String totalPaidAmount) {
        qq.a_2.b(emitter -> logTripleDetails(detailId, quantityToBuy, totalPaidAmount, emitter)).i(ar.a_2.b()).f();
    }

    public void trackTripleEvent(String playingSpeed, String playingVolume, String prevPlayingSpeed) {
        qq.a_2.b(emitter -> trackPreferenceChange(playingSpeed, playingVolume, prevPlayingSpeed, emitter)).i(ar.a_2.b()).f();
    }

    public void trackRefreshEvent() {
        qq.a_2.b(emitter -> trackRefreshCallback(emitter)).i(ar.a_2.b()).f();
    }

    public void trackEventWithSources(String eventName, s... sourceData) {
        qq.a_2.b(emitter -> logKeyValueEvent(sourceData, eventName, emitter)).i(ar.a_2.b()).f();
    }

    public void trackRecordEvent(String id) {
        qq.a_2.b(emitter -> logRecordEvent(id, emitter)).i(ar.a_2.b()).f();
    }

    public void trackStringEvent(String name) {
        qq.a_2.b(emitter -> logStringEvent(name, emitter)).i(ar.a_2.b()).f();
    }

    /**
     * This runs synchronously. A null chapter model throws, which is caught and sent to
     * Crashlytics, and then no event is logged.
     */
    public void trackBookEpisodeEvent(String eventName, BookModel bookModel) {
        try {
            Properties params = new Properties().
                    addAttribute(COMIC_ID, bookModel.getBookId())
                    .addAttribute(COMIC_TITLE, bookModel.getBookTitle());
            // A null chapter id is sent as an empty string rather than omitted. Other null fields
            // are passed through as they are.
            String episodeId = "";
            if (bookModel.getChapterModel().getChapterId() != null)
                episodeId = bookModel.getChapterModel().getChapterId();
            params.addAttribute("episode_id", episodeId)
                    .addAttribute("episode_title", bookModel.getChapterModel().getChapterTitle())
                    .addAttribute("timestamp", System.currentTimeMillis());
            params.addAttribute("comic_type", bookModel.getBookType());
            params.addAttribute("entity_type", bookModel.getEntityType());
            params.addAttribute("episode_index", bookModel.getChapterModel().getNaturalSequenceNumber());
            logEvent(eventName, params);

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    public void trackFiveValueEvent(String paymentType, String orderId, String productId, String productName, String screenName) {
        qq.a_2.b(emitter -> logCoinsPaymentStarted(productName, screenName, paymentType, orderId, productId, emitter)).i(ar.a_2.b()).f();
    }

    public void trackTripleAction(String detailId, String ttl, String desc) {
        qq.a_2.b(emitter -> logTripleAction(detailId, ttl, desc, emitter)).i(ar.a_2.b()).f();
    }

    public void trackVarargsEvent(String screenName, s... trackingParams) {
        // A null screen name is dropped here, before any task is created.
        if (screenName == null) {
            return;
        }
        qq.a_2.b(emitter -> trackScreenLoadWithParams(screenName, trackingParams, emitter)).i(ar.a_2.b()).f();
    }

    public void trackPairState(String playerState, String revertedFromState) {
        qq.a_2.b(emitter -> trackPairStatus(playerState, revertedFromState, emitter)).i(ar.a_2.b()).f();
    }

    public void trackVarargsOnly(s... trackingParams) {
        qq.a_2.b(emitter -> trackImpressionWithEntries(trackingParams, emitter)).i(ar.a_2.b()).f();
    }

    public void trackMapEventWithSources(String platformName, Map platformValue, s... eventData) {
        qq.a_2.b(emitter -> logKeyValuePropsEvent(eventData, platformValue, platformName, emitter)).i(ar.a_2.b()).f();
    }

    public void trackMapTriple(String adPlacement, String adSubplacement, String placementData, Map adData) {
        qq.a_2.b(emitter -> trackImpressionWithProps(adPlacement, adSubplacement, placementData, adData, emitter)).i(ar.a_2.b()).f();
    }

    public void trackTripleSync(String playerId, String flagId, String platformValue) {
        qq.a_2.b(emitter -> trackBureauAccessCallback(playerId, flagId, platformValue, emitter)).i(ar.a_2.b()).f();
    }

    public void trackEventWithMap(String referrer, Map sourceData) {
        qq.a_2.b(emitter -> logEventWithMap(sourceData, referrer, emitter)).i(ar.a_2.b()).f();
    }

    public void trackPairAction(String flagId, String platformValue) {
        qq.a_2.b(emitter -> trackLoginModalLoginClick(flagId, platformValue, emitter)).i(ar.a_2.b()).f();
    }

    public void trackListEvents(List<String> pair) {
        qq.a_2.b(emitter -> logGenericEvents(pair, emitter)).i(ar.a_2.b()).f();
    }

    public void trackPurchaseSuccess(String orderId, double amount, String currencyCode, String deeplink, String prevEventName, String iAPPurchaseInput, String isliEventId, String isliDonorList) {
        // Both billing traces run before the skip check, so every call is recorded, including
        // skipped and duplicate ones.
        CommonLib.logBillingError("trackPurchaseSuccessEvent : Order Id--" + orderId + "Amount--" + amount);
        trackPaymentFlowScreen("", "trackPurchaseSuccess", "Order Id--" + orderId, "Amount--" + amount);
        if (shouldSkipTracking()) return;
        // Duplicates are keyed on orderId with the "purchase_success" tag. A repeat leaves a
        // separate "trackPurchaseSuccess1" trace and sends nothing else.
        if (isDuplicateOrderRecorded(orderId, "purchase_success")) {
            trackPaymentFlowScreen("", "trackPurchaseSuccess1", "isAlreadyTracked", "Order Id--" + orderId + " Amount--" + amount);
            return;
        }
        // A lambda can capture only effectively final locals, so any value changed from inside the
        // task has to go through a holder like this one. It starts as an empty string.
        AtomicReference<String> atomicReference = new AtomicReference<>("");
        qq.a_2.b(emitter -> logPurchaseSuccess(orderId, amount, deeplink, atomicReference, currencyCode, prevEventName, iAPPurchaseInput, isliEventId, isliDonorList, emitter)).i(ar.a_2.b()).f();
    }

    public void trackPurchaseDetails(String mediaPartnerEventName, String string, String node, String prevEventName, String percentile, String mediaPartnerImpressionId, Double platformAmount, String data) {
        qq.a_2.b(emitter -> trackPaymentPending(mediaPartnerEventName, string, node, prevEventName, percentile, mediaPartnerImpressionId, platformAmount, data, emitter)).i(ar.a_2.b()).f();
    }

    public void trackOrderPayment(String mediaPartnerEventName, String data, double value, String currencyYpe) {
        // This follows the same order as trackPurchaseSuccess: the traces come first, then the
        // skip check, then the duplicate check. mediaPartnerEventName serves as the order id, both
        // in the traces and for the "payment_successful" duplicate key.
        CommonLib.logBillingError("trackPaymentSuccessful: Order Id--" + mediaPartnerEventName + "Amount--" + value);
        trackPaymentFlowScreen(data, "trackPaymentSuccessful", "Order Id--" + mediaPartnerEventName, "Amount--" + value);
        if (shouldSkipTracking()) return;
        // A repeat is traced as "trackPaymentSuccessful1" with an empty first argument, unlike the
        // first trace, which passes data.
        if (isDuplicateOrderRecorded(mediaPartnerEventName, "payment_successful")) {
            trackPaymentFlowScreen("", "trackPaymentSuccessful1", "isAlreadyTracked", "Order Id--" + mediaPartnerEventName + " Amount--" + value);
            return;
        }
        qq.a_2.b(emitter -> trackPaymentSuccessful(mediaPartnerEventName, value, data, currencyYpe, emitter)).i(ar.a_2.b()).f();
    }

    public void trackSessionEvent(String eventName) {
        qq.a_2.b(emitter -> logSessionEvent(eventName, emitter)).i(ar.a_2.b()).f();
    }

    public void trackSourceIndex(int sourceType, TopSourceModel topSourceModel) {
        qq.a_2.b(emitter -> logComicClicked(sourceType, topSourceModel, emitter)).i(ar.a_2.b()).f();
    }

    public void trackPreviewEvent(PreviewModel previewIdToSend, String readingProgress, int readingDuration, String feedSource, String mediaSource, HashMap<String, Object> affiliateRevenueData) {
        qq.a_2.b(emitter -> logPreviewReaderProgress(previewIdToSend, feedSource, readingProgress, mediaSource, affiliateRevenueData, readingDuration, emitter)).i(ar.a_2.b()).f();
    }

    public void trackPairEvent2(String eventData, String windowName) {
        qq.a_2.b(emitter -> logPairEvent(eventData, windowName, emitter)).i(ar.a_2.b()).f();
    }

    public void trackBannerClick(BannerModel bannerModel, int sourceType, TopSourceModel topSourceModel) {
        qq.a_2.b(emitter -> logBannerComicClicked(topSourceModel, sourceType, bannerModel, emitter)).i(ar.a_2.b()).f();
    }

    public void trackDeepLink(Uri data) {

        qq.a_2.b(emitter -> trackFacebookAdsClick(data, emitter)).i(ar.a_2.b()).f();
    }

    public void trackChapterEvent(ChapterModel bookModel, String userState, int eventOffset, String skipStatus, String twoPointOVoltage, HashMap<String, Object> modelsData) {
        qq.a_2.b(emitter -> logChapterReaderProgress(bookModel, skipStatus, userState, twoPointOVoltage, modelsData, eventOffset, emitter)).i(ar.a_2.b()).f();
    }

    public void trackBookImpression(BookModel bookModel, int sourceType, TopSourceModel topSourceModel, String finiteList) {

        qq.a_2.b(emitter -> {

            try {
                // The flags are read when the task runs, not when the method is called, so a flag
                // set between the two still suppresses the event.
                if (FlagChecker.isAnyFlagSet()) {
                    return;
                }
                // This changes the caller's TopSourceModel itself, and anything else holding that
                // instance will see the new feed category. It is set before the model is handed to
                // trackBookEventWithPosition.
                topSourceModel.setFeedCategory(finiteList);
                CommonLib.trackBookEventWithPosition(bookModel, "impression", topSourceModel, sourceType);
            } catch (Exception e) {
            }
        }).i(ar.a_2.b()).f();

    }

    public void trackSingleValue2(String value) {
        qq.a_2.b(emitter -> logSingleValueEvent(value, emitter)).i(ar.a_2.b()).f();
    }

    public void trackPremierEvent(PremierModel bookModel, int sourceType, TopSourceModel topSourceModel, String finiteList) {

        qq.a_2.b(emitter -> logPremierComicClicked(topSourceModel, sourceType, finiteList, bookModel, emitter)).i(ar.a_2.b()).f();

    }

    public void trackStoryView(String referrerName, TopSourceModel topSourceModel, StoryModel storyModel) {
        qq.a_2.b(emitter -> trackLongClickDismissed(referrerName, storyModel, topSourceModel, emitter)).i(ar.a_2.b()).f();
    }

    public void trackChapterDetails(ChapterModel bookModel, String userState, String bookModelObject, String mediaPartnerEventName, String loginEventName, int eventOffset, String firebaseSource) {

        qq.a_2.b(emitter -> trackEpisodeEvent(bookModel, mediaPartnerEventName, userState, loginEventName, eventOffset, firebaseSource, bookModelObject, emitter)).i(ar.a_2.b()).f();

    }

    public void trackBookImpressionDetails(BookModel bookModel, String windowName, String mediaSource, String mediaPartnerEventName) {
        qq.a_2.b(emitter -> {
            try {
                // As in trackBookImpression, the flag check happens when the task runs, and
                // failures are dropped without a trace.
                if (FlagChecker.isAnyFlagSet()) {
                    return;
                }
                CommonLib.trackBookView(bookModel, "impression", windowName, mediaSource, mediaPartnerEventName);
            } catch (Exception e) {
            }
        }).i(ar.a_2.b()).f();
    }

    public void trackFreeContentExhausted(BookModel bookModel, ChapterModel previousChapter) {
        // This runs synchronously. A null bookModel or any other exception is ignored, and nothing
        // is logged.
        try {
            // Create a new event instance
            Properties params = new Properties()
                    .addAttribute("comic_name", bookModel.getBookTitle())
                    .addAttribute("comic_id", bookModel.getBookId())
                    .addAttribute("comic_type", bookModel.getBookType());
            // Chapter fields are added only when a previous chapter exists. Without one the event
            // carries only the three comic fields.
            if (previousChapter != null) {
                // Key names are sent exactly as written here. Renaming one changes the event's
                // parameter names.
                params.addAttribute("epiosde_id", previousChapter.getChapterId())
                        .addAttribute("last_unlock_chapter", previousChapter.getChapterTitle());
            }

            logEvent("free_content_exhausted", params);
        } catch (Exception ignored) {
            //Do nothing
        }

    }

    public void trackExitRecommendationImpression(ExitRecommendationData.ExitBookModelData data, int position, TopSourceModel topSourceModel, String source) {
        qq.a_2.b(emitter -> logExitRecommendationImpression(position, topSourceModel, data, source, emitter)).i(ar.a_2.b()).f();
    }

    public void trackSourceItemEvent(String itemId, String itemType, String itemTitle, String moduleName, int position, TopSourceModel topSourceModel, String category) {
        qq.a_2.b(emitter -> logSourceItemEvent(position, topSourceModel, itemType, itemId, category, itemTitle, moduleName, emitter)).i(ar.a_2.b()).f();
    }

    public void trackProfileOnboarded(String profileName, String profileId, String profileContactInfo) {
        // This runs synchronously on the caller's thread, with no try block, so an exception from
        // building or logging reaches the caller.
        Properties params = new Properties();
        params.addAttribute("profile_name", profileName);
        params.addAttribute("profile_id", profileId);
        params.addAttribute("profile_contact_info", profileContactInfo);
        logEvent("profile_onboarded", params);
    }

    public void trackNumberedEvent(String eventName, int count) {
        qq.a_2.b(emitter -> logNumberedEvent(eventName, count, emitter)).i(ar.a_2.b()).f();
    }

    public void trackComment(CommentModel commentModel) {
        qq.a_2.b(emitter -> logComment(commentModel, emitter)).i(ar.a_2.b()).f();
    }

    public void trackScoreEvent(String eventName, float score, String source, String target, String detail, String extra) {
        qq.a_2.b(emitter -> logScoreEvent(score, eventName, target, source, detail, extra, emitter)).i(ar.a_2.b()).f();
    }

    public void trackJsonEvent(String eventName, String screenName, int position, JSONObject properties, String source) {
        qq.a_2.b(emitter -> logJsonEvent(screenName, eventName, source, position, properties, emitter)).i(ar.a_2.b()).f();
    }

}
