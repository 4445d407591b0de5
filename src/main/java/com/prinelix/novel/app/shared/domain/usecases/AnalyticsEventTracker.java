package com.prinelix.novel.app.shared.domain.usecases;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.a_2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;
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

import kotlin.Pair;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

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
        Completable.create(emitter -> trackSubscribe(subscId, actionType, state, value, currencyCode, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackPlaybackEvent(String eventName, String mediaPartnerEventName, int eventOffset, Map<String, String> values, JsonObject json, String string) {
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
        Completable.create(emitter -> trackOfflineDialogShown(emitter)).subscribeOn(Schedulers.io()).subscribe();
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
        Completable.create(emitter -> trackClick(referrer, tag, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackKeyEvent(String referrer) {
        Completable.create(emitter -> logAppSessionStart(referrer, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackCheckpointEvent() {
        Completable.create(emitter -> trackExitComicClick(emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackAmountEvent(Double amount) {
        Completable.create(emitter -> trackReadingTimeSpent(amount, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackLogin(String preference, String status) {
        Completable.create(emitter -> onLoginSuccess(preference, status, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackDetailEvent(String event) {
        Completable.create(emitter -> logDetailEvent(event, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackPairMetric(String param, String platformValue) {
        Completable.create(emitter -> logMapEvent(param, platformValue, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackLoginSuccess() {
        Completable.create(emitter -> logReinstalledUserLoginSuccessful(emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackSingleValue(String detailId) {
        Completable.create(emitter -> logSingleValue(detailId, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackPairSync(String ruleType, String targetType) {
        Completable.create(emitter -> logDeepLinkClicked(ruleType, targetType, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackStoryEvent(StoryModel storyModel, String completeEventName) {
        Completable.create(emitter -> logStoryEvent(storyModel, completeEventName, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackPaymentMethod(String method) {
        Completable.create(emitter -> trackPaymentMethodVisited(method, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackLoginSkip() {
        Completable.create(emitter -> logLoginSkip(emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackResetEvent() {
        Completable.create(emitter -> trackReadingAccess(emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackFiveStrings(String referrer, String orderId, String method, String productId, String sessionId) {
        Completable.create(emitter -> trackPaymentStarted(referrer, orderId, method, productId, sessionId, emitter)).subscribeOn(Schedulers.io()).subscribe();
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
        Completable.create(emitter -> trackBillboardClick(topSourceModel, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackBundle(Bundle firebaseId) {
        Completable.create(emitter -> trackImpressionUpdated(firebaseId, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackScreenPair(String from, String to) {
        Completable.create(emitter -> logPaymentMethodInitiated(from, to, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackSubscriptionCancelled(String mediaPartnerEventName) {
        Completable.create(emitter -> logSubscriptionCancelled(mediaPartnerEventName, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackRedeemCoupon(String prevEventName, String code) {
        Completable.create(emitter -> trackReferralSuccess(prevEventName, code, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackRatingFeedback(int selectedStars, String prevEventName) {
        Completable.create(emitter -> logRatingFeedback(selectedStars, prevEventName, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackBureauAccess(String prevEventName, boolean startedCruise) {
        Completable.create(emitter -> logBureauAccess(prevEventName, startedCruise, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackBureauDiscovery(String prevEventName, boolean startedCruise) {
        Completable.create(emitter -> logBureauDiscovery(prevEventName, startedCruise, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackInitialSelects(String audioSource) {
        Completable.create(emitter -> logInitialSelects(audioSource, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackButtonClick(String str) {
        Completable.create(emitter -> trackPickAudio(emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackPairDetails(String value, String bookId) {
        Completable.create(emitter -> logPairDetails(value, bookId, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackFiveDetails(String string, String uuid, String str, String mediaPartnerEventName, String string2) {
        Completable.create(emitter -> trackShare(string, uuid, str, mediaPartnerEventName, string2, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackValueEvent(String mediaPartnerImpressionId) {
        Completable.create(emitter -> trackReviewPosted(mediaPartnerImpressionId, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackCountEvent(String booleanToCheck, int valueToCheck) {
        Completable.create(emitter -> logSearch(valueToCheck, booleanToCheck, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackCampaignUpdate(String event1, String event2, int eventOffset) {
        Completable.create(emitter -> logCampaignUpdate(event2, event1, eventOffset, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackTwoValueEvent(String arg0, String arg1) {
        Completable.create(emitter -> logTwoValueEvent(arg0, arg1, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackStartupEvent() {
        Completable.create(emitter -> logStartupEvent(emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackIdEvent(String detailId) {
        Completable.create(emitter -> logIdEvent(detailId, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackScreenLoad(String screenName) {
        Completable.create(emitter -> logScreenLoad(screenName, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackTripleDetails(String detailId, String quantityToBuy, String totalPaidAmount) {
        Completable.create(emitter -> logTripleDetails(detailId, quantityToBuy, totalPaidAmount, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackTripleEvent(String playingSpeed, String playingVolume, String prevPlayingSpeed) {
        Completable.create(emitter -> trackPreferenceChange(playingSpeed, playingVolume, prevPlayingSpeed, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackRefreshEvent() {
        Completable.create(emitter -> trackRefreshCallback(emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackEventWithSources(String eventName, Pair... sourceData) {
        Completable.create(emitter -> logKeyValueEvent(sourceData, eventName, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackRecordEvent(String id) {
        Completable.create(emitter -> logRecordEvent(id, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackStringEvent(String name) {
        Completable.create(emitter -> logStringEvent(name, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * This runs synchronously. A null chapter model throws, which is caught and sent to
     * Crashlytics, and then no event is logged.
     */
    public void trackBookEpisodeEvent(String eventName, BookModel bookModel) {
        try {
            kf.d_2 params = new kf.d_2().
                    b(COMIC_ID, bookModel.getBookId())
                    .b(COMIC_TITLE, bookModel.getBookTitle());
            // A null chapter id is sent as an empty string rather than omitted. Other null fields
            // are passed through as they are.
            String episodeId = "";
            if (bookModel.getChapterModel().getChapterId() != null)
                episodeId = bookModel.getChapterModel().getChapterId();
            params.b("episode_id", episodeId)
                    .b("episode_title", bookModel.getChapterModel().getChapterTitle())
                    .b("timestamp", System.currentTimeMillis());
            params.b("comic_type", bookModel.getBookType());
            params.b("entity_type", bookModel.getEntityType());
            params.b("episode_index", bookModel.getChapterModel().getNaturalSequenceNumber());
            logEvent(eventName, params);

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    public void trackFiveValueEvent(String paymentType, String orderId, String productId, String productName, String screenName) {
        Completable.create(emitter -> logCoinsPaymentStarted(productName, screenName, paymentType, orderId, productId, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackTripleAction(String detailId, String ttl, String desc) {
        Completable.create(emitter -> logTripleAction(detailId, ttl, desc, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackVarargsEvent(String screenName, Pair... trackingParams) {
        // A null screen name is dropped here, before any task is created.
        if (screenName == null) {
            return;
        }
        Completable.create(emitter -> trackScreenLoadWithParams(screenName, trackingParams, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackPairState(String playerState, String revertedFromState) {
        Completable.create(emitter -> trackPairStatus(playerState, revertedFromState, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackVarargsOnly(Pair... trackingParams) {
        Completable.create(emitter -> trackImpressionWithEntries(trackingParams, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackMapEventWithSources(String platformName, Map platformValue, Pair... eventData) {
        Completable.create(emitter -> logKeyValuePropsEvent(eventData, platformValue, platformName, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackMapTriple(String adPlacement, String adSubplacement, String placementData, Map adData) {
        Completable.create(emitter -> trackImpressionWithProps(adPlacement, adSubplacement, placementData, adData, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackTripleSync(String playerId, String flagId, String platformValue) {
        Completable.create(emitter -> trackBureauAccessCallback(playerId, flagId, platformValue, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackEventWithMap(String referrer, Map sourceData) {
        Completable.create(emitter -> logEventWithMap(sourceData, referrer, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackPairAction(String flagId, String platformValue) {
        Completable.create(emitter -> trackLoginModalLoginClick(flagId, platformValue, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackListEvents(List<String> pair) {
        Completable.create(emitter -> logGenericEvents(pair, emitter)).subscribeOn(Schedulers.io()).subscribe();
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
        Completable.create(emitter -> logPurchaseSuccess(orderId, amount, deeplink, atomicReference, currencyCode, prevEventName, iAPPurchaseInput, isliEventId, isliDonorList, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackPurchaseDetails(String mediaPartnerEventName, String string, String node, String prevEventName, String percentile, String mediaPartnerImpressionId, Double platformAmount, String data) {
        Completable.create(emitter -> trackPaymentPending(mediaPartnerEventName, string, node, prevEventName, percentile, mediaPartnerImpressionId, platformAmount, data, emitter)).subscribeOn(Schedulers.io()).subscribe();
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
        Completable.create(emitter -> trackPaymentSuccessful(mediaPartnerEventName, value, data, currencyYpe, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackSessionEvent(String eventName) {
        Completable.create(emitter -> logSessionEvent(eventName, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackSourceIndex(int sourceType, TopSourceModel topSourceModel) {
        Completable.create(emitter -> logComicClicked(sourceType, topSourceModel, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackPreviewEvent(PreviewModel previewIdToSend, String readingProgress, int readingDuration, String feedSource, String mediaSource, HashMap<String, Object> affiliateRevenueData) {
        Completable.create(emitter -> logPreviewReaderProgress(previewIdToSend, feedSource, readingProgress, mediaSource, affiliateRevenueData, readingDuration, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackPairEvent2(String eventData, String windowName) {
        Completable.create(emitter -> logPairEvent(eventData, windowName, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackBannerClick(BannerModel bannerModel, int sourceType, TopSourceModel topSourceModel) {
        Completable.create(emitter -> logBannerComicClicked(topSourceModel, sourceType, bannerModel, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackDeepLink(Uri data) {

        Completable.create(emitter -> trackFacebookAdsClick(data, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackChapterEvent(ChapterModel bookModel, String userState, int eventOffset, String skipStatus, String twoPointOVoltage, HashMap<String, Object> modelsData) {
        Completable.create(emitter -> logChapterReaderProgress(bookModel, skipStatus, userState, twoPointOVoltage, modelsData, eventOffset, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackBookImpression(BookModel bookModel, int sourceType, TopSourceModel topSourceModel, String finiteList) {

        Completable.create(emitter -> {

            try {
                // The flags are read when the task runs, not when the method is called, so a flag
                // set between the two still suppresses the event.
                if (FlagChecker.isAnyFlagSet()) {
                    return;
                }
                // This changes the caller'Pair TopSourceModel itself, and anything else holding that
                // instance will see the new feed category. It is set before the model is handed to
                // trackBookEventWithPosition.
                topSourceModel.setFeedCategory(finiteList);
                CommonLib.trackBookEventWithPosition(bookModel, "impression", topSourceModel, sourceType);
            } catch (Exception e) {
            }
        }).subscribeOn(Schedulers.io()).subscribe();

    }

    public void trackSingleValue2(String value) {
        Completable.create(emitter -> logSingleValueEvent(value, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackPremierEvent(PremierModel bookModel, int sourceType, TopSourceModel topSourceModel, String finiteList) {

        Completable.create(emitter -> logPremierComicClicked(topSourceModel, sourceType, finiteList, bookModel, emitter)).subscribeOn(Schedulers.io()).subscribe();

    }

    public void trackStoryView(String referrerName, TopSourceModel topSourceModel, StoryModel storyModel) {
        Completable.create(emitter -> trackLongClickDismissed(referrerName, storyModel, topSourceModel, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackChapterDetails(ChapterModel bookModel, String userState, String bookModelObject, String mediaPartnerEventName, String loginEventName, int eventOffset, String firebaseSource) {

        Completable.create(emitter -> trackEpisodeEvent(bookModel, mediaPartnerEventName, userState, loginEventName, eventOffset, firebaseSource, bookModelObject, emitter)).subscribeOn(Schedulers.io()).subscribe();

    }

    public void trackBookImpressionDetails(BookModel bookModel, String windowName, String mediaSource, String mediaPartnerEventName) {
        Completable.create(emitter -> {
            try {
                // As in trackBookImpression, the flag check happens when the task runs, and
                // failures are dropped without a trace.
                if (FlagChecker.isAnyFlagSet()) {
                    return;
                }
                CommonLib.trackBookView(bookModel, "impression", windowName, mediaSource, mediaPartnerEventName);
            } catch (Exception e) {
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackFreeContentExhausted(BookModel bookModel, ChapterModel previousChapter) {
        // This runs synchronously. A null bookModel or any other exception is ignored, and nothing
        // is logged.
        try {
            // Create a new event instance
            kf.d_2 params = new kf.d_2()
                    .b("comic_name", bookModel.getBookTitle())
                    .b("comic_id", bookModel.getBookId())
                    .b("comic_type", bookModel.getBookType());
            // Chapter fields are added only when a previous chapter exists. Without one the event
            // carries only the three comic fields.
            if (previousChapter != null) {
                // Key names are sent exactly as written here. Renaming one changes the event'Pair
                // parameter names.
                params.b("epiosde_id", previousChapter.getChapterId())
                        .b("last_unlock_chapter", previousChapter.getChapterTitle());
            }

            logEvent("free_content_exhausted", params);
        } catch (Exception ignored) {
            //Do nothing
        }

    }

    public void trackExitRecommendationImpression(ExitRecommendationData.ExitBookModelData data, int position, TopSourceModel topSourceModel, String source) {
        Completable.create(emitter -> logExitRecommendationImpression(position, topSourceModel, data, source, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackSourceItemEvent(String itemId, String itemType, String itemTitle, String moduleName, int position, TopSourceModel topSourceModel, String category) {
        Completable.create(emitter -> logSourceItemEvent(position, topSourceModel, itemType, itemId, category, itemTitle, moduleName, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackProfileOnboarded(String profileName, String profileId, String profileContactInfo) {
        // This runs synchronously on the caller'Pair thread, with no try block, so an exception from
        // building or logging reaches the caller.
        kf.d_2 params = new kf.d_2();
        params.b("profile_name", profileName);
        params.b("profile_id", profileId);
        params.b("profile_contact_info", profileContactInfo);
        logEvent("profile_onboarded", params);
    }

    public void trackNumberedEvent(String eventName, int count) {
        Completable.create(emitter -> logNumberedEvent(eventName, count, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackComment(CommentModel commentModel) {
        Completable.create(emitter -> logComment(commentModel, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackScoreEvent(String eventName, float score, String source, String target, String detail, String extra) {
        Completable.create(emitter -> logScoreEvent(score, eventName, target, source, detail, extra, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackJsonEvent(String eventName, String screenName, int position, JSONObject properties, String source) {
        Completable.create(emitter -> logJsonEvent(screenName, eventName, source, position, properties, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

}
