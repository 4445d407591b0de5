/*
 * Runs app startup behind the system splash screen and then routes the user to onboarding, login,
 * a deep link or the feed. onCreate applies the theme, injects dependencies, logs once-only
 * install events and starts a chain of LiveData callbacks: loadConfig, then registerDevice, then
 * checkSession, then prepareSession, and finally a delayed navigateNext. Each step passes
 * isNewUser and isUpfrontLoginShown to the next so the routing decision uses values computed once
 * at launch. State shared across the chain lives in CommonLib and in fields such as promoEntity,
 * isLogoutFlow and delayMillis.
 */
package com.prinelix.novel;

import com.moengage.core.analytics.MoEAnalyticsHelper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;
import androidx.lifecycle.ViewModelProviders;

import com.google.firebase.perf.metrics.Trace;
import com.moengage.core.model.AppStatus;
import com.prinelix.novel.app.ExistingUserLoginActivity;
import com.prinelix.novel.app.RadioLyApplication;
import com.prinelix.novel.app.models.DeviceRegisterResponseModel;
import com.prinelix.novel.app.models.DeviceRegisterResponseWrapper;
import com.prinelix.novel.app.models.FullScreenPromoEntity;
import com.prinelix.novel.app.models.FullScreenPromoModelWrapper;
import com.prinelix.novel.app.models.OnboardingStatesModel;
import com.prinelix.novel.app.models.PostLoginUsrModel;
import com.prinelix.novel.app.models.UserModel;
import com.prinelix.novel.app.onboarding.ui.WalkthroughActivity;
import com.prinelix.novel.app.shared.CommonLib;
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase;

import in.e_2;

import java.util.ArrayList;

import ln.b_2;

import core.UserRepository;
import core.DeviceRepository;
import com.prinelix.novel.app.ui.splash.SplashViewModel;
import app.viewmodel.AppViewModel;

import org.json.JSONObject;

import app.prefs2.PreferenceStore;

import util.NetworkMonitor;
import util.ThemeManager;

import vn.a_2;

public class SplashActivity extends AppCompatActivity {
    /**
     * Read from the "is_logout_flow" intent extra; when true, navigateNext skips the
     * device-register branch (stored uid, auto login, deep link) and goes straight to the
     * login/feed decision.
     */
    private boolean isLogoutFlow;
    private SplashViewModel splashViewModel;
    /**
     * The injected fields below are null until the inject call in onCreate, so nothing may use
     * them before that call.
     */
    AppViewModel appViewModel;
    UserRepository userRepository;
    DeviceRepository deviceRepository;
    FirebaseEventUseCase splashUseCase;
    /**
     * Set only by onPromoLoaded; if the promo has not arrived when navigateNext runs, FeedActivity
     * is started without it.
     */
    private FullScreenPromoEntity promoEntity;
    private Trace startupTrace;

    /**
     * A non-empty result whose first entry has created == 1 marks a fresh install directly; any
     * other first entry leaves the decision to applyLoginState. A null or empty result changes
     * nothing.
     */
    private void handleDeviceRegister(DeviceRegisterResponseWrapper deviceRegisterResponseWrapper) {
        if (deviceRegisterResponseWrapper != null && deviceRegisterResponseWrapper.getResult() != null && !deviceRegisterResponseWrapper.getResult().isEmpty()) {
            DeviceRegisterResponseModel model = deviceRegisterResponseWrapper.getResult().get(0);
            if (model != null && model.getCreated() != null && model.getCreated() == 1) {
                CommonLib.setFreshInstall(true);
            } else {
                ln.a_2.b(emitter ->
                {
                    applyLoginState(emitter);
                }).h(a_2.b()).e();
            }
        }
    }

    /**
     * Install-time analytics run once, guarded by the install-tracked flag. Retention events fire
     * only when the day count is exactly 2 or 7, each once. For example, on day 2 the event is
     * sent and marked, so later launches that day skip it, and from day 8 the whole block is
     * skipped.
     */
    private void trackLaunchCounters() {
        if (!CommonLib.isInstallTracked()) {
            CommonLib.setInstallTime(System.currentTimeMillis());
            CommonLib.markInstallTracked();
            MoEAnalyticsHelper analyticsHelper = MoEAnalyticsHelper.INSTANCE;
            analyticsHelper.setAppStatus(this, AppStatus.INSTALL);
            analyticsHelper.trackDeviceLocale(this);
            analyticsHelper.setUniqueId(this, CommonLib.getUniqueId());
        }

        long sessionCount = CommonLib.getDaysSinceInstall();
        if (sessionCount <= 7) {
            if (sessionCount == 2 && !CommonLib.isDay2EventSent()) {
                if (splashUseCase != null)
                    splashUseCase.sendRetentionDayEvent(2);
                // Marked even when splashUseCase is null, so a missed send is not retried on a
                // later launch.
                CommonLib.markDay2EventSent();
            }
            if (sessionCount == 7 && !CommonLib.isDay7EventSent()) {
                if (splashUseCase != null)
                    splashUseCase.sendRetentionDayEvent(7);
                CommonLib.markDay7EventSent();
            }
        }
    }

    /**
     * Returns "" when the attribution data is empty, is not valid JSON or has no "deep_link_value"
     * key. For example, {"deep_link_value":"x"} yields "x". Callers treat a non-empty result as a
     * deep link to open.
     */
    private String getDeepLinkValue() {
        String deep_value = "";
        String deepLinkJsonString = CommonLib.getAttributionData();
        if (!TextUtils.isEmpty(deepLinkJsonString)) {
            try {
                JSONObject temp = new JSONObject(deepLinkJsonString);
                if (temp.has("deep_link_value"))
                    deep_value = temp.getString("deep_link_value");
            } catch (Exception ignore) {
            }
        }
        return deep_value;
    }

    /**
     * Sets the fresh-install flag to true only when a new install is flagged and not yet handled,
     * and to false in every other case.
     */
    private static void applyLoginState(b_2 emitter) {
        if (CommonLib.isNewInstallFlagged() && !CommonLib.isNewInstallHandled()) {
            CommonLib.setFreshInstall(true);
        } else {
            CommonLib.setFreshInstall(false);
        }
    }

    /**
     * Returns true on every check, so the keep-on-screen condition stays met for as long as this
     * activity is showing.
     */
    private static boolean keepSplashOnScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Started first so the trace covers all of onCreate; onResume stops it.
        startTrace();
        if (CommonLib.isDarkModeEnabled()) {
            ThemeManager.INSTANCE.setTheme("dark");
        } else {
            ThemeManager.INSTANCE.setTheme("light");
        }
        // The theme is chosen first, and installSplashScreen runs before super.onCreate, as the
        // splashscreen library requires.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        splashScreen.setKeepOnScreenCondition(SplashActivity::keepSplashOnScreen);

        isLogoutFlow = getIntent().getBooleanExtra("is_logout_flow", false);
        RadioLyApplication.getInstance().getAppComponent().inject(this);
        CommonLib.setSplashStarted(true);
        splashViewModel = ViewModelProviders.of(this).get(SplashViewModel.class);
        RadioLyApplication.getInstance().initServices();

        if (NetworkMonitor.getInstance(RadioLyApplication.getInstance()).isConnected())
            RadioLyApplication.getInstance().getAppRepository().syncPendingActions();

        // A user counts as new only when neither a uid nor an auth token is stored.
        boolean isNewUser = TextUtils.isEmpty(com.prinelix.novel.app.shared.CommonLib.getUid()) && TextUtils.isEmpty(CommonLib.getAuthToken());

        // For a returning user the logged flag stays unset, so the check repeats on each launch
        // but never logs.
        if (!CommonLib.isInstallEventLogged()) {
            if (isNewUser) {
                CommonLib.logInstallEvent();
                com.prinelix.novel.app.shared.CommonLib.markInstallEventLogged();
            }
        }

        if (!CommonLib.isFirstOpenLogged()) {
            if (isNewUser) {
                CommonLib.logFirstOpen();
                com.prinelix.novel.app.shared.CommonLib.markFirstOpenLogged();
            }
        }

        // The new-user value is saved only on the first launch that reaches here; later launches
        // keep that value.
        if (!CommonLib.isNewUserFlagSaved()) {
            CommonLib.setNewUser(isNewUser);
            CommonLib.markNewUserFlagSaved();
        }

        //When shared prefs is not set and user has upfront login feature enabled, increase time for navigation
        SharedPreferences sp_user_pref = PreferenceStore.getPreferences("user_pref");
        boolean isUpfrontLoginShown = sp_user_pref.getBoolean("upfront_login_shown", false);
        // Raises the navigation delay from 800 to 1200 ms for a new user who still has an upfront
        // login screen pending.
        if (CommonLib.isUpfrontLoginEnabled() && isNewUser && !isUpfrontLoginShown) {
            delayMillis = 1200;
        }

        if (!isNewUser && !CommonLib.isUserStateSynced()) {
            RadioLyApplication.getInstance().getUserStateUseCase().syncUserState();
        } else if (isNewUser) {
            CommonLib.markUserStateSynced();
        }

        if (RadioLyApplication.instance.remoteConfig.getBoolean("splash_video_feature_enabled")) {
            appViewModel.getFullScreenPromo().observe(this, this::onPromoLoaded);
        }

        splashUseCase.sendScreenLoadEvent("splash");

        // Entry point of the startup chain; navigation depends on this config call completing.
        appViewModel.loadConfig().observe(this, config -> onConfigLoaded(isNewUser, isUpfrontLoginShown, config));

        trackLaunchCounters();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stops the trace started in onCreate, so it measures the time to the first resume.
        startupTrace.stop();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Passes the launch intent's data and handleDeepLinkData as the callback.
        in.b_2.O().d0(SplashActivity::handleDeepLinkData, getIntent().getData(), this);
    }

    private static void handleDeepLinkData(JSONObject referringParams, e_2 error) {
        // Stores referral data only when the callback has no error, has params and nothing is
        // stored yet, so the first stored value is kept.
        if (error != null || referringParams == null || !TextUtils.isEmpty(CommonLib.getReferralData()))
            return;

        CommonLib.setReferralData(referringParams.toString());

        String ref_user = referringParams.optString("user-tg", "");
        if (!TextUtils.isEmpty(ref_user))
            CommonLib.setReferrerTag(ref_user);

    }

    /**
     * Every branch ends in finish, so splash leaves the back stack. The first branch passes the
     * model as given; the second runs only for a null model that shouldShowOnboarding rejected.
     */
    private void handleOnboardingStates(OnboardingStatesModel onbModel) {
        if (onbModel != null && !TextUtils.isEmpty(onbModel.getDefaultLanguage())) {
            CommonLib.setDefaultLanguage(onbModel.getDefaultLanguage());
        }
        if (CommonLib.shouldShowOnboarding(onbModel)) {
            Intent onboardingIntent = new Intent(this, OnBoardingStepsActivity.class);
            onboardingIntent.setAction("details");
            onboardingIntent.putExtra("onboarding_states_extra", onbModel);
            onboardingIntent.putExtra("isSkip", true);
            startActivityForResult(onboardingIntent, 0);
            splashUseCase.sendOnboardingOpenedEvent();
        } else if (onbModel == null) {
            // Builds a default model with three required states so onboarding still runs without
            // server data, then records that the default was used.
            ArrayList<OnboardingStatesModel.State> states = new ArrayList<>();
            states.add(new OnboardingStatesModel.State(true, "gender_pref", null));
            states.add(new OnboardingStatesModel.State(true, "user_age", null));
            states.add(new OnboardingStatesModel.State(true, "onb_comic", null));
            onbModel = new OnboardingStatesModel(null, states, null, null, null);

            Intent onboardingIntent = new Intent(this, OnBoardingStepsActivity.class);
            onboardingIntent.setAction("details");
            onboardingIntent.putExtra("onboarding_states_extra", onbModel);
            onboardingIntent.putExtra("isSkip", true);
            startActivityForResult(onboardingIntent, 0);
            splashUseCase.sendOnboardingOpenedEvent();
            CommonLib.markDefaultOnboardingShown();
        } else {
            // A non-null model that does not need onboarding goes to its ad deep link.
            CommonLib.openDeepLink(this, onbModel.getAdDeepLink());
        }
        finish();
    }

    private void startTrace() {
        startupTrace = oa.e_2.c().e("SplashActivity");
        startupTrace.start();
    }

    /**
     * When the login options screen is off, the user takes the onboarding path. Otherwise the
     * walkthrough opens and the caller finishes this activity.
     */
    void navigateToLoginOrWalkthrough() {
        if (!RadioLyApplication.getInstance().appConfig.getLoginOptionsScreen())
            navigateToMainOrLogin();
        else {
            startActivity(new Intent(this, WalkthroughActivity.class));
        }
    }

    void navigateToMainOrLogin() {
        CommonLib.fetchOnboardingStates(appViewModel, this, this::handleOnboardingStates, true);
    }

    private void onConfigLoaded(boolean isNewUser, boolean isUpfrontLoginShown, Boolean done) {
        appViewModel.registerDevice().observe(this, data -> onSyncReady(isNewUser, isUpfrontLoginShown, data));
    }

    private void onSyncReady(boolean isNewUser, boolean isUpfrontLoginShown, DeviceRegisterResponseWrapper deviceRegisterResponseWrapper) {
        CommonLib.recordAppOpen();
        splashViewModel.addConfigResponse();
        splashViewModel.addNotificationsResponse();

        appViewModel.checkSession().observe(this, hasSession -> onSessionReady(isNewUser, deviceRegisterResponseWrapper, isUpfrontLoginShown, hasSession));
    }

    /**
     * A returning user's onboarding state is synced once, guarded by the saved flag.
     */
    private void onSessionReady(boolean isNewUser, DeviceRegisterResponseWrapper deviceRegisterResponseWrapper, boolean isUpfrontLoginShown, Boolean hasSession) {
        if (!isNewUser && !CommonLib.isOnboardingStateSaved()) {
            CommonLib.setOnboardingStateSaved(true);
            CommonLib.syncOnboardingState();
        }

        scheduleDailyUnlock();
        handleDeviceRegister(deviceRegisterResponseWrapper);

        RadioLyApplication.getInstance().getAppRepository().prepareSession().observe(this, (ready) -> this.scheduleNavigation(deviceRegisterResponseWrapper, isNewUser, isUpfrontLoginShown, ready));
    }

    /**
     * 800 ms by default; onCreate may raise it to 1200 before it is read here.
     */
    private int delayMillis = 800;

    private void scheduleNavigation(DeviceRegisterResponseWrapper deviceRegisterResponseWrapper, boolean isNewUser, boolean isUpfrontLoginShown, Boolean ready) {
        // The value passed as ready is not checked; navigation is posted once for each
        // prepareSession emission.
        new Handler().postDelayed(() -> navigateNext(deviceRegisterResponseWrapper, isNewUser, isUpfrontLoginShown), delayMillis);
    }

    private void navigateNext(DeviceRegisterResponseWrapper deviceRegisterResponseWrapper, boolean isNewUser, boolean isUpfrontLoginShown) {
        // When device register returned a uid, it is stored and the user is logged in, and this
        // returns without calling finish. onUserLoaded then routes through handleOnboardingStates,
        // which finishes.
        if (deviceRegisterResponseWrapper != null && deviceRegisterResponseWrapper.getResult() != null && deviceRegisterResponseWrapper.getResult().size() > 0 && !isLogoutFlow) {
            String res = deviceRegisterResponseWrapper.getResult().get(0).getUid();

            if (deviceRegisterResponseWrapper.getIsReinstalled() == 1) {
                CommonLib.setReinstalled(true);
            }

            CommonLib.setShowOnboardingScreen(deviceRegisterResponseWrapper.getResult().get(0).getShowOnbScreen());

            if (!TextUtils.isEmpty(res)) {
                CommonLib.setUid(res);

                //Login with device register
                appViewModel.loginUser(new PostLoginUsrModel(null, null, null, null, null, "google", null, null, null)).observe(this, this::onUserLoaded);
                return;
            }

            if (getDeepLinkValue().length() > 0) {
                CommonLib.openDeepLink(this, getDeepLinkValue());
                finish();
                return;
            }
        }

        // Login is shown either when an upfront login is pending for a new user or when login is
        // mandatory and the user is logged out.
        boolean navigateToLogin = CommonLib.isLoginMandatory() && !CommonLib.isLoggedIn();

        if ((CommonLib.isUpfrontLoginEnabled() && isNewUser && !isUpfrontLoginShown) || navigateToLogin) {

            String existingName = CommonLib.getExistingUserName();
            // A known existing name opens the existing-user login screen only when the login
            // options screen is enabled; otherwise the user takes the onboarding path, which
            // finishes the activity itself.
            if (existingName != null) {
                if (!RadioLyApplication.getInstance().appConfig.getLoginOptionsScreen()) {
                    navigateToMainOrLogin();
                }
                else {
                    Intent intent = new Intent(this, ExistingUserLoginActivity.class);
                    intent.putExtra("existing_name", existingName);
                    startActivity(intent);
                    finish();
                }
            } else {
                navigateToLoginOrWalkthrough();
                finish();
            }

        } else {
            // Default route: the feed, carrying the promo entity when it loaded in time.
            Intent intent = new Intent(this, FeedActivity.class);
            if (this.promoEntity != null) {
                intent.putExtra("full_promo_model", promoEntity);
            }
            startActivity(intent);
            finish();
        }
    }

    /**
     * A null response clears the stored user; either way routing continues through onboarding.
     */
    private void onUserLoaded(UserModel response) {
        if (response != null) {
            CommonLib.saveUser(response);
        } else {
            CommonLib.clearUser();
        }

        navigateToMainOrLogin();
    }

    private void onPromoLoaded(FullScreenPromoModelWrapper response) {
        // Keeps the first entity of the first result. An empty or partial response leaves the
        // previous value unchanged.
        if (response != null && response.getResult() != null && response.getResult().size() > 0 && response.getResult().get(0).getEntities() != null && response.getResult().get(0).getEntities().size() > 0) {
            promoEntity = response.getResult().get(0).getEntities().get(0);
        }
    }

    private void scheduleDailyUnlock() {
        // Unlocks only when the remote flag is on, the user is eligible, the unlock is not yet
        // claimed and it is not blocked.
        if (RadioLyApplication.instance.remoteConfig.getBoolean("is_daily_schedule_unlock_enable") && CommonLib.isDailyUnlockEligible() && !CommonLib.isDailyUnlockClaimed() && !CommonLib.isDailyUnlockBlocked()) {
            RadioLyApplication.getInstance().getAppRepository().unlockDailySchedule();
        }
    }
}
