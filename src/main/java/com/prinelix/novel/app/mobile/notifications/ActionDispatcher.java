/*
 * Routes navigation requests from notification intents, web links in an intent's data URI, and
 * deeplink property objects into EventBus events or direct activity launches. handleIntent and
 * dispatchDeeplink each gather their inputs into an ActionDispatcherBuilder. dispatchAction then
 * turns that builder into one action, first by its app destination type and otherwise by a switch
 * on its entity type. Deeplinks go through dispatchOnceReady, which waits for a readiness LiveData
 * when AppConfigHolder.isEnabled is false; intents dispatch at once. State shared with the rest of
 * the app is written through static members of CommonLib, UserPrefs and DrmKeyHolder, and two
 * static helpers copy tracking query parameters from a URI into CommonLib.
 */
package com.prinelix.novel.app.mobile.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;


import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;
import com.prinelix.novel.app.AppConfigHolder;
import com.prinelix.novel.app.RadioLyApplication;
import com.prinelix.novel.app.NullableUnboxing;
import com.prinelix.novel.app.ads.RewardedAdActivity;
import com.prinelix.novel.app.ads.model.DeeplinkActionModel;
import com.prinelix.novel.app.ads_comics.exceptions.RewardedAdException;
import com.prinelix.novel.app.ads_comics.model.AdType;
import com.prinelix.novel.app.ads_comics.model.RewardedFlowType;
import com.prinelix.novel.app.mobile.events.CohortIDEvent;
import com.prinelix.novel.app.mobile.events.ContentLoadEvent;
import com.prinelix.novel.app.mobile.events.ContestLoadEvent;
import com.prinelix.novel.app.mobile.events.DeleteAccountEvent;
import com.prinelix.novel.app.mobile.events.LaunchShareActivityEvent;
import com.prinelix.novel.app.mobile.events.OnBottomNavigationItemSelect;
import com.prinelix.novel.app.mobile.events.OpenBookDetailFragmentEvent;
import com.prinelix.novel.app.mobile.events.OpenBookEvent;
import com.prinelix.novel.app.mobile.events.OpenBottomTabEvent;
import com.prinelix.novel.app.mobile.events.OpenDownloadSectionFragmentEvent;
import com.prinelix.novel.app.mobile.events.OpenModuleFragmentEvent;
import com.prinelix.novel.app.mobile.events.OpenOfferWall;
import com.prinelix.novel.app.mobile.events.OpenPopularFeedFragment;
import com.prinelix.novel.app.mobile.events.OpenPrimeV2Fragment;
import com.prinelix.novel.app.mobile.events.OpenReviewFromDeeplink;
import com.prinelix.novel.app.mobile.events.OpenStoreEvent;
import com.prinelix.novel.app.mobile.events.PhoneNumberLoginEvent;
import com.prinelix.novel.app.mobile.events.PlayerOpenEvent;
import com.prinelix.novel.app.mobile.events.ScriptTopicOpenEvent;
import com.prinelix.novel.app.mobile.events.SetGlobalPlaybackLanguageEvent;
import com.prinelix.novel.app.mobile.events.ShowLoaderEvent;
import com.prinelix.novel.app.mobile.events.ShowPageOpenEvent;
import com.prinelix.novel.app.mobile.events.UserDetailPushEvent;
import com.prinelix.novel.app.mobile.events.UserProfileEditEvent;
import com.prinelix.novel.app.mobile.events.WalletOpenEvent;
import com.prinelix.novel.app.mobile.ui.WebViewActivity;
import com.prinelix.novel.app.models.ComicDirectPlayEvent;
import com.prinelix.novel.app.models.DeeplinkActionException;
import com.prinelix.novel.app.models.DeeplinkCustomEventModel;
import com.prinelix.novel.app.models.DeeplinkDataModel;
import com.prinelix.novel.app.models.ModuleModel;
import com.prinelix.novel.app.models.PopularFeedTypeModel;
import com.prinelix.novel.app.models.PopularFeedTypeModelByLanguage;
import com.prinelix.novel.app.models.TopSourceModel;
import com.prinelix.novel.app.onboarding.ui.WalkthroughActivity;
import com.prinelix.novel.app.shared.CommonLib;
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import com.prinelix.novel.app.shared.domain.usecases.FeedUseCase;
import com.prinelix.novel.app.wallet.event.OpenWebViewEvent;
import com.prinelix.novel.app.wallet.model.MyStoreFragmentExtras;
import com.prinelix.toons.R;

import app.config.AppConfig;
import app.config.DrmKeyHolder;
import app.config.UserPrefs;

import app.share.CommonExtensionsKt;
import app.share.ShareHelper;

import com.moengage.pushbase.MoEPushHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import okhttp3.HttpUrl;

import org.json.JSONObject;

/**
 * Holds no state beyond the two injected use cases; each call works only from its arguments, the
 * builder it makes, and app-wide static holders.
 */
public class ActionDispatcher {

    /**
     * Feed source used only by the "show" case, which fetches a show by id and opens its page once
     * the returned LiveData delivers a value.
     */
    @Inject
    FeedUseCase showUseCase;

    /**
     * Analytics sink for notification clicks in handleIntent and for link clicks in
     * dispatchDeeplink.
     */
    @Inject
    AnalyticsEventTracker analyticsUseCase;

    public ActionDispatcher() {
        RadioLyApplication
                .getInstance2()
                .getAppComponent()
                .inject(this);
    }

    /**
     * Dispatches at once when AppConfigHolder.isEnabled is true. Otherwise it observes the
     * LiveData returned by the generic use case's observeTrace, tagged with a fresh random UUID
     * and "ActionDispatcher", and dispatches from its callback. The builder, context and owner are
     * captured by that callback, so the context must still be usable when it fires.
     */
    private void dispatchOnceReady(ActionDispatcherBuilder builder, Context context, LifecycleOwner lifecycleOwner) {
        if (AppConfigHolder.isEnabled) {
            dispatchAction(builder, context, lifecycleOwner);
        } else {
            // The observer is bound to lifecycleOwner, so by LiveData rules nothing is delivered
            // while that owner is not at least started, and the observer is removed once the owner
            // is destroyed.
            RadioLyApplication.getInstance2().getGenericUseCase().get()
                    .observeTrace(CommonLib.generateRandomUuid(), "", "ActionDispatcher")
                    .observe(lifecycleOwner, isAppReady -> dispatchFromCallback(builder, context, lifecycleOwner, isAppReady));
        }
    }

    /**
     * Turns one builder into one action. Destination types "external", "generic" and "rating" are
     * checked first and win regardless of entity type; only other destinations reach the
     * entity-type switch. Most cases post an EventBus event; login, reset_pass, rewarded_video and
     * open_whatsapp call launch helpers or startActivity instead, and "show" fetches data before
     * posting. Many cases swallow exceptions, so a bad payload usually does nothing rather than
     * crash.
     */
    private void dispatchAction(ActionDispatcherBuilder builder, Context context, LifecycleOwner lifecycleOwner) {
        final String TAG = "ActionDispatcher";
        // equals is called on the destination type, so it must be non-null. dispatchDeeplink sets
        // it to the entity type, so a deeplink whose entity_type is "external" opens its entity id
        // as a URL here.
        if (builder.getAppDestinationType().equals("external")) {
            try {
                // The entity id is taken as the URL; any failure to launch, such as no app able to
                // view it, is swallowed.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(builder.getEntityId()));
                context.startActivity(browserIntent);
            } catch (Exception ignored) {
            }
        } else if (builder.getAppDestinationType().equals("generic")) {
            try {
                // Opens the entity id inside the app's own WebViewActivity under the "url" extra
                // rather than in an outside browser.
                Intent in = new Intent(context, WebViewActivity.class);
                in.putExtra("url", builder.getEntityId());
                context.startActivity(in);
            } catch (Exception ignored) {
            }
        } else if (builder.getAppDestinationType().equals("rating")) {
            try {
                // The rating is marked as given only after startActivity returns; if the launch
                // throws, the catch skips the mark.
                context.startActivity(CommonLib.buildRateAppIntent(context));
                CommonLib.markRatingGiven();
            } catch (Exception ignored) {
            }
        } else {
            // Switching on a String throws NullPointerException for a null entity type, so callers
            // must supply one; both public entry points stop on an empty type before building, and
            // handleWebLink takes it from a path segment.
            switch (builder.getEntityType()) {
                case "topic_shows": {
                    // Only the topic id is set on the module; the event carries an empty
                    // TopSourceModel and an empty source string.
                    ModuleModel moduleModel = new ModuleModel();
                    moduleModel.setTopicId(builder.getEntityId());
                    EventBus.getDefault().post(new OpenModuleFragmentEvent(null, moduleModel
                            , new TopSourceModel(), "", false));
                    break;
                }
                case "show_leaderboard": {
                    try {
                        // Reads a JSON list from Firebase Remote Config, one entry per language,
                        // each holding the feed types to show for that language.
                        String firebaseConfig = RadioLyApplication.getInstance2()
                                .getFirebaseRemoteConfig()
                                .get()
                                .getString("popular_feed_config_by_language");
                        List<PopularFeedTypeModelByLanguage> list = AppConfig.getGson()
                                .fromJson(firebaseConfig, new TypeToken<List<PopularFeedTypeModelByLanguage>>() {
                                }.getType());
                        List<PopularFeedTypeModel> modelList = null;
                        // The loop does not stop on a match, so if two entries share the current
                        // language the last one wins; with no match modelList stays null and
                        // nothing is posted.
                        for (PopularFeedTypeModelByLanguage item : list) {
                            if (item.getLanguage().equals(CommonLib.getLanguage())) {
                                modelList = item.getPopularFeedTypeModels();
                            }
                        }
                        if (modelList != null) {
                            EventBus.getDefault().post(new OpenPopularFeedFragment(new ArrayList<>(modelList), "", "", null, "", null, null));
                        }
                    } catch (Exception e) {
                        // An empty config string makes Gson return null and the loop throw; that,
                        // like a parse error, ends here with only a printed stack trace.
                        e.printStackTrace();
                    }
                    break;
                }
                case "topic": {
                    try {
                        // An empty topic id posts nothing.
                        if (!TextUtils.isEmpty(builder.getEntityId())) {
                            ArrayList<PopularFeedTypeModel> popularFeedTypeModelList = new ArrayList<>();
                            // Builds a one-item feed list for the topic. The chart type falls back
                            // to "show" when empty, and an empty chart image URL is passed on as
                            // null.
                            popularFeedTypeModelList.add(new PopularFeedTypeModel(builder.getEntityId(), "",
                                    TextUtils.isEmpty(builder.getCharType()) ? "show" : builder.getCharType(),
                                    "topic"));
                            EventBus.getDefault().post(new OpenPopularFeedFragment(popularFeedTypeModelList, "", "", null, "", TextUtils.isEmpty(builder.getChartImageUrl()) ? null : builder.getChartImageUrl(), null));
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                }
                case "book":
                case "comic_book": {
                    try {
                        if (!TextUtils.isEmpty(builder.getEntityId())) {
                            // moduleName starts as "notification", but with no override it fails
                            // the source check below and is rewritten to "deeplink".
                            String moduleName = "notification";
                            String moduleId = "";
                            String modulePosition = "";
                            String screenName = "";
                            String entityPosition = "";
                            String algoName = "";
                            String moeNotificationId = builder.getMoeNotificationId();

                            // Override order for moduleName: the builder's module name, then the
                            // top source model's, then "popup_notif" when a MoEngage notification
                            // id is present; each later non-empty value wins.
                            if (builder.getModuleName() != null && builder.getModuleName().length() > 0) {
                                moduleName = builder.getModuleName();
                            }
                            if (builder.getTopSourceModel() != null) {
                                if (builder.getTopSourceModel().getModuleName() != null && builder.getTopSourceModel().getModuleName().length() > 0) {
                                    moduleName = builder.getTopSourceModel().getModuleName();
                                }
                                // These four are copied from the top source model as they are,
                                // even if null or empty. entityPosition comes from the builder
                                // only when a top source model exists; otherwise all five stay
                                // empty.
                                moduleId = builder.getTopSourceModel().getModuleId();
                                modulePosition = builder.getTopSourceModel().getModulePosition();
                                entityPosition = builder.getEntityPosition();
                                algoName = builder.getTopSourceModel().getAlgoName();
                                screenName = builder.getTopSourceModel().getScreenName();
                            }
                            if (!TextUtils.isEmpty(moeNotificationId)) {
                                moduleName = "popup_notif";
                            }

                            // Onboarding, popup and premier sources keep their module name; anything else counts as a deeplink
                            if (TextUtils.equals(moduleName, "onboarding") || TextUtils.equals(moduleName, "popup_notif") || TextUtils.equals(moduleName.toLowerCase(Locale.ROOT), "premier".toLowerCase(Locale.ROOT))) {
                                // Onboarding keeps the incoming screen name, while popup_notif and
                                // premier fill an empty screen name with the module name. Example:
                                // module "Premier" with no screen name posts module "Premier" and
                                // screen "Premier"; module "home" posts module "deeplink" and
                                // screen "deeplink_fetch".
                                if (TextUtils.equals(moduleName, "popup_notif") || TextUtils.equals(moduleName.toLowerCase(Locale.ROOT), "premier".toLowerCase(Locale.ROOT))) {
                                    screenName = TextUtils.isEmpty(screenName) ? moduleName : screenName;
                                }
                            } else {
                                screenName = "deeplink_fetch";
                                moduleName = "deeplink";
                            }
                            // Posts the book detail event for the entity id with the source fields
                            // resolved above.
                            EventBus.getDefault().post(new OpenBookDetailFragmentEvent(builder.getEntityId(), false,
                                    moduleName, moduleId, modulePosition, screenName, null, algoName, entityPosition, null));
                        }
                    } catch (Exception ignored) {
                    }

                    break;
                }
                case "story":
                case "episode":
                case "scrollable":
                case "chapter":
                case "reel":
                    try {
                        if (!TextUtils.isEmpty(builder.getEntityId())) {
                            // Unlike the book case, module id, position, algo name and entity
                            // position start from the builder, so a deeplink's own values survive
                            // when no top source model is given; screenName still starts empty.
                            Integer audioLangId = builder.getAudioLanguageId();
                            String moduleName = "";
                            String moduleId = builder.getModuleId();
                            String modulePosition = builder.getModulePosition();
                            String screenName = "";
                            String entityPosition = builder.getEntityPosition();
                            String algoName = builder.getAlgoName();
                            String moeNotificationId = builder.getMoeNotificationId();

                            if (builder.getModuleName() != null && builder.getModuleName().length() > 0) {
                                moduleName = builder.getModuleName();
                            }
                            // NullableUnboxing turns the builder's nullable sequence number into
                            // the int both open events take.
                            int sequenceNumber = NullableUnboxing.unboxInt(builder.getSequenceNumber());
                            // A top source model replaces the builder's module id, position, algo
                            // name and screen name wholesale, including with null or empty values.
                            if (builder.getTopSourceModel() != null) {
                                if (builder.getTopSourceModel().getModuleName() != null && builder.getTopSourceModel().getModuleName().length() > 0) {
                                    moduleName = builder.getTopSourceModel().getModuleName();
                                }
                                moduleId = builder.getTopSourceModel().getModuleId();
                                modulePosition = builder.getTopSourceModel().getModulePosition();
                                algoName = builder.getTopSourceModel().getAlgoName();
                                screenName = builder.getTopSourceModel().getScreenName();
                                entityPosition = builder.getEntityPosition();
                            }
                            if (!TextUtils.isEmpty(moeNotificationId)) {
                                moduleName = "popup_notif";
                            }
                            // Onboarding, popup and premier sources keep their module name; anything else counts as a deeplink
                            if (TextUtils.equals(moduleName, "onboarding") || TextUtils.equals(moduleName, "popup_notif") || TextUtils.equals(moduleName.toLowerCase(Locale.ROOT), "premier".toLowerCase(Locale.ROOT))) {
                                // Same source rule as the book case. For example, a MoEngage
                                // notification id forces "popup_notif", and with no screen name
                                // the screen name also becomes "popup_notif".
                                if (TextUtils.equals(moduleName, "popup_notif") || TextUtils.equals(moduleName.toLowerCase(Locale.ROOT), "premier".toLowerCase(Locale.ROOT))) {
                                    screenName = TextUtils.isEmpty(screenName) ? moduleName : screenName;
                                }
                            } else {
                                screenName = "deeplink_fetch";
                                moduleName = "deeplink";
                            }
                            // Reels go to the direct-play comic event with entity id, chapter id,
                            // sequence number and type. Every other type in this group opens the
                            // book in "direct_play" mode at the given chapter and sequence number.
                            if (builder.getEntityType().equals("reel")) {
                                Log.d(TAG, "dispatchAction: ComicDirectPlayEvent");
                                EventBus.getDefault().post(new ComicDirectPlayEvent(null, null, new DeeplinkDataModel(builder.getEntityId(), builder.getChapterId(), sequenceNumber, builder.getEntityType())));
                            } else {
                                EventBus.getDefault().post(
                                        new OpenBookEvent(builder.getEntityId(), sequenceNumber
                                                , builder.getChapterId(), null, true, "direct_play", moduleName,
                                                moduleId, modulePosition, screenName, algoName, true, entityPosition,
                                                false, "", "",
                                                false, false, builder.getEntityType(), "", false, false, "", null
                                        )
                                );
                            }
                            // Posted after the open event, and only when the deeplink carried an
                            // aud_lang value that parsed as an integer.
                            if (audioLangId != null) {
                                EventBus.getDefault().post(new SetGlobalPlaybackLanguageEvent(audioLangId));
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                case "store": {
                    // Opens the store with default extras; the entity id is not used.
                    EventBus.getDefault().post(new OpenStoreEvent(new MyStoreFragmentExtras.Builder().build()));
                    break;
                }
                case "offerwall":
                    EventBus.getDefault().post(new OpenOfferWall(
                            (!TextUtils.isEmpty(builder.getCtaSource())) ? builder.getCtaSource() : "deeplink"
                    ));
                    break;
                case "vip_referral": {
                    try {
                        EventBus.getDefault().post(new OpenPrimeV2Fragment(true));
                    } catch (Exception ignored) {
                    }
                    break;
                }
                case "login": {
                    // Launches the walkthrough screen directly instead of posting an event. A null
                    // show-back flag counts as false.
                    WalkthroughActivity.Companion.launch(
                            context,
                            builder.getSource(),
                            Boolean.TRUE.equals(builder.getShowBackButton())
                    );
                    break;
                }
                case "phone_number_login": {
                    // Unlike login, phone login is left to an EventBus subscriber; the back-button
                    // flag follows the same null-as-false rule.
                    PhoneNumberLoginEvent event = new PhoneNumberLoginEvent(
                            builder.getSource(),
                            Boolean.TRUE.equals(builder.getShowBackButton())
                    );
                    EventBus.getDefault().post(event);
                    break;
                }
                case "reset_pass": {
                    // The reset token comes from the entity id. The context is cast to Activity,
                    // so this case needs an Activity context; anything else throws
                    // ClassCastException out of dispatchAction, since this case has no catch. The
                    // current activity is finished before the walkthrough starts in a new task.
                    Intent intent = new Intent(context, WalkthroughActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("show_back", false);
                    intent.putExtra("is_reset_password", true);
                    intent.putExtra("token", builder.getEntityId());
                    ((Activity) context).finish();
                    context.startActivity(intent);
                    break;
                }
                case "rewarded_video": {

                    try {
                        // Nothing starts when ad props are empty, and any failure starting the
                        // rewarded ad is swallowed. The source passed on is always "deep_link".
                        if (CommonExtensionsKt.isNotEmpty(builder.getAdProps())) {
                            RewardedAdActivity.start(
                                    context,
                                    builder.getAdProps(),
                                    "deep_link",
                                    builder.isFromRewardedInterstial(),
                                    builder.getCtaSource(),
                                    builder.getScreenName(),
                                    builder.getEventProps(),
                                    builder.getAdTypeToPlay(),
                                    builder.getRewardedFlowType()
                            );
                        }

                    } catch (Exception e) {
                    }
                    break;
                }
                case "share_activity": {
                    EventBus.getDefault().post(new LaunchShareActivityEvent());
                    break;
                }
                case "contest": {
                    // A contest without an id posts nothing.
                    if (TextUtils.isEmpty(builder.getEntityId())) break;
                    EventBus.getDefault().post(new ContestLoadEvent(builder.getEntityId()));
                    break;
                }
                case "topic_scripts": {
                    // Script topics need a signed-in user id from CommonLib; without one, only a
                    // toast appears.
                    String userId = CommonLib.getUid3();
                    if (!TextUtils.isEmpty(userId)) {
                        ScriptTopicOpenEvent event = new ScriptTopicOpenEvent(builder.getEntityId());
                        EventBus.getDefault().post(event);
                    } else {
                        CommonLib.showToast("Please login to record.");
                    }
                    break;
                }
                case "delete_account": {
                    EventBus.getDefault().post(new DeleteAccountEvent(builder.getEntityId()));
                    break;
                }
                case "comment":
                case "invite_comment": {
                    // Both comment types pass the builder's book id, entity id, reply id, chapter
                    // id and nullable sequence number straight through.
                    EventBus.getDefault().post(
                            new OpenReviewFromDeeplink(
                                    builder.getBookId(),
                                    builder.getEntityId(),
                                    builder.getReplyId(),
                                    builder.getChapterId(),
                                    builder.getSequenceNumber()
                            ));

                    break;
                }

                case "profile": {
                    // Opens the signed-in user's own profile. The entity id is ignored, and
                    // nothing happens when no user id is stored.
                    String userId = CommonLib.getUid3();
                    if (!TextUtils.isEmpty(userId)) {
                        UserDetailPushEvent event = new UserDetailPushEvent(userId);
                        EventBus.getDefault().post(event);
                    }
                    break;
                }
                case "user": {
                    // Opens the profile named by the entity id, with no sign-in check.
                    if (!TextUtils.isEmpty(builder.getEntityId())) {
                        UserDetailPushEvent event = new UserDetailPushEvent(builder.getEntityId());
                        EventBus.getDefault().post(event);
                    }

                    break;
                }
                case "show": {
                    // A show without an id posts nothing. Otherwise a loader event goes out at
                    // once, and the page opens only after the feed fetch delivers a value.
                    if (TextUtils.isEmpty(builder.getEntityId())) break;
                    EventBus.getDefault().post(new ShowLoaderEvent());
                    // Gives the builder a TopSourceModel if it lacks one; that same object is
                    // captured by the callback and changed there.
                    if (builder.getTopSourceModel() == null) builder.setTopSourceModel(new TopSourceModel());
                    TopSourceModel topSourceModel = builder.getTopSourceModel();
                    // fetchFeed returns a LiveData, and the callback runs for each value delivered
                    // to this observer while lifecycleOwner is active.
                    showUseCase.fetchFeed(builder.getEntityId(), "min", Boolean.FALSE, false).observe(lifecycleOwner, showModel -> {
                        // A missing screen name becomes "notification", and the entity type is set
                        // to "show" whatever it held before.
                        if (TextUtils.isEmpty(topSourceModel.getScreenName()))
                            topSourceModel.setScreenName("notification");
                        topSourceModel.setEntityType("show");
                        if (!TextUtils.isEmpty(builder.getDeeplinkedReviewId()))
                            showModel.setDeeplinkedReviewId(builder.getDeeplinkedReviewId());
                        ShowPageOpenEvent event = new ShowPageOpenEvent(showModel, false, topSourceModel);
                        // The micro-sheet flag is copied only when the deeplink's custom event
                        // model supplies one; ContentLoadEvent is posted after the page event.
                        if (builder.getDeeplinkCustomEventModel() != null &&
                                builder.getDeeplinkCustomEventModel().getOpenMicroSheet() != null)
                            event.setOpenMicroSheet(builder.getDeeplinkCustomEventModel().getOpenMicroSheet());
                        EventBus.getDefault().post(event);
                        EventBus.getDefault().post(new ContentLoadEvent());
                    });
                    break;
                }

                case "edit_profile": {
                    // Posts with a null argument; the entity id is not used.
                    UserProfileEditEvent event = new UserProfileEditEvent(null);
                    EventBus.getDefault().post(event);
                    break;
                }

                case "wallet": {
                    // The wallet opens only for a signed-in user; otherwise the request is dropped
                    // with no message.
                    String userId = CommonLib.getUid3();
                    if (!TextUtils.isEmpty(userId)) {
                        WalletOpenEvent event = new WalletOpenEvent();
                        EventBus.getDefault().post(event);
                    }
                    break;
                }
                case "open_whatsapp": {
                    ShareHelper.openWhatsApp(context);
                    break;
                }
                case "navigation": {
                    // return here has the same effect as break, since nothing follows the switch.
                    if (TextUtils.isEmpty(builder.getEntityId()))
                        return;
                    int navId;
                    // Maps the entity id to a bottom-navigation id; any unknown value, such as
                    // "navigation_profile", falls back to home.
                    switch (builder.getEntityId()) {
                        case "navigation_write":
                            navId = R.id.navigation_write;
                            break;
                        case "navigation_search":
                            navId = R.id.navigation_search;
                            break;
                        case "navigation_listening":
                            navId = R.id.navigation_listening;
                            break;
                        case "navigation_store":
                            navId = R.id.navigation_store;
                            break;
                        case "navigation_home":
                            navId = R.id.navigation_home;
                            break;
                        default:
                            navId = R.id.navigation_home;
                    }
                    // The event carries no fields. The chosen tab and the library filter tag are
                    // left in the static UserPrefs.pendingId and UserPrefs.token, written before
                    // the event is posted.
                    UserPrefs.pendingId = navId;
                    UserPrefs.token = builder.getLibraryFilterTag();
                    OpenBottomTabEvent event = new OpenBottomTabEvent();
                    EventBus.getDefault().post(event);
                    break;
                }
                case "download": {
                    // Download requests select the listening tab.
                    EventBus.getDefault().post(new OnBottomNavigationItemSelect(R.id.navigation_listening));
                    break;
                }
                case "webview": {

                    try {
                        // Parses the entity id into an HttpUrl builder and adds app-version and
                        // ad-id query parameters; any exception, such as an unparsable URL, drops
                        // the request.
                        HttpUrl.Builder urlBuilder = CommonLib.buildHttpRequest(builder.getEntityId());
                        urlBuilder.addQueryParameter("app-version", String.valueOf(111));
                        urlBuilder.addQueryParameter("ad-id", CommonLib.getGoogleAdId());
                        EventBus.getDefault().post(new OpenWebViewEvent(urlBuilder.build().toString()));
                    } catch (Exception ex) {
                    }
                    break;
                }
                default:
                    // Unknown entity types are only logged.
                    Log.w(TAG, "Unexpected value: " + builder.getEntityType());
                    break;
            }
        }
    }

    /**
     * Treats the intent's data URI path as /type/id and dispatches it. Returns false when the path
     * is empty or has fewer than three parts, which tells handleIntent to fall back to the extras.
     */
    private boolean handleWebLink(Intent intent, LifecycleOwner lifecycleOwner, Context context) {
        Uri intentData = intent.getData();
        // getData() is not null-checked, so an intent without a data URI throws here, and
        // handleIntent's catch then moves on to the extras.
        String path = intentData.getPath();
        if (TextUtils.isEmpty(path)) return false;
        String reviewId = intentData.getQueryParameter("review_id");
        // A path such as "/episode/42" splits into ["", "episode", "42"]; the leading empty
        // element is why three parts are needed and why the type sits at index 1. Segments after
        // the id are ignored.
        String[] pathSplit = path.split("/");
        if (pathSplit.length < 3) return false;
        String entityType = pathSplit[1];
        String entityId = pathSplit[2];
        // "episode" is renamed "story" so it reaches the story group of the switch.
        if ("episode".equals(entityType)) entityType = "story";
        // Destination "web" and source "web_link_clicked" are fixed, so the external, generic and
        // rating branches are never taken. The review_id query value goes into the chart type
        // field and "web" into the chart image URL.
        ActionDispatcherBuilder builder = new ActionDispatcherBuilder.Builder(entityId, entityType)
                .setAppDestinationType("web")
                .setSource("web_link_clicked")
                .setChartImageUrl("web")
                .setCharType(reviewId)
                .build();
        // Dispatches at once, without waiting for app readiness.
        dispatchAction(builder, context, lifecycleOwner);
        return true;
    }

    /**
     * LiveData callback for dispatchOnceReady. isAppReady is not checked, so any delivered value,
     * true or false, triggers a dispatch.
     */
    private void dispatchFromCallback(ActionDispatcherBuilder builder,
                                      Context context,
                                      LifecycleOwner lifecycleOwner,
                                      Boolean isAppReady) {
        dispatchAction(builder, context, lifecycleOwner);
    }

    /**
     * Handles an intent in order: action extras first, then a web link in the data URI, then
     * entity extras. A null intent does nothing.
     */
    public void handleIntent(Intent intent, LifecycleOwner lifecycleOwner, Context context) {
        if (intent == null) return;
        String action = intent.getStringExtra("action");

        // The downloads action posts its event but does not return, so a downloads intent also
        // goes on to web-link and extras handling.
        if (!TextUtils.isEmpty(action) && "downloads".equals(action)) {
            EventBus.getDefault().post(new OpenDownloadSectionFragmentEvent(true));
        }

        // "reader" and "radio" both open the player and end handling there.
        if (!TextUtils.isEmpty(action) && "reader".equals(action)) {
            PlayerOpenEvent event = new PlayerOpenEvent();
            EventBus.getDefault().post(event);
            return;
        }

        if (!TextUtils.isEmpty(action) && "radio".equals(action)) {
            PlayerOpenEvent event = new PlayerOpenEvent();
            EventBus.getDefault().post(event);
            return;
        }

        // A web link in the intent data takes priority over the extras. Any exception while
        // handling it is ignored, and extras handling continues.
        try {
            if (handleWebLink(intent, lifecycleOwner, context)) {
                return;
            }
        } catch (Exception ignored) {

        }

        boolean fromNotification = intent.getBooleanExtra("from_notification", false);

        String entityId = intent.getStringExtra("entity_id");
        String entityType = intent.getStringExtra("entity_type");
        // action is read again here and passed on as the redirect URL.
        action = intent.getStringExtra("action");
        String chapterId = intent.getStringExtra("episode_id");
        String notificationId = intent.getStringExtra("notification_id");
        String notificationType = intent.getStringExtra("notification_type");
        String source = intent.getStringExtra("source");
        String libraryFilterTag = intent.getStringExtra("library_filter_tag");

        // A notification tap marks all auto-play as done, logs the click to analytics with a
        // "local_notifications" source, and reports it to MoEngage; MoEngage failures are
        // swallowed.
        if (fromNotification) {
            RadioLyApplication.getInstance2().getGenericUseCase().get().markAllAutoPlayed();
            analyticsUseCase.trackLibraryEvent(notificationType, entityId, entityType, notificationId, "local_notifications",
                    "notification_click");
            try {
                MoEPushHelper.getInstance().logNotificationClick(context, intent);
            } catch (Exception e) {
            }
        }
        // Without an entity type nothing is dispatched. The notification type becomes the app
        // destination type, and dispatchAction calls equals on it, so an intent with an entity
        // type is expected to carry notification_type as well.
        if (!TextUtils.isEmpty(entityType)) {
            ActionDispatcherBuilder builder = new ActionDispatcherBuilder.Builder(entityId, entityType)
                    .setAppDestinationType(notificationType)
                    .setChapterId(chapterId)
                    .setRedirectUrl(action)
                    .setNotificationServerId(notificationId)
                    .setSource("notification")
                    .setFromNotification(fromNotification)
                    .setLibraryFilterTag(libraryFilterTag).build();

            // Unlike deeplinks, intents dispatch at once without waiting for app readiness.
            dispatchAction(builder, context, lifecycleOwner);
        }
    }

    /**
     * Builds a builder from a deeplink's properties, falling back to the query string of
     * +non_branch_link when entity_type is absent. It then tracks the click and dispatches once
     * the app is ready. sourceModel and deeplinkCustomEventModel are passed through to the builder
     * unchanged.
     */
    public void dispatchDeeplink(JSONObject properties, LifecycleOwner lifecycleOwner, Context context,
                                 TopSourceModel sourceModel, DeeplinkCustomEventModel deeplinkCustomEventModel) {
        // A null properties object does nothing.
        if (properties != null) {
            // Each key is read with a default. optString without a fallback, as for cta_source and
            // screen_name, yields an empty string for a missing key.
            String entityId = properties.optString("entity_id", "");
            String entityType = properties.optString("entity_type", "");
            String redirectUrl = properties.optString("redirect_to", "");
            String episodeId = properties.optString("episode_id", "");
            String campaign = properties.optString("~campaign", "");
            String chartImageUrl = properties.optString("chart_image_url", "");
            String chartType = properties.optString("chart_type", "");
            // module_name defaults to "deeplink", which the book and story cases treat as a plain
            // deeplink source.
            String moduleName = properties.optString("module_name", "deeplink");
            String libraryFilterTag = properties.optString("library_filter_tag", "");
            String entityPosition = properties.optString("entity_position", "");
            String algoName = properties.optString("algo_name", "");
            String moduleId = properties.optString("module_id", "");
            String modulePosition = properties.optString("module_position", "");
            String bookId = properties.optString("comic_id", "");
            String reviewId = properties.optString("reply_comment_id", "");
            String ctaSource = properties.optString("cta_source");
            String deeplinkSource = properties.optString("source",
                    "deeplink");
            String screenName = properties.optString("screen_name");
            String moeNotificationId = properties.optString("MOE_NOTIFICATION_ID", "");
            boolean showBackButton = properties.optBoolean("show_back",
                    false);

            // sequence_no is read as text, so a numeric JSON value reaches parseIntOrZero in its
            // string form.
            int sequenceNumber = CommonExtensionsKt.parseIntOrZero(properties.optString("sequence_no", "0"));
            Boolean isFromRewardedInterstial = properties.optBoolean("isFromRewardedInterstitial");
            HashMap<String, String> eventPropsHashMap = new HashMap<>();
            // event_props may arrive as a JSONObject, whose values are read with optString, or as
            // a Map, whose values must be Strings because each one is cast.
            if (properties.opt("event_props") instanceof JSONObject) {
                JSONObject eventJson = properties.optJSONObject("event_props");
                for (Iterator<String> it = eventJson.keys(); it.hasNext(); ) {
                    String key = it.next();
                    eventPropsHashMap.put(key, eventJson.optString(key));
                }
            } else if (properties.opt("event_props") != null) {
                Map<String, Object> objectJson = (Map<String, Object>) properties.opt("event_props");
                for (Map.Entry<String, Object> entre : objectJson.entrySet()) {
                    String key = entre.getKey();
                    String value = (String) entre.getValue();
                    eventPropsHashMap.put(key, value);
                }
            }
            // ad_type_to_play is used as-is when the stored object is a Set. The element type is
            // not checked at run time, and a non-Set value is caught and leaves the set null.
            Set<AdType> adTypeList = null;
            try {
                if (properties.opt("ad_type_to_play") != null) {
                    adTypeList = (Set<AdType>) properties.opt("ad_type_to_play");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The rewarded flow type defaults to the AUTO_RV name when missing.
            String rewardedFlowType = properties.optString("rewarded_flow_type",
                    RewardedFlowType.AUTO_RV.name());
            String adProps = null;
            try {
                adProps = properties.optString("ad_props", "");
            } catch (Exception e) {
                FirebaseCrashlytics
                        .getInstance()
                        .recordException(new RewardedAdException("Error while parsing ads props ", e));
            }
            // Both are filled only by the +non_branch_link fallback below; a deeplink that has
            // entity_type in its properties leaves them null.
            DeeplinkActionModel deeplinkActionModel = null;
            Integer audioLangId = null;

            // Properties without an entity type are re-read from the query string of
            // +non_branch_link.
            if (TextUtils.isEmpty(entityType)) {
                try {
                    String nonBranchLink = properties.optString("+non_branch_link", "");
                    if (CommonExtensionsKt.isNotEmpty(nonBranchLink)) {
                        // Each field below is replaced, and a query parameter the link lacks
                        // becomes null rather than keeping its properties value. Module name and
                        // library filter tag are re-read from the properties with an empty
                        // default; algo name, module id, module position and screen name keep
                        // their properties values.
                        Uri uri = Uri.parse(nonBranchLink);
                        entityId = uri.getQueryParameter("entity_id");
                        entityType = uri.getQueryParameter("entity_type");
                        redirectUrl = uri.getQueryParameter("redirect_to");
                        episodeId = uri.getQueryParameter("episode_id");
                        campaign = uri.getQueryParameter("campaign");
                        chartImageUrl = uri.getQueryParameter("chart_image_url");
                        chartType = uri.getQueryParameter("chart_type");
                        moduleName = properties.optString("module_name", "");
                        libraryFilterTag = properties.optString("library_filter_tag", "");
                        entityPosition = uri.getQueryParameter("entity_position");
                        sequenceNumber = CommonExtensionsKt.parseIntOrZero(uri.getQueryParameter("sequence_no"));
                        bookId = uri.getQueryParameter("comic_id");
                        reviewId = uri.getQueryParameter("reply_comment_id");
                        ctaSource = uri.getQueryParameter("cta_source");
                        deeplinkSource = uri.getQueryParameter("source");
                        moeNotificationId = uri.getQueryParameter("MOE_NOTIFICATION_ID");
                        showBackButton = uri.getBooleanQueryParameter("show_back",
                                false);
                        String cohortId = uri.getQueryParameter("cohort_id");

                        // A non-empty cohort id is stored in DrmKeyHolder and announced with
                        // CohortIDEvent.
                        if (cohortId != null && !cohortId.isEmpty()) {
                            DrmKeyHolder.cohortId = cohortId;
                            EventBus.getDefault().post(new CohortIDEvent(cohortId));
                        }

                        try {
                            // Collects the link's ad parameters into one model; a missing
                            // parameter is passed as null.
                            deeplinkActionModel = new DeeplinkActionModel(
                                    uri.getQueryParameter("ad_unit_id"),
                                    uri.getQueryParameter("ad_server"),
                                    uri.getQueryParameter("client_asset"),
                                    uri.getQueryParameter("client_asset_action"),
                                    uri.getQueryParameter("coins_offered"),
                                    uri.getQueryParameter("action_type"),
                                    uri.getQueryParameter("ad_type"),
                                    uri.getQueryParameter("fallback_ad_unit_id"),
                                    uri.getQueryParameter("fallback_ad_server"),
                                    uri.getQueryParameter("fallback_ad_type"),
                                    uri.getQueryParameter("screen_name"),
                                    uri.getQueryParameter("placement"));
                        } catch (Exception e) {
                        }
                        try {
                            // aud_lang must parse with Integer.valueOf. Anything else is recorded
                            // to Crashlytics and leaves the audio language null, while the rest of
                            // the deeplink still proceeds.
                            String audioLanId = uri.getQueryParameter("aud_lang");
                            if (!TextUtils.isEmpty(audioLanId)) {
                                audioLangId = Integer.valueOf(audioLanId);
                            }
                        } catch (Exception e) {
                            FirebaseCrashlytics
                                    .getInstance()
                                    .recordException(new Exception("Error while parsing audio language id from deeplink", e));
                        }

                        // A user-tg value is stored and the cache is flagged for invalidation;
                        // saveUriTrackingParams only stores it.
                        String userTg = uri.getQueryParameter("user-tg");

                        if (!TextUtils.isEmpty(userTg)) {
                            CommonLib.setUserTg(userTg);
                            CommonLib.setCacheInvalidationRequired(true);
                        }
                    }
                    // A "vip_paid" link with openMicroSheet set is rewritten to "comic_book",
                    // taking the custom event model's show id when the link had no entity id. A
                    // null entity type throws at equals, and the catch below records it and stops.
                    if (entityType.equals("vip_paid") && deeplinkCustomEventModel != null
                            && deeplinkCustomEventModel.getOpenMicroSheet() != null &&
                            deeplinkCustomEventModel.getOpenMicroSheet()) {
                        if (entityId == null) entityId = deeplinkCustomEventModel.getShowId();
                        entityType = "comic_book";
                    }

                    // Links that still have no entity type are dropped.
                    if (TextUtils.isEmpty(entityType)) return;
                } catch (Exception e) {
                    FirebaseCrashlytics
                            .getInstance()
                            .recordException(new DeeplinkActionException("Error while processing deeplink", e));
                    return;
                }
            }

            // Counts the click before dispatch, using the campaign from either the properties or
            // the link.
            analyticsUseCase.trackBranchLinkClick(entityId, entityType, campaign);


            // The entity type doubles as the app destination type, so "external", "generic" and
            // "rating" deeplinks take those branches with the entity id as their target.
            ActionDispatcherBuilder builder =
                    new ActionDispatcherBuilder.Builder(entityId, entityType)
                            .setAppDestinationType(entityType)
                            .setRedirectUrl(redirectUrl)
                            .setChapterId(episodeId)
                            .setChartImageUrl(chartImageUrl)
                            .setSource(deeplinkSource)
                            .setCharType(chartType)
                            .setTopSourceModel(sourceModel)
                            .setDeeplinkCustomEventModel(deeplinkCustomEventModel)
                            .setModuleName(moduleName)
                            .setLibraryFilterTag(libraryFilterTag)
                            .setDeeplinkActionModel(deeplinkActionModel)
                            .setEntityPosition(entityPosition)
                            .setAlgoName(algoName)
                            .setModuleId(moduleId)
                            .setModulePosition(modulePosition)
                            .setBookId(bookId)
                            .setReplyId(reviewId)
                            .setCtaSource(ctaSource)
                            .setScreenName(screenName)
                            .setSequenceNumber(sequenceNumber)
                            .setFromRewardedInterstial(Boolean.TRUE.equals(isFromRewardedInterstial))
                            .setEventProps(eventPropsHashMap)
                            .setAdTypeToPlay(adTypeList)
                            .setRewardedFlowType(rewardedFlowType)
                            .setMoeNotificationId(moeNotificationId)
                            .setAdProps(adProps)
                            .setShowBackButton(showBackButton)
                            .setAudioLanguageId(audioLangId)
                            .build();
            // Deeplinks can arrive before the app is ready, so they go through dispatchOnceReady.
            dispatchOnceReady(builder, context, lifecycleOwner);
        }

    }

    /**
     * Copies tracking parameters from a URI into CommonLib, writing each one only when it is
     * non-empty, so an absent parameter never overwrites a stored value with empty.
     */
    public static void saveUriTrackingParams(Uri data) {
        try {
            String adShowId = data.getQueryParameter("entity_id");
            String adShowIdSecondary = data.getQueryParameter("secondary_entity_id");
            String userTg = data.getQueryParameter("user-tg");
            String variantId = data.getQueryParameter("variant_id");

            if (!TextUtils.isEmpty(userTg)) {
                CommonLib.setUserTg(userTg);
            }

            if (!TextUtils.isEmpty(adShowId)) {
                CommonLib.setAdShowId(adShowId);
            }

            if (!TextUtils.isEmpty(adShowIdSecondary)) {
                CommonLib.setAdShowIdSecondary(adShowIdSecondary);
            }
            if (!TextUtils.isEmpty(variantId)) {
                CommonLib.setVariantId(variantId);
            }
            // The full URI is stored whenever its text is non-empty. A null data URI throws on the
            // first read, and the catch ignores it.
            if (!TextUtils.isEmpty(data.toString())) {
                CommonLib.setAdUri(data.toString());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Records a fetched deeplink and copies its user-tg, secondary_entity_id and variant_id
     * parameters into CommonLib; an empty deeplink does nothing.
     */
    public static void updateDeeplinkVars(String deeplink, AnalyticsEventTracker analyticsUseCase, String source, String screen) {
        try {
            if (!TextUtils.isEmpty(deeplink)) {
                // Tracks the fetch and stores the whole link through setGoogleAdUri before
                // parsing, so both happen even when the link has no query parameters.
                CommonLib.trackDeeplinkFetched(analyticsUseCase, source, screen, deeplink);
                CommonLib.setGoogleAdUri(deeplink);

                Uri data = Uri.parse(deeplink);

                String adShowId = data.getQueryParameter("entity_id");

                String userTg = data.getQueryParameter("user-tg");

                if (!TextUtils.isEmpty(userTg)) {
                    CommonLib.setUserTg(userTg);
                }

                String adShowIdSecondary = data.getQueryParameter("secondary_entity_id");

                if (!TextUtils.isEmpty(adShowIdSecondary)) {
                    CommonLib.setAdShowIdSecondary(adShowIdSecondary);
                }

                String variantId = data.getQueryParameter("variant_id");

                if (!TextUtils.isEmpty(variantId)) {
                    CommonLib.setVariantId(variantId);
                }
            }
        } catch (Exception e) {
            // Any failure is recorded to Crashlytics under the message "updateGoogleDDLVars"
            // instead of being thrown to the caller.
            FirebaseCrashlytics.getInstance().recordException(new Exception("updateGoogleDDLVars", e));
        }
    }
}
