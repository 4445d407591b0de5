package com.prinelix.novel.app.shared.domain.usecases;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import base.BaseUseCase;
import app.share.CommonExtensionsKt;
import payment.bridge.Callback;
import com.prinelix.novel.app.batchnetworking.BatchNetworkClient;
import com.prinelix.novel.app.exception.PaymentStatusException;
import com.prinelix.novel.app.models.AdsSourceModel;
import com.prinelix.novel.app.models.BookModel;
import com.prinelix.novel.app.models.ChapterModel;
import com.prinelix.novel.app.models.CommentModel;
import com.prinelix.novel.app.models.LocalAudioModel;
import com.prinelix.novel.app.models.TopSourceModel;
import com.prinelix.novel.app.payments.models.ExitRecommendationData;
import com.prinelix.novel.app.shared.CommonLib;
import com.prinelix.novel.app.shared.FlagChecker;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import logging.Logger2;

import org.json.JSONObject;

/**
 * Builds analytics events from app models and sends them to two places: Firebase, through
 * logFirebaseEvent or recordEvent, and the batch client's "user_events" queue. In the batch copy
 * the event name goes under the "event" key.
 */
public class FirebaseEventUseCase extends BaseUseCase {

    private Context context;
    /**
     * Every method here queues to the same "user_events" stream on this shared instance. The event
     * name must be set on the map, not the bundle, or the batch entry has no name.
     */
    private BatchNetworkClient batchManager = BatchNetworkClient.Companion.getInstance();

    private void recordEvent(String eventName, Bundle bundle) {
    }

    /**
     * Logs a completed purchase to the payment-flow trail, Firebase and the batch queue. The
     * trackPaymentFlowScreen steps 1 to 3 mark how far the method got, so a missing step shows
     * where it stopped. Any exception is reported to Crashlytics as a PaymentStatusException and
     * not rethrown.
     */
    private void trackPurchaseSuccess(String orderId, double purchase, String storyNovelId, AtomicReference<String> curr, String currency, String couponCode, String sku, String title, String description, Callback callback) {
        trackPaymentFlowScreen("", "trackPurchaseSuccess1", "saveTrackedOrder", "Order Id--" + orderId + " Amount--" + purchase);
        // This runs before the try block, so an exception here reaches the caller and nothing else
        // is sent.
        saveUserProperty(orderId, "purchase_success");

        Bundle bundle = new Bundle();
        try {
            addUserParams(bundle);
            bundle.putDouble("value", purchase);
            bundle.putString("order_id", orderId);
            bundle.putString("show_id", storyNovelId);
            // curr is shared with the caller, so after this call it holds the currency actually
            // reported. For example, null or "" leaves "INR" in it.
            curr.set(currency);
            if (currency != null && !TextUtils.isEmpty(currency)) {
                bundle.putString("currency", currency);
            } else {
                curr.set("INR");
                bundle.putString("currency", "INR");
            }
            bundle.putString("coupon_code", couponCode);
            recordEvent("purchase_success", bundle);

            // This gets the currency argument as given, not the "INR" fallback stored in curr.
            trackEcommercePurchase(purchase, currency, sku, title, description);

            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                trackPaymentFlowScreen("", "trackPurchaseSuccess2", "batchMap is Not Null", "Order Id--" + orderId + " Amount--" + purchase);
                batchMap.put("af_revenue", purchase);
                // This reads curr rather than currency so the batch copy carries the fallback when
                // none was passed.
                batchMap.put("af_currency", curr.get());
                batchMap.put("event", "purchase_success");
                batchManager.addEvent(batchMap, "user_events");
            } else {
                trackPaymentFlowScreen("", "trackPurchaseSuccess2", "batchMap is Null", "Order Id--" + orderId + " Amount--" + purchase);
            }
            trackPaymentFlowScreen("", "trackPurchaseSuccess3", "FinalStep", "Order Id--" + orderId + " Amount--" + purchase);

            CommonLib.logBillingError("Send PurchaseSuccess : Order Id--" + orderId + "Amount--" + purchase);
        } catch (Exception e) {
            trackPaymentFlowScreen("Feed", "trackPurchaseSuccessError", "Order Id--" + orderId, "Amount--" + purchase);
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(new PaymentStatusException("Error in Purchase Success", e));
            // The bundle may be partly filled at this point, holding whatever keys were put before
            // the failure.
            reportEntityParseError(bundle, e);
        }
    }

    /**
     * Tracks a discovery event from the bureau
     *
     * @param corrId   correlation id of the call
     * @param complete success or failure to be logged
     */
    private void trackBureauDiscovery(String corrId, boolean complete, Callback callback) {
        // Goes only to the batch queue, with no Firebase event. success is sent as the string
        // "true" or "false". trackBureauAccess sends a boolean for the same key.
        try {
            Bundle bundle = new Bundle();

            addUserParams(bundle);
            bundle.putString("corr_id", corrId);
            bundle.putString("success", complete ? "true" : "false");

            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                batchMap.put("event", "bureau_discovery_track");
                batchManager.addEvent(batchMap, "user_events");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Tracks the category a user selected during onboarding
     *
     * @param categories a set of categories that the user has selected
     */
    private void trackOnboardingCategories(Set<String> categories, Callback callback) {
        // Splits the selected categories into several "selected_catN" params instead of one long
        // value. Any exception, including a null set, drops the event silently.
        try {
            Bundle bundle = new Bundle();
            addBasicUserParams(bundle);

            // The set's iteration order decides which category lands in which param.
            Iterator<String> catIterator = categories.iterator();
            int paramCount = 0;
            StringBuilder catBuilder = new StringBuilder();

            while (catIterator.hasNext()) {
                // On a flush pass the iterator is not advanced, so the skipped pass consumes no
                // category. With {A, B, C}: pass 1 appends A, pass 2 appends B, pass 3 writes
                // "A,B," to selected_cat3, pass 4 appends C, and the loop ends.
                paramCount++;

                // every third pass flushes the collected categories into one param
                if (paramCount % 3 == 0) {
                    bundle.putString("selected_cat" + paramCount, catBuilder.toString());
                    catBuilder = new StringBuilder("");
                } else {
                    catBuilder.append(catIterator.next());
                    catBuilder.append(",");
                }
            }

            // Writes the remainder, "C," in that example, to selected_cat4. An empty set adds no
            // category params at all.
            if (!catBuilder.toString().equals(""))
                bundle.putString("selected_cat" + paramCount, catBuilder.toString());

            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle); //batch
            if (batchMap != null) {
                batchMap.put("event", "onboarding_selected_cat");
                batchManager.addEvent(batchMap, "user_events");
            }

            logFirebaseEvent("onboarding_selected_cat", bundle);
        } catch (Exception ignored) {

        }
    }

   /**
    * Logs a comic card click from a feed. topSourceModel must be non-null. Otherwise the exception
    * is swallowed and nothing is logged.
    */
   private void trackComicClick(
    int itemPosition,
    TopSourceModel topSourceModel,
    String entityTitle,
    String comicId,
    String episodeId,
    String entityType,
    String language,
    Callback callback) {
            try {
                    Bundle bundle = new Bundle();
                    addUserParams(bundle);

                    bundle.putString("position", String.valueOf(itemPosition));

                    if (topSourceModel.getScreenName() != null)
                    bundle.putString("screen_name", topSourceModel.getScreenName());
                            if (topSourceModel.getEntityPosition() != null) {
                                bundle.putString("entity_position", topSourceModel.getEntityPosition());
                            }
                            if (topSourceModel.getModulePosition() != null) {
                                bundle.putString("module_position", topSourceModel.getModulePosition());
                            }
                            if (topSourceModel.getModuleName() != null)
                            bundle.putString("module_name", topSourceModel.getModuleName());

                    bundle.putString("module_id", topSourceModel.getModuleName());

                    if (entityTitle != null)
                    bundle.putString("entity_title", entityTitle);
                    if (comicId != null)
                    bundle.putString("comic_id", comicId);
                    if (episodeId != null)
                    bundle.putString("episode_id", episodeId);
                    if (entityType != null)
                    bundle.putString("entity_type", entityType);
                    if (language != null)
                    bundle.putString("entity_lan", language);

                    //Feed related params
                    bundle.putString("algo_name", topSourceModel.getAlgoName());
                    // Bundle keeps the last value written for a key, so comic_id and the episode
                    // id under source_entity_id come from here rather than the earlier guarded
                    // puts.
                    bundle.putString("comic_id", topSourceModel.getBookId());
                    bundle.putString("source_entity_id", episodeId);

                    // The entity-click call to CommonLib is skipped whenever any flag is set. The
                    // Firebase event below is sent regardless.
                    if (!FlagChecker.isAnyFlagSet()) {
                        CommonLib.trackEntityClick(
                                entityTitle,
                                comicId,
                                entityType,
                                "comic_clicked",
                                topSourceModel,
                                episodeId
                        );
                    }

                    logFirebaseEvent("comic_clicked", bundle);

            } catch (Exception ignore) {
            }
    }

    /**
     * Logs a book card click. Both models must be non-null, or the event is dropped silently.
     */
    private void trackBookClick(int itemPosition, TopSourceModel topSourceModel, BookModel bookModel, Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);

            bundle.putString("position", String.valueOf(itemPosition));

            if (topSourceModel.getScreenName() != null)
                bundle.putString("screen_name", topSourceModel.getScreenName());
            if (topSourceModel.getEntityPosition() != null) {
                bundle.putString("entity_position", topSourceModel.getEntityPosition());
            }
            if (topSourceModel.getModulePosition() != null) {
                bundle.putString("module_position", topSourceModel.getModulePosition());
            }
            if (topSourceModel.getModuleName() != null)
                bundle.putString("module_name", topSourceModel.getModuleName());
            if (topSourceModel.getModuleId() != null)
                bundle.putString("module_id", topSourceModel.getModuleId());
            if (topSourceModel.getAlgoName() != null)
                bundle.putString("algo_name", topSourceModel.getAlgoName());
            if (bookModel.getBookId() != null)
                bundle.putString("comic_id", bookModel.getBookId());


            bundle.putString("category", topSourceModel.getFeedCategory());

            bundle.putString("entity_title", bookModel.getBookTitle());
            if (bookModel.getBookId() != null)
                bundle.putString("comic_id", bookModel.getBookId());

            bundle.putString("entity_type", bookModel.getEntityType());
            // creator fields are only added when author info is present. With no author, the keys
            // are absent rather than null.
            if (bookModel.getAuthorInfo() != null) {
                bundle.putString("creator_uid", bookModel.getAuthorInfo().getUid());
                bundle.putString("creator_name", bookModel.getAuthorInfo().getFullName());
            }
            if (bookModel.getLanguage() != null)
                bundle.putString("entity_lan", bookModel.getLanguage());

            // Same gate as trackComicClick: the flags block only the CommonLib call, not the
            // Firebase event.
            if (!FlagChecker.isAnyFlagSet()) {
                CommonLib.trackBookEvent(
                        bookModel,
                        "comic_clicked",
                        topSourceModel
                );
            }
            logFirebaseEvent("comic_clicked", bundle);
        } catch (Exception e) {
        }
    }

    /**
     * Logs a reader episode event under the caller's eventName to both Firebase and the batch
     * queue. Failures go to Crashlytics instead of being swallowed.
     */
    private void trackEpisodeEvent(
            ChapterModel model,
            String source,
            String bookId,
            String screenName,
            int percentCompletion,
            String editionLang,
            String eventName,
            Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);

            // A null chapter id is sent as "" so the key is always present.
            bundle.putString("episode_id", model.getChapterId() != null ? model.getChapterId() : "");
            bundle.putString("source", source);
            bundle.putString("comic_id", bookId);
            // is_trailer is only added when true. A null or false flag leaves the key out.
            if (CommonExtensionsKt.unboxOrFalseSafe(model.isTrailer()))
                bundle.putString("is_trailer", "true");
            bundle.putString("entity_type", "comic_book");
            bundle.putString("content_type", "reel");
            bundle.putString("episode_duration", String.valueOf(model.getDuration()));

            // Add context attributes
            bundle.putString("screen_name", screenName);
            if (CommonExtensionsKt.isNotNull(model.getSeqNo())) {
                bundle.putString("seq_num", String.valueOf(model.getSeqNo()));
            }
            if (CommonExtensionsKt.isNotNull(model.getNaturalSequenceNumber())) {
                bundle.putString("natural_seq_num", String.valueOf(model.getNaturalSequenceNumber()));
            }
            if (CommonExtensionsKt.isNotNull(model.getImageMeta())) {
                if (CommonExtensionsKt.isNotNull(model.getImageMeta().getCnt())) {
                    bundle.putString("frame_count", String.valueOf(model.getImageMeta().getCnt()));
                }
            }
            // 0 or a negative completion is treated as not known and omitted.
            if (percentCompletion > 0) {
                bundle.putString("percent_completion", String.valueOf(percentCompletion));
            }
            // selected_language is omitted for null or empty input.
            if (editionLang != null && !editionLang.isEmpty()) {
                bundle.putString("selected_language", editionLang);
            }
            // Firebase is logged before the batch copy, so a failure in bundleToMap still leaves
            // the Firebase event sent.
            logFirebaseEvent(eventName, bundle);

            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                batchMap.put("event", eventName);
                batchManager.addEvent(batchMap, "user_events");
            }
        } catch (Exception e) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Generic click event. Null arguments are stored as null values, not skipped.
     */
    private void trackClick(String entityId, String entityType, String screenName, Callback callback) {
        try {
            Bundle clickBundle = new Bundle();
            addUserParams(clickBundle);

            clickBundle.putString("entity_id", entityId);
            clickBundle.putString("entity_type", entityType);
            clickBundle.putString("screen_name", screenName);

            Map<String, Object> bundleMap = CommonLib.bundleToMap(clickBundle);
            if (bundleMap != null) {
                bundleMap.put("event", "click");
                batchManager.addEvent(bundleMap, "user_events");
            }

            logFirebaseEvent("click", clickBundle);
        } catch (Exception e) {

        }
    }

    /**
     * Logs a subscription to the batch queue, recordEvent and logBundleEvent, all from the same
     * bundle.
     */
    private void trackSubscribe(String eventId, String message, String source, double value, String currency, Callback callback) {
        // This runs outside the try, so its exceptions reach the caller.
        saveUserProperty(eventId, "subscribe");
        try {
            // The sum of wall-clock millis and the monotonic nano counter is only a per-call
            // distinct id, not a usable timestamp.
            long eventID = System.currentTimeMillis() + System.nanoTime();
            Bundle bundle = new Bundle();
            addUserParams(bundle);

            bundle.putString("type", message);
            bundle.putString("source", source);
            bundle.putDouble("value", value);
            bundle.putString("currency", currency);

            // Stored as a string so the batch map and Firebase see the same type.
            bundle.putString("eventID", String.valueOf(eventID));

            Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle); //batch
            if (bundleMap != null) {
                bundleMap.put("event", "subscribe");
                batchManager.addEvent(bundleMap, "user_events");
            }

            recordEvent("subscribe", bundle);
            logBundleEvent("subscribe", bundle);
        } catch (Exception np) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(new PaymentStatusException("Error in Payment Completed", np));
        }
    }

    /**
     * freeTrialEnd is sent as the cancellation reason. The device id and uid are added explicitly
     * alongside the usual user params.
     */
    private void trackSubscriptionCancelled(String freeTrialEnd, Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);

            String deviceId = CommonLib.getDeviceId();
            String uid = CommonLib.getUid3();
            bundle.putString("user_deviceId", deviceId);
            bundle.putString("user_uid", uid);

            bundle.putString("reason", freeTrialEnd);

            logFirebaseEvent("subscription_cancelled", bundle);

            Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle); //batch
            if (bundleMap != null) {
                bundleMap.put("event", "subscription_cancelled");
                batchManager.addEvent(bundleMap, "user_events");
            }
        } catch (Exception e) {

        }
    }

    private void trackButtonClick(String buttonName, String screenName, Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);

            bundle.putString("action", buttonName);
            bundle.putString("source", screenName);

            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                batchMap.put("event", "button_click");
                batchManager.addEvent(batchMap, "user_events");
            }

            logFirebaseEvent("button_click", bundle);
        } catch (Exception e) {
        }
    }

    /**
     * The parameter and key spelling "refree" is what gets sent, and downstream reports match on
     * that exact key.
     */
    private void trackReferralSuccess(String refree, String referrer, Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);

            bundle.putString("refree", refree);
            bundle.putString("referrer", referrer);

            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                batchMap.put("event", "referral_success");
                batchManager.addEvent(batchMap, "user_events");
            }

            logFirebaseEvent("referral_success", bundle);
        } catch (Exception e) {
        }
    }

    /**
     * source is sent as "package" and uid as "comic_id". The keys differ from the parameter names.
     */
    private void trackReferred(String source, String uid, Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);

            bundle.putString("package", source);
            bundle.putString("comic_id", uid);

            logFirebaseEvent("referred", bundle);

            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                batchMap.put("event", "referred");
                batchManager.addEvent(batchMap, "user_events");
            }
        } catch (Exception e) {
        }
    }

    private void trackInstallReferrer(String referrer, Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);

            bundle.putString("referrer", referrer);

            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                batchMap.put("event", "install_referrer");
                batchManager.addEvent(batchMap, "user_events");
            }

            logFirebaseEvent("install_referrer", bundle);
        } catch (Exception e) {
        }
    }

    /**
     * Carries only the user params, with no event-specific fields.
     */
    private void trackQuotePosted(Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);

            logFirebaseEvent("quote_posted", bundle);

            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                batchMap.put("event", "quote_posted");
                batchManager.addEvent(batchMap, "user_events");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends an ad bundle to the ad event logger, or writes it to a tagged log line.
     */
    private void trackAdBundle(Bundle bundle, String eventName, Callback callback) {
        // In the not-signed-in case the bundle goes to the ad logger, with "DEBUG" as the type
        // when ad_type is absent. Otherwise it is only written to a log line tagged with the event
        // name.
        if (isNotSignedIn()) {
            String adType = bundle.getString("ad_type");
            logAdEvent(adType == null ? "DEBUG" : adType, bundle, eventName);
            return;
        }
        Logger2.tag(eventName).log(bundle.toString());
    }

    /**
     * Not wrapped in try, so a null adModel or a failure while building the bundle reaches the
     * caller.
     */
    private void trackAdEvent(AdsSourceModel adModel, String eventName, Callback callback) {
        Bundle bundle = new Bundle();
        addUserParams(bundle);

        if (adModel.getScreenName() != null) bundle.putString("screen_name", adModel.getScreenName());
        if (adModel.getUId() != null) bundle.putString("uid", adModel.getUId());
        if (adModel.getAdServer() != null) bundle.putString("ad_server", adModel.getAdServer());
        if (adModel.getAdUnitId() != null) bundle.putString("ad_unit_id", adModel.getAdUnitId());
        if (adModel.getPlacement() != null) bundle.putString("placement", adModel.getPlacement());
        if (adModel.getAdType() != null) bundle.putString("ad_type", adModel.getAdType());

        // When any flag is set, the event is built but neither queued nor logged.
        if (!FlagChecker.isAnyFlagSet()) {
            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                batchMap.put("event", eventName);
                batchManager.addEvent(batchMap, "user_events");
            }

            logFirebaseEvent(eventName, bundle);
        }
    }

    /**
     * Tracks when a user posted a reply to a comment
     *
     * @param comment comment model that the user responded upon
     */
    private void trackReplyPosted(CommentModel comment, Callback callback) {
        // Logs a posted reply. show_id is chosen from the show id, falling back to the book id,
        // and story_xid carries the story id.
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);

            // != here compares String references, not contents.
            if (comment.getShowId() != null && !comment.getShowId().isEmpty()) {
                if (comment.getStoryId() != comment.getShowId()) bundle.putString("show_id", comment.getShowId());
                else bundle.putString("show_id", "");
            } else {
                if (comment.getStoryId() != comment.getBookId()) bundle.putString("show_id", comment.getBookId());
                else bundle.putString("show_id", "");
            }

            // When neither a show id nor a book id exists, the story id replaces the show_id
            // chosen above and story_xid is not sent.
            if (comment.getShowId() == null && comment.getBookId() == null && comment.getStoryId() != null)
                bundle.putString("show_id", comment.getStoryId());
            else bundle.putString("story_xid", comment.getStoryId());

            bundle.putString("posted_on", comment.getEntityType());
            bundle.putString("entity_id", comment.getCommentId());
            bundle.putString("reply_text", comment.getComment());
            bundle.putString("reply_type", comment.getCommentType());

            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                batchMap.put("event", "reply_posted");
                batchManager.addEvent(batchMap, "user_events");
            }

            logFirebaseEvent("reply_posted", bundle);
        } catch (Exception e) {
            // Failures are printed to the log only, not reported to Crashlytics.
            e.printStackTrace();
        }
    }

    /**
     * Tracks the rating and feedback a user gave
     *
     * @param ratingCount rating user gave
     * @param feedback message user wrote
     */
    private void trackRatingFeedback(int ratingCount, String feedback, Callback callback) {
        // rating_count is an int in the bundle, unlike most params here, which are strings.
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putInt("rating_count", ratingCount);
            bundle.putString("feedback", feedback);

            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                batchMap.put("event", "rating_feedback");
                batchManager.addEvent(batchMap, "user_events");
            }

            logFirebaseEvent("rating_feedback", bundle);
        } catch (Exception e) {

        }
    }

    /**
     * Tracks when user selects the story edit option in upload screen
     *
     * @param model audio model
     */
    private void trackUploadScreenEdit(LocalAudioModel model, Callback callback) {
        // No try block: a null model or an exception from the logging calls reaches the caller.
        Bundle bundle = new Bundle();
        addUserParams(bundle);

        bundle.putString("audio_duration", model.getDuration());
        // The size is stringified, so a null size is sent as "null".
        bundle.putString("audio_file_size", String.valueOf(model.getSize()));
        bundle.putString("audio_file_path", model.getData());

        logFirebaseEvent("upload_screen_edit_story", bundle);

        Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
        if (batchMap != null) {
            batchMap.put("event", "upload_screen_edit_story");
            batchManager.addEvent(batchMap, "user_events");
        }
    }

    /**
     * Tracks the success or failure of a bureau access call
     *
     * @param corrId   the correlation id of the call
     * @param complete success or failure status of the call
     */
    private void trackBureauAccess(String corrId, boolean complete, Callback callback) {
        // Batch queue only, with no Firebase event. success is a boolean here, unlike the string
        // form in trackBureauDiscovery.
        try {
            Bundle bundle = new Bundle();

            addUserParams(bundle);
            bundle.putString("corr_id", corrId);
            bundle.putBoolean("success", complete);

            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                batchMap.put("event", "bureau_access_track");
                batchManager.addEvent(batchMap, "user_events");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Tracks a like on a comment
     *
     * @param comment    comment which was liked
     * @param likeString type of the like
     */
    private void trackCommentLike(CommentModel comment, String likeString, Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("story_id", comment.getStoryId());

            // Falls back to the book id when the show id is null or empty.
            if (comment.getShowId() == null || comment.getShowId().isEmpty())
                bundle.putString("show_id", comment.getBookId());
            else bundle.putString("show_id", comment.getShowId());

            bundle.putString("entity_type", comment.getEntityType());
            bundle.putString("entity_id", comment.getCommentId());
            bundle.putString("like_type", likeString);

            logFirebaseEvent("like", bundle);

            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                batchMap.put("event", "like");
                batchManager.addEvent(batchMap, "user_events");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Tracks a click on a view
     *
     * @param viewName       id of the clicked view
     * @param topSourceModel feed source model
     * @param viewType       type of the view
     * @param seriesId       id of the clicked entity
     */
    private void trackViewClick(String viewName, TopSourceModel topSourceModel, String viewType, String seriesId, Callback callback) {
        // All model fields are put unguarded, so null values are stored as null. topSourceModel
        // itself must be non-null.
        try {
            Bundle bundle = new Bundle();

            addUserParams(bundle);

            bundle.putString("view_id", viewName);
            bundle.putString("screen_name", topSourceModel.getScreenName());
            bundle.putString("view_type", viewType);
            bundle.putString("entity_type", topSourceModel.getEntityType());
            bundle.putString("entity_id", seriesId);
            bundle.putString("entity_position", topSourceModel.getEntityPosition());
            bundle.putString("module_name", topSourceModel.getModuleName());
            bundle.putString("module_id", topSourceModel.getModuleId());
            bundle.putString("module_position", topSourceModel.getModulePosition());
            bundle.putString("algo_name", topSourceModel.getAlgoName());

            logFirebaseEvent("view_click", bundle);

            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                batchMap.put("event", "view_click");
                batchManager.addEvent(batchMap, "user_events");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Logs a click on an exit-recommendation card as "comic_clicked", the same event name as feed
     * clicks.
     */
    private void trackExitComicClick(
            int itemPosition,
            TopSourceModel topSourceModel,
            ExitRecommendationData.ExitBookModelData bookModel,
            String sourceEntityId,
            Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);

            bundle.putString("position", String.valueOf(itemPosition));

            if (topSourceModel.getScreenName() != null)
                bundle.putString("screen_name", topSourceModel.getScreenName());
            if (topSourceModel.getEntityPosition() != null) {
                bundle.putString("entity_position", topSourceModel.getEntityPosition());
            }
            if (topSourceModel.getModulePosition() != null) {
                bundle.putString("module_position", topSourceModel.getModulePosition());
            }
            if (topSourceModel.getModuleName() != null)
                bundle.putString("module_name", topSourceModel.getModuleName());


            bundle.putString("category", topSourceModel.getFeedCategory());
            bundle.putString("module_id", topSourceModel.getModuleName());

            bundle.putString("entity_title", bookModel.getBookTitle());
            bundle.putString("comic_id", bookModel.getBookId());
            bundle.putString("episode_id", bookModel.getFirstChapterId());
            bundle.putString("entity_type", bookModel.getEntityType());
            bundle.putString("entity_lan", bookModel.getLanguage());

            //Feed related params
            bundle.putString("algo_name", topSourceModel.getAlgoName());
            // As in trackComicClick, this second put replaces the book's comic_id with the feed
            // model's book id.
            bundle.putString("comic_id", topSourceModel.getBookId());
            bundle.putString("source_entity_id", sourceEntityId);

            // Only the CommonLib recommendation tracking is gated. The Firebase event below is
            // always sent.
            if (!FlagChecker.isAnyFlagSet()) {
                CommonLib.trackExitRecommendation(
                        bookModel,
                        "comic_clicked",
                        topSourceModel,
                        sourceEntityId
                );
            }
            logFirebaseEvent("comic_clicked", bundle);
        } catch (Exception e) {
        }
    }

    private void trackCoinAutoDebit(
            String episodeId,
            int coinDebit,
            Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);

            JSONObject json = new JSONObject();
            // The screen name is fixed, so every auto-debit event reports "reader".
            bundle.putString("screen_name", "reader");

            json.put("episode_id", episodeId);
            // A zero or negative debit leaves coin_debit out of the JSON object.
            if (coinDebit > 0) {
                json.put("coin_debit", coinDebit);
            }

            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                batchMap.put("event", "coin_auto_debit");
                batchManager.addEvent(batchMap, "user_events");
            }

            logFirebaseEvent("coin_auto_debit", bundle);

        } catch (Exception e) {
        }
    }

    /**
     * Carries only the user params. The event name alone marks the unlock.
     */
    private void trackEpisodesUnlocked(Callback callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);

            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                batchMap.put("event", "episodes_unlock_completed");
                batchManager.addEvent(batchMap, "user_events");
            }

            logFirebaseEvent("episodes_unlock_completed", bundle);

        } catch (Exception exception) {
        }
    }

    /**
     * Writes into the caller's bundle, so the caller's object is changed after the call. Not
     * wrapped in try: a null value fails on unboxing before anything is sent.
     */
    private void trackAdImpression(
            Bundle bundle,
            String source,
            String adFormat,
            String adType,
            String adUnitId,
            Double value,
            String revenueSource,
            Callback callback) {

        bundle.putString("ad_platform", source);
        bundle.putString("ad_source", adFormat);
        bundle.putString("ad_format", adType);
        bundle.putString("ad_unit_name", adUnitId);
        // Currency is always "USD" for impressions, whatever the ad source.
        bundle.putString("currency", "USD");
        bundle.putDouble("value", value);
        bundle.putString("device_id", CommonLib.getDeviceId());
        bundle.putString("ad_type", revenueSource);

        // Unlike the other methods, this sends through trackBundleSafely rather than logging and
        // queueing directly.
        trackBundleSafely("ad_impression", bundle);
    }


}
