package com.prinelix.novel.app.shared.domain.usecases;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import base.BaseUseCase;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.j_2;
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

import scheduling.WorkSchedulers;

import util.ParamPair;

import logging.TaggedLogger;

import app.analytics.EventParams;

import async.BackgroundExecutor;
import payment.bridge.Callback;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Each tracker fills a Bundle with user fields and event fields, queues it on the batch client
 * under "user_events", and in most cases also logs it to Firebase. The "event" key is only ever
 * added to the converted map, so the Firebase bundle never carries it. Trackers wrapped in a catch
 * drop the whole event on any failure.
 */
public class FirebaseEventUseCase extends BaseUseCase {

	private static final String[] ATTRIBUTION_KEYS = {
		"trigger",
		"campaign_name",
		"campaign_id",
		"pid"
	};
	private FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(RadioLyApplication.getInstance());

	private BatchNetworkClient batchManager = BatchNetworkClient.Companion.getInstance();

	private final Object lock = new Object();

	private ShowListing audioSourceModel;
	private Context context;

	private AppEventsLogger fbLogger;

	public FirebaseEventUseCase(ShowListing audioSourceModel, Context activity) {
		this.audioSourceModel = audioSourceModel;
		this.context = activity;
		fbLogger = AppEventsLogger.newLogger(RadioLyApplication.getInstance());
		// Loads user data into the Facebook logger on a background scheduler so the constructor
		// does not block. A failure there goes to reportSetupError and never reaches the caller.
		BackgroundExecutor.fromAction(FirebaseEventUseCase::setUserDataForLogger)
						  .runOn(WorkSchedulers.background())
						  .subscribe(() -> {}, error -> reportSetupError((Throwable) error));
	}

	private void onLoginSuccess(String loginType, String loginSource, Callback callback) {
		Bundle bundle = new Bundle();
		addUserParams(bundle);
		bundle.putString("login_mode", loginType);
		bundle.putString("source", loginSource);
		Map<String, Object> params = CommonLib.bundleToMap(bundle);
		if (params != null) {
			params.put("event", "login_wall_login_success");
			batchManager.addEvent(params, "user_events");
		}
		logFirebaseEvent("login_wall_login_success", bundle);
		// The login is queued and logged to Firebase before trackLogin runs, so it is recorded
		// even if trackLogin throws.
		trackLogin(loginType, loginSource);
	}

	private void trackImpression(String impressionType, String campaignName, String screenName, int index, JSONObject jsonObject, Callback callback) {
		Bundle bundle = new Bundle();

		addUserParams(bundle);
		try {
			// Impressions are sent only for users who are not signed in, and only to the batch
			// client, never to Firebase.
			if (isNotSignedIn()) {
				bundle.putString("asset_type", impressionType == null ? "" : impressionType);
				bundle.putString("campaign_name_updated", campaignName == null ? "" : campaignName);
				bundle.putString("screen_name", screenName);
				// A negative index means no position, so the key is left out.
				if (index > -1) {
					bundle.putString("index_updated", String.valueOf(index));
				}
				if (jsonObject != null) {
					bundle.putString("props", jsonObject.toString());
				}
				// Sensitive fields are stripped before the bundle is converted, so the batch map
				// never sees them.
				CommonLib.stripSensitiveBundleFields(bundle);
				Map<String, Object> params = CommonLib.bundleToMap(bundle);
				if (params != null) {
					params.put("event", "impression");
					batchManager.addEvent(params, "user_events");
				}
			}
		} catch (Exception e) {
			reportEntityParseError(bundle, e);
		}
	}

	private void trackShowEvent(String source, String showId, String sourcePage, String eventName, Callback callback) {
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

	private void trackLoginWallShown(String loginSource, Callback callback) {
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

	private void trackCheckout(double totalPrice, Callback callback) {
		try {
			Bundle bundle = new Bundle();

			// Uses the basic user params, not the full set. The total goes out as a string under
			// "valueToSum" through recordEvent rather than logFirebaseEvent.
			addBasicUserParams(bundle);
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

	private void trackViewClickWithId(String viewClickId, Callback callback) {
		Bundle bundle = new Bundle();
		try {
			addUserParams(bundle);

			EventParams firebaseParams = new EventParams()
					.put("view_id", viewClickId);

			bundle.putString("view_id", viewClickId);

			Map<String, Object> params = CommonLib.bundleToMap(bundle);
			if (params != null) {
				params.put("event", "view_click");
				batchManager.addEvent(params, "user_events");
			}

			logFirebaseEvent("view_click", bundle);

			// view_click is sent through both logFirebaseEvent and logEvent. The EventParams copy
			// holds only view_id.
			logEvent("view_click", firebaseParams);

		} catch (Exception e) {
			reportEntityParseError(bundle, e);
		}
	}

	private void trackLoginWallSkip(Callback callback) {
		Bundle bundle = new Bundle();
		addUserParams(bundle);
		Map<String, Object> params = CommonLib.bundleToMap(bundle);
		if (params != null) {
			params.put("event", "login_wall_skip_click");
			batchManager.addEvent(params, "user_events");
		}

		logFirebaseEvent("login_wall_skip_click", bundle);

	}

	private void trackInteraction(InteractionDataModel interactionDataModel, Callback callback) {
		try {
			Bundle bundle = new Bundle();

			addUserParams(bundle);
			bundle.putString("interaction_id", interactionDataModel.getInteractionId());
			// Entity type and id are left out when null. The other fields are written even when
			// their values are null.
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

	private void trackViewClickWithParams(String viewClickId, ParamPair[] params, Callback callback) {
		Bundle bundle = new Bundle();
		try {
			EventParams firebaseParams = new EventParams()
					.put("view_id", viewClickId);

			addUserParams(bundle);
			bundle.putString("view_id", viewClickId);

			// Pairs whose second value is null are skipped. Keys and values are cast to String, so
			// any other type throws, and the partly filled bundle goes to reportEntityParseError.
			for (ParamPair param : params) {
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

	private void trackLongClickDismissed(String type, StoryModel storyModel, TopSourceModel topSourceModel,Callback callback) {
		Bundle bundle = new Bundle();

		addUserParams(bundle);
		// An empty type is reported as "None". There is no try block here: a null type, story or
		// source model throws straight to the caller.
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

	private void trackListenTodayClicked(Callback callback) {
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

	private void trackViewClickDetails(String showId, String entityType, String viewClickId, String viewClickType, String screenName, String entityPosition, String moduleName, String algoName, Callback callback) {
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

	private void trackOfflineDialogShown(String sourcePage, Callback callback) {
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

	private void trackLanguageContinue(String sourcePage, String language, Callback callback) {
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

	private void trackViewClickPackage(String viewId, String screenName, String planId, Callback callback) {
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

	private void trackPickAudio(Callback callback) {
		Bundle bundle = new Bundle();

		addUserParams(bundle);

		try {
			// Compares the size of the loaded episode list with the reported episode count. A null
			// list throws, and the exception is swallowed.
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

	private void trackDeeplinkLaunch(String source, String adDeeplink, Callback callback) {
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

	private void trackViewClickProps(String viewId, String screenName, j_2 props, String showId, Callback callback) {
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

	private void trackReadingTimeSpent(Double timeSpent, Callback callback) {
		Bundle bundle = new Bundle();

		try {

			addUserParams(bundle);

			Map<String, Object> params = CommonLib.bundleToMap(bundle);
			// "value" is put only in the batch map, so the Firebase log carries no time. There is
			// no null check on the map: a null result throws before either send, and the exception
			// is reported.
			params.put("value", timeSpent);
			params.put("event", "reading_time_spent");
			batchManager.addEvent(params, "user_events");

			logFirebaseEvent("reading_time_spent", bundle);
		} catch (Exception e) {
			reportEntityParseError(bundle, e);
		}
	}

	private void trackPreferredScreenLaunch(String source, Callback callback) {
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

	private void trackViewClickSource(String viewId, String screenName, String type, String packageId, Callback callback) {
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

	private void checkUserActivated(int days, Bundle bundle) {
		// Needs a halved progress count of 60, for example 120 progress events. The count is
		// shared with checkLevelAchieved.
		if (!CommonLib.isUserActivatedEventLogged() && CommonLib.getPlayerProgressEventCount() / 2 >= 60) {
			// The user attribute is set before the try block. If logEvent throws, the event is not
			// marked as logged, so the attribute is set again and the event retried on a later
			// call.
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

	private void trackReviewPosted(final float ratingValue, final String showId,
								   final String entityType, final String source,
								   String viewId, String viewType, Callback callback) {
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

	private void trackAddBooksToLibrary(Callback callback) {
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

	private void trackGenericEvent(Map bundleMap, TopSourceModel topSourceModel, String entityId, String entityType, String assetType, String viewId, String viewType, String screenName, String entityPosition, String moduleName, String uuid, String planId, String campaignName, String campaignNameUpdated, String comicId, String comicTitle, Boolean isSelected, String action, String source, String shareDestination, Boolean isLimitReached, Integer index, j_2 props, String episodeId, boolean isClick, Callback callback) {
		Bundle bundle = new Bundle();
		try {

			addUserParams(bundle);

			// Add extra map fields
			if (bundleMap != null) {
				// Every key and value in the extra map must be a String, or the cast throws and
				// the event is reported instead of sent.
				for (Object obj : bundleMap.entrySet()) {
					Map.Entry entry = (Map.Entry) obj;
					bundle.putString((String) entry.getKey(), (String) entry.getValue());
				}
			}

			// TopSourceModel fields
			if (topSourceModel != null) {
				// Top-source fields go in before the explicit arguments. A non-null argument with
				// the same key replaces them.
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
			// index_updated is stored as an int here, while trackImpression stores it as a string.
			if (index != null) bundle.putInt("index_updated", index);
			if (props != null) bundle.putString("props", props.toString());
			putIfNotNull(bundle, "episode_id", episodeId);

			// isClick only chooses the event name. The bundle is the same either way.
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

	private void checkLevelAchieved(int levelIndex, Bundle bundle) {
		if (levelIndex > 0) {
			try {
				if (!CommonLib.hasAchieveUnlockedEventSent()) {
					int count = CommonLib.getPlayerProgressEventCount();
					// Remote threshold in minutes; falls back to 5 when not positive
					int threshold = ((FirebaseRemoteConfig) RadioLyApplication.getInstance().firebaseRemoteConfig.get())
							.getLong("threshold_minutes_for_level_achieved") > 0L
							? (int) ((FirebaseRemoteConfig) RadioLyApplication.getInstance().firebaseRemoteConfig.get())
							.getLong("threshold_minutes_for_level_achieved") : 5;
					// The progress count is halved before it is compared. With the fallback
					// threshold of 5, a count of 10 passes and a count of 9 does not. The count is
					// incremented only while the threshold is unmet, so it stops growing once the
					// event is sent.
					if ((count / 2) >= threshold) {
						Map<String, Object> params = CommonLib.bundleToMap(bundle);
						if (params != null) {
							params.put("event", "level_achieved");
							batchManager.addEvent(params, "user_events");
						}
						logBundleEvent("activated_show", bundle);
						recordEvent("level_achieved", bundle);
						// Marking the event as sent makes "level_achieved" fire at most once.
						// Later calls skip straight to the reading milestone.
						CommonLib.markAchieveUnlockedEventSent();
					} else {
						CommonLib.incrementPlayerProgressEventCount();
					}
				}
				// This runs on every call with a positive level, whether or not the one-time event
				// above was sent. Any exception here or above is only printed, never rethrown.
				trackReadingMilestone(bundle);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void trackStoryEvent(StoryModel storyModel, String eventName, Callback listener) {
		try {
			Bundle bundle = new Bundle();
			addUserParams(bundle);
			bundle.putString("comic_title", storyModel.getTitle());
			bundle.putString("episode_id", storyModel.getStoryId());
			bundle.putString("comic_id", storyModel.getShowId());
			// getUserInfo() must be non-null, or the exception drops the whole event without a
			// log.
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

	private void trackLockedEpisodeCta(int index, BookModel bookModel, String storyId, String screenName, Callback listener) {
		try {
			Bundle bundle = new Bundle();
			addUserParams(bundle);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("episode_type", "paid");
			// The episode number is the caller's index turned into a string, with no offset added.
			jsonObject.put("episode_number", String.valueOf(index));
			jsonObject.put("entity_title", bookModel.getBookTitle());
			jsonObject.put("comic_id", bookModel.getBookId());
			jsonObject.put("episode_id", storyId);
			jsonObject.put("entity_type", bookModel.getEntityType());
			// Without author info the creator fields get null. org.json then leaves those keys out
			// of the props string.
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

	private void logAdEvent(String adId, Bundle bundle, String eventName) {
		try {
			Log.e(eventName, bundle.toString());
			// Sends the event only to the backends configured for this ad
			Map eventSubscriberMap = (Map) SharingState.cache.get(adId);
			if (eventSubscriberMap != null && eventSubscriberMap.get("athena") != null
					&& ((List) eventSubscriberMap.get("athena")).contains(eventName)
			) {
				// User params are added to the shared bundle only in this branch. The Firebase
				// branch below therefore sees them only when the "athena" list also contains this
				// event.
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
			// A value in the map that is not a List throws a ClassCastException, which ends up
			// here.
			FirebaseCrashlytics.getInstance().recordException(new EntityParseException("Exception in logging AdEvent", e));
			TaggedLogger.tag("LOGGING_AD_EVENT").log(new EntityParseException("Exception in logging AdEvent", e));
		}
	}

	private void trackStoryShareDownload(StoryModel storyModel, Callback callback) {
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

}
