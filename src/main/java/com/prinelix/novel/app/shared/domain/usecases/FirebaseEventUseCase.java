/*
 * Turns app actions into analytics events and fans them out to several backends. A typical path
 * builds an Android Bundle, fills it with user and device fields through addUserParams or
 * addBasicUserParams, and adds the event's own keys. The bundle then goes to Firebase Analytics
 * through logFirebaseEvent, and a copy made by CommonLib.bundleToMap, tagged with an "event" key,
 * goes to the batch client's "user_events" queue. Some events also reach MoEngage through logEvent
 * or logBundleEvent, and the Facebook logger through recordEvent. Most public methods only wrap a
 * private builder in Completable.create(...).subscribeOn(Schedulers.io()).subscribe(), so the work
 * runs later on an IO thread. Once-only and milestone events share flags and counters kept in
 * CommonLib, SharingState and SharedState, and the payment entry points check recorded order ids
 * before they schedule anything.
 */
package com.prinelix.novel.app.shared.domain.usecases;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import base.BaseUseCase;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.prinelix.novel.app.RadioLyApplication;
import com.prinelix.novel.app.batchnetworking.BatchNetworkClient;
import com.prinelix.novel.app.mobile.exceptions.EntityParseException;
import com.prinelix.novel.app.models.BookModel;
import com.prinelix.novel.app.models.StoryModel;
import com.prinelix.novel.app.models.TopSourceModel;
import com.prinelix.novel.app.shared.CommonLib;
import com.prinelix.novel.app.shared.SharingState;

import app.config2.InteractionDataModel;
import app.repository.ShowListing;




import app.analytics.EventParams;

import io.reactivex.rxjava3.core.CompletableEmitter;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.prinelix.novel.app.exception.PaymentStatusException;
import com.prinelix.novel.app.models.CommentModel;
import com.prinelix.novel.app.payments.models.CheckoutOptionsFragmentExtras;
import com.prinelix.novel.app.wallet.model.ChapterUnlockParams;
import app.config.UserPrefs;
import app.share.CommonExtensionsKt;
import app.prefs.PrefsRegistry;
import tracking.MoEngageTracker;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import android.net.Uri;
import com.google.gson.Gson;
import com.prinelix.novel.app.ads.instream.model.AdItem;
import com.prinelix.novel.app.models.BannerModel;
import com.prinelix.novel.app.models.MoeCidAttr;
import com.prinelix.novel.app.shared.CommonFunctionsKt;
import com.prinelix.novel.app.shared.FlagChecker;
import com.prinelix.novel.app.models.AdsSourceModel;
import com.prinelix.novel.app.models.ChapterModel;
import com.prinelix.novel.app.models.LocalAudioModel;
import com.prinelix.novel.app.payments.models.ExitRecommendationData;
import java.util.Iterator;
import java.util.Set;
import logging.Logger2;
import com.google.android.gms.ads.AdSize;
import com.google.gson.JsonObject;
import com.prinelix.novel.app.ads.model.AdType;
import com.prinelix.novel.app.models.PremierModel;
import com.prinelix.novel.app.models.payment.GenericEventModel;
import com.prinelix.novel.app.models.preview.PreviewModel;
import com.prinelix.novel.app.shared.SharedState;
import com.prinelix.novel.app.ViewUtils;
import com.prinelix.novel.app.models.PocketTopBooksModel;
import logging.Logger;
import com.google.android.gms.tasks.Task;
import com.prinelix.novel.app.exception.EventException;
import com.prinelix.novel.app.models.PaymentEventDataModel;
import app.batch.events.BatchEventExtras;
import kotlin.Pair;
import timber.log.Timber;
import android.os.Parcelable;
import com.moengage.core.Properties;
import com.moengage.core.analytics.MoEAnalyticsHelper;

/**
 * Holds one Firebase Analytics handle, the shared batch client and a Facebook logger, plus the
 * context and show listing passed in. Anything remembered across events, such as sent milestones,
 * progress counters and recorded order ids, lives in CommonLib and the shared-state holders, so
 * separate instances of this class see the same once-only state.
 */
public class FirebaseEventUseCase extends BaseUseCase {

	/**
	 * The same key names that trackDeepLinkCampaign fills in the app_launch props map. That method
	 * spells its keys out itself, so renaming an entry here does not change what it writes.
	 */
	private static final String[] ATTRIBUTION_KEYS = {
		"trigger",
		"campaign_name",
		"campaign_id",
		"pid"
	};
	/**
	 * Bound to the application instance rather than to the context argument, so it outlives any
	 * activity passed to the constructor. logFirebaseEvent, logGenericEvents, logMapEvent and
	 * getAppInstanceId all go through this one handle.
	 */
	private FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(RadioLyApplication.getInstance());

	/**
	 * Process-wide batch client. Events reach it through addEvent or enqueue, always with the
	 * "user_events" queue name, and each payload is a map that carries an "event" key holding the
	 * event name.
	 */
	private BatchNetworkClient batchManager = BatchNetworkClient.Companion.getInstance();

	private final Object lock = new Object();

	/**
	 * Read only by trackPickAudio, which reports the size of its episode list and its episode
	 * count. A null listing ends that method in its catch block with nothing sent.
	 */
	private ShowListing audioSourceModel;
	/**
	 * Passed to the MoEngage calls and to the installer-package lookup in addUserParams. Whatever
	 * context the caller supplies is kept for the life of this object.
	 */
	private Context context;

	/**
	 * Created in the constructor against the application instance. sendBundleEvent is its only
	 * user, so Facebook receives exactly the events that go through recordEvent.
	 */
	private AppEventsLogger fbLogger;

	/**
	 * Beyond setting fields, construction has one side effect: it schedules setUserDataForLogger
	 * on an IO thread, so the Facebook logger gets the stored user data without blocking the
	 * caller.
	 */
	public FirebaseEventUseCase(ShowListing audioSourceModel, Context activity) {
		this.audioSourceModel = audioSourceModel;
		this.context = activity;
		fbLogger = AppEventsLogger.newLogger(RadioLyApplication.getInstance());
		// The error consumer records any failure from setUserDataForLogger to Crashlytics. A
		// missing preference or a bad stored value therefore cannot surface as an unhandled Rx
		// error.
		Completable.fromAction(FirebaseEventUseCase::setUserDataForLogger)
						  .subscribeOn(Schedulers.io())
						  .subscribe(() -> {}, error -> FirebaseCrashlytics.getInstance().recordException(error));
	}

	/**
	 * Sends login_wall_login_success to the batch queue and Firebase with the login mode and
	 * source. It then calls trackLogin, so MoEngage gets a separate login_successful event with
	 * the same two values. There is no try block, so an exception in addUserParams propagates to
	 * whatever scheduled the call.
	 */
	private void onLoginSuccess(String loginType, String loginSource, CompletableEmitter callback) {
		Bundle bundle = new Bundle();
		addUserParams(bundle);
		bundle.putString("login_mode", loginType);
		bundle.putString("source", loginSource);
		// bundleToMap can return null. In that case the batch queue gets nothing while Firebase
		// below still receives the bundle, and most builders in this class follow the same
		// pattern.
		Map<String, Object> params = CommonLib.bundleToMap(bundle);
		if (params != null) {
			params.put("event", "login_wall_login_success");
			batchManager.addEvent(params, "user_events");
		}
		logFirebaseEvent("login_wall_login_success", bundle);
		trackLogin(loginType, loginSource);
	}

	/**
	 * Sends an impression to the batch queue only, never to Firebase, and only while isNotSignedIn
	 * reports that no FlagChecker flag is set. A null impression type or campaign name becomes an
	 * empty string. An index below zero is left out, so index 0 sends index_updated "0" while -1
	 * adds nothing.
	 */
	private void trackImpression(String impressionType, String campaignName, String screenName, int index, JSONObject jsonObject, CompletableEmitter callback) {
		Bundle bundle = new Bundle();

		addUserParams(bundle);
		try {
			if (isNotSignedIn()) {
				bundle.putString("asset_type", impressionType == null ? "" : impressionType);
				bundle.putString("campaign_name_updated", campaignName == null ? "" : campaignName);
				bundle.putString("screen_name", screenName);
				if (index > -1) {
					bundle.putString("index_updated", String.valueOf(index));
				}
				if (jsonObject != null) {
					bundle.putString("props", jsonObject.toString());
				}
				// Stripping happens on the bundle before conversion, so the removed fields are
				// absent from the batch map. Which fields count as sensitive is decided in
				// CommonLib, not here.
				CommonLib.stripSensitiveBundleFields(bundle);
				Map<String, Object> params = CommonLib.bundleToMap(bundle);
				if (params != null) {
					params.put("event", "impression");
					batchManager.addEvent(params, "user_events");
				}
			}
		} catch (Exception e) {
			// Failures go to reportEntityParseError with the partly built bundle, which is
			// serialised into the Crashlytics message.
			reportEntityParseError(bundle, e);
		}
	}

	/**
	 * Builds a show event whose name the caller chooses. trackNavigationEvent(eventType,
	 * actionType, sourceLogId, extra) reaches it with source = eventType, show_id = actionType,
	 * type = extra, and the event name taken from sourceLogId. Firebase is logged before the batch
	 * copy is made, and any exception is dropped silently.
	 */
	private void trackShowEvent(String source, String showId, String sourcePage, String eventName, CompletableEmitter callback) {
		try {
			Bundle bundle = new Bundle();
			addUserParams(bundle);
			bundle.putString("source", source);
			bundle.putString("show_id", showId);
			bundle.putString("type", sourcePage);
			logFirebaseEvent(eventName, bundle);
			Map<String, Object> params = CommonLib.bundleToMap(bundle);
			if (params != null) {
				params.put("event", eventName);
				batchManager.addEvent(params, "user_events");
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * The source key is written before addUserParams. That is harmless because addUserParams
	 * writes no "source" key, so the caller's value survives.
	 */
	private void trackLoginWallShown(String loginSource, CompletableEmitter callback) {
		Bundle bundle = new Bundle();
		bundle.putString("source", loginSource);
		addUserParams(bundle);

		logFirebaseEvent("login_wall_shown", bundle);
		Map<String, Object> params = CommonLib.bundleToMap(bundle);
		if (params != null) {
			params.put("event", "login_wall_shown");
			batchManager.addEvent(params, "user_events");
		}

	}

	/**
	 * Reached through trackValueAsync. It uses addBasicUserParams instead of the full set, so the
	 * checkout event lacks client_ts, platform and version fields. recordEvent then carries the
	 * bundle on to MoEngage and the Facebook logger as initiate_checkout; Firebase Analytics is
	 * not called.
	 */
	private void trackCheckout(double totalPrice, CompletableEmitter callback) {
		try {
			Bundle bundle = new Bundle();

			addBasicUserParams(bundle);
			// The total is stored as text. 49.5 becomes "49.5", and a whole amount such as 49
			// becomes "49.0", because String.valueOf(double) always keeps a decimal part.
			bundle.putString("valueToSum", String.valueOf(totalPrice));
			Map<String, Object> params = CommonLib.bundleToMap(bundle);
			if (params != null) {
				params.put("event", "initiate_checkout");
				batchManager.addEvent(params, "user_events");
			}
			recordEvent("initiate_checkout", bundle);

		} catch (Exception ignored) {
		}
	}

	/**
	 * Reached through trackSimpleEvent. Sends view_click three ways: the full bundle to the batch
	 * queue and Firebase, and a MoEngage event built from firebaseParams.
	 */
	private void trackViewClickWithId(String viewClickId, CompletableEmitter callback) {
		Bundle bundle = new Bundle();
		try {
			addUserParams(bundle);

			// Built separately from the bundle, so the MoEngage event carries only view_id, not
			// the user and device fields that addUserParams adds.
			EventParams firebaseParams = new EventParams()
					.put("view_id", viewClickId);

			bundle.putString("view_id", viewClickId);

			Map<String, Object> params = CommonLib.bundleToMap(bundle);
			if (params != null) {
				params.put("event", "view_click");
				batchManager.addEvent(params, "user_events");
			}

			logFirebaseEvent("view_click", bundle);

			logEvent("view_click", firebaseParams);

		} catch (Exception e) {
			reportEntityParseError(bundle, e);
		}
	}

	/**
	 * Reached through trackLoginWallSkip. Sends login_wall_skip_click with only the user fields.
	 * With no try block, an exception here reaches the Completable that scheduled it.
	 */
	private void trackLoginWallSkip(CompletableEmitter callback) {
		Bundle bundle = new Bundle();
		addUserParams(bundle);
		Map<String, Object> params = CommonLib.bundleToMap(bundle);
		if (params != null) {
			params.put("event", "login_wall_skip_click");
			batchManager.addEvent(params, "user_events");
		}

		logFirebaseEvent("login_wall_skip_click", bundle);

	}

	/**
	 * Reached through trackAssetAsync. Entity type and id are added only when non-null, the enter
	 * and exit timestamps go in as text via String.valueOf, and the model's book id is filed under
	 * comic_id. A null model throws inside the try, and nothing is sent.
	 */
	private void trackInteraction(InteractionDataModel interactionDataModel, CompletableEmitter callback) {
		try {
			Bundle bundle = new Bundle();

			addUserParams(bundle);
			bundle.putString("interaction_id", interactionDataModel.getInstructionId());
			if(interactionDataModel.getEntityType() != null) {
				bundle.putString("entity_type", interactionDataModel.getEntityType());
			}
			if(interactionDataModel.getEntityId() != null) {
				bundle.putString("entity_id", interactionDataModel.getEntityId());
			}
			bundle.putString("enter_ts", String.valueOf(interactionDataModel.getEnterTs()));
			bundle.putString("exit_ts", String.valueOf(interactionDataModel.getExitTs()));
			bundle.putString("comic_id", interactionDataModel.getBookId());

			Map<String, Object> params = CommonLib.bundleToMap(bundle);
			if (params != null) {
				params.put("event", "interaction");
				batchManager.addEvent(params, "user_events");
			}

			logFirebaseEvent("interaction", bundle);
		} catch (Exception ignored) {
		}
	}

	/**
	 * Reached through trackEventWithExtras. Caller pairs are added to both the bundle and the
	 * MoEngage params, and a pair whose second value is null is skipped. Keys and values are cast
	 * to String, so a pair with a non-String value throws ClassCastException, which lands in
	 * reportEntityParseError with the bundle built so far. A pair keyed view_id overwrites the id
	 * written above.
	 */
	private void trackViewClickWithParams(String viewClickId, Pair[] params, CompletableEmitter callback) {
		Bundle bundle = new Bundle();
		try {
			EventParams firebaseParams = new EventParams()
					.put("view_id", viewClickId);

			addUserParams(bundle);
			bundle.putString("view_id", viewClickId);

			for (Pair param : params) {
				if (param.getSecond() != null) {
					bundle.putString((String) param.getFirst(), (String) param.getSecond());
					firebaseParams.put((String) param.getFirst(), param.getSecond());
				}
			}

			Map<String, Object> batchParams = CommonLib.bundleToMap(bundle);
			if (batchParams != null) {
				batchParams.put("event", "view_click");
				batchManager.addEvent(batchParams, "user_events");
			}
			logFirebaseEvent("view_click", bundle);
			logEvent("view_click", firebaseParams);

		} catch (Exception e) {
			reportEntityParseError(bundle, e);
		}
	}

	/**
	 * Sends long_click_dismissed to the batch queue and Firebase. An empty type becomes action
	 * "None", and any other type is sent as given. Story and top-source fields are added only when
	 * non-null. There is no try, so a null model throws into the scheduling Completable.
	 */
	private void trackLongClickDismissed(String type, StoryModel storyModel, TopSourceModel topSourceModel,CompletableEmitter callback) {
		Bundle bundle = new Bundle();

		addUserParams(bundle);
		// equals("") is called on type, so type must be non-null. The empty string maps to the
		// literal "None".
		if (type.equals("")) {
			bundle.putString("action", "None");
		} else {
			bundle.putString("action", type);
		}
		if (storyModel.getShowId() != null) {
			bundle.putString("comic_id", storyModel.getShowId());
		}
		if (storyModel.getTitle() != null) {
			bundle.putString("comic_title", storyModel.getTitle());
		}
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
		if (topSourceModel.getEntityType() != null) {
			bundle.putString("entity_type", topSourceModel.getEntityType());
		}

		Map<String, Object> params = CommonLib.bundleToMap(bundle);
		if (params != null) {
			params.put("event", "long_click_dismissed");
			batchManager.addEvent(params, "user_events");
		}
		logFirebaseEvent("long_click_dismissed", bundle);
	}

	/**
	 * Reached through trackDeferredAsync. Sends update_listen_today_clicked with only the user
	 * fields, first to Firebase and then to the batch queue.
	 */
	private void trackListenTodayClicked(CompletableEmitter callback) {
		try {
			Bundle bundle = new Bundle();
			addUserParams(bundle);
			logFirebaseEvent("update_listen_today_clicked", bundle);
			Map<String, Object> params = CommonLib.bundleToMap(bundle);
			if (params != null) {
				params.put("event", "update_listen_today_clicked");
				batchManager.addEvent(params, "user_events");
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * Reached through trackDetailedEvent, whose eight arguments arrive in order as entity_id,
	 * entity_type, view_id, view_type, screen_name, entity_position, module_name and algo_name.
	 * For example, trackDetailedEvent's fourth argument, screenName, becomes view_type, and its
	 * fifth becomes screen_name. All eight are written even when null, and the event name is fixed
	 * as view_click.
	 */
	private void trackViewClickDetails(String showId, String entityType, String viewClickId, String viewClickType, String screenName, String entityPosition, String moduleName, String algoName, CompletableEmitter callback) {
		try {
			Bundle bundle = new Bundle();
			addUserParams(bundle);

			bundle.putString("entity_id", showId);
			bundle.putString("entity_type", entityType);
			bundle.putString("view_id", viewClickId);
			bundle.putString("view_type", viewClickType);
			bundle.putString("screen_name", screenName);
			bundle.putString("entity_position", entityPosition);
			bundle.putString("module_name", moduleName);
			bundle.putString("algo_name", algoName);

			Map<String, Object> params = CommonLib.bundleToMap(bundle);
			if (params != null) {
				params.put("event", "view_click");
				batchManager.addEvent(params, "user_events");
			}
			logFirebaseEvent("view_click", bundle);

		} catch (Exception ignored) {
		}
	}

	/**
	 * Sends offline_dialog_shown with the source page under "type", to Firebase first and then to
	 * the batch queue.
	 */
	private void trackOfflineDialogShown(String sourcePage, CompletableEmitter callback) {
		try {
			Bundle bundle = new Bundle();

			addUserParams(bundle);
			bundle.putString("type", sourcePage);
			logFirebaseEvent("offline_dialog_shown", bundle);
			Map<String, Object> params = CommonLib.bundleToMap(bundle);
			if (params != null) {
				params.put("event", "offline_dialog_shown");
				batchManager.addEvent(params, "user_events");
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * Reached through trackStringPairAsync(first, second). first becomes type and second becomes
	 * selected_language.
	 */
	private void trackLanguageContinue(String sourcePage, String language, CompletableEmitter callback) {
		try {
			Bundle bundle = new Bundle();

			addUserParams(bundle);
			bundle.putString("type", sourcePage);
			bundle.putString("selected_language", language);
			logFirebaseEvent("language_continue", bundle);
			Map<String, Object> params = CommonLib.bundleToMap(bundle);
			if (params != null) {
				params.put("event", "language_continue");
				batchManager.addEvent(params, "user_events");
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * Reached through the public trackViewClickPackage. The plan id is sent under package_id, not
	 * plan_id.
	 */
	private void trackViewClickPackage(String viewId, String screenName, String planId, CompletableEmitter callback) {
		try {
			Bundle bundle = new Bundle();

			addUserParams(bundle);

			bundle.putString("view_id", viewId);
			bundle.putString("screen_name", screenName);
			bundle.putString("package_id", planId);

			Map<String, Object> params = CommonLib.bundleToMap(bundle);
			if (params != null) {
				params.put("event", "view_click");
				batchManager.addEvent(params, "user_events");
			}
			logFirebaseEvent("view_click", bundle);

		} catch (Exception ignored) {
		}
	}

	/**
	 * Reports the size of the show listing's episode list and its separate episode count, both as
	 * text. With three episodes and a count of 5, the fields are "3" and "5". A null listing or
	 * episode list throws inside the try, and nothing is sent.
	 */
	private void trackPickAudio(CompletableEmitter callback) {
		Bundle bundle = new Bundle();

		addUserParams(bundle);

		try {
			bundle.putString("total_audio_files", String.valueOf(audioSourceModel.getEpisodes().size()));
			bundle.putString("total_wa_audio_files", String.valueOf(audioSourceModel.getEpisodeCount()));

			Map<String, Object> params = CommonLib.bundleToMap(bundle);
			if (params != null) {
				params.put("event", "upload_screen_pick_audio");
				batchManager.addEvent(params, "user_events");
			}
			logFirebaseEvent("upload_screen_pick_audio", bundle);

		} catch (Exception ignored) {
		}
	}

	/**
	 * Reached through trackStringPairEventAsync(deeplink, launchSource). The first argument is
	 * stored under source and the second under adDeepLink.
	 */
	private void trackDeeplinkLaunch(String source, String adDeeplink, CompletableEmitter callback) {
		try {
			Bundle bundle = new Bundle();

			addUserParams(bundle);

			bundle.putString("source", source);
			bundle.putString("adDeepLink", adDeeplink);

			Map<String, Object> params = CommonLib.bundleToMap(bundle);
			if (params != null) {
				params.put("event", "launch_via_deeplink");
				batchManager.addEvent(params, "user_events");
			}
			logFirebaseEvent("launch_via_deeplink", bundle);

		} catch (Exception ignored) {
		}
	}

	/**
	 * Reached through trackJsonEvent(eventType, sourceType, sourceId, json), which supplies
	 * view_id, screen_name, comic_id and props respectively. props is the Gson object's JSON text,
	 * so a null json throws inside the try and the click is dropped.
	 */
	private void trackViewClickProps(String viewId, String screenName, JsonObject props, String showId, CompletableEmitter callback) {
		try {
			Bundle bundle = new Bundle();
			addUserParams(bundle);

			bundle.putString("view_id", viewId);
			bundle.putString("screen_name", screenName);
			bundle.putString("props", props.toString());
			bundle.putString("comic_id", showId);

			Map<String, Object> params = CommonLib.bundleToMap(bundle);
			if (params != null) {
				params.put("event", "view_click");
				batchManager.addEvent(params, "user_events");
			}
			logFirebaseEvent("view_click", bundle);
		} catch (Exception ignored) {
		}
	}

	/**
	 * Reached through the public trackReadingTimeSpent. The time spent goes only into the batch
	 * map, as a Double, so the Firebase event of the same name carries just the user fields.
	 */
	private void trackReadingTimeSpent(Double timeSpent, CompletableEmitter callback) {
		Bundle bundle = new Bundle();

		try {

			addUserParams(bundle);

			Map<String, Object> params = CommonLib.bundleToMap(bundle);
			params.put("value", timeSpent);
			params.put("event", "reading_time_spent");
			batchManager.addEvent(params, "user_events");

			logFirebaseEvent("reading_time_spent", bundle);
		} catch (Exception e) {
			reportEntityParseError(bundle, e);
		}
	}

	/**
	 * Reached through trackSingleAsync. Sends launch_via_preferred_screen with the given name as
	 * source.
	 */
	private void trackPreferredScreenLaunch(String source, CompletableEmitter callback) {
		try {
			Bundle bundle = new Bundle();

			addUserParams(bundle);
			bundle.putString("source", source);

			Map<String, Object> params = CommonLib.bundleToMap(bundle);
			if (params != null) {
				params.put("event", "launch_via_preferred_screen");
				batchManager.addEvent(params, "user_events");
			}
			logFirebaseEvent("launch_via_preferred_screen", bundle);

		} catch (Exception ignored) {
		}
	}

	/**
	 * Reached through trackLinkClick(actionType, sourceType, sourceId, detail). view_id =
	 * actionType, screen_name = sourceType, source = detail and package_id = sourceId.
	 */
	private void trackViewClickSource(String viewId, String screenName, String type, String packageId, CompletableEmitter callback) {
		try {
			Bundle bundle = new Bundle();
			addUserParams(bundle);

			bundle.putString("view_id", viewId);
			bundle.putString("screen_name", screenName);
			bundle.putString("source", type);
			bundle.putString("package_id", packageId);

			Map<String, Object> params = CommonLib.bundleToMap(bundle);
			if (params != null) {
				params.put("event", "view_click");
				batchManager.addEvent(params, "user_events");
			}
			logFirebaseEvent("view_click", bundle);
		} catch (Exception ignored) {
		}
	}

	/**
	 * Sends user_activated at most once. The check passes only while CommonLib reports the event
	 * unlogged and half the shared progress count, using integer division, is at least 60: a count
	 * of 119 gives 59 and fails, while 120 gives 60 and passes. The MoEngage attribute is set
	 * before the try. If logging the event then throws, the attribute stays set but the event is
	 * not marked, so the check runs again on the next progress update.
	 */
	private void checkUserActivated(int days, Bundle bundle) {
		if (!CommonLib.isUserActivatedEventLogged() && CommonLib.getPlayerProgressEventCount() / 2 >= 60) {
			CommonLib.setMoEngageUserAttribute(context, "is_active_user", Boolean.TRUE);
			try {
				EventParams richEvent = new EventParams()
						.put("timestamp", new Date());
				logEvent("user_activated", richEvent);
				CommonLib.markUserActivatedEventLogged();
			} catch (Exception e) {
				FirebaseCrashlytics.getInstance().recordException(new Exception("Exception in user_activated event", e));
			}
		}
	}

	/**
	 * Sends review_posted with the rating as text, so 4.5f becomes "4.5" and 4f becomes "4.0".
	 */
	private void trackReviewPosted(final float ratingValue, final String showId,
								   final String entityType, final String source,
								   String viewId, String viewType, CompletableEmitter callback) {
		try {
			Bundle bundle = new Bundle();
			addUserParams(bundle);
			bundle.putString("rating_value", String.valueOf(ratingValue));
			bundle.putString("show_id", showId);
			bundle.putString("entity_type", entityType);
			bundle.putString("source", source);
			bundle.putString("view_id", viewId);
			bundle.putString("view_type", viewType);

			Map<String, Object> params = CommonLib.bundleToMap(bundle);
			if (params != null) {
				params.put("event", "review_posted");
				batchManager.addEvent(params, "user_events");
			}
			logFirebaseEvent("review_posted", bundle);
		} catch (Exception ignored) {
		}
	}

	/**
	 * Reached through trackAddBooksToLibraryAsync. Only the user fields are sent.
	 */
	private void trackAddBooksToLibrary(CompletableEmitter callback) {
		try {
			Bundle bundle = new Bundle();
			addUserParams(bundle);
			Map<String, Object> params = CommonLib.bundleToMap(bundle);
			if (params != null) {
				params.put("event", "add_books_to_library");
				batchManager.addEvent(params, "user_events");
			}
			logFirebaseEvent("add_books_to_library", bundle);
		} catch (Exception ignored) {
		}
	}

	/**
	 * Builds either click_updated or view_click from a long list of optional fields. Keys are
	 * written in a fixed order, so a later source wins on collision: a screen_name in bundleMap is
	 * replaced by the top-source screen name, which is in turn replaced by the screenName argument
	 * when that is non-null. Only non-null values are written. A bundleMap entry whose key or
	 * value is not a String throws ClassCastException into reportEntityParseError.
	 */
	private void trackGenericEvent(Map bundleMap, TopSourceModel topSourceModel, String entityId, String entityType, String assetType, String viewId, String viewType, String screenName, String entityPosition, String moduleName, String uuid, String planId, String campaignName, String campaignNameUpdated, String comicId, String comicTitle, Boolean isSelected, String action, String source, String shareDestination, Boolean isLimitReached, Integer index, JsonObject props, String episodeId, boolean isClick, CompletableEmitter callback) {
		Bundle bundle = new Bundle();
		try {

			addUserParams(bundle);

			// Add extra map fields
			if (bundleMap != null) {
				for (Object obj : bundleMap.entrySet()) {
					Map.Entry entry = (Map.Entry) obj;
					bundle.putString((String) entry.getKey(), (String) entry.getValue());
				}
			}

			// TopSourceModel fields
			if (topSourceModel != null) {
				addTopSourceParams(bundle, topSourceModel);
			}

			// Model params
			putIfNotNull(bundle, "entity_id", entityId);
			putIfNotNull(bundle, "entity_type", entityType);
			putIfNotNull(bundle, "asset_type", assetType);
			putIfNotNull(bundle, "view_id", viewId);
			putIfNotNull(bundle, "view_type", viewType);
			putIfNotNull(bundle, "screen_name", screenName);
			putIfNotNull(bundle, "entity_position", entityPosition);
			putIfNotNull(bundle, "module_name", moduleName);
			putIfNotNull(bundle, "uuid", uuid);
			putIfNotNull(bundle, "package_id", planId);
			putIfNotNull(bundle, "campaign_name", campaignName);
			putIfNotNull(bundle, "campaign_name_updated", campaignNameUpdated);
			putIfNotNull(bundle, "comic_id", comicId);
			putIfNotNull(bundle, "comic_title", comicTitle);
			if (isSelected != null) bundle.putBoolean("is_selected", isSelected);
			putIfNotNull(bundle, "action", action);
			putIfNotNull(bundle, "source", source);
			putIfNotNull(bundle, "share_destination", shareDestination);
			if (isLimitReached != null) bundle.putBoolean("is_limit_reached", isLimitReached);
			// index_updated keeps its int type here, while builders such as trackImpression and
			// trackCampaignUpdate store it as text.
			if (index != null) bundle.putInt("index_updated", index);
			if (props != null) bundle.putString("props", props.toString());
			putIfNotNull(bundle, "episode_id", episodeId);

			// isClick true selects click_updated. trackPlaybackEvent passes true in both of its
			// branches through trackTopSourceEvent.
			String event = isClick ? "click_updated" : "view_click";

			logFirebaseEvent(event, bundle);

			Map<String, Object> batchParams = CommonLib.bundleToMap(bundle);
			if (batchParams != null) {
				batchParams.put("event", event);
				batchManager.addEvent(batchParams, "user_events");
			}

		} catch (Exception e) {
			reportEntityParseError(bundle, e);
		}
	}

	/**
	 * Handles the level milestone on reader progress updates with a positive level index. Until
	 * the event has been sent, it compares half the shared progress count, using integer division,
	 * with a threshold from remote config. With threshold 5, a count of 10 gives 5 and sends
	 * level_achieved, while a count of 9 gives 4 and instead raises the count to 10 for the next
	 * update. Once the event is sent, this method stops incrementing the count, though
	 * trackReadingMilestone still runs on every positive update.
	 */
	private void checkLevelAchieved(int levelIndex, Bundle bundle) {
		if (levelIndex > 0) {
			try {
				if (!CommonLib.hasAchieveUnlockedEventSent()) {
					int count = CommonLib.getPlayerProgressEventCount();
					// Remote threshold in minutes; falls back to 5 when not positive
					int threshold = RadioLyApplication.getInstance().firebaseRemoteConfig.get()
							.getLong("threshold_minutes_for_level_achieved") > 0L
							? (int) RadioLyApplication.getInstance().firebaseRemoteConfig.get()
							.getLong("threshold_minutes_for_level_achieved") : 5;
					if ((count / 2) >= threshold) {
						// On reaching the threshold, the bundle goes to the batch queue as
						// level_achieved, to MoEngage as activated_show, and through recordEvent,
						// which also reaches MoEngage and Facebook. Only then is the sent flag
						// set, so a failure before this point lets the check repeat.
						Map<String, Object> params = CommonLib.bundleToMap(bundle);
						if (params != null) {
							params.put("event", "level_achieved");
							batchManager.addEvent(params, "user_events");
						}
						logBundleEvent("activated_show", bundle);
						recordEvent("level_achieved", bundle);
						CommonLib.markAchieveUnlockedEventSent();
					} else {
						CommonLib.incrementPlayerProgressEventCount();
					}
				}
				// Called outside the once-only check, so milestone tracking continues after
				// level_achieved has been sent. Any exception from either part is only printed.
				trackReadingMilestone(bundle);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reached through the public trackStoryEvent(storyModel, name), and sends the story fields
	 * under that name. The creator fields read getUserInfo() without a null check, so a story with
	 * no user info throws inside the try and nothing is sent.
	 */
	private void trackStoryEvent(StoryModel storyModel, String eventName, CompletableEmitter listener) {
		try {
			Bundle bundle = new Bundle();
			addUserParams(bundle);
			bundle.putString("comic_title", storyModel.getTitle());
			bundle.putString("episode_id", storyModel.getStoryId());
			bundle.putString("comic_id", storyModel.getShowId());
			bundle.putString("creator_uid", storyModel.getUserInfo().getUid());
			bundle.putString("creator_name", storyModel.getUserInfo().getFullName());
			bundle.putString("story_topic_id", storyModel.getTopicIds());
			bundle.putString("story_lan", storyModel.getLanguage());
			Map<String, Object> params = CommonLib.bundleToMap(bundle);
			if (params != null) {
				params.put("event", eventName);
				batchManager.addEvent(params, "user_events");
			}
			logFirebaseEvent(eventName, bundle);
		} catch (Exception ignored) {
		}
	}

	/**
	 * Sends view_click with view_id locked_episode_read_cta and a props JSON describing the paid
	 * episode. Reached through trackBookAction(book, actionType, index, sourceId), where
	 * actionType becomes episode_id inside props and sourceId becomes screen_name.
	 */
	private void trackLockedEpisodeCta(int index, BookModel bookModel, String storyId, String screenName, CompletableEmitter listener) {
		try {
			Bundle bundle = new Bundle();
			addUserParams(bundle);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("episode_type", "paid");
			// episode_number is the index as text, so index 4 gives "4".
			jsonObject.put("episode_number", String.valueOf(index));
			jsonObject.put("entity_title", bookModel.getBookTitle());
			jsonObject.put("comic_id", bookModel.getBookId());
			jsonObject.put("episode_id", storyId);
			jsonObject.put("entity_type", bookModel.getEntityType());
			// With no author info the value is null, and org.json's put removes the key for a null
			// value, so props simply lacks creator_uid and creator_name.
			jsonObject.put("creator_uid", bookModel.getAuthorInfo() != null ? bookModel.getAuthorInfo().getUid() : null);
			jsonObject.put("creator_name", bookModel.getAuthorInfo() != null ? bookModel.getAuthorInfo().getFullName() : null);
			jsonObject.put("entity_lan", bookModel.getLanguage());
			bundle.putString("view_id", "locked_episode_read_cta");
			bundle.putString("screen_name", screenName);
			bundle.putString("props", jsonObject.toString());
			Map<String, Object> params = CommonLib.bundleToMap(bundle);
			if (params != null) {
				params.put("event", "view_click");
				batchManager.addEvent(params, "user_events");
			}
			logFirebaseEvent("view_click", bundle);
		} catch (Exception ignored) {
		}
	}

	/**
	 * Routes an ad event using a per-ad subscription map kept in SharingState.cache under adId.
	 * One list in that map decides whether the event goes to the batch queue, and the "firebase"
	 * list decides whether it goes to Firebase. With no map, or an event name in neither list, the
	 * event is only written to the Android log. User fields are added inside the batch branch, so
	 * when only Firebase subscribes, the Firebase bundle lacks them.
	 */
	private void logAdEvent(String adId, Bundle bundle, String eventName) {
		try {
			Log.e(eventName, bundle.toString());
			// Sends the event only to the backends configured for this ad
			Map eventSubscriberMap = (Map) SharingState.cache.get(adId);
			if (eventSubscriberMap != null && eventSubscriberMap.get("athena") != null
					&& ((List) eventSubscriberMap.get("athena")).contains(eventName)
			) {
				addUserParams(bundle);
				Map<String, Object> params = CommonLib.bundleToMap(bundle);
				if (params != null) {
					params.put("event", eventName);
					batchManager.addEvent(params, "user_events");
				}
			}
			if (eventSubscriberMap != null
					&& eventSubscriberMap.get("firebase") != null
					&& ((List) eventSubscriberMap.get("firebase")).contains(eventName)) {
				logFirebaseEvent(eventName, bundle);
			}
		} catch (Exception e) {
			// The casts in the lookup, from the cache entry to Map and from each list to List, can
			// throw. Such failures are recorded both to Crashlytics and to the LOGGING_AD_EVENT
			// logger tag instead of propagating.
			FirebaseCrashlytics.getInstance().recordException(new EntityParseException("Exception in logging AdEvent", e));
			Logger.tag("LOGGING_AD_EVENT").log(new EntityParseException("Exception in logging AdEvent", e));
		}
	}

	/**
	 * Reached through trackStoryOpenAsync. Sends story_share_download_start with the story, show
	 * and creator fields. Missing user info throws inside the try, and the event is dropped.
	 */
	private void trackStoryShareDownload(StoryModel storyModel, CompletableEmitter callback) {
		try {
			Bundle bundle = new Bundle();
			addUserParams(bundle);
			bundle.putString("comic_title", storyModel.getTitle());
			bundle.putString("episode_id", storyModel.getStoryId());
			bundle.putString("comic_id", storyModel.getShowId());
			bundle.putString("creator_uid", storyModel.getUserInfo().getUid());
			bundle.putString("creator_name", storyModel.getUserInfo().getFullName());
			bundle.putString("story_topic_id", storyModel.getTopicIds());
			bundle.putString("story_lan", storyModel.getLanguage());
			Map<String, Object> params = CommonLib.bundleToMap(bundle);
			if (params != null) {
				params.put("event", "story_share_download_start");
				batchManager.addEvent(params, "user_events");
			}
			logFirebaseEvent("story_share_download_start", bundle);
		} catch (Exception ignored) {
		}
	}





        /**
         * Reached through trackScreenEvent(actionType, sourceType). actionType becomes mail_type
         * and sourceType becomes source. This builder and several below use the batch client's
         * enqueue rather than addEvent.
         */
        private void logEmailSent(String mailType, String emailSource, CompletableEmitter callback) {
            try {
                Bundle bundle = new Bundle();
                addUserParams(bundle);
                bundle.putString("mail_type", mailType);
                bundle.putString("source", emailSource);
                logFirebaseEvent("email_sent", bundle);

                Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle);
                if (bundleMap != null) {
                    bundleMap.put("event", "email_sent");
                    batchManager.enqueue(bundleMap, "user_events");
                }

            } catch (Exception e) {
                // ignore
            }
        }

        /**
         * Schedules trackAdBundle on an IO thread. The catch covers only creating and subscribing;
         * whatever trackAdBundle does happens later on the IO thread, outside this try.
         */
        private void trackEventAsync(String eventName, Bundle bundle) {
            try {
                Completable.create((callback) -> {
                    trackAdBundle(bundle, eventName, callback);
                }).subscribeOn(Schedulers.io()).subscribe();
            } catch (Exception e) {
                reportEntityParseError(bundle, e);
            }
        }

        /**
         * Sends comic_subscribe when subscribe is 3 and comic_unsubscribe when it is 7; any other
         * value builds the bundle and sends nothing. trackStoryActionAsync(model, position,
         * string) supplies position as subscribe and string as source, so trackStoryActionAsync(m,
         * 3, "detail") yields comic_subscribe with source "detail". The creator name read has no
         * null check and no try around it.
         */
        private void logComicSubscription(StoryModel model, String source, int subscribe, CompletableEmitter callback) {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("comic_id", model.getShowId());
            bundle.putString("comic_title", model.getTitle());
            bundle.putString("creator_name", model.getUserInfo().getFullName());
            bundle.putString("source", source);

            Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle);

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
         * Sends one MoEngage event only; the bundle is filled so that reportEntityParseError has
         * content on failure. Pairs that are null, or whose value is null or empty, are skipped,
         * and a null key is stored as the empty string. Reached through
         * trackVarargEvent(eventName, pairs).
         */
        private void setUserProperties(Pair<String, String>[] properties, String eventName, CompletableEmitter callback) {
            Bundle bundle = new Bundle();
            try {
                EventParams eventParams = new EventParams();
                for (Pair<String, String> property : properties) {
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

        /**
         * Called by logChapterReaderProgress with the progress value as totalPlayedDuration. With
         * a positive value, an already-marked user only gets the MoEngage attribute set again.
         * Otherwise, once half the shared progress count reaches 15 (a count of 30 or more), the
         * attribute is set, listen_15_min goes to the batch queue, recordEvent and MoEngage, and
         * the mark is stored so that this branch runs only once. A progress of 0 does nothing.
         */
        private void trackListen15Min(int totalPlayedDuration, Bundle bundle) {
            try {
                if (totalPlayedDuration > 0 && CommonLib.isListened15Min()) {
                    MoEngageTracker.Companion.setUserAttribute(context, "has_listened_15m", true);
                } else if (totalPlayedDuration > 0 && (CommonLib.getPlayerProgressEventCount() / 2) >= 15) {
                    MoEngageTracker.Companion.setUserAttribute(context, "has_listened_15m", true);
                    Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle);
                    if (bundleMap != null) {
                        bundleMap.put("event", "listen_15_min");
                        batchManager.enqueue(bundleMap, "user_events");
                    }
                    recordEvent("listen_15_min", bundle);
                    logBundleEvent("listen_15_min", bundle);
                    CommonLib.markListened15Min();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Reached through trackEntityActionAsync(model, position, method). It does not use the
         * batch queue. CommonLib.trackStoryEvent gets a name built from the screen, so
         * viewPosition "home" gives story_click_home, while Firebase gets plain story_click with
         * the bundle.
         */
        private void logStoryClick(int storyIndex, String viewPosition, StoryModel model, CompletableEmitter callback) {
            try {
                Bundle bundle = new Bundle();
                addUserParams(bundle);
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
                CommonLib.trackStoryEvent(model, "story_click_" + viewPosition, null, false, "");
                logFirebaseEvent("story_click", bundle);
            } catch (Exception e) {
                // ignore
            }
        }

        /**
         * Sends list elements as separate MoEngage events, all named eventName.
         * trackListEvent(userId, dataList) passes userId as that name. Exceptions, such as one
         * from a null list, are dropped.
         */
        private void setUserPropertyList(List<EventParams> characteristics, String eventName, CompletableEmitter callback) {
            try {
                for (int i = 0; i < characteristics.size() - 1; i++) {
                    MoEngageTracker.Companion.trackEvent(context, eventName, characteristics.get(i));
                }
            } catch (Exception e) {
                // ignore
            }
        }

        /**
         * Same shape as trackListen15Min with 30 in place of 15: the event is sent once half the
         * progress count reaches 30, which means a count of 60 or more.
         */
        private void trackListen30Min(int totalPlayedDuration, Bundle bundle) {
            try {
                if (totalPlayedDuration > 0 && CommonLib.isListened30Min()) {
                    MoEngageTracker.Companion.setUserAttribute(context, "has_listened_30m", true);
                } else if (totalPlayedDuration > 0 && (CommonLib.getPlayerProgressEventCount() / 2) >= 30) {
                    MoEngageTracker.Companion.setUserAttribute(context, "has_listened_30m", true);
                    Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle);
                    if (bundleMap != null) {
                        bundleMap.put("event", "listen_30_min");
                        batchManager.enqueue(bundleMap, "user_events");
                    }
                    recordEvent("listen_30_min", bundle);
                    logBundleEvent("listen_30_min", bundle);
                    CommonLib.markListened30Min();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Reached through trackCommentRatingAsync, and only for comments whose story rating is 0.
         * comic_id falls back to the book id when the show id is null, and the comment text itself
         * is sent under comment_text.
         */
        private void logStoryComment(CommentModel commentModel, CompletableEmitter callback) {
            try {
                Bundle bundle = new Bundle();
                addUserParams(bundle);
                bundle.putString("episode_id", commentModel.getStoryId());
                if (commentModel.getShowId() == null) {
                    bundle.putString("comic_id", commentModel.getBookId());
                } else {
                    bundle.putString("comic_id", commentModel.getShowId());
                }
                bundle.putString("posted_on", commentModel.getEntityType());
                bundle.putString("comment_text", commentModel.getComment());
                bundle.putString("entity_id", commentModel.getCommentId());
                bundle.putString("comment_type", commentModel.getCommentType());
                Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle);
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
         * Reached through trackLibraryEvent(actionType, detail1, detail2, sourceType, screenName,
         * sourceId). That call maps detail1 to entity_id, detail2 to entity_type, the library date
         * string to notification_server_id, actionType to notification_type, screenName to source,
         * and sourceId to the event name. client_ts is written again after addUserParams, so it
         * holds the later of two nearly equal timestamps. There is no try.
         */
        private void logNotificationEvent(String entityId, String entityType, String notificationServerId, String notificationType, String source, String eventName, CompletableEmitter callback) {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("entity_id", entityId);
            bundle.putString("entity_type", entityType);
            bundle.putString("notification_server_id", notificationServerId);
            bundle.putString("notification_type", notificationType);
            bundle.putString("client_ts", String.valueOf(System.currentTimeMillis()));
            bundle.putString("source", source);
            Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle);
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
            // Every preference read here uses the "user_pref" file from PrefsRegistry. An empty
            // uid skips every identity field in the block below, but the device and app fields
            // further down are still written.
            SharedPreferences sharedPref = PrefsRegistry.getPrefs("user_pref");
            String uid = sharedPref.getString("uid", "");

            if (!TextUtils.isEmpty(uid)) {
                // Email and display name from FirebaseAuth are written first. The stored prefs
                // email and CommonLib.getUserName further down replace them when non-empty, so the
                // stored values win over the auth values.
                if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                    if (FirebaseAuth.getInstance().getCurrentUser().getEmail() != null) {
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

            // Everything from here on is written for every user, with or without a uid. ip and
            // session_id are added only when non-empty.
            if (!TextUtils.isEmpty(CommonLib.getIpAddress())) {
                bundle.putString("ip", CommonLib.getIpAddress());
            }
            if (!TextUtils.isEmpty(UserPrefs.lastSource)) {
                bundle.putString("session_id", UserPrefs.lastSource);
            }
            bundle.putString("client_ts", String.valueOf(System.currentTimeMillis()));
            // user_uid is written even when empty, so bundles built here carry the key with "" for
            // users without a stored uid.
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
            bundle.putString("installer_package", CommonExtensionsKt.getInstallerPackage(context));
        }

        /**
         * Reached through trackStoryDetailAsync. Sends story_download with the usual story, show
         * and creator fields; missing user info ends it silently.
         */
        private void logStoryDownload(StoryModel model, CompletableEmitter callback) {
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
                Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle);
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
         * Reached through trackPriceEvent. Sends payment_cancelled to MoEngage with the full set,
         * including module and transaction id. It then hands a smaller map, with no module or
         * order fields, to logEventWithMap, which later sends it to the batch queue and Firebase
         * with the user fields. A null amount throws at toString after the MoEngage event is
         * already out, so only MoEngage sees that cancellation.
         */
        private void logPaymentCancelled(String moduleName, String moduleId, String screenName, String entityId, String entityType, String currency, Double amount, String orderId, CompletableEmitter callback) {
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
                logEvent("payment_cancelled", eventParams);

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
            // Narrower than addUserParams. user_uid and user_deviceId appear only when a uid is
            // stored, and there is no client_ts, platform, version, screen density or installer
            // field. trackCheckout, trackPreferenceChange and trackOnboardingCategories use it.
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

        /**
         * Reached through trackStoryAsync. Sends story_download_start with the same fields as
         * logStoryDownload.
         */
        private void logStoryDownloadStart(StoryModel model, CompletableEmitter callback) {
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
                Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle);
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
        private void logPaymentCompleted(String screenName, String transactionId, double amount, String moduleName, String moduleId, String entityId, String entityType, String couponCode, String currencyCode, CompletableEmitter callback) {
            // Runs on an IO thread after trackPaymentCompleted has passed the duplicate check. The
            // numbered trackPaymentFlowScreen calls each send a screen_load event, so the last one
            // that arrives shows how far this method got for a given order.
            String eventCategory = "payment_completed";
            AtomicReference<String> currency = new AtomicReference<>("");
            trackPaymentFlowScreen(screenName, "trackPaymentCompleted1", "saveTrackedOrder", "Order Id--" + transactionId + " Amount--" + amount);
            // Records the order id under payment_completed through CommonLib.recordTransaction.
            // isDuplicateOrderRecorded looks up the same id and event name, so a later
            // trackPaymentCompleted for this order stops early while the remote check is on. This
            // runs before the try, so the record is kept even if building the event fails.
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
                bundle.putDouble("value", amount);
                bundle.putString("order_id", transactionId);

                // Check and set currency
                if (currencyCode != null && !TextUtils.isEmpty(currencyCode)) {
                    bundle.putString("currency", currencyCode);
                } else {
                    // A null or empty currency code sends "INR"; any other code, such as "USD",
                    // passes through unchanged.
                    currency.set("INR");
                    bundle.putString("currency", "INR");
                }

                // Add batch data
                Map<String, Object> batchData = CommonLib.bundleToMap(bundle);
                if (batchData != null) {
                    trackPaymentFlowScreen(screenName, "trackPaymentCompleted2", "batchMap is Not Null", "Order Id--" + transactionId + " Amount--" + amount);
                    batchData.put("event", "payment_completed");
                    batchManager.enqueue(batchData, "user_events");
                } else {
                    trackPaymentFlowScreen(screenName, "trackPaymentCompleted2", "batchMap is Null", "Order Id--" + transactionId + " Amount--" + amount);
                }

                // Firebase Analytics is not called here; recordEvent covers the batch queue,
                // MoEngage and Facebook. The MoEngage conversion uses Bundle.getString, which
                // returns null for the double value, so MoEngage receives the string fields but
                // not the amount.
                recordEvent("payment_completed", bundle);
                logBundleEvent("payment_completed", bundle);

                trackPaymentFlowScreen(screenName, "trackPaymentCompleted3", "FinalStep", "Order Id--" + transactionId + " Amount--" + amount);
                CommonLib.logBillingError(" Send PaymentCompleted: Order Id--" + transactionId + "Amount--" + amount);

            } catch (Exception e) {
                trackPaymentFlowScreen(screenName, "trackPaymentCompletedError", "Order Id--" + transactionId, "Amount--" + amount);
                // A failure inside the try leaves a trackPaymentCompletedError breadcrumb and
                // records a PaymentStatusException to Crashlytics.
                FirebaseCrashlytics.getInstance().recordException(new PaymentStatusException("Error in Payment Completed", e));
            }
        }

        /**
         * Add values from a map to a bundle.
         *
         * @param bundle The bundle to which values will be added.
         * @param map    The map containing key-value pairs.
         */
        private void addMapToBundle(Bundle bundle, Map<String, ?> map) {
            // Every non-null value is stored as text via String.valueOf, so an Integer 3 becomes
            // "3" and a Date becomes its toString form. Null values and a null map add nothing,
            // and an existing key of the same name is overwritten.
            if (map != null) {
                for (Map.Entry<String, ?> entry : map.entrySet()) {
                    if (entry.getValue() != null) {
                        bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
            }
        }

        /**
         * Reached through trackStoryShowAsync. Sends story_like with the usual story fields.
         */
        private void logStoryLike(StoryModel model, CompletableEmitter callback) {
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
                Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle);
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
         * Reached through trackCheckoutEvent with a fresh bundle. The module name doubles as
         * screen_name, the amount goes out as both value and af_revenue, and the currency, INR
         * when empty, goes out as both currency and af_currency. Firebase is logged before the
         * batch copy.
         */
        private void logCheckoutEvent(Bundle bundle, CheckoutOptionsFragmentExtras extras,
                                      String eventName, CompletableEmitter callback) {

            addUserParams(bundle);
            ChapterUnlockParams params = extras.getChapterUnlockParams();

            // Core event / screen info
            bundle.putString("module_name", extras.getModuleName());
            bundle.putString("comic_id", params.getBookId());

            bundle.putString("module_id", params.getChapterId());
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

            bundle.putDouble("af_revenue", extras.getAmount());

            // ---- CURRENCY ------------------------------------------
            String currency = !TextUtils.isEmpty(extras.getCurrencyCode())
                    ? extras.getCurrencyCode()
                    : "INR";

            bundle.putString("currency", currency);
            bundle.putString("af_currency", currency);
            logFirebaseEvent(eventName, bundle);

            Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle);
            if (bundleMap != null) {
                bundleMap.put("event", eventName);
                batchManager.enqueue(bundleMap, "user_events");
            }
        }

        /**
         * Reached through trackStoryActionTwoAsync. Besides the story fields, it adds the shared
         * media type and the media size as text.
         */
        private void logStoryShare(StoryModel model, CompletableEmitter callback) {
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
                bundle.putString("media_size", String.valueOf(model.getMediaSize()));
                bundle.putString("story_lan", model.getLanguage());
                Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle);
                if (bundleMap != null) {
                    bundleMap.put("event", "story_share");
                    batchManager.enqueue(bundleMap, "user_events");
                }
                logFirebaseEvent("story_share", bundle);
            } catch (Exception e) {
                // ignore
            }
        }

        /**
         * Reached through trackPaymentMethodInitiated. The device id is written again under
         * device_id, next to the user_deviceId field from addUserParams.
         */
        private void logPaymentMethodInitiated(String planId, String paymentMethod, CompletableEmitter callback) {
            try {
                Bundle bundle = new Bundle();
                addUserParams(bundle);
                bundle.putString("plan_id", planId);
                bundle.putString("device_id", CommonLib.getDeviceId());
                bundle.putString("payment_method", paymentMethod);
                Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle);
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
            // The direct path to Firebase Analytics for most builders. The bundle is passed
            // exactly as built, including any null values the builder stored.
            firebaseAnalytics.logEvent(eventName, eventParams);
        }

        /**
         * Only a positional adapter onto trackGenericEvent, scheduled on an IO thread, and its
         * parameter names do not match the slots they fill. adSlot becomes entityId, navigationId
         * becomes screenName, adType becomes campaignName, jsonPayload becomes props, extraParams
         * becomes bundleMap, source becomes assetType, numericValue becomes index, and flag
         * becomes isClick.
         */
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
            JsonObject jsonPayload,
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
            Completable.create(callback -> trackGenericEvent(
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
                )).subscribeOn(Schedulers.io()).subscribe();
        }

        /**
         * Adds top source parameters to the provided Bundle.
         *
         * @param eventBundle    The Bundle to which top source parameters will be added.
         * @param topSourceModel The TopSourceModel containing the top source parameters.
         */
        private void addTopSourceParams(Bundle eventBundle, TopSourceModel topSourceModel) {
            // Each field is written only when non-null and non-empty, and the feed category goes
            // under "category". A null model adds nothing, and a key already in the bundle is
            // replaced only when the model has a value for it.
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
                eventBundle.putString("category", topSourceModel.getFeedCategory());
            }
        }

        /**
         * Reached through the public trackInteraction(actionType, sourceType, sourceId,
         * actionName, screenName, detail2), which fills view_id, screen_name, view_type,
         * entity_type, entity_id and entity_position in that order. The caller's screenName
         * argument therefore ends up as entity_id.
         */
        private void logViewClick(String viewId, String screenName, String viewType, String entityType, String entityId, String entityPosition, CompletableEmitter callback) {
            try {
                Bundle bundle = new Bundle();
                addUserParams(bundle);
                bundle.putString("view_id", viewId);
                bundle.putString("screen_name", screenName);
                bundle.putString("view_type", viewType);
                bundle.putString("entity_type", entityType);
                bundle.putString("entity_id", entityId);
                bundle.putString("entity_position", entityPosition);
                logFirebaseEvent("view_click", bundle);
                Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle);
                if (bundleMap != null) {
                    bundleMap.put("event", "view_click");
                    batchManager.enqueue(bundleMap, "user_events");
                }
            } catch (Exception e) {
                // ignore
            }
        }


    /**
     * Reached through trackPurchaseDetails. Mirrors logPaymentCancelled: MoEngage gets the full
     * set including the transaction id, and logEventWithMap gets screen, entity, currency and
     * amount for the batch queue and Firebase. A null amount stops the method after the MoEngage
     * event.
     */
    private void trackPaymentPending(String moduleName, String moduleId, String screenName,
                                    String entityId, String entityType, String currency,
                                    Double amount, String orderId, CompletableEmitter callback) {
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

            logEvent("payment_pending", eventLog);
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
     * Sends at most one reading milestone per call. The synchronized block keeps two IO threads
     * from both passing an unmarked check before either has marked it. The count is the shared
     * progress count divided by 5.56 and truncated, so 500 gives 89 and read_75_min goes out if it
     * is unmarked. The else-if chain tries the highest unmarked level first, so a user who jumps
     * past several levels gets the remaining lower ones on later calls, one per call.
     */
    private void trackReadingMilestone(Bundle bundle) {
        synchronized (this) {
            int count = (int) (CommonLib.getPlayerProgressEventCount() / 5.56);

            // Only the highest milestone reached and not yet marked is tracked
            if (count >= 90 && !CommonLib.isRead90MinMarked()) {
                // Each level sets its own SharingState flag before sending. trackBundleEvent sends
                // nothing while a FlagChecker flag is set, yet the level is still marked, so that
                // milestone is not retried.
                SharingState.isPinned = Boolean.TRUE;
                trackBundleEvent("read_90_min", bundle);
                CommonLib.markRead90Min();
            } else if (count >= 75 && !CommonLib.isRead75MinMarked()) {
                SharingState.isFollowEnabled = Boolean.TRUE;
                trackBundleEvent("read_75_min", bundle);
                CommonLib.markRead75Min();
            } else if (count >= 30 && !CommonLib.isRead30MinMarked()) {
                SharingState.isLikeEnabled = Boolean.TRUE;
                trackBundleEvent("read_30_min", bundle);
                CommonLib.markRead30Min();
            } else if (count >= 15 && !CommonLib.isRead15MinMarked()) {
                SharingState.isRewardEnabled = Boolean.TRUE;
                trackBundleEvent("read_15_min", bundle);
                CommonLib.markRead15Min();
            } else if (count >= 10 && !CommonLib.isReadTenMinutesMarked()) {
                SharingState.isPromoEnabled = Boolean.TRUE;
                trackBundleEvent("read_10_min", bundle);
                CommonLib.markReadTenMinutes();
            } else if (count >= 5 && !CommonLib.isRead5MinMarked()) {
                SharingState.isCommentsEnabled = Boolean.TRUE;
                trackBundleEvent("read_5_min", bundle);
                CommonLib.markRead5Min();
            }
        }
    }

    /**
     * Returns true when FlagChecker reports no flag set. Impression, ad and several click builders
     * use it, or the same FlagChecker call, to decide whether to send.
     */
    private boolean isNotSignedIn(){
        return !FlagChecker.isAnyFlagSet();
    }

    /**
     * Reached through trackCommentEvent(comment, storyModel). Title and show id come from the
     * story and the comment id from the comment.
     */
    private void trackReportAbuseReview(StoryModel currentStoryModel, CommentModel commentModel, CompletableEmitter callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("comic_title", currentStoryModel.getTitle());
            bundle.putString("comic_id", currentStoryModel.getShowId());
            bundle.putString("comment_id", commentModel.getCommentId());
            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                batchMap.put("event", "report_abuse_review");
                batchManager.addEvent(batchMap, "user_events");
            }
            logFirebaseEvent("report_abuse_review", bundle);
        } catch (Exception ignored) {}
    }

    /**
     * Sends payment_started to the batch queue, to Firebase, and through logBundleEvent to
     * MoEngage. Reached through the public trackPaymentStarted.
     */
    private void trackPaymentStarted(String module, String subModule, String source, String entityId, String entityType, CompletableEmitter callback) {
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


    /**
     * Reached through the public trackAdEvent(adEventDetail, eventName, screenName, isBack,
     * duration), which passes screenName as the source field and isBack as screen_name. A null
     * episode id becomes "", and the duration is sent as text, so 1500L gives "1500".
     */
    private void trackAdEvent(AdItem model, String videoType, String screenName, long currentDuration, String event, CompletableEmitter callback) {
        try {

            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("ad_id", model.getAdId());
            bundle.putString("ad_type",model.getAdType());
            bundle.putString("ad_format", model.getAdFormat());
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


    /**
     * Runs on an IO thread once trackOrderPayment has passed its duplicate check. It records the
     * order under payment_successful before the try, then sends the event to the batch queue and
     * Firebase with breadcrumbs around each step. It does not go through recordEvent, so MoEngage
     * and Facebook do not receive it.
     */
    private void trackPaymentSuccessful(final String orderId, final double amount, String source, String currency, CompletableEmitter callback) {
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

            if (currency != null && !TextUtils.isEmpty(currency)) {
                bundle.putString("currency", currency);
            } else {
                currencyCode.set("INR");
                bundle.putString("currency", currencyCode.get());
            }

            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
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
            FirebaseCrashlytics.getInstance().recordException(new PaymentStatusException("Error in Payment Successful", ex));
        }
    }

    /**
     * Reached through trackSessionStart. Sends continue_add_books_clicked with only the user
     * fields.
     */
    private void trackContinueAddBooksClicked(CompletableEmitter callback) {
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

    /**
     * Reached through trackPaymentMethod. Sends payment_method_visited with the plan id and device
     * id.
     */
    private void trackPaymentMethodVisited(String planId, CompletableEmitter callback) {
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

    /**
     * Called by trackDeepLinkCampaign after app_launch has been sent, with the original arguments,
     * so a Crashlytics report shows what produced the trigger. Its own failures, for example from
     * a null deep link while the message is built, are recorded as a trigger check exception
     * rather than thrown.
     */
    private void checkTriggerValue(Map<String, Object> props, String trigger, Uri deepLink, String campaign, String campaignId, String pid) {
        try {
            if (props.containsKey("trigger")) {
                Object triggerValueMap = props.get("trigger");
                if (triggerValueMap != "organic" && triggerValueMap != "link" && triggerValueMap != "notification") {
                    Object pidValue = props.get("pid");
                    String args = trigger + ", " + deepLink.toString() + ", " + campaign + ", " + campaignId + ", " + pid;
                    String errorMessage = "Trigger value is incorrect:" + triggerValueMap + ", pid:" + pidValue + ", data:" + args;
                    FirebaseCrashlytics.getInstance().recordException(new Exception(errorMessage));
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("Trigger check exception", e));
        }
    }

    /**
     * Reached through trackSingleEvent. The caller's string is the event name, and only the user
     * fields are sent.
     */
    private void trackNamedEvent(String event, CompletableEmitter callback) {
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
            e.printStackTrace();
        }
    }

    /**
     * Reached through trackPostShare. The show id goes under entity_id and the destination under
     * source.
     */
    private void trackPostShare(String showId, String to, CompletableEmitter callback) {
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
     * Builds app_launch attribution. props starts from the arguments; query parameters on the deep
     * link then override them, and a notification fallback fills any gaps. The merged fields go to
     * MoEngage, Firebase and the batch queue only when a non-blank trigger results. Otherwise the
     * method throws, reportEntityParseError records the props, map and deep link, and nothing is
     * sent.
     */
    private void trackDeepLinkCampaign(Map<String, Object> firebaseAttributionMap, String trigger, Map<String, Object> props, String campaign, String campaignId, String pid, String showId, Uri deepLink, EventParams eventLog, Bundle bundle, String event, CompletableEmitter callback) {
        try {
            // Launch time stored in the attribution map, which becomes the batch payload below.
            firebaseAttributionMap.put("timestamp", new Date());

            if (CommonExtensionsKt.isNotEmpty(trigger)) props.put("trigger", trigger);
            if (CommonExtensionsKt.isNotEmpty(campaign)) props.put("campaign_name", campaign);
            if (CommonExtensionsKt.isNotEmpty(campaignId)) props.put("campaign_id", campaignId);
            // A non-empty pid replaces any trigger argument, such as "organic", with "link" at
            // this stage; deep-link parameters below can still change it.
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
                // utm_campaign wins over campaign because it is checked second:
                // ?campaign=a&utm_campaign=b gives campaign_name "b".
                if (deepLink.getQueryParameter("utm_campaign")!= null) {
                    props.put("campaign_name", deepLink.getQueryParameter("utm_campaign"));
                }
                // Check if deepLink has a "campaign_id" query parameter
                if (deepLink.getQueryParameter("campaign_id")!= null){
                    props.put("campaign_id", deepLink.getQueryParameter("campaign_id"));
                }
                // media_source marks a link launch and clears the notification flag, which keeps
                // the notification fallback below from running.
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
                // push_from is checked after media_source, so a link carrying both ends with
                // trigger "notification" and with pid and campaign_name both set to "App_Home".
                if (deepLink.getQueryParameter("push_from")!=null){
                    props.put("trigger", "notification");
                    props.put("pid", "App_Home");
                    props.put("campaign_name", "App_Home");
                    // moe_cid_attr is parsed from JSON into MoeCidAttr with Gson. A malformed
                    // value throws, and the whole launch event is reported instead of sent.
                    if (deepLink.getQueryParameter("moe_cid_attr")!= null){
                        MoeCidAttr moeCidAttr = new Gson().fromJson(deepLink.getQueryParameter("moe_cid_attr"), MoeCidAttr.class);
                        props.put("campaign_id", moeCidAttr.getMoeCampaignId());

                    }
                }
                // Fallback for launches flagged as coming from a notification when nothing above
                // set a trigger. Each field takes its query parameter when present; otherwise pid
                // and campaign_name default to "App_Home" and campaign_id to "".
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



            // The maps returned by listOfMaps are flattened into both eventLog and bundle. Null
            // values are skipped, and bundle values are stored via toString, so a non-String value
            // arrives as its text form.
            List<Map<String, Object>> finalList = (List) CommonFunctionsKt.listOfMaps(firebaseAttributionMap, props);

            for (Map<String, Object> map : finalList) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    if (entry.getValue() != null) {
                        eventLog.put(entry.getKey(), entry.getValue());
                        bundle.putString(entry.getKey(), entry.getValue().toString());
                    }
                }
            }

            // Only a non-blank trigger lets the event out. The batch payload is the attribution
            // map itself plus the event name, the props serialised with Gson, client_ts and the
            // version code.
            if (props.containsKey("trigger") && !props.get("trigger").toString().isBlank()) {
                logEvent(event, eventLog);
                logFirebaseEvent(event, bundle);
                firebaseAttributionMap.put("event", event);
                checkTriggerValue(props, trigger, deepLink, campaign, campaignId, pid);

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

    /**
     * Reached through the public trackPreferenceChange. Uses the basic user fields and sends the
     * preference name under preference_sub_type and its value under status.
     */
    private void trackPreferenceChange(String preferenceCategory, String preferenceName, String preferenceValue, CompletableEmitter callback) {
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

    /**
     * Reached through trackStoryView. Titles longer than 99 characters are cut to their first 99,
     * so a 150-character title sends characters 0 to 98. The show id is added only when present.
     */
    private void trackAudiobookSharePopupClosed(StoryModel storyModel, CompletableEmitter callback) {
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

            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            logFirebaseEvent("audiobook_share_popup_closed", bundle);
            if (batchMap != null) {
                batchMap.put("event", "audiobook_share_popup_closed");
                batchManager.addEvent(batchMap, "user_events");
            }
        } catch (Exception ignore) {}
    }

    /**
     * Reached through trackTopSource. Each of the five top-source fields is added only when
     * non-null.
     */
    private void trackBillboardClick(TopSourceModel topSourceModel, CompletableEmitter callback) {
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

    /**
     * Applies the same 99-character title cut as the popup-closed event, and adds the share
     * target's package name under "package".
     */
    private void trackAudiobookSharePopupShareStarted(StoryModel storyModel, String packageName, CompletableEmitter callback) {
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

    /**
     * Sends profile_badge_clicked with only the user fields, to Firebase and then the batch queue.
     */
    private void trackProfileBadgeClick(CompletableEmitter callback) {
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

    /**
     * Turns a failure into a Crashlytics report whose message is the bundle's contents as Gson
     * JSON, with the original exception as the cause. A null map serialises as "null". If
     * serialising fails, only that second exception is recorded.
     */
    private void reportEntityParseError(Bundle bundle, Exception e) {
        try {
            Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle);
            String errorMessage = new Gson().toJson(bundleMap);
            FirebaseCrashlytics.getInstance().recordException(new EntityParseException(errorMessage, e));
        } catch (Exception e1) {
            FirebaseCrashlytics.getInstance().recordException(e1);
        }
    }

    /**
     * Reached through trackStatusEvent(action, label, code), which supply ad_unit, ad_size and
     * latency in that order.
     */
    private void trackExternalAdLatency(String adUnit, String adSize, String latency, CompletableEmitter callback) {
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
     * Reached through trackValueEvent. Sends profile_share with the shared profile's uid. There is
     * no try.
     */
    private void trackProfileShare(String sharedProfileUid, CompletableEmitter callback) {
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

    /**
     * Reached through trackPairEvent(bannerId, publisherId). The second argument is stored under
     * "screen".
     */
    private void trackBannerClick(String bannerId, String screen, CompletableEmitter callback) {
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

    /**
     * Reached through both trackCheckpointEvent and the public trackLoginSkip, which therefore
     * send the same progress_user_login_skip event.
     */
    private void trackLoginSkip(CompletableEmitter callback) {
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
     * Gate for the payment entry points, checked on the caller's thread before scheduling. With
     * the remote flag off, it returns false for every order. With it on, a non-zero recorded time
     * for the order and event name counts as a duplicate, which is recorded to Crashlytics and
     * returned as true. The record itself is written later by saveUserProperty, inside the
     * scheduled method.
     */
    private boolean isDuplicateOrderRecorded(String orderId, String event) {
        boolean isEnabled = FirebaseRemoteConfig.getInstance().getBoolean("enable_event_duplicasy_check");

        if (isEnabled) {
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

    /**
     * Reached through trackBannerImpression. The impression is sent by CommonLib.trackBannerEvent,
     * and only when no FlagChecker flag is set. Any exception while building, including one from
     * parsing the banner deep link, ends the method with nothing sent.
     */
    private void trackImpression(int position, TopSourceModel topSourceModel, BannerModel removableBannerItem, CompletableEmitter callback) {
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
            Uri uri = Uri.parse(removableBannerItem.getDeepLink());
            bundle.putString("comic_id", uri.getQueryParameter("entity_id"));
            bundle.putString("entity_type", "comic_book");
            bundle.putString("language", CommonLib.getLanguage());
            if (!FlagChecker.isAnyFlagSet()){
                CommonLib.trackBannerEvent(removableBannerItem,"impression",topSourceModel);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Reached through the public trackShowTrailerStart. The show id goes under entity_id.
     */
    private void trackShowTrailerStart(String show_id, CompletableEmitter callback) {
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
     * Returns false, so the early returns it guards in the payment entry points are not taken.
     */
    private boolean shouldSkipTracking() {
        return false;
    }



    /**
     * Runs on an IO thread once the public trackPurchaseSuccess has passed its duplicate check. It
     * records the order under purchase_success first, sends the bundle through recordEvent and
     * calls trackEcommercePurchase. It then queues a batch copy with af_revenue and af_currency,
     * which are added to the map only. Breadcrumbs mark each step, and a failure both records a
     * PaymentStatusException and reports the bundle.
     */
    private void trackPurchaseSuccess(String orderId, double purchase, String storyNovelId, AtomicReference<String> curr, String currency, String couponCode, String sku, String title, String description, CompletableEmitter callback) {
        trackPaymentFlowScreen("", "trackPurchaseSuccess1", "saveTrackedOrder", "Order Id--" + orderId + " Amount--" + purchase);
        saveUserProperty(orderId, "purchase_success");

        Bundle bundle = new Bundle();
        try {
            addUserParams(bundle);
            bundle.putDouble("value", purchase);
            bundle.putString("order_id", orderId);
            bundle.putString("show_id", storyNovelId);
            // curr starts as the given currency and becomes INR when that is null or empty, so
            // af_currency in the batch map matches the bundle's currency field; for "" both are
            // "INR".
            curr.set(currency);
            if (currency != null && !TextUtils.isEmpty(currency)) {
                bundle.putString("currency", currency);
            } else {
                curr.set("INR");
                bundle.putString("currency", "INR");
            }
            bundle.putString("coupon_code", couponCode);
            recordEvent("purchase_success", bundle);

            trackEcommercePurchase(purchase, currency, sku, title, description);

            Map<String, Object> batchMap = CommonLib.bundleToMap(bundle);
            if (batchMap != null) {
                trackPaymentFlowScreen("", "trackPurchaseSuccess2", "batchMap is Not Null", "Order Id--" + orderId + " Amount--" + purchase);
                batchMap.put("af_revenue", purchase);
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
            reportEntityParseError(bundle, e);
        }
    }

    /**
     * Tracks a discovery event from the bureau
     *
     * @param corrId   correlation id of the call
     * @param complete success or failure to be logged
     */
    private void trackBureauDiscovery(String corrId, boolean complete, CompletableEmitter callback) {
        // Sends bureau_discovery_track to the batch queue only, with success as the text "true" or
        // "false". trackBureauAccess sends the same flag as a boolean instead.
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
    private void trackOnboardingCategories(Set<String> categories, CompletableEmitter callback) {
        try {
            Bundle bundle = new Bundle();
            addBasicUserParams(bundle);

            Iterator<String> catIterator = categories.iterator();
            int paramCount = 0;
            StringBuilder catBuilder = new StringBuilder();

            // Passes that flush do not advance the iterator. Iterating a, b, c, d: pass 1 adds a,
            // pass 2 adds b, pass 3 stores "a,b," as selected_cat3, passes 4 and 5 add c and d,
            // the loop ends, and "c,d," is stored below as selected_cat5. An empty set adds no
            // category key.
            while (catIterator.hasNext()) {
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
    * Sends comic_clicked to Firebase, and when no FlagChecker flag is set, also hands the click to
    * CommonLib.trackEntityClick; there is no batch copy here. Null optional arguments are left out
    * of the bundle.
    */
   private void trackComicClick(
    int itemPosition,
    TopSourceModel topSourceModel,
    String entityTitle,
    String comicId,
    String episodeId,
    String entityType,
    String language,
    CompletableEmitter callback) {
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
                    bundle.putString("comic_id", topSourceModel.getBookId());
                    bundle.putString("source_entity_id", episodeId);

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
     * Reached through the three-argument trackBookImpression. Sends comic_clicked to Firebase with
     * top-source and book fields, and to CommonLib.trackBookEvent when no FlagChecker flag is set.
     * Author fields are added only when author info exists, while the feed category is written
     * even when null.
     */
    private void trackBookClick(int itemPosition, TopSourceModel topSourceModel, BookModel bookModel, CompletableEmitter callback) {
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
            if (bookModel.getAuthorInfo() != null) {
                bundle.putString("creator_uid", bookModel.getAuthorInfo().getUid());
                bundle.putString("creator_name", bookModel.getAuthorInfo().getFullName());
            }
            if (bookModel.getLanguage() != null)
                bundle.putString("entity_lan", bookModel.getLanguage());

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
     * Reached through trackChapterDetails(bookModel, userState, bookModelObject,
     * mediaPartnerEventName, loginEventName, eventOffset, firebaseSource). mediaPartnerEventName
     * becomes source, userState comic_id, loginEventName screen_name, eventOffset
     * percent_completion, firebaseSource selected_language, and bookModelObject the event name.
     * Optional fields appear only when set: is_trailer only when true, percent_completion only
     * above 0, selected_language only when non-empty.
     */
    private void trackEpisodeEvent(
            ChapterModel model,
            String source,
            String bookId,
            String screenName,
            int percentCompletion,
            String editionLang,
            String eventName,
            CompletableEmitter callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);

            bundle.putString("episode_id", model.getChapterId() != null ? model.getChapterId() : "");
            bundle.putString("source", source);
            bundle.putString("comic_id", bookId);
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
            if (percentCompletion > 0) {
                bundle.putString("percent_completion", String.valueOf(percentCompletion));
            }
            if (editionLang != null && !editionLang.isEmpty()) {
                bundle.putString("selected_language", editionLang);
            }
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
     * Sends a plain click event. Reached through trackEventWithParams(entityId, entityType,
     * screenName) and trackReferralClick(referrer, tag), the latter with a null screen_name.
     */
    private void trackClick(String entityId, String entityType, String screenName, CompletableEmitter callback) {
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
     * Sends subscribe through the batch queue, recordEvent and logBundleEvent, with no direct
     * Firebase call. eventID is the sum of the wall-clock millis and the nanoTime reading, sent as
     * text, so it is not a time value.
     */
    private void trackSubscribe(String eventId, String message, String source, double value, String currency, CompletableEmitter callback) {
        // Recorded before the try and keyed by the subscription id, so trackSubscription's
        // duplicate check sees it on later purchase calls.
        saveUserProperty(eventId, "subscribe");
        try {
            long eventID = System.currentTimeMillis() + System.nanoTime();
            Bundle bundle = new Bundle();
            addUserParams(bundle);

            bundle.putString("type", message);
            bundle.putString("source", source);
            bundle.putDouble("value", value);
            bundle.putString("currency", currency);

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
     * Reached through the public trackSubscriptionCancelled(reason). The device id and uid are
     * written again after addUserParams from CommonLib getters, replacing those user fields. For a
     * user with no stored uid, this replaces the empty user_uid with whatever getUid3 returns.
     */
    private void trackSubscriptionCancelled(String freeTrialEnd, CompletableEmitter callback) {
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

    /**
     * Sends button_click with the button name under action and the screen under source.
     */
    private void trackButtonClick(String buttonName, String screenName, CompletableEmitter callback) {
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
     * Reached through the public trackReferralSuccess. Both values are stored as given, under
     * refree and referrer.
     */
    private void trackReferralSuccess(String refree, String referrer, CompletableEmitter callback) {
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
     * Reached through trackPairEvent2(eventData, windowName). eventData is stored under "package"
     * and windowName under comic_id.
     */
    private void trackReferred(String source, String uid, CompletableEmitter callback) {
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

    /**
     * Reached through the public trackInstallReferrer. The referrer string is sent unchanged.
     */
    private void trackInstallReferrer(String referrer, CompletableEmitter callback) {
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
     * Reached through trackQueuedEvent. Sends quote_posted with only the user fields.
     */
    private void trackQuotePosted(CompletableEmitter callback) {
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
    private void trackAdBundle(Bundle bundle, String eventName, CompletableEmitter callback) {
        // A bundle without ad_type is looked up under "DEBUG", so it reaches a backend only if
        // SharingState.cache holds a subscription map for that key. While a FlagChecker flag is
        // set, nothing is sent, and the bundle is only written under the event's logger tag.
        if (isNotSignedIn()) {
            String adType = bundle.getString("ad_type");
            logAdEvent(adType == null ? "DEBUG" : adType, bundle, eventName);
            return;
        }
        Logger.tag(eventName).log(bundle.toString());
    }

    /**
     * Reached through trackAdImpression(adModel, eventType). Model fields are added only when
     * non-null. The batch copy and the Firebase event are skipped while a FlagChecker flag is set,
     * though the bundle is still built.
     */
    private void trackAdEvent(AdsSourceModel adModel, String eventName, CompletableEmitter callback) {
        Bundle bundle = new Bundle();
        addUserParams(bundle);

        if (adModel.getScreenName() != null) bundle.putString("screen_name", adModel.getScreenName());
        if (adModel.getUId() != null) bundle.putString("uid", adModel.getUId());
        if (adModel.getAdServer() != null) bundle.putString("ad_server", adModel.getAdServer());
        if (adModel.getAdUnitId() != null) bundle.putString("ad_unit_id", adModel.getAdUnitId());
        if (adModel.getPlacement() != null) bundle.putString("placement", adModel.getPlacement());
        if (adModel.getAdType() != null) bundle.putString("ad_type", adModel.getAdType());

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
    private void trackReplyPosted(CommentModel comment, CompletableEmitter callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);

            if (comment.getShowId() != null && !comment.getShowId().isEmpty()) {
                if (comment.getStoryId() != comment.getShowId()) bundle.putString("show_id", comment.getShowId());
                else bundle.putString("show_id", "");
            } else {
                if (comment.getStoryId() != comment.getBookId()) bundle.putString("show_id", comment.getBookId());
                else bundle.putString("show_id", "");
            }

            // When neither a show nor a book id exists but a story id does, the story id is sent
            // as show_id; otherwise it goes under story_xid.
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
            e.printStackTrace();
        }
    }

    /**
     * Tracks the rating and feedback a user gave
     *
     * @param ratingCount rating user gave
     * @param feedback message user wrote
     */
    private void trackRatingFeedback(int ratingCount, String feedback, CompletableEmitter callback) {
        // Reached through the public trackRatingFeedback(selectedStars, prevEventName). The stars
        // keep their int type under rating_count, and the second argument is sent as feedback.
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
    private void trackUploadScreenEdit(LocalAudioModel model, CompletableEmitter callback) {
        // Reached through trackAudioPlay. Sends the local file's duration, its size as text and
        // its path. There is no try, so a null model throws into the scheduling Completable.
        Bundle bundle = new Bundle();
        addUserParams(bundle);

        bundle.putString("audio_duration", model.getDuration());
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
    private void trackBureauAccess(String corrId, boolean complete, CompletableEmitter callback) {
        // Batch-only like trackBureauDiscovery, but success is put with putBoolean, so its form in
        // the batch map depends on how bundleToMap converts booleans.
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
    private void trackCommentLike(CommentModel comment, String likeString, CompletableEmitter callback) {
        // Reached through trackCommentAction and, for comments whose story rating is 0,
        // trackUnratedComment. show_id uses the book id when the show id is null or empty, and the
        // like type string is sent as given.
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("story_id", comment.getStoryId());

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
    private void trackViewClick(String viewName, TopSourceModel topSourceModel, String viewType, String seriesId, CompletableEmitter callback) {
        // Reached through the four-argument trackTopSourceEvent(action, sourceType, sourceId,
        // topSourceModel): action becomes view_id, sourceType view_type and sourceId entity_id.
        // Top-source fields are written even when null. A null model throws inside the try, and
        // nothing is sent.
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
     * Sends comic_clicked for an exit-recommendation item to Firebase, and to
     * CommonLib.trackExitRecommendation when no FlagChecker flag is set. The source entity id is
     * passed to both.
     */
    private void trackExitComicClick(
            int itemPosition,
            TopSourceModel topSourceModel,
            ExitRecommendationData.ExitBookModelData bookModel,
            String sourceEntityId,
            CompletableEmitter callback) {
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
            bundle.putString("comic_id", topSourceModel.getBookId());
            bundle.putString("source_entity_id", sourceEntityId);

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

    /**
     * Reached through the public trackCoinAutoDebit(episodeId, coinDebit). The sent bundle carries
     * the user fields and a fixed screen_name of "reader".
     */
    private void trackCoinAutoDebit(
            String episodeId,
            int coinDebit,
            CompletableEmitter callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);

            JSONObject json = new JSONObject();
            bundle.putString("screen_name", "reader");

            json.put("episode_id", episodeId);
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
     * Reached through the public trackEpisodesUnlocked. Sends episodes_unlock_completed with only
     * the user fields.
     */
    private void trackEpisodesUnlocked(CompletableEmitter callback) {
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
     * Takes the caller's bundle as is, without addUserParams, fills the ad revenue fields with a
     * fixed USD currency, and hands it to trackBundleSafely. While no FlagChecker flag is set,
     * that path ends in logAdEvent keyed by ad_type, which here holds revenueSource, so the
     * revenue source decides which backends receive ad_impression.
     */
    private void trackAdImpression(
            Bundle bundle,
            String source,
            String adFormat,
            String adType,
            String adUnitId,
            Double value,
            String revenueSource,
            CompletableEmitter callback) {

        bundle.putString("ad_platform", source);
        bundle.putString("ad_source", adFormat);
        bundle.putString("ad_format", adType);
        bundle.putString("ad_unit_name", adUnitId);
        bundle.putString("currency", "USD");
        bundle.putDouble("value", value);
        bundle.putString("device_id", CommonLib.getDeviceId());
        bundle.putString("ad_type", revenueSource);

        trackBundleSafely("ad_impression", bundle);
    }



    /**
     * Reached through trackEventPair(actionType, eventName). eventName is stored under data, and
     * actionType is the event name. Only the batch queue receives it.
     */
    private void logDataEvent(String data, String eventName, CompletableEmitter callback) {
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

    /**
     * Reached through trackCoinsPaymentStarted, which reorders its arguments into this method's
     * entity-first order. All five values are written even when null.
     */
    private void logCoinsPaymentStarted(String entityId, String entityType, String moduleName, String moduleId, String screenName, CompletableEmitter callback) {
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

    /**
     * Reached through trackComicClicked(position, topSource). Sends comic_clicked to Firebase, and
     * to CommonLib.trackGenericEvent when no FlagChecker flag is set; no batch copy is made here.
     */
    private void logComicClicked(int i, TopSourceModel topSource, CompletableEmitter callback) {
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

            bundle.putString("category", topSource.getFeedCategory());
            if (topSource.getBookId() != null) {
                bundle.putString("comic_id", topSource.getBookId());
            }
            bundle.putString("entity_type", topSource.getEntityType());

            if (!FlagChecker.isAnyFlagSet()) {
                CommonLib.trackGenericEvent("comic_clicked", topSource);
            }

            logFirebaseEvent("comic_clicked", bundle);
        } catch (Exception e) {
        }
    }

    /**
     * Reached through trackBundleAction with the caller's own bundle. addUserParams writes into
     * that bundle, so the user fields end up in an object the caller still holds.
     */
    private void logBundleEvent(Bundle bundle, String eventName, CompletableEmitter callback) {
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

    /**
     * Reached through trackPreviewEvent(previewIdToSend, readingProgress, readingDuration,
     * feedSource, mediaSource, affiliateRevenueData). readingProgress becomes comic_id,
     * readingDuration the progress number, feedSource source, and mediaSource screen_name. The
     * event name embeds the progress, so 25 gives reader_progress_25, and the frame map is sent as
     * Gson JSON text such as {"p1":3}.
     */
    private void logPreviewReaderProgress(
            PreviewModel previewModel,
            String source,
            String showId,
            String screenName,
            HashMap<String, Integer> frameMap,
            int progress,
            CompletableEmitter callback
    ) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("preview_id",
                    previewModel.getPreviewId() != null ? previewModel.getPreviewId() : "");
            bundle.putString("source", source);
            bundle.putString("comic_id", showId);
            bundle.putString("entity_type", "comic_book");
            bundle.putString("screen_name", screenName);

            Gson gson = new Gson();
            String json = gson.toJson(frameMap);
            bundle.putString("frame_map", json);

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

    private void logSearchClickedResult(String clickedEntityId, String entityType, String clickPosition, CompletableEmitter callback) {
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

    /**
     * Reached through trackBundleLoad. A null bundle skips addUserParams. The event then goes to
     * the batch client and through recordEvent, with no direct Firebase call, and exceptions are
     * dropped.
     */
    private void logBundleEventWithNullCheck(Bundle bundle, String eventName, CompletableEmitter callback) {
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

    /**
     * The central reader-progress handler, reached through trackChapterEvent(bookModel, userState,
     * eventOffset, skipStatus, twoPointOVoltage, modelsData). skipStatus becomes source, userState
     * comic_id, twoPointOVoltage screen_name, and eventOffset the progress. After sending
     * reader_progress_<n>, it runs the milestone checks with the same bundle, so those milestone
     * events carry the chapter fields.
     */
    private void logChapterReaderProgress(
            ChapterModel chapterModel,
            String source,
            String showId,
            String screenName,
            HashMap<String, Integer> frameMap,
            int progress,
            CompletableEmitter callback
    ) {
        try {

            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("episode_id", chapterModel.getChapterId() != null ? chapterModel.getChapterId() : "");
            bundle.putString("source", source);
            bundle.putString("comic_id", showId);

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

            logFirebaseEvent("reader_progress_" + String.valueOf(progress), bundle);

            Map<String, Object> jsonEvents = CommonLib.bundleToMap(bundle);
            if (jsonEvents != null) {
                jsonEvents.put("event", "reader_progress_" + String.valueOf(progress));
                batchManager.addEvent(jsonEvents, "user_events");
            }

            // At a progress of exactly 30, the user is flagged in MoEngage. A failure there is
            // recorded, but it does not stop the milestone checks below.
            if (progress == 30) {
                try {
                    CommonLib.setMoEngageUserAttribute(context, "is_ldau_user", Boolean.TRUE);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(new Exception("Exception in LDAU Event on Moengage", e));
                }
            }

            // Order matters. checkLevelAchieved is the only step that increments the shared
            // progress count, and the listen and activation checks after it read that count, so
            // they see the value as updated by this call.
            checkLevelAchieved(progress, bundle);
            trackListen15Min(progress, bundle);
            trackListen30Min(progress, bundle);
            checkUserActivated(progress, bundle);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Reached through trackSearch(query, numberOfResults). The count is sent as text and the query
     * as typed.
     */
    private void logSearch(int numberOfResults, String query, CompletableEmitter callback) {
        try {

            Bundle bundle = new Bundle();
            addUserParams(bundle);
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
     * Fills the ad bundle and a JSON props object side by side, then sends through
     * trackEventAsync. The ids come from SharedState.timer, not from the arguments: a non-blank
     * currentEntityId sends timer.getFirst() as comic_id, and a non-blank currentEpisodeId sends
     * timer.getSecond() as episode_id. For onAdFailedToLoad the extra info becomes error_message;
     * for any other event it becomes load_time.
     */
    private void logAdEvent(Bundle bundle, String adType, String adServer, String adUnit, String adPlacement, JsonObject jsonObject, Boolean isFallbackAd, String fallbackServerUsedCount, String currentEntityId, String currentEpisodeId, String requestToken, String retryNumber, String repeatNumber, AdSize adSize, String eventName, String additionalInfo, Double adRevenue, String adProvider, CompletableEmitter callback) {
        bundle.putString("ad_type", adType);
        bundle.putString("ad_server", adServer);
        bundle.putString("ad_unit_id", adUnit);
        bundle.putString("ad_placement", adPlacement);

        jsonObject.addProperty("ad_type", adType);
        jsonObject.addProperty("ad_server", adServer);
        jsonObject.addProperty("ad_unit_id", adUnit);
        jsonObject.addProperty("ad_placement", adPlacement);
        jsonObject.addProperty("is_fallback_ad", isFallbackAd);

        // The fallback server count is added only when isFallbackAd is true, and null counts as
        // false.
        if (CommonExtensionsKt.unboxOrFalseSafe(isFallbackAd)) {
            bundle.putString("is_fallback_server_count", fallbackServerUsedCount);
        }
        if (currentEntityId != null && !currentEntityId.isEmpty() && !currentEntityId.isBlank()) {
            Pair currentIds = SharedState.timer;
            if (currentIds != null) {
                bundle.putString("comic_id", (String) currentIds.getFirst());
            }
        }
        if (currentEpisodeId != null && !currentEpisodeId.isEmpty() && !currentEpisodeId.isBlank()) {
            Pair currentIds = SharedState.timer;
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
        // ad_attempt_id is left out for banner ads and when SharedState.deviceId is null or empty.
        if (attemptId != null && !attemptId.isEmpty() && !adType.equals(AdType.BANNER.toString())) {
            jsonObject.addProperty("ad_attempt_id", SharedState.deviceId);
        }

        if ("onAdFailedToLoad".equals(eventName)) {
            if (additionalInfo != null) {
                // Error text over 99 characters keeps only its first 99, so a 150-character
                // message sends characters 0 to 98 in both the bundle and props.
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
        // props is serialised last, so it includes every property added above.
        bundle.putString("props", jsonObject.toString());

        trackEventAsync(eventName, bundle);
    }

    /**
     * Reached through trackSingleValue2. The ids string is sent unchanged under comic_ids.
     */
    private void logDailyShowScheduleCompleted(String showIds, CompletableEmitter callback) {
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

    /**
     * Reached through the public trackSearchNoResult(query, type).
     */
    private void logSearchNoResult(String query, String type, CompletableEmitter callback) {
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
     * Sends each model as its own event to Firebase, the batch queue and MoEngage. Models with a
     * null or empty name are skipped, and each has its own try, so one bad entry does not stop the
     * rest. Values that parse as numbers go out as doubles, so "12" becomes 12.0 while "abc" stays
     * text; "NaN" also parses as a double.
     */
    private void logGenericEvents(List<GenericEventModel> eventModels, CompletableEmitter callback) {
        for (GenericEventModel eventModel : eventModels) {
            String eventName = eventModel.getEventName();

            Map<?, ?> eventValues = eventModel.getEventValues();
            Map<String, String> propsValues = eventModel.getPropsValues();

            if (eventName == null || TextUtils.isEmpty(eventName)) {
                continue;
            }

            Bundle bundle = new Bundle();
            EventParams eventParams = new EventParams();

            try {

                if (eventValues != null) {
                    for (Map.Entry<?, ?> entry : eventValues.entrySet()) {
                        String key = (String) entry.getKey();
                        String value = (String) entry.getValue();
                        if (value != null) {
                            // Numeric values are sent as doubles, everything else as text
                            try {
                                double numericValue = Double.parseDouble(value);
                                bundle.putDouble(key, numericValue);
                                eventParams.put(key, numericValue);
                            } catch (NumberFormatException e) {
                                bundle.putString(key, value);
                                eventParams.put(key, value);
                            }
                        }
                    }
                }

                if (propsValues != null && !propsValues.isEmpty()) {
                    JSONObject jsonObject = new JSONObject(propsValues);
                    String propsString = jsonObject.toString();
                    bundle.putString("props", propsString);
                    eventParams.put("props", propsString);
                }

                // User fields are added after the model's values, so a model key such as client_ts
                // is replaced by the user field of the same name.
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

    /**
     * Reached through trackDeepLinkClicked(entityType, entityId). The entity type goes under
     * "type".
     */
    private void logDeepLinkClicked(String entityType, String entityId, CompletableEmitter callback) {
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

    /**
     * Reached through trackAppSessionStart. Sends only while CommonLib reports a session start as
     * pending, and the pending state is not changed here. The session_id argument replaces the one
     * addUserParams took from UserPrefs.lastSource.
     */
    private void logAppSessionStart(String sessionId, CompletableEmitter callback) {
        try {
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
     * Shared by logEventWithMap, trackEventWithMap, and the exit, score and JSON helpers at the
     * end. Map values are added after the user fields, so a map key such as session_id overrides
     * the user field of the same name. Values become text and nulls are dropped. There is no try,
     * so failures surface in the scheduling Completable.
     */
    private void logMapEvent(Map<String, Object> eventMap, String eventName, CompletableEmitter callback) {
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

        firebaseAnalytics.logEvent(eventName, bundle);
    }

    /**
     * Reached through trackBranchLinkClick. The campaign id goes under branch_campaign_id.
     */
    private void logBranchLinkClick(String entityId, String entityType, String campaignId, CompletableEmitter callback) {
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

    /**
     * Reached through trackBannerClick(bannerModel, position, topSourceModel). The click is sent
     * only through CommonLib.trackBannerEvent, and only when no FlagChecker flag is set; a failure
     * while building, such as in parsing the deep link, ends the method silently before that.
     */
    private void logBannerComicClicked(TopSourceModel topSourceModel, int position, BannerModel bannerModel, CompletableEmitter callback) {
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

            Uri uri = Uri.parse(bannerModel.getDeepLink());
            bundle.putString("comic_id", uri.getQueryParameter("entity_id"));
            bundle.putString("entity_type", "comic_book");

            if (!FlagChecker.isAnyFlagSet()) {
                CommonLib.trackBannerEvent(bannerModel, "comic_clicked", topSourceModel);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reached through trackDetailEvent, trackStringEvent and trackSessionEvent. Sends the named
     * event with user fields to the batch client, and through recordEvent to MoEngage and
     * Facebook.
     */
    private void logSimpleEvent(String eventName, CompletableEmitter callback) {
        Bundle bundle = new Bundle();
        addUserParams(bundle);
        Map<String, Object> jsonEvents = CommonLib.bundleToMap(bundle);
        if (jsonEvents != null) {
            jsonEvents.put("event", eventName);
            batchManager.addEvent(jsonEvents, "user_events");
        }
        recordEvent(eventName, bundle);
    }

    /**
     * Reached through trackReinstalledUserLoginSkip.
     */
    private void logReinstalledUserLoginSkip(CompletableEmitter callback) {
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

    /**
     * Reached through trackPremierEvent(model, position, topSource, algoName). entity_position is
     * the position minus one, so 1 gives "0", while position keeps the raw value. The comic id
     * parsed from the click URL's entity_id replaces the top-source book id written earlier.
     */
    private void logPremierComicClicked(TopSourceModel topSourceModel, int position, String algoName, PremierModel premierModel, CompletableEmitter callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);

            if (topSourceModel.getScreenName() != null) {
                bundle.putString("screen_name", topSourceModel.getScreenName());
            }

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
            bundle.putString("comic_id", uri.getQueryParameter("entity_id"));
            bundle.putString("entity_type", "comic_book");

            logFirebaseEvent("comic_clicked", bundle);
            if (!FlagChecker.isAnyFlagSet()) {
                CommonLib.trackPremierEvent(premierModel, "comic_clicked", topSourceModel);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reached through trackEventWithSources and trackOrderIdentifier. Pairs with a null value are
     * skipped. Keys and values are cast to String, and a non-String throws into
     * reportEntityParseError.
     */
    private void logKeyValueEvent(Pair[] keyValues, String eventName, CompletableEmitter callback) {
        Bundle bundle = new Bundle();
        try {
            addUserParams(bundle);

            for (Pair keyValue : keyValues) {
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

    /**
     * Reached through trackLoginSuccess.
     */
    private void logReinstalledUserLoginSuccessful(CompletableEmitter callback) {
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

    /**
     * Reached through trackTopSourceStoryAsync. The click goes to CommonLib.trackStoryEvent as
     * comic_clicked, and only when no FlagChecker flag is set.
     */
    private void logStoryComicClicked(int position, TopSourceModel topSourceModel, StoryModel storyModel, CompletableEmitter callback) {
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

    /**
     * Reached through trackMapEventWithSources(platformName, platformValue, pairs). platformName
     * is the event name, and platformValue becomes the props JSON.
     */
    private void logKeyValuePropsEvent(Pair[] keyValues, Map<String, Object> props, String eventName, CompletableEmitter callback) {
        Bundle bundle = new Bundle();
        try {
            addUserParams(bundle);

            for (Pair keyValue : keyValues) {
                if (keyValue.getSecond() != null) {
                    bundle.putString((String) keyValue.getFirst(), (String) keyValue.getSecond());
                }
            }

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

    /**
     * Same event name as logReinstalledUserLoginSuccessful, but source is added only to the batch
     * map, so the Firebase event lacks it.
     */
    private void logReinstalledUserLoginWithSource(String source, CompletableEmitter callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            Map<String, Object> jsonEvents = CommonLib.bundleToMap(bundle);
            if (jsonEvents != null) {
                jsonEvents.put("source", source);
                jsonEvents.put("event", "reinstalled_user_login_successful");
                batchManager.addEvent(jsonEvents, "user_events");
            }

            logFirebaseEvent("reinstalled_user_login_successful", bundle);
        } catch (Exception e) {
        }
    }



    /**
     * Reached through trackImpressionAsync. Story and creator fields are added only when present.
     * The impression itself goes to CommonLib.trackStoryEvent, and only when no FlagChecker flag
     * is set.
     */
    private void trackImpression(int position, TopSourceModel topSource, StoryModel story, CompletableEmitter callback) {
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
            if (!FlagChecker.isAnyFlagSet()) {
                CommonLib.trackStoryEvent(story, "impression", topSource, false, "");
            }
        } catch (Exception e) {
        }
    }

    private void trackScreenLoad(String screenId, CompletableEmitter callback) {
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
        // The resolved id is sent as both screen_name and module_name. For example "59" sends
        // comic_detail, while "home" matches no case and is sent as "home".
        bundle.putString("screen_name", screenId);
        bundle.putString("module_name", screenId);
        Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle);
        if (bundleMap != null) {
            bundleMap.put("event", "screen_load");
            batchManager.enqueue(bundleMap, "user_events");
        }
        logFirebaseEvent("screen_load", bundle);
    }

    /**
     * Reached through the public trackShare with the same five arguments.
     */
    private void trackShare(
            String entityId,
            String entityType,
            String screenName,
            String destination,
            String moduleName,
            CompletableEmitter callback
    ) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("entity_id", entityId);
            bundle.putString("entity_type", entityType);
            bundle.putString("screen_name", screenName);
            bundle.putString("destination", destination);
            bundle.putString("module_name", moduleName);
            Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle);
            if (bundleMap != null) {
                bundleMap.put("event", "share");
                batchManager.enqueue(bundleMap, "user_events");
            }

            logFirebaseEvent("share", bundle);
        } catch (Exception e) {
        }
    }

    /**
     * Reached through trackUnlockAllAsync.
     */
    private void trackUnlockAllEpisodeClick(CompletableEmitter callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle);
            if (bundleMap != null) {
                bundleMap.put("event", "unlock_all_episode_clicked");
                batchManager.enqueue(bundleMap, "user_events");
            }

            logFirebaseEvent("unlock_all_episode_clicked", bundle);
        } catch (Exception e) {
        }
    }

    /**
     * Writes empty strings too; only null is filtered out.
     */
    private void putIfNotNull(Bundle bundle, String key, String value) {
        if (value != null) {
            bundle.putString(key, value);
        }
    }

    /**
     * Reached through the public trackImpressionWithProps. There is no FlagChecker check here,
     * unlike trackImpressionWithEntries. The map becomes props JSON, sensitive fields are
     * stripped, and only the batch queue receives the impression.
     */
    private void trackImpressionWithProps(String screenName, String viewId, String comicId, Map<String, String> map, CompletableEmitter callback) {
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
            if (map != null) {
                JSONObject props = new JSONObject(map);
                bundle.putString("props", props.toString());
            }
            CommonLib.stripSensitiveBundleFields(bundle);
            Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle);
            if (bundleMap != null) {
                bundleMap.put("event", "impression");
                batchManager.enqueue(bundleMap, "user_events");
            }
        } catch (Exception e) {
            reportEntityParseError(bundle, e);
        }
    }

    /**
     * Reached through the public trackImpressionWithEntries. Runs only while no FlagChecker flag
     * is set and sends to the batch queue only. Entries that are null, or have a null or empty
     * value, are skipped.
     */
    private void trackImpressionWithEntries(Pair<String, String>[] entries, CompletableEmitter callback) {
        if (isNotSignedIn()) {
            Bundle bundle = new Bundle();
            try {
                EventParams entryBuilder = new EventParams();
                addUserParams(bundle);
                for (Pair<String, String> entry : entries) {
                    if (entry != null && entry.getSecond() != null && !entry.getSecond().isEmpty()) {
                        bundle.putString(entry.getFirst(), entry.getSecond());
                        String key = entry.getFirst() != null ? entry.getFirst() : "";
                        entryBuilder.put(key, entry.getSecond());
                    }
                }
                CommonLib.stripSensitiveBundleFields(bundle);
                Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle);
                if (bundleMap != null) {
                    bundleMap.put("event", "impression");
                    batchManager.enqueue(bundleMap, "user_events");
                }
            } catch (Exception e) {
                reportEntityParseError(bundle, e);
            }
        }
    }

    /**
     * Reached through trackDeepLink. A non-empty user-tg query parameter is sent as branch_url; a
     * null uri sends the event without it.
     */
    private void trackFacebookAdsClick(Uri uri, CompletableEmitter callback) {
        Bundle bundle = new Bundle();
        if (uri != null) {
            String userTg = uri.getQueryParameter("user-tg");
            if (!TextUtils.isEmpty(userTg)) {
                bundle.putString("branch_url", userTg);
            }
        }
        addUserParams(bundle);
        Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle);
        if (bundleMap != null) {
            bundleMap.put("event", "facebook_ads_click");
            batchManager.enqueue(bundleMap, "user_events");
        }
        logFirebaseEvent("facebook_ads_click", bundle);
    }

    /**
     * Reached through trackUpdateChangeAudiobookAsync.
     */
    private void trackUpdateChangeAudiobookClick(CompletableEmitter callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);

            logFirebaseEvent("update_change_audiobook_clicked", bundle);
            Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle);
            if (bundleMap != null) {
                bundleMap.put("event", "update_change_audiobook_clicked");
                batchManager.enqueue(bundleMap, "user_events");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reached through trackFromAppAsync. The package name goes under from_app, and the event name
     * is the caller's.
     */
    private void trackFromApp(String packageName, String eventName, CompletableEmitter callback) {
        Bundle bundle = new Bundle();
        addUserParams(bundle);
        bundle.putString("from_app", packageName);
        logFirebaseEvent(eventName, bundle);
        Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle);
        if (bundleMap != null) {
            bundleMap.put("event", eventName);
            batchManager.enqueue(bundleMap, "user_events");
        }
    }

    /**
     * Writes the failure to the app logger and records it to Crashlytics, wrapped with a fixed
     * message. Like setUserDataForLogger, it is static.
     */
    public static void reportUserDataError(Throwable exception) {
        Logger.e(exception, "Failed to set user data for logger");
        FirebaseCrashlytics.getInstance().recordException(
                new Exception("setUserDataForLogger failed", exception)
        );
    }

    /**
     * Adds only pairs with a non-empty value, and the screen_load event goes to the batch queue
     * only. The public overload drops calls with a null screen name before scheduling.
     */
    private void trackScreenLoadWithParams(String screenName, Pair<String, String>[] params, CompletableEmitter callback) {
        Bundle bundle = new Bundle();
        addUserParams(bundle);
        bundle.putString("screen_name", screenName);

        for (Pair<String, String> param : params) {
            if (param.getSecond() != null && !param.getSecond().isEmpty()) {
                bundle.putString(param.getFirst(), param.getSecond());
            }
        }
        Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle);

        if (bundleMap != null) {
            bundleMap.put("event", "screen_load");
            batchManager.enqueue(bundleMap, "user_events");
        }

    }

    /**
     * Thin alias for CommonLib.recordTransaction. The payment builders pass the order id as the
     * key and their own event name as the value.
     */
    private void saveUserProperty(String key, String value) {
        CommonLib.recordTransaction(key, value);
    }

    /**
     * Reached through the public trackLoginModalSuccess. Besides the batch and Firebase events, it
     * calls trackLogin, so MoEngage gets login_successful too.
     */
    private void trackLoginModalSuccess(String method, String mode, CompletableEmitter callback) {
        Bundle bundle = new Bundle();
        addUserParams(bundle);
        bundle.putString("login_mode", method);
        bundle.putString("source", mode);
        Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle);
        if (bundleMap != null) {
            bundleMap.put("event", "login_modal_successful");
            batchManager.enqueue(bundleMap, "user_events");
        }
        logFirebaseEvent("login_modal_successful", bundle);
        trackLogin(method, mode);
    }

    /**
     * Reached through the public trackLoginModalLoginClick. The method goes under login_mode and
     * the mode under source.
     */
    private void trackLoginModalLoginClick(String method, String mode, CompletableEmitter callback) {
        Bundle bundle = new Bundle();
        addUserParams(bundle);
        bundle.putString("login_mode", method);
        bundle.putString("source", mode);
        Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle);
        if (bundleMap != null) {
            bundleMap.put("event", "login_modal_login_click");
            batchManager.enqueue(bundleMap, "user_events");
        }
        logFirebaseEvent("login_modal_login_click", bundle);
    }

    /**
     * Reached through the public trackLoginWallLoginClick, with the same field layout as the modal
     * login click.
     */
    private void trackLoginWallLoginClick(String method, String mode, CompletableEmitter callback) {
        Bundle bundle = new Bundle();
        addUserParams(bundle);
        bundle.putString("login_mode", method);
        bundle.putString("source", mode);
        Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle);
        if (bundleMap != null) {
            bundleMap.put("event", "login_wall_login_click");
            batchManager.enqueue(bundleMap, "user_events");
        }
        logFirebaseEvent("login_wall_login_click", bundle);
    }

    /**
     * Sends the caller's bundle unchanged apart from the event key on the map. User fields are not
     * added here; trackCampaignUpdate adds them before it schedules this through the public
     * trackImpressionUpdated.
     */
    private void trackImpressionUpdated(Bundle bundle, CompletableEmitter callback) {
        if (!FlagChecker.isAnyFlagSet()) {
            logFirebaseEvent("impression_updated", bundle);
            Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle);
            if (bundleMap != null) {
                bundleMap.put("event", "impression_updated");
                batchManager.enqueue(bundleMap, "user_events");
            }
        }
    }

    /**
     * Normalises stored profile data for the Facebook logger. Text fields are trimmed and
     * lowercased, empty ones become null, and the uid is set as the user id. The date of birth
     * goes through ViewUtils.formatDateToCompact.
     */
    public static void setUserDataForLogger() {
        String firstName = CommonLib.getFirstName();
        String lastName = CommonLib.getLastNameFromFullName();
        String phonePrefixTrimmed = CommonLib.getUserPhone();
        // Drops the first character of the stored phone number
        String phonePrefixRemoved = null;
        // A stored phone of two characters or fewer is sent as null. A longer one loses its first
        // character, so "x12345" becomes "12345".
        if (phonePrefixTrimmed != null && phonePrefixTrimmed.length() > 2) {
            phonePrefixRemoved = phonePrefixTrimmed.substring(1);
        }
        String dob = CommonLib.getDob();
        if (CommonExtensionsKt.isNotEmpty(dob)) {
            dob = ViewUtils.formatDateToCompact(dob);
        } else {
            dob = null;
        }
        String gender = null;
        // Gender keeps only its lowercased first character, so " Female" gives "f". A failure
        // reading it leaves gender null and does not stop the rest.
        try {
            String genderForLogger = CommonLib.getGender();
            if (CommonExtensionsKt.isNotEmpty(genderForLogger)) {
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

        // The user id and the normalised fields go to the Facebook SDK in its argument order:
        // email, first and last name, phone, date of birth, gender, city, state, zip and country.
        AppEventsLogger.setUserID(externalId);
        AppEventsLogger.setUserData(
                email,
                firstName != null ? firstName.trim().toLowerCase() : null,
                lastName != null ? lastName.trim().toLowerCase() : null,
                phonePrefixRemoved,
                dob,
                gender,
                ct,
                st,
                zp,
                country
        );
    }

    /**
     * Reached through trackUnfollowAsync. The user id is stored under source.
     */
    private void trackUserUnfollow(String userId, CompletableEmitter callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("source", userId);
            Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle);
            if (bundleMap != null) {
                bundleMap.put("event", "user_unfollow");
                batchManager.enqueue(bundleMap, "user_events");
            }
            logFirebaseEvent("user_unfollow", bundle);
        } catch (Exception e) {
        }
    }

    /**
     * Reached through trackFollowAsync. The user id is stored under source, as in the unfollow
     * event.
     */
    private void trackUserFollow(String userId, CompletableEmitter callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("source", userId);
            Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle);
            if (bundleMap != null) {
                bundleMap.put("event", "user_follow");
                batchManager.enqueue(bundleMap, "user_events");
            }
            logFirebaseEvent("user_follow", bundle);
        } catch (Exception e) {
        }
    }

    /**
     * Reached through the public trackInitialSelects. It goes only to MoEngage, through
     * logBundleEvent, with the ids under show_ids.
     */
    private void trackInitialSelects(String initialSelects, CompletableEmitter callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            bundle.putString("show_ids", initialSelects);
            logBundleEvent("initial_selects", bundle);
        } catch (Exception e) {
        }
    }

    /**
     * Reached through trackUpdatePlayNowAsync.
     */
    private void trackUpdatePlayNowClick(CompletableEmitter callback) {
        try {
            Bundle bundle = new Bundle();
            addUserParams(bundle);

            logFirebaseEvent("update_play_now_clicked", bundle);
            Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle);
            if (bundleMap != null) {
                bundleMap.put("event", "update_play_now_clicked");
                batchManager.enqueue(bundleMap, "user_events");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reached through the public trackCampaignUpdate(event1, event2, offset), which passes event2
     * as the asset type and event1 as the campaign name. An index below zero is left out, so -1
     * sends no index_updated.
     */
    private void trackCampaignUpdate(String assetType, String campaignName, int index, CompletableEmitter callback) {
        Bundle bundle = new Bundle();
        addUserParams(bundle);
        bundle.putString("asset_type", assetType);
        bundle.putString("campaign_name_updated", campaignName);

        if (index > -1) {
            bundle.putString("index_updated", String.valueOf(index));
        }
        // The campaign bundle is handed to trackImpressionUpdated rather than to the batch queue or Firebase
        // directly.
        trackImpressionUpdated(bundle);
    }

    /**
     * Schedules a top-books impression through CommonLib.trackTopBookEvent, skipped while a
     * FlagChecker flag is set. Failures are dropped.
     */
    public void trackTopBooksImpressionAsync(PocketTopBooksModel model, TopSourceModel source) {
        Completable.create(callback -> {
            try {
                if (!FlagChecker.isAnyFlagSet()) {
                    CommonLib.trackTopBookEvent(model, "impression", source);
                }
            } catch (Exception ignored) {
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Schedules the story impression builder on an IO thread. Like the wrappers after it, it
     * returns before anything is sent.
     */
    public void trackImpressionAsync(StoryModel model, int position, TopSourceModel source) {
        Completable.create(callback -> trackImpression(position, source, model, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Schedules logStoryClick with method as the screen name and position as the story index.
     */
    public void trackEntityActionAsync(StoryModel model, int position, String method) {
        Completable.create(callback -> logStoryClick(position, method, model, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Schedules trackStoryShareDownload, which sends story_share_download_start.
     */
    public void trackStoryOpenAsync(StoryModel model) {
        Completable.create(callback -> trackStoryShareDownload(model, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Schedules the private trackInteraction for the interaction model.
     */
    public void trackAssetAsync(InteractionDataModel model) {
        Completable.create(callback -> trackInteraction(model, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackAddBooksToLibraryAsync() {
        Completable.create(callback -> trackAddBooksToLibrary(callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackFollowAsync(String method) {
        Completable.create(callback -> trackUserFollow(method, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackTopSourceStoryAsync(StoryModel model, int position, TopSourceModel source) {
        Completable.create(callback -> logStoryComicClicked(position, source, model, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackUnfollowAsync(String method) {
        Completable.create(callback -> trackUserUnfollow(method, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Schedules trackListenTodayClicked, which sends update_listen_today_clicked.
     */
    public void trackDeferredAsync() {
        Completable.create(callback -> trackListenTodayClicked(callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Schedules trackPreferredScreenLaunch with name as the source.
     */
    public void trackSingleAsync(String name) {
        Completable.create(callback -> trackPreferredScreenLaunch(name, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Schedules trackCheckout with value as the total. The event sent is initiate_checkout.
     */
    public void trackValueAsync(double value, String currency, String eventName) {
        Completable.create(callback -> trackCheckout(value, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackFromAppAsync(String packageName, String eventName) {
        Completable.create(callback -> trackFromApp(packageName, eventName, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackUnlockAllAsync() {
        Completable.create(callback -> trackUnlockAllEpisodeClick(callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Comments with a non-zero story rating return here. Others are sent by logStoryComment as
     * story_comment.
     */
    public void trackCommentRatingAsync(CommentModel model) {
        if (model.getStoryRating() != 0) return;

        Completable.create(callback -> logStoryComment(model, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Schedules logStoryLike, which sends story_like.
     */
    public void trackStoryShowAsync(StoryModel model) {
        Completable.create(callback -> logStoryLike(model, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * position is passed as the subscribe code, so only 3 or 7 produce an event.
     */
    public void trackStoryActionAsync(StoryModel model, int position, String string) {
        Completable.create(callback -> logComicSubscription(model, string, position, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Schedules logStoryDownload, which sends story_download.
     */
    public void trackStoryDetailAsync(StoryModel model) {
        Completable.create(callback -> logStoryDownload(model, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Schedules logStoryShare, which sends story_share.
     */
    public void trackStoryActionTwoAsync(StoryModel model) {
        Completable.create(callback -> logStoryShare(model, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackStringPairAsync(String first, String second) {
        Completable.create(callback -> trackLanguageContinue(first, second, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Schedules logStoryDownloadStart, which sends story_download_start.
     */
    public void trackStoryAsync(StoryModel model) {
        Completable.create(callback -> logStoryDownloadStart(model, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackStringPairEventAsync(String deeplink, String launchSource) {
        Completable.create(callback -> trackDeeplinkLaunch(deeplink, launchSource, callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackUpdatePlayNowAsync() {
        Completable.create(callback -> trackUpdatePlayNowClick(callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackUpdateChangeAudiobookAsync() {
        Completable.create(callback -> trackUpdateChangeAudiobookClick(callback))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Runs synchronously on the caller's thread. It sends fb_mobile_complete_registration to the
     * batch queue and through recordEvent once, then marks it sent in CommonLib, so later calls do
     * nothing.
     */
    public void trackCompleteRegistration() {
        if (!CommonLib.hasCompleteRegistrationEventSent()) {
            Bundle bundle = new Bundle();
            addUserParams(bundle);
            Map<String, Object> bundleMap = CommonLib.bundleToMap(bundle);
            if (bundleMap != null) {
                bundleMap.put("event", "fb_mobile_complete_registration");
                batchManager.enqueue(bundleMap, "user_events");
            }

            recordEvent("fb_mobile_complete_registration", bundle);
            CommonLib.markRegistrationEventSent();
        }
    }


    /**
     * The six strings map positionally onto logViewClick's view_id, screen_name, view_type,
     * entity_type, entity_id and entity_position.
     */
    public void trackInteraction(String actionType, String sourceType, String sourceId, String actionName, String screenName, String detail2) {
        Completable.create(emitter -> logViewClick(actionType, sourceType, sourceId, actionName, screenName, detail2, emitter))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Schedules trackLockedEpisodeCta with actionType as the episode id and sourceId as the screen
     * name.
     */
    public void trackBookAction(BookModel book, String actionType, int index, String sourceId) {
        Completable.create(emitter -> trackLockedEpisodeCta(index, book, actionType, sourceId, emitter))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Schedules trackViewClickSource. detail goes to source and sourceId to package_id.
     */
    public void trackLinkClick(String actionType, String sourceType, String sourceId, String detail) {
        Completable.create(emitter -> trackViewClickSource(actionType, sourceType, detail, sourceId, emitter))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * The try covers only scheduling. Errors inside trackAdEvent happen later, on the IO thread.
     */
    public void trackAdImpression(AdsSourceModel adModel, String eventType) {
        try {
            Completable.create(emitter -> trackAdEvent(adModel, eventType, emitter)).subscribeOn(Schedulers.io()).subscribe();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Schedules logEmailSent, which sends email_sent with actionType as mail_type.
     */
    public void trackScreenEvent(String actionType, String sourceType) {
        Completable.create(emitter -> logEmailSent(actionType, sourceType, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Sends view_click with actionType as view_id to the batch queue, Firebase and MoEngage.
     */
    public void trackSimpleEvent(String actionType) {
        Completable.create(emitter -> trackViewClickWithId(actionType, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * A view_click with the fixed view id daily_schedule_unlock_click.
     */
    public void trackDailyScheduleUnlockClick() {
        trackSimpleEvent("daily_schedule_unlock_click");
    }

    /**
     * Schedules logPurchaseEvent with a fresh bundle. detail becomes the ad platform, contentType
     * the ad source, sourceType the ad unit, sourceId ad_id, price the value, and actionType the
     * ad format. The catch covers scheduling only.
     */
    public void trackPurchaseEvent(String detail, String contentType, String sourceType, String sourceId, Double price, String actionType) {
        Bundle bundle = new Bundle();
        try {
            Completable.create(emitter -> logPurchaseEvent(bundle, detail, contentType, sourceType, sourceId, price, actionType, emitter))
                    .subscribeOn(Schedulers.io()).subscribe();
        } catch (Exception e) {
            reportEntityParseError(bundle, e);
        }
    }

    /** Logs an ad's paid revenue as Firebase's ad_impression event. */
    private void logPurchaseEvent(Bundle bundle, String adPlatform, String adSource, String adUnit, String adId, Double value, String adFormat, CompletableEmitter callback) {
        // Uses Firebase's standard ad_impression event and parameter names. The value is left out
        // when null, and only Firebase receives the event.
        addUserParams(bundle);
        bundle.putString(FirebaseAnalytics.Param.AD_PLATFORM, adPlatform);
        bundle.putString(FirebaseAnalytics.Param.AD_SOURCE, adSource);
        bundle.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, adUnit);
        bundle.putString(FirebaseAnalytics.Param.AD_FORMAT, adFormat);
        bundle.putString("ad_id", adId);
        if (value != null) bundle.putDouble(FirebaseAnalytics.Param.VALUE, value);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
        logFirebaseEvent(FirebaseAnalytics.Event.AD_IMPRESSION, bundle);
    }

    /**
     * Schedules setUserPropertyList with userId as the MoEngage event name.
     */
    public void trackListEvent(String userId, List dataList) {
        Completable.create(emitter -> setUserPropertyList(dataList, userId, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Schedules trackClick; the three strings become entity_id, entity_type and screen_name.
     */
    public void trackEventWithParams(String eventType, String eventName, String screenName) {
        Completable.create(emitter -> trackClick(eventType, eventName, screenName, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackEventPair(String actionType, String eventName) {
        Completable.create(emitter -> logDataEvent(eventName, actionType, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackCommentEvent(CommentModel comment, StoryModel storyModel) {
        Completable.create(emitter -> trackReportAbuseReview(storyModel, comment, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * MoEngage entry taking the SDK's Properties type. logBundleEvent, trackLogin and the
     * payment-failure, book and profile events use it.
     */
    public void logEvent(String eventType, Properties extras) {
        MoEAnalyticsHelper.INSTANCE.trackEvent(context, eventType, extras);
    }

    /**
     * MoEngage entry for EventParams, used where builders collect their params with put or add.
     */
    public void logEvent(String eventType, EventParams params) {
        MoEngageTracker.trackEvent(context, eventType, params);
    }

    /**
     * Schedules trackViewClickProps; see that builder for how the four arguments map.
     */
    public void trackJsonEvent(String eventType, String sourceType, String sourceId, JsonObject json) {
        Completable.create(emitter -> trackViewClickProps(eventType, sourceType, json, sourceId, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Runs on the caller's thread and logs only to Firebase. While a FlagChecker flag is set, it
     * returns without sending. trackReadingMilestone uses it.
     */
    public void trackBundleEvent(String eventType, Bundle bundle) {
        if (FlagChecker.isAnyFlagSet()) return;
        logFirebaseEvent(eventType, bundle);
    }

    public void trackAdEvent(AdItem adEventDetail, String eventName, String screenName, String isBack, long duration) {
        Completable.create(emitter -> trackAdEvent(adEventDetail, screenName, isBack, duration, eventName, emitter))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackVarargEvent(String eventName, Pair... params) {
        Completable.create(emitter -> setUserProperties(params, eventName, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Schedules trackShowEvent. sourceLogId becomes the event name and extra the type field.
     */
    public void trackNavigationEvent(String eventType, String actionType, String sourceLogId, String extra) {
        Completable.create(emitter -> trackShowEvent(eventType, actionType, extra, sourceLogId, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Schedules logBundleEvent with the caller's bundle, which receives the user fields when the
     * job runs.
     */
    public void trackBundleAction(String actionType, Bundle bundle) {
        Completable.create(emitter -> logBundleEvent(bundle, actionType, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackSessionStart() {
        Completable.create(emitter -> trackContinueAddBooksClicked(emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Copies the bundle's string values into MoEngage Properties. Bundle.getString returns null
     * for values of other types, so doubles, ints and booleans put with typed setters are dropped
     * here, and only String values reach MoEngage.
     */
    public void logBundleEvent(String eventName, Bundle bundle) {
        Map<String, Object> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            map.put(key, bundle.getString(key));
        }

        Properties params = new Properties();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getValue() != null) {
                params.addAttribute(entry.getKey(), entry.getValue());
            }
        }

        logEvent(eventName, params);
    }

    public void trackDetailedEvent(String actionType, String detail1, String detail2, String screenName, String contentType, String contentIdentifier, String detail3, String extraInfo) {
        Completable.create(emitter -> trackViewClickDetails(actionType, detail1, detail2, screenName, contentType, contentIdentifier, detail3, extraInfo, emitter))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackBundleLoad(String eventType, Bundle bundle) {
        Completable.create(emitter -> logBundleEventWithNullCheck(bundle, eventType, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackSingleEvent(String actionType) {
        Completable.create(emitter -> trackNamedEvent(actionType, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * The notification id is "library_" plus the current date in yyyyMMdd form from
     * CommonLib.formatDate. It then schedules logNotificationEvent, with sourceId as the event
     * name.
     */
    public void trackLibraryEvent(String actionType, String detail1, String detail2, String sourceType, String screenName, String sourceId) {

        String dateString = "library_" + CommonLib.formatDate(System.currentTimeMillis(), "yyyyMMdd");
        if (!TextUtils.isEmpty(dateString) && "-1".equals(dateString))
            return;
        Completable.create(emitter -> logNotificationEvent(detail1, detail2, dateString, actionType, screenName, sourceId, emitter))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public final void trackEventWithExtras(String userId, Pair... extras) {
        Completable.create(emitter -> trackViewClickWithParams(userId, extras, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Sends login_successful to MoEngage only; failures are recorded to Crashlytics.
     */
    public void trackLogin(String loginId, String userName) {
        try {
            Properties params = new Properties();
            params.addAttribute("login_mode", loginId);
            params.addAttribute("source", userName);
            logEvent("login_successful", params);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("Exception in Login Tracking ", e));
        }
    }

    /**
     * Sends app_launch once per process. SharingState.isCompact is set after scheduling, and later
     * calls return at the first line. The last_app_open MoEngage attribute is set on the caller's
     * thread, and the attribution work runs on an IO thread with fresh maps.
     */
    public void trackAppLaunch(
            String action,
            Uri uri,
            String source,
            String url,
            String audience,
            String referral) {
        if (SharingState.isCompact) return;

        Map<String, Object> firebaseParams = new HashMap<>();
        Map<String, Object> eventParams = new HashMap<>();
        EventParams moEngageParams = new EventParams();
        Bundle bundle = new Bundle();

        MoEAnalyticsHelper.INSTANCE.setUserAttribute(context, "last_app_open", new Date());

        // Maps into trackDeepLinkCampaign: action is the trigger, source the campaign name, url
        // the campaign id, audience the pid, referral the show id, and uri the deep link.
        Completable.create(emitter -> trackDeepLinkCampaign(firebaseParams, action, eventParams, source, url, audience, referral, uri, moEngageParams, bundle, "app_launch", emitter))
                .subscribeOn(Schedulers.io()).subscribe();

        // Set right after scheduling, so a launch whose attribution later throws is not retried in
        // this process.
        SharingState.isCompact = true;
    }

    /**
     * Schedules an exit-recommendation impression through CommonLib.trackExitImpression, skipped
     * while a FlagChecker flag is set. Exceptions are dropped.
     */
    public void trackExitImpression(
            ExitRecommendationData.ExitBookModelData exitData,
            TopSourceModel topSourceModel,
            String eventType) {
        Completable.create(emitter -> {
            try {
                if (!FlagChecker.isAnyFlagSet()) {
                    CommonLib.trackExitImpression(exitData, "impression", topSourceModel, eventType);
                }
            } catch (Exception exception) {
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * The timerStart and currentTimer arguments only act as switches. When one is non-blank, the
     * value actually sent comes from SharedState.timer. For example, timerStart "x" sends
     * timer.getFirst(), and an empty string sends null.
     */
    public void trackRewardedAdEvent(String eventName, String contentType, String contentId, String
            contentName, String contentCategory, String coefficient, Double contentValue, String
                                             currencyCode, Boolean categoryName, String moduleName, String moduleId, String
                                             modulePosition, AdSize adSize, String timerStart, String currentTimer) {
        String localTimerStart = null;
        String localCurrentTimer = null;
        if (timerStart != null && !timerStart.isEmpty() && !timerStart.isBlank()) {
            localTimerStart = SharedState.timer != null ? String.valueOf(SharedState.timer.getFirst()) : null;
        }
        if (currentTimer != null && !currentTimer.isEmpty() && !currentTimer.isBlank()) {
            localCurrentTimer = SharedState.timer != null ? String.valueOf(SharedState.timer.getSecond()) : null;
        }
        // The other arguments shift into sendAdEvent's slots: contentId lands in moduleName, so it
        // becomes ad_type in logAdEvent; contentName becomes ad_server; and contentCategory
        // becomes ad_unit_id. adCampaign is passed as null.
        sendAdEvent(eventName, contentType, contentId, contentName, contentCategory, coefficient, contentValue, currencyCode, categoryName, moduleName, moduleId, modulePosition, adSize, localTimerStart, localCurrentTimer, null);
    }

    /**
     * Schedules trackAudiobookSharePopupClosed.
     */
    public void trackStoryView(StoryModel story) {
        Completable.create(emitter -> trackAudiobookSharePopupClosed(story, emitter)).subscribeOn(Schedulers.io()).subscribe();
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
        Completable.create(emitter -> logPaymentCancelled(detail1, contentType, sourceType, sourceId, detail2, category, price, currencyCode, emitter))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Schedules logAdEvent with its arguments rearranged: moduleName to ad_type, moduleId to
     * ad_server, screenName to ad_unit_id, sourceType to ad_placement, extraData to
     * is_fallback_ad, adPublisher to the fallback count, timerStart and currentTimer to the id
     * switches, and adCampaign to the request token. adNetwork and adSegment become retry_number
     * and repeat_number, adName the event name, contentType the error or load time, price
     * ad_revenue, and currencyCode ad_provider.
     */
    public void sendAdEvent(String adName, String sourceType, String moduleName, String moduleId,
                            String screenName, String contentType, Double price, String currencyCode,
                            Boolean extraData, String adPublisher, String adNetwork, String adSegment,
                            AdSize adSize, String timerStart, String currentTimer, String adCampaign) {
        Bundle bundle = new Bundle();
        JsonObject json = new JsonObject();
        try {
            Completable.create(emitter -> logAdEvent(bundle, moduleName, moduleId, screenName, sourceType, json, extraData, adPublisher, timerStart, currentTimer, adCampaign, adNetwork, adSegment, adSize, adName, contentType, price, currencyCode, emitter))
                    .subscribeOn(Schedulers.io()).subscribe();
        } catch (Exception e) {
            Timber.Tree logger = Timber.tag("RewardedAdActivity");
            logger.i("exception -> %s", e.getMessage());
            reportEntityParseError(bundle, e);
        }
    }


    /**
     * The billing log line and the entry breadcrumb are written before the gates, so they appear
     * even for duplicates. The event itself is built on an IO thread.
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
        CommonLib.logBillingError("trackPaymentCompleted : Order Id--" + orderId + "Amount--" + amount);
        trackPaymentFlowScreen(screenName, "trackPaymentCompleted", "Order Id--" + orderId, "Amount--" + amount);

        if (shouldSkipTracking()) return;
        if (isDuplicateOrderRecorded(orderId, "payment_completed")) {
            trackPaymentFlowScreen(screenName, "trackPaymentCompleted1", "isAlreadyTracked", "Order Id--" + orderId + " Amount--" + amount);
            return;
        }

        Completable.create(emitter -> logPaymentCompleted(screenName, orderId, amount, moduleName, moduleId, entityId, entityType, couponCode, currencyCode, emitter))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Schedules trackOnboardingCategories for the given set.
     */
    public void trackSetEvent(Set categories) {
        Completable.create(emitter -> trackOnboardingCategories(categories, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Same timer switching as trackRewardedAdEvent. sendAdEvent's fallback, size, publisher and
     * network slots are passed as null.
     */
    public void sendAdEventShort(String adName, String sourceType, String moduleName, String moduleId,
                                 String screenName, String contentType, Double price, String currencyCode,
                                 String timerStart, String currentTimer) {
        String localTimerStart = null;
        String localCurrentTimer = null;
        if (timerStart != null && !timerStart.isEmpty() && !timerStart.isBlank()) {
            localTimerStart = SharedState.timer != null ? String.valueOf(SharedState.timer.getFirst()) : null;
        }
        if (currentTimer != null && !currentTimer.isEmpty() && !currentTimer.isBlank()) {
            localCurrentTimer = SharedState.timer != null ? String.valueOf(SharedState.timer.getSecond()) : null;
        }
        sendAdEvent(adName, sourceType, moduleName, moduleId, screenName, contentType, price, currencyCode, null, null, null, null, null, localTimerStart, localCurrentTimer, null);
    }

    public void trackStatusEvent(String action, String label, String vungleCode) {
        Completable.create(emitter -> trackExternalAdLatency(action, label, vungleCode, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * A fresh bundle is made here and filled later by logCheckoutEvent on the IO thread. The catch
     * covers scheduling only.
     */
    public void trackCheckoutEvent(String eventType, CheckoutOptionsFragmentExtras checkoutExtras) {
        Bundle bundle = new Bundle();
        try {
            Completable.create(emitter -> logCheckoutEvent(bundle, checkoutExtras, eventType, emitter)).subscribeOn(Schedulers.io()).subscribe();
        } catch (Exception e) {
            Timber.Tree logger = Timber.tag("trackPaymentEvent");
            logger.i("exception -> %s", e.getMessage());
            reportEntityParseError(bundle, e);
        }
    }

    public void trackTopSourceEvent(String action, String sourceType, String sourceId, TopSourceModel topSourceModel) {
        Completable.create(emitter -> trackViewClick(action, topSourceModel, sourceType, sourceId, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Same timer switching as the other sendAdEvent helpers. itemId is passed as adCampaign, so it
     * becomes ad_request_token when non-empty.
     */
    public void sendAdEventWithIds(String adName, String moduleName, String modulePosition, String screenName,
                                   String contentType, String extraInfo, Double price, String currencyCode,
                                   String timerStart, String currentTimer, String itemId) {
        String localTimerStart = null;
        String localCurrentTimer = null;
        if (timerStart != null && !timerStart.isEmpty() && !timerStart.isBlank()) {
            localTimerStart = SharedState.timer != null ? String.valueOf(SharedState.timer.getFirst()) : null;
        }
        if (currentTimer != null && !currentTimer.isEmpty() && !currentTimer.isBlank()) {
            localCurrentTimer = SharedState.timer != null ? String.valueOf(SharedState.timer.getSecond()) : null;
        }
        sendAdEvent(adName, moduleName, modulePosition, screenName, contentType, extraInfo, price, currencyCode, null, null, null, null, null, localTimerStart, localCurrentTimer, itemId);
    }

    public void trackPairEvent(String bannerId, String publisherId) {
        Completable.create(emitter -> trackBannerClick(bannerId, publisherId, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Fans one payment out to four flows, each with its own event name and therefore its own
     * duplicate check: payment_completed, payment_successful, purchase_success and subscribe. The
     * subscribe flow's duplicate check applies only when the type is "purchase". Each gate runs on
     * this thread before its job is scheduled.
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
        // The order's source is passed to trackOrderPayment, which sends it as the
        // payment_successful source field.
        trackOrderPayment(paymentEventData.getOrderId(), paymentEventData.getSource(), paymentEventData.getAmount(), paymentEventData.getCurrency());
        // The show id goes into the parameter trackPurchaseSuccess names deeplink and ends up as
        // show_id. The coupon code, transaction id, item id and item name follow into the slots
        // that become coupon_code and the ecommerce bundle's transaction_id, item_id and
        // item_name.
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

    /**
     * Sends with no price or currency. The try covers only the synchronous part of sendAdEvent.
     */
    public void sendAdEventWithDefaults(String adName, String moduleName, String modulePosition, String screenName,
                                        String contentType, String extraInfo, String timerStart, String currentTimer) {
        String localTimerStart = null;
        String localCurrentTimer = null;
        if (timerStart != null && !timerStart.isEmpty() && !timerStart.isBlank()) {
            localTimerStart = SharedState.timer != null ? String.valueOf(SharedState.timer.getFirst()) : null;
        }
        if (currentTimer != null && !currentTimer.isEmpty() && !currentTimer.isBlank()) {
            localCurrentTimer = SharedState.timer != null ? String.valueOf(SharedState.timer.getSecond()) : null;
        }
        Bundle bundle = new Bundle();
        try {
            sendAdEvent(adName, moduleName, modulePosition, screenName, contentType, extraInfo, null, null, null, null, null, null, null, localTimerStart, localCurrentTimer, null);
        } catch (Exception e) {
            reportEntityParseError(bundle, e);
        }
    }

    /**
     * Schedules the banner impression builder, which delegates to CommonLib.trackBannerEvent.
     */
    public void trackBannerImpression(BannerModel banner, int position, TopSourceModel topSourceModel) {
        Completable.create(emitter -> trackImpression(position, topSourceModel, banner, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Runs on the caller's thread. MoEngage gets payment_failed first; then logEventWithMap
     * schedules the batch and Firebase copy, including order_id. A null amount or order id throws
     * at toString after MoEngage already has the event, and the failure is dropped.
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
        Completable.create(emitter -> trackUploadScreenEdit(audioModel, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Like sendAdEventWithDefaults, but it passes sourceType through and sends itemId as the
     * request token.
     */
    public void sendAdEventExtended(String adName, String sourceType, String moduleName, String moduleId,
                                    String screenName, String contentType, String timerStart, String currentTimer,
                                    String itemId) {
        String localTimerStart = null;
        String localCurrentTimer = null;
        if (timerStart != null && !timerStart.isEmpty() && !timerStart.isBlank()) {
            localTimerStart = SharedState.timer != null ? String.valueOf(SharedState.timer.getFirst()) : null;
        }
        if (currentTimer != null && !currentTimer.isEmpty() && !currentTimer.isBlank()) {
            localCurrentTimer = SharedState.timer != null ? String.valueOf(SharedState.timer.getSecond()) : null;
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
     * FlagChecker.isAnyFlagSet() is true.
     */
    public void trackBillboardImpression(BookModel book, int position, TopSourceModel topSourceModel, long episodeId,
                                         Map extraData, boolean billboard, String billboardId) {
        Completable.create(emitter -> {
            try {
                if (!FlagChecker.isAnyFlagSet()) {
                    // A null extraData is replaced with a new map; a non-null one is the caller's
                    // own map and is modified in place.
                    Map data = extraData == null ? new HashMap<>() : extraData;
                    data.put("asset_type", "billboard");
                    data.put("campaign_name_updated", billboardId);
                    data.put("index_updated", String.valueOf(position));
                    data.put("module_name", topSourceModel.getModuleName());
                    data.put("module_id", topSourceModel.getModuleId());
                    data.put("module_position", topSourceModel.getModulePosition());
                    data.put("screen_name", topSourceModel.getScreenName());
                    CommonLib.trackPlaybackEvent(book, "impression_updated", topSourceModel, new BatchEventExtras(false, "", data, billboard, episodeId));
                    return;
                }
            } catch (Exception exception) {
                FirebaseCrashlytics.getInstance().recordException(exception);
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Sends the named event with only order_id added, through logKeyValueEvent.
     */
    public void trackOrderIdentifier(String eventName, String orderId) {
        trackEventWithSources(eventName, new Pair("order_id", orderId));
    }

    /**
     * Schedules trackCommentLike with likeType as the like type.
     */
    public void trackCommentAction(CommentModel comment, String likeType) {
        Completable.create(emitter -> trackCommentLike(comment, likeType, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Only comments with a story rating of 0 are sent, and source becomes the like type.
     */
    public void trackUnratedComment(CommentModel stats, String source) {
        if (stats.getStoryRating() == 0) {
            Completable.create(emitter -> trackCommentLike(stats, source, emitter)).subscribeOn(Schedulers.io()).subscribe();
        }
    }

    /**
     * Catches only failures while scheduling trackEventAsync. The private trackAdImpression
     * builder uses it.
     */
    public void trackBundleSafely(String eventName, Bundle bundle) {
        try {
            trackEventAsync(eventName, bundle);
        } catch (Exception e) {
            reportEntityParseError(bundle, e);
        }
    }

    public void trackBookImpression(BookModel book, int position, TopSourceModel topSourceModel) {
        Completable.create(emitter -> trackBookClick(position, topSourceModel, book, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Breadcrumb helper for the payment flows: the four strings land in screen_load's source,
     * screen_name, module_name and entity_type fields. For example, ("",
     * "trackPaymentSuccessful1", "saveTrackedOrder", "Order Id--A1 Amount--10.0") sends
     * screen_load with screen_name trackPaymentSuccessful1. Delivery to the batch queue and
     * Firebase happens later, through logEventWithMap.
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
            FirebaseCrashlytics.getInstance().recordException(new EventException("ErrorWhileTrackPaymentFlow", e));
        }
    }

    /**
     * Returns Firebase Analytics' app instance id Task, so the caller has to wait on it for the
     * value.
     */
    public Task getAppInstanceId() {
        return firebaseAnalytics.getAppInstanceId();
    }


    // ---- public tracking calls, also reached as AnalyticsEventTracker ----


    private static final String COMIC_ID = "comic_id";
    /**
     * Key names shared by trackBookEpisodeEvent's MoEngage properties.
     */
    private static final String COMIC_TITLE = "comic_title";

    /**
     * Only purchases are checked for duplicates, and the comparison ignores case, so "PURCHASE"
     * counts too. Other action types are scheduled without a check.
     */
    public void trackSubscription(String subscId, String actionType, String state, double value, String currencyCode) {
        if (shouldSkipTracking()) return;
        if (actionType.equalsIgnoreCase("purchase") && isDuplicateOrderRecorded(subscId, "subscribe"))
            return;
        Completable.create(emitter -> trackSubscribe(subscId, actionType, state, value, currencyCode, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Ends in trackGenericEvent through trackTopSourceEvent's positional mapping, always as
     * click_updated. eventName becomes asset_type, string becomes screen_name,
     * mediaPartnerEventName becomes campaign_name, values becomes the extra map, and json becomes
     * props. With eventOffset 2 the event also carries index_updated 2; with -1 the index is
     * passed as null and omitted.
     */
    public void trackPlaybackEvent(String eventName, String mediaPartnerEventName, int eventOffset, Map<String, String> values, JsonObject json, String string) {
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

    /**
     * Schedules trackQuotePosted, which sends quote_posted.
     */
    public void trackQueuedEvent() {
        Completable.create(emitter -> trackQuotePosted(emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Builds a purchase bundle holding transaction id, currency (INR when null or empty) and
     * value, plus an items array with one item bundle carrying the product id, name and the same
     * value as its price.
     */
    public void trackEcommercePurchase(double value, String currency, String transactionId, String productId, String productName) {
        Bundle bundle = new Bundle();
        try {
            Bundle itemBundle = new Bundle();
            itemBundle.putString("item_id", productId);
            itemBundle.putString("item_name", productName);
            itemBundle.putDouble("price", value);
            bundle.putString("transaction_id", transactionId);
            if (currency == null || TextUtils.isEmpty(currency)) {
                bundle.putString("currency", "INR");
            } else {
                bundle.putString("currency", currency);
            }
            bundle.putDouble("value", value);
            bundle.putParcelableArray("items", new Parcelable[]{itemBundle});
        } catch (Exception e) {
            reportEntityParseError(bundle, e);
        }
    }

    /**
     * Schedules trackClick with no screen name.
     */
    public void trackReferralClick(String referrer, String tag) {
        Completable.create(emitter -> trackClick(referrer, tag, null, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Schedules logAppSessionStart, which sends only while a session start is pending.
     */
    public void trackAppSessionStart(String sessionId) {
        Completable.create(emitter -> logAppSessionStart(sessionId, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Schedules the same login-skip builder as trackLoginSkip.
     */
    public void trackCheckpointEvent() {
        Completable.create(emitter -> trackLoginSkip(emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Schedules the reading-time builder. The Double reaches only the batch map.
     */
    public void trackReadingTimeSpent(Double timeSpent) {
        Completable.create(emitter -> trackReadingTimeSpent(timeSpent, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackDetailEvent(String event) {
        Completable.create(emitter -> logSimpleEvent(event, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackSearchNoResult(String query, String type) {
        Completable.create(emitter -> logSearchNoResult(query, type, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackLoginSuccess() {
        Completable.create(emitter -> logReinstalledUserLoginSuccessful(emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackInstallReferrer(String referrer) {
        Completable.create(emitter -> trackInstallReferrer(referrer, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackDeepLinkClicked(String entityType, String entityId) {
        Completable.create(emitter -> logDeepLinkClicked(entityType, entityId, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Schedules the private trackStoryEvent, which sends the story fields under completeEventName.
     */
    public void trackStoryEvent(StoryModel storyModel, String completeEventName) {
        Completable.create(emitter -> trackStoryEvent(storyModel, completeEventName, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackPaymentMethod(String method) {
        Completable.create(emitter -> trackPaymentMethodVisited(method, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackLoginSkip() {
        Completable.create(emitter -> trackLoginSkip(emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackEpisodesUnlocked() {
        Completable.create(emitter -> trackEpisodesUnlocked(emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackPaymentStarted(String module, String subModule, String source, String entityId, String entityType) {
        Completable.create(emitter -> trackPaymentStarted(module, subModule, source, entityId, entityType, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Sends one event to three places: the batch client's queue, MoEngage through logBundleEvent
     * (string values only), and the Facebook logger through sendBundleEvent. Firebase Analytics is
     * not called here, and it runs on whatever thread calls it.
     */
    public void recordEvent(String payload, Bundle firebaseId) {
        Map map = CommonLib.bundleToMap(firebaseId);
        if (map != null) {
            map.put("event", payload);
            batchManager.enqueue(map, "user_events");
        }
        logBundleEvent(payload, firebaseId);
        sendBundleEvent(payload, firebaseId);
    }

    public void trackTopSource(TopSourceModel topSourceModel) {
        Completable.create(emitter -> trackBillboardClick(topSourceModel, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Schedules the impression_updated builder with the caller's bundle.
     */
    public void trackImpressionUpdated(Bundle bundle) {
        Completable.create(emitter -> trackImpressionUpdated(bundle, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackPaymentMethodInitiated(String planId, String paymentMethod) {
        Completable.create(emitter -> logPaymentMethodInitiated(planId, paymentMethod, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackSubscriptionCancelled(String mediaPartnerEventName) {
        Completable.create(emitter -> trackSubscriptionCancelled(mediaPartnerEventName, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackReferralSuccess(String refree, String referrer) {
        Completable.create(emitter -> trackReferralSuccess(refree, referrer, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackRatingFeedback(int selectedStars, String prevEventName) {
        Completable.create(emitter -> trackRatingFeedback(selectedStars, prevEventName, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackBureauAccess(String prevEventName, boolean startedCruise) {
        Completable.create(emitter -> trackBureauAccess(prevEventName, startedCruise, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackBureauDiscovery(String prevEventName, boolean startedCruise) {
        Completable.create(emitter -> trackBureauDiscovery(prevEventName, startedCruise, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackInitialSelects(String audioSource) {
        Completable.create(emitter -> trackInitialSelects(audioSource, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackPickAudio(String str) {
        Completable.create(emitter -> trackPickAudio(emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackLoginModalSuccess(String method, String mode) {
        Completable.create(emitter -> trackLoginModalSuccess(method, mode, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackShare(String entityId, String entityType, String screenName, String destination, String moduleName) {
        Completable.create(emitter -> trackShare(entityId, entityType, screenName, destination, moduleName, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackValueEvent(String mediaPartnerImpressionId) {
        Completable.create(emitter -> trackProfileShare(mediaPartnerImpressionId, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackSearch(String query, int numberOfResults) {
        Completable.create(emitter -> logSearch(numberOfResults, query, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Swaps the two strings: event2 becomes the asset type and event1 the campaign name.
     */
    public void trackCampaignUpdate(String event1, String event2, int eventOffset) {
        Completable.create(emitter -> trackCampaignUpdate(event2, event1, eventOffset, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackPostShare(String showId, String to) {
        Completable.create(emitter -> trackPostShare(showId, to, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackLoginWallSkip() {
        Completable.create(emitter -> trackLoginWallSkip(emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackShowTrailerStart(String showId) {
        Completable.create(emitter -> trackShowTrailerStart(showId, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackScreenLoad(String screenName) {
        Completable.create(emitter -> trackScreenLoad(screenName, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackViewClickPackage(String viewId, String screenName, String planId) {
        Completable.create(emitter -> trackViewClickPackage(viewId, screenName, planId, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackPreferenceChange(String preferenceCategory, String preferenceName, String preferenceValue) {
        Completable.create(emitter -> trackPreferenceChange(preferenceCategory, preferenceName, preferenceValue, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackReinstalledUserLoginSkip() {
        Completable.create(emitter -> logReinstalledUserLoginSkip(emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Schedules logKeyValueEvent with the pairs and the event name.
     */
    public void trackEventWithSources(String eventName, Pair... sourceData) {
        Completable.create(emitter -> logKeyValueEvent(sourceData, eventName, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackLoginWallShown(String loginSource) {
        Completable.create(emitter -> trackLoginWallShown(loginSource, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackStringEvent(String name) {
        Completable.create(emitter -> logSimpleEvent(name, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Sends a MoEngage event with book and chapter fields and the current millis as timestamp. A
     * null chapter model throws and is recorded to Crashlytics, and a null chapter id is sent as
     * "".
     */
    public void trackBookEpisodeEvent(String eventName, BookModel bookModel) {
        try {
            Properties params = new Properties().
                    addAttribute(COMIC_ID, bookModel.getBookId())
                    .addAttribute(COMIC_TITLE, bookModel.getBookTitle());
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

    public void trackCoinsPaymentStarted(String moduleName, String moduleId, String screenName, String entityId, String entityType) {
        Completable.create(emitter -> logCoinsPaymentStarted(entityId, entityType, moduleName, moduleId, screenName, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackBranchLinkClick(String entityId, String entityType, String campaignId) {
        Completable.create(emitter -> logBranchLinkClick(entityId, entityType, campaignId, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Calls with a null screen name are dropped before scheduling.
     */
    public void trackScreenLoadWithParams(String screenName, Pair... params) {
        if (screenName == null) {
            return;
        }
        Completable.create(emitter -> trackScreenLoadWithParams(screenName, params, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackLoginWallLoginClick(String method, String mode) {
        Completable.create(emitter -> trackLoginWallLoginClick(method, mode, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackImpressionWithEntries(Pair... entries) {
        Completable.create(emitter -> trackImpressionWithEntries(entries, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackMapEventWithSources(String platformName, Map platformValue, Pair... eventData) {
        Completable.create(emitter -> logKeyValuePropsEvent(eventData, platformValue, platformName, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackImpressionWithProps(String screenName, String viewId, String comicId, Map adData) {
        Completable.create(emitter -> trackImpressionWithProps(screenName, viewId, comicId, adData, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackSearchClickedResult(String clickedEntityId, String entityType, String clickPosition) {
        Completable.create(emitter -> logSearchClickedResult(clickedEntityId, entityType, clickPosition, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackEventWithMap(String referrer, Map sourceData) {
        Completable.create(emitter -> logMapEvent(sourceData, referrer, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackLoginModalLoginClick(String method, String mode) {
        Completable.create(emitter -> trackLoginModalLoginClick(method, mode, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackListEvents(List<GenericEventModel> pair) {
        Completable.create(emitter -> logGenericEvents(pair, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * The breadcrumb and billing log come first, then the duplicate check on purchase_success, so
     * a repeated order leaves only an isAlreadyTracked breadcrumb.
     */
    public void trackPurchaseSuccess(String orderId, double amount, String currencyCode, String deeplink, String prevEventName, String iAPPurchaseInput, String isliEventId, String isliDonorList) {
        CommonLib.logBillingError("trackPurchaseSuccessEvent : Order Id--" + orderId + "Amount--" + amount);
        trackPaymentFlowScreen("", "trackPurchaseSuccess", "Order Id--" + orderId, "Amount--" + amount);
        if (shouldSkipTracking()) return;
        if (isDuplicateOrderRecorded(orderId, "purchase_success")) {
            trackPaymentFlowScreen("", "trackPurchaseSuccess1", "isAlreadyTracked", "Order Id--" + orderId + " Amount--" + amount);
            return;
        }
        AtomicReference<String> atomicReference = new AtomicReference<>("");
        Completable.create(emitter -> trackPurchaseSuccess(orderId, amount, deeplink, atomicReference, currencyCode, prevEventName, iAPPurchaseInput, isliEventId, isliDonorList, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackPurchaseDetails(String mediaPartnerEventName, String string, String node, String prevEventName, String percentile, String mediaPartnerImpressionId, Double platformAmount, String data) {
        Completable.create(emitter -> trackPaymentPending(mediaPartnerEventName, string, node, prevEventName, percentile, mediaPartnerImpressionId, platformAmount, data, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * mediaPartnerEventName carries the order id and data carries the source: they feed the
     * duplicate check on payment_successful and become trackPaymentSuccessful's order_id and
     * source.
     */
    public void trackOrderPayment(String mediaPartnerEventName, String data, double value, String currencyYpe) {
        CommonLib.logBillingError("trackPaymentSuccessful: Order Id--" + mediaPartnerEventName + "Amount--" + value);
        trackPaymentFlowScreen(data, "trackPaymentSuccessful", "Order Id--" + mediaPartnerEventName, "Amount--" + value);
        if (shouldSkipTracking()) return;
        if (isDuplicateOrderRecorded(mediaPartnerEventName, "payment_successful")) {
            trackPaymentFlowScreen("", "trackPaymentSuccessful1", "isAlreadyTracked", "Order Id--" + mediaPartnerEventName + " Amount--" + value);
            return;
        }
        Completable.create(emitter -> trackPaymentSuccessful(mediaPartnerEventName, value, data, currencyYpe, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackSessionEvent(String eventName) {
        Completable.create(emitter -> logSimpleEvent(eventName, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackComicClicked(int position, TopSourceModel topSource) {
        Completable.create(emitter -> logComicClicked(position, topSource, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackPreviewEvent(PreviewModel previewIdToSend, String readingProgress, int readingDuration, String feedSource, String mediaSource, HashMap<String, Integer> affiliateRevenueData) {
        Completable.create(emitter -> logPreviewReaderProgress(previewIdToSend, feedSource, readingProgress, mediaSource, affiliateRevenueData, readingDuration, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackPairEvent2(String eventData, String windowName) {
        Completable.create(emitter -> trackReferred(eventData, windowName, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Schedules logBannerComicClicked, with sourceType as the position.
     */
    public void trackBannerClick(BannerModel bannerModel, int sourceType, TopSourceModel topSourceModel) {
        Completable.create(emitter -> logBannerComicClicked(topSourceModel, sourceType, bannerModel, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackDeepLink(Uri data) {

        Completable.create(emitter -> trackFacebookAdsClick(data, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackChapterEvent(ChapterModel bookModel, String userState, int eventOffset, String skipStatus, String twoPointOVoltage, HashMap<String, Integer> modelsData) {
        Completable.create(emitter -> logChapterReaderProgress(bookModel, skipStatus, userState, twoPointOVoltage, modelsData, eventOffset, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Sets the feed category on the caller's topSourceModel before handing it to
     * CommonLib.trackBookEventWithPosition, so the caller sees the change afterwards. Nothing is
     * sent while a FlagChecker flag is set.
     */
    public void trackBookImpression(BookModel bookModel, int sourceType, TopSourceModel topSourceModel, String finiteList) {

        Completable.create(emitter -> {

            try {
                if (FlagChecker.isAnyFlagSet()) {
                    return;
                }
                topSourceModel.setFeedCategory(finiteList);
                CommonLib.trackBookEventWithPosition(bookModel, "impression", topSourceModel, sourceType);
            } catch (Exception e) {
            }
        }).subscribeOn(Schedulers.io()).subscribe();

    }

    public void trackSingleValue2(String value) {
        Completable.create(emitter -> logDailyShowScheduleCompleted(value, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackPremierEvent(PremierModel bookModel, int sourceType, TopSourceModel topSourceModel, String finiteList) {

        Completable.create(emitter -> logPremierComicClicked(topSourceModel, sourceType, finiteList, bookModel, emitter)).subscribeOn(Schedulers.io()).subscribe();

    }

    public void trackLongClickDismissed(String type, TopSourceModel topSourceModel, StoryModel storyModel) {
        Completable.create(emitter -> trackLongClickDismissed(type, storyModel, topSourceModel, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackChapterDetails(ChapterModel bookModel, String userState, String bookModelObject, String mediaPartnerEventName, String loginEventName, int eventOffset, String firebaseSource) {

        Completable.create(emitter -> trackEpisodeEvent(bookModel, mediaPartnerEventName, userState, loginEventName, eventOffset, firebaseSource, bookModelObject, emitter)).subscribeOn(Schedulers.io()).subscribe();

    }

    /**
     * Schedules a book view through CommonLib.trackBookView as an impression, skipped while a
     * FlagChecker flag is set.
     */
    public void trackBookImpressionDetails(BookModel bookModel, String windowName, String mediaSource, String mediaPartnerEventName) {
        Completable.create(emitter -> {
            try {
                if (FlagChecker.isAnyFlagSet()) {
                    return;
                }
                CommonLib.trackBookView(bookModel, "impression", windowName, mediaSource, mediaPartnerEventName);
            } catch (Exception e) {
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Sends free_content_exhausted to MoEngage on the caller's thread. The previous chapter's id
     * and title are added only when that chapter is given, and failures are dropped.
     */
    public void trackFreeContentExhausted(BookModel bookModel, ChapterModel previousChapter) {
        try {
            // Create a new event instance
            Properties params = new Properties()
                    .addAttribute("comic_name", bookModel.getBookTitle())
                    .addAttribute("comic_id", bookModel.getBookId())
                    .addAttribute("comic_type", bookModel.getBookType());
            if (previousChapter != null) {
                params.addAttribute("epiosde_id", previousChapter.getChapterId())
                        .addAttribute("last_unlock_chapter", previousChapter.getChapterTitle());
            }

            logEvent("free_content_exhausted", params);
        } catch (Exception ignored) {
            //Do nothing
        }

    }

    /**
     * Schedules logExitRecommendationImpression, which sends exit_recommendation_impression
     * through logMapEvent.
     */
    public void trackExitRecommendationImpression(ExitRecommendationData.ExitBookModelData data, int position, TopSourceModel topSourceModel, String source) {
        Completable.create(emitter -> logExitRecommendationImpression(position, topSourceModel, data, source, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackSourceItemEvent(String itemId, String itemType, String itemTitle, String moduleName, int position, TopSourceModel topSourceModel, String category) {
        Completable.create(emitter -> trackComicClick(position, topSourceModel, itemType, itemId, category, itemTitle, moduleName, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Sends profile_onboarded to MoEngage on the caller's thread with the three profile values.
     */
    public void trackProfileOnboarded(String profileName, String profileId, String profileContactInfo) {
        Properties params = new Properties();
        params.addAttribute("profile_name", profileName);
        params.addAttribute("profile_id", profileId);
        params.addAttribute("profile_contact_info", profileContactInfo);
        logEvent("profile_onboarded", params);
    }

    public void trackCoinAutoDebit(String episodeId, int coinDebit) {
        Completable.create(emitter -> trackCoinAutoDebit(episodeId, coinDebit, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void trackReplyPosted(CommentModel comment) {
        Completable.create(emitter -> trackReplyPosted(comment, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Schedules logScoreEvent. The score is sent as text, so 4.5f becomes "4.5".
     */
    public void trackScoreEvent(String eventName, float score, String source, String target, String detail, String extra) {
        Completable.create(emitter -> logScoreEvent(score, eventName, target, source, detail, extra, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Schedules logJsonEvent, which sends eventName with the screen name, source, index and the
     * JSON text as props.
     */
    public void trackJsonEvent(String eventName, String screenName, int position, JSONObject properties, String source) {
        Completable.create(emitter -> logJsonEvent(screenName, eventName, source, position, properties, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }


    /**
     * The map-based path used by the payment helpers and breadcrumbs. It runs logMapEvent on an IO
     * thread, so callers return before anything is sent.
     */
    public void logEventWithMap(String eventName, Map eventData) {
        Completable.create(emitter -> logMapEvent(eventData, eventName, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    // The second of recordEvent's two loggers: the Facebook one.
    private void sendBundleEvent(String eventName, Bundle bundle) {
        fbLogger.logEvent(eventName, bundle);
    }

    /**
     * A null data object leaves comic_id null, and addMapToBundle drops it, so the event is sent
     * without that key.
     */
    private void logExitRecommendationImpression(int position, TopSourceModel topSourceModel, ExitRecommendationData.ExitBookModelData data, String source, CompletableEmitter callback) {
        Map<String, Object> props = new HashMap<>();
        props.put("index", String.valueOf(position));
        props.put("source", source);
        props.put("comic_id", data == null ? null : data.getBookId());
        logMapEvent(props, "exit_recommendation_impression", callback);
    }

    /**
     * Null target, source, detail or extra values are dropped by addMapToBundle instead of being
     * sent as nulls.
     */
    private void logScoreEvent(float score, String eventName, String target, String source, String detail, String extra, CompletableEmitter callback) {
        Map<String, Object> props = new HashMap<>();
        props.put("score", String.valueOf(score));
        props.put("target", target);
        props.put("source", source);
        props.put("detail", detail);
        props.put("extra", extra);
        logMapEvent(props, eventName, callback);
    }

    /**
     * A null properties object leaves props out, and the position is sent as text under index.
     */
    private void logJsonEvent(String screenName, String eventName, String source, int position, JSONObject properties, CompletableEmitter callback) {
        Map<String, Object> props = new HashMap<>();
        props.put("screen_name", screenName);
        props.put("source", source);
        props.put("index", String.valueOf(position));
        props.put("props", properties == null ? null : properties.toString());
        logMapEvent(props, eventName, callback);
    }

}
