/*
 * Shows a three-page intro carousel with a phone-login button and a skip button, then sends the
 * user to onboarding steps or to the feed. onCreate finds the views, opens an install-referrer
 * connection, builds the privacy text from remote config and starts the Truecaller OAuth flow. If
 * that flow fails, asks for verification or yields no profile, the Firebase phone-auth screen
 * opens instead. A Truecaller success exchanges the code for a token, fetches the profile, posts
 * it as a login and then routes on the onboarding states. initTrueCaller stores the PKCE verifier
 * in a field, and the success callback reads it back, so the flow must start before that callback
 * can run.
 */
package com.prinelix.novel.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.prinelix.novel.OnBoardingStepsActivity;
import com.prinelix.novel.UserPreferenceActivity;
import com.prinelix.novel.app.mobile.adapters.OnboardingPagerAdapter;
import com.prinelix.novel.app.models.OAuthAccessTokenResponse;
import com.prinelix.novel.app.models.OnboardingStatesModel;
import com.prinelix.novel.app.models.PostLoginUsrModel;
import com.prinelix.novel.app.models.TrueCallerProfileResponse;
import com.prinelix.novel.app.models.UserModel;
import com.prinelix.novel.app.shared.CommonLib;
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase;
import com.prinelix.toons.R;
import com.rd.PageIndicatorView;
import com.truecaller.android.sdk.oAuth.CodeVerifierUtil;
import com.truecaller.android.sdk.oAuth.TcOAuthCallback;
import com.truecaller.android.sdk.oAuth.TcOAuthData;
import com.truecaller.android.sdk.oAuth.TcOAuthError;
import com.truecaller.android.sdk.oAuth.TcSdk;
import com.truecaller.android.sdk.oAuth.TcSdkOptions;

import app.share.CommonExtensionsKt;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import com.rd.animation.type.AnimationType;
import com.prinelix.novel.app.GsonProvider;
import app.tooltip.Initializer2;
import app.viewmodel.AppViewModel;
import app.viewmodel.ContentViewModel;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements InstallReferrerStateListener so that referrerClient.startConnection(this) in onCreate
 * calls back into onInstallReferrerSetupFinished.
 */
public class NumberLoginActivity extends AppCompatActivity implements InstallReferrerStateListener {
    private static final String TAG = NumberLoginActivity.class.getSimpleName();
    /**
     * Read from the show_back extra; its negation is passed to every observeOnboardingStates call
     * here.
     */
    private boolean showBack;
    private ContentViewModel userViewModel;
    private PageIndicatorView pageIndicator;
    private TextSwitcher titleSwitcher;
    private TextSwitcher subtitleSwitcher;
    private TextView privacyLink;
    private View phoneLoginView;
    private ViewPager viewPager;
    private TextView loginButton;
    private View skipButton;
    private LottieAnimationView loadingAnimation;
    /**
     * Taken from the login_trigger_source_screen extra, falling back to onboarding_row, and sent
     * with the login-wall analytics events.
     */
    private String loginTriggerSource;
    private View rootView;
    private TextView headerText;
    private TextView subHeaderText;
    /**
     * PKCE verifier set by initTrueCaller and sent with the authorization code in the token
     * exchange; it stays null when the OAuth flow is not usable.
     */
    private String codeVerifier;
    private AppViewModel tokenViewModel;
    private boolean isPrimeUser;
    /**
     * Opened in onCreate, and ended both after a successful referrer read and in onDestroy.
     */
    private InstallReferrerClient referrerClient;

    /**
     * Filled by the app component in onCreate; until that inject runs the field is null.
     */
    @Inject
    FirebaseEventUseCase analyticsTracker;

    /**
     * Lets the layout draw under the status bar and asks for dark status-bar icons on a light
     * background.
     */
    private void setFullscreenFlags(View rootView) {
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Three outcomes: a model CommonLib accepts as having required states goes to
     * OnBoardingStepsActivity as is; otherwise a null model is replaced by one with a single
     * gender_pref state so onboarding still opens; any other model opens the feed with its ad deep
     * link. Both onboarding paths set isSkip true and record the skip event.
     */
    private void showOnboardingAfterSkip(OnboardingStatesModel onboardingStatesModel) {
        // Hides the spinner that onSkipClicked showed while the states loaded.
        loadingAnimation.setVisibility(View.GONE);
        if (CommonLib.hasRequiredOnboardingStates(onboardingStatesModel)) {
            Intent intent = new Intent(this, OnBoardingStepsActivity.class);
            intent.setAction("details");
            intent.putExtra("onboarding_states_extra", onboardingStatesModel);
            intent.putExtra("isSkip", true);
            startActivity(intent);
            analyticsTracker.trackLoginSkip();
        }else if(onboardingStatesModel==null){
            ArrayList<OnboardingStatesModel.State> arrayList = new ArrayList<>();
            arrayList.add(new OnboardingStatesModel.State(true, "gender_pref", null));
            OnboardingStatesModel obsm = new OnboardingStatesModel(null, arrayList, null, null, null);
            Intent intent = new Intent(this, OnBoardingStepsActivity.class);
            intent.setAction("details");
            intent.putExtra("onboarding_states_extra", obsm);
            intent.putExtra("isSkip", true);
            startActivity(intent);
            analyticsTracker.trackLoginSkip();
        }else {
            CommonLib.openFeedActivity(this, onboardingStatesModel.getAdDeepLink());
        }
    }
    /**
     * Shows the spinner, then lets CommonLib observe the onboarding states and hand them to
     * showOnboardingAfterSkip; each click passes a fresh random UUID.
     */
    private void onSkipClicked(View skipBtn) {
        loadingAnimation.setVisibility(View.VISIBLE);
        CommonLib.observeOnboardingStates(userViewModel, this, this::showOnboardingAfterSkip, !showBack,CommonLib.generateRandomUuid(),"","numberLoginActivity");
    }

    /**
     * Same routing as showOnboardingAfterSkip, but with isSkip false and no skip event.
     */
    private void showOnboarding(OnboardingStatesModel onboardingStatesModel) {
        loadingAnimation.setVisibility(View.GONE);
        if (CommonLib.hasRequiredOnboardingStates(onboardingStatesModel)) {
            Intent intent = new Intent(this, OnBoardingStepsActivity.class);
            intent.setAction("details");
            intent.putExtra("onboarding_states_extra", onboardingStatesModel);
            intent.putExtra("isSkip", false);
            startActivity(intent);
        }else if(onboardingStatesModel==null){
            ArrayList<OnboardingStatesModel.State> arrayList = new ArrayList<>();
            arrayList.add(new OnboardingStatesModel.State(true, "gender_pref", null));
            OnboardingStatesModel obsm = new OnboardingStatesModel(null, arrayList, null, null, null);
            Intent intent = new Intent(this, OnBoardingStepsActivity.class);
            intent.setAction("details");
            intent.putExtra("onboarding_states_extra", obsm);
            intent.putExtra("isSkip", false);
            startActivity(intent);
        } else {
            CommonLib.openFeedActivity(this, onboardingStatesModel.getAdDeepLink());
        }
    }

    /**
     * A logged-in user goes straight to onboarding-state routing; anyone else gets the phone-auth
     * screen.
     */
    private void onContinueClicked(View continueBtn) {
        if (CommonLib.isLoggedIn()) {
            loadingAnimation.setVisibility(View.VISIBLE);
            CommonLib.observeOnboardingStates(userViewModel, this, this::showOnboarding, !showBack,CommonLib.generateRandomUuid(),"","numberLoginActivity");
        } else {
            startPhoneAuth();
        }
    }

    /**
     * Click target for the privacy text when remote config gives no link text; opens the
     * preferences screen on its privacy section.
     */
    private void openPrivacyPreferences(View privacyLink) {
        Intent prefIntent = new Intent(this, UserPreferenceActivity.class);
        prefIntent.putExtra("preference", "privacy");
        startActivity(prefIntent);
    }

    private void setSwitcherAnimations() {
        // Load the in and out animations
        titleSwitcher.setInAnimation(this, R.anim.n);
        titleSwitcher.setOutAnimation(this, R.anim.o);
        subtitleSwitcher.setInAnimation(this, R.anim.n);
        subtitleSwitcher.setOutAnimation(this, R.anim.o);
    }

    /**
     * Receives the Truecaller result. Failure and verification-required both fall back to phone
     * auth. Success chains three LiveData observations (token exchange, profile fetch, login
     * post), and each request is made only once the one before it emits.
     */
    TcOAuthCallback oAuthCallback = new TcOAuthCallback() {

        @Override
        public void onSuccess(TcOAuthData tcOAuthData) {
            // The code is exchanged together with the verifier saved in initTrueCaller, which must
            // match the challenge sent when the code was requested.
            tokenViewModel.exchangeAuthCode(tcOAuthData.getAuthorizationCode(), codeVerifier,getString(R.string.e1)).observe(NumberLoginActivity.this, new Observer<OAuthAccessTokenResponse>() {
                @Override
                public void onChanged(OAuthAccessTokenResponse oAuthAccessTokenResponse) {
                    // The access token is put into the R.string.B format, and the result is what
                    // fetchTrueCallerProfile receives.
                    String basicAuth = String.format(getString(R.string.B), oAuthAccessTokenResponse.getAccessToken());
                    tokenViewModel.fetchTrueCallerProfile(basicAuth).observe(NumberLoginActivity.this, new Observer<TrueCallerProfileResponse>() {
                        @Override
                        public void onChanged(TrueCallerProfileResponse trueCallerProfileResponse) {
                            // A null profile means nothing usable came back, so phone auth takes
                            // over.
                            if (trueCallerProfileResponse != null) {
                                CommonLib.saveTrueCallerProfile(trueCallerProfileResponse);
                                // The login id is the profile email prefixed with true_caller_,
                                // the display name is first and last name joined by one space, and
                                // the installer package comes from the base context.
                                PostLoginUsrModel postLoginUsrModel = new PostLoginUsrModel(trueCallerProfileResponse.getAvatarUrl(), "true_caller_" + trueCallerProfileResponse.getEmail(), null, trueCallerProfileResponse.getFirstName() + " " + trueCallerProfileResponse.getLastName(), trueCallerProfileResponse.getPhoneNumber(), "true_caller", null, null, trueCallerProfileResponse.getCountryCode(), CommonExtensionsKt.getInstallerPackage(getBaseContext()));
                                // A fixed version tag is sent, while algorithm, payload and
                                // signature go out empty for this OAuth flow.
                                postLoginUsrModel.setTrueCallerVersion("3.0.0");
                                postLoginUsrModel.setTrueCallerAlgorithm("");
                                postLoginUsrModel.setTrueCallerPayload("");
                                postLoginUsrModel.setTrueCallerSignature("");

                                // optString returns "" for each missing key. Example:
                                // {"referee":"u1"} sets referee to "u1" and leaves
                                // entityId and entityType empty. Input that is not JSON leaves all
                                // three empty.
                                String referringParams = CommonLib.getBranchReferringParams();
                                String referee = "", entityId = "", entityType = "";
                                try {
                                    JSONObject jsonObject = new JSONObject(referringParams);
                                    referee = jsonObject.optString("referee", "");
                                    entityId = jsonObject.optString("entity_id", "");
                                    entityType = jsonObject.optString("entity_type", "");
                                } catch (JSONException ignored) {
                                }
                                // An explicit referee wins; otherwise entity_id counts as referee
                                // only when entity_type is exactly user. Example:
                                // {"entity_type":"user","entity_id":"42"} sets referee 42, while
                                // entity_type book sets nothing.
                                if (!TextUtils.isEmpty(referee)) {
                                    postLoginUsrModel.setReferee(referee);
                                } else if (!TextUtils.isEmpty(entityType) && !TextUtils.isEmpty(entityId) && entityType.equals("user")) {
                                    postLoginUsrModel.setReferee(entityId);
                                }

                                userViewModel.postLoginUser(postLoginUsrModel).observe(NumberLoginActivity.this, new Observer<UserModel>() {
                                    @Override
                                    public void onChanged(UserModel userModel) {
                                        // Referral promo validity follows the returned user: it is
                                        // valid only when isPrime equals 1.
                                        CommonLib.setReferPromoValid(userModel.isPrime() == 1);
                                        loadingAnimation.setVisibility(View.GONE);
                                        analyticsTracker.trackLoginModalLoginClick("true_caller", "new_user");
                                        // Puts the screen into its logged-in look, with a CONTINUE
                                        // label and the skip button hidden, so returning to it
                                        // does not offer login again.
                                        isPrimeUser= CommonLib.shouldShowTopicSelection();
                                        if (loginButton!=null){
                                            loginButton.setText("CONTINUE");
                                        }
                                        if (skipButton!=null){
                                            skipButton.setVisibility(View.GONE);
                                        }
                                        // The spinner was hidden a moment ago and is shown again
                                        // until handleOnboardingStates runs.
                                        loadingAnimation.setVisibility(View.VISIBLE);
                                        CommonLib.observeOnboardingStates(userViewModel, NumberLoginActivity.this, this::handleOnboardingStates, !showBack,CommonLib.generateRandomUuid(),"","numberLoginActivity");
                                    }

                                    // Same routing as showOnboarding. It is a member of this
                                    // Observer because this::handleOnboardingStates inside it
                                    // refers to the Observer, not the activity.
                                    private void handleOnboardingStates(OnboardingStatesModel onboardingStatesModel) {
                                        loadingAnimation.setVisibility(View.GONE);
                                        if (CommonLib.hasRequiredOnboardingStates(onboardingStatesModel)) {
                                            Intent intent = new Intent(NumberLoginActivity.this, OnBoardingStepsActivity.class);
                                            intent.setAction("details");
                                            intent.putExtra("onboarding_states_extra", onboardingStatesModel);
                                            intent.putExtra("isSkip", false);
                                            startActivity(intent);
                                        }else if(onboardingStatesModel==null){
                                            ArrayList<OnboardingStatesModel.State> arrayList = new ArrayList<>();
                                            arrayList.add(new OnboardingStatesModel.State(true, "gender_pref", null));
                                            OnboardingStatesModel obsm = new OnboardingStatesModel(null, arrayList, null, null, null);
                                            Intent intent = new Intent(NumberLoginActivity.this, OnBoardingStepsActivity.class);
                                            intent.setAction("details");
                                            intent.putExtra("onboarding_states_extra", obsm);
                                            intent.putExtra("isSkip", false);
                                            startActivity(intent);
                                        }else {
                                            CommonLib.openFeedActivity(NumberLoginActivity.this, onboardingStatesModel.getAdDeepLink());
                                        }
                                    }
                                });

                            } else {
                                launchPhoneAuth(NumberLoginActivity.this);
                            }
                        }
                    });
                }
            });
        }

        @Override
        public void onFailure(TcOAuthError tcOAuthError) {
            launchPhoneAuth(NumberLoginActivity.this);
        }

        @Override
        public void onVerificationRequired(TcOAuthError tcOAuthError) {
            launchPhoneAuth(NumberLoginActivity.this);
        }
    };

    /**
     * Registers oAuthCallback with the SDK, then requests an authorization code only when the
     * OAuth flow is usable on this device; otherwise nothing happens and the user uses the
     * buttons.
     */
    private void initTrueCaller() {
        TcSdk.init(new TcSdkOptions.Builder(this, oAuthCallback)
                .build());

        if (TcSdk.getInstance().isOAuthFlowUsable()) {
            // 130 random bits written in base 32 give a state of up to 26 characters (130 / 5 bits
            // per digit).
            final String stateRandom = new BigInteger(130, new SecureRandom()).toString(32);
            TcSdk.getInstance().setOAuthState(stateRandom);
            TcSdk.getInstance().setOAuthScopes(new String[]{"profile", "phone", "openid"});

            // PKCE code verifier and code challenge
            CodeVerifierUtil.Companion pkceGen = CodeVerifierUtil.Companion;
            // The verifier is kept in the field because the success callback needs it later; only
            // the challenge derived from it goes out now.
            codeVerifier = pkceGen.generateRandomCodeVerifier();
            String codeChallenge = pkceGen.getCodeChallenge(codeVerifier);
            // A null challenge is simply not set, and the request goes out without one.
            if (codeChallenge != null) {
                TcSdk.getInstance().setCodeChallenge(codeChallenge);
            }

            // Opens the SDK's consent screen; onActivityResult hands request code 100 to the SDK,
            // which then calls oAuthCallback.
            TcSdk.getInstance().getAuthorizationCode(this);
        }
    }

    /**
     * Keeps the dot indicator and both text switchers in step with the carousel page; a page
     * outside 0 to 2 moves only the indicator.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            pageIndicator.setSelection(i);
            switch (i) {
                case 0:
                    titleSwitcher.setText("Listen to unlimited Audiobooks and Podcasts");
                    subtitleSwitcher.setText("Sune jo sun raha hai India, join the largest community of book lovers.");
                    break;
                case 1:
                    titleSwitcher.setText("Download and listen anytime, anywhere");
                    subtitleSwitcher.setText("Don't suffer through any safar, save your data and listen offline.");
                    break;
                case 2:
                    titleSwitcher.setText("Karo Kuch Bhi, Suno Example Audio Ki");
                    subtitleSwitcher.setText("Never get bored while working, cooking, before bed or commuting");
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * onPageSelected(0) is called directly so the first page's title and subtitle show before any
     * swipe.
     */
    private void setupViewPager() {
        OnboardingPagerAdapter adapter = new OnboardingPagerAdapter(NumberLoginActivity.this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        pageChangeListener.onPageSelected(0);
    }

    /**
     * When the ugc_signup_login remote-config string is non-empty, it is parsed as a Props object.
     * If that object has link text, the text becomes tappable spans; otherwise the whole view
     * opens privacy preferences.
     */
    private void setupLinkText() {
        String ugcst = FirebaseRemoteConfig.getInstance().getString("ugc_signup_login");
        OnboardingStatesModel.State.Props linkTextObj = null;
        if(!TextUtils.isEmpty(ugcst)){
            linkTextObj = GsonProvider.Companion.getGson().fromJson(ugcst, OnboardingStatesModel.State.Props.class);
        }
        if(linkTextObj!=null && linkTextObj.getLinkText()!=null){
            SpannableStringBuilder spannableString =CommonLib.buildLinkedText(linkTextObj.getLinkText());
            privacyLink.setText(spannableString);
            // LinkMovementMethod makes the spans react to taps, and the transparent highlight
            // hides the pressed background.
            privacyLink.setMovementMethod(LinkMovementMethod.getInstance());
            privacyLink.setHighlightColor(Color.TRANSPARENT);
        } else {
            privacyLink.setOnClickListener(this::openPrivacyPreferences);
        }
    }

    /**
     * Request code 1 pairs with the success check in onActivityResult. The analytics label joins
     * new_user and the trigger source with a bar, for example new_user|onboarding_row.
     */
    private void startPhoneAuth() {
        // Opens the Firebase phone auth screen
        analyticsTracker.trackLoginWallLoginClick("phone_number", "new_user" + "|" + loginTriggerSource);
        Intent phoneIntent = new Intent(this, FirebasePhoneAuthActivity.class);
        phoneIntent.putExtra("source", "new_user");
        startActivityForResult(phoneIntent, 1);
    }

    private static void launchPhoneAuth(NumberLoginActivity numberLoginActivity) {
        numberLoginActivity.startPhoneAuth();
    }

    /**
     * Code 1 with RESULT_OK means phone auth finished: the screen takes its logged-in look and
     * onboarding opens without a states extra. Code 100 goes to the Truecaller SDK, and any
     * exception it throws is dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (loginButton != null) loginButton.setText("CONTINUE");
            if (skipButton != null) skipButton.setVisibility(View.GONE);
            Intent intent = new Intent(this, OnBoardingStepsActivity.class);
            intent.setAction("details");
            intent.putExtra("isSkip", false);
            startActivity(intent);
        } else if (requestCode == 100) {
            try {
                TcSdk.getInstance().onActivityResultObtained(this, requestCode, resultCode, data);
            } catch (Exception ignored){
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Initializer2.initialize(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.M3);

        // An EventBusException from register is ignored, so the screen still opens.
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException ignored) {
        }

        // Must run before analyticsTracker is used later in onCreate and in the callbacks.
        RadioLyApplication.getInstance2()
                .getAppComponent().inject(this);

        // With a null factory, ViewModelProviders uses its default factory.
        userViewModel = ViewModelProviders.of(this, null)
                .get(ContentViewModel.class);
        tokenViewModel = ViewModelProviders.of(this, null).get(AppViewModel.class);
        rootView = findViewById(R.id.xr);
        setFullscreenFlags(rootView);
        CommonExtensionsKt.enableEdgeToEdgeWithInsets(this,rootView);
        loadingAnimation = findViewById(R.id.Hn);
        skipButton = findViewById(R.id.gv);
        viewPager = findViewById(R.id.rk);
        viewPager.setOffscreenPageLimit(1);
        headerText = findViewById(R.id.yh);
        subHeaderText = findViewById(R.id.Hw);
        phoneLoginView = findViewById(R.id.ai);
        loginButton = findViewById(R.id.Zh);
        titleSwitcher = findViewById(R.id.zh);
        subtitleSwitcher = findViewById(R.id.Iw);
        setSwitcherAnimations();
        privacyLink = findViewById(R.id.tn);
        pageIndicator = findViewById(R.id.ol);
        // Three dots, one for each carousel page that onPageSelected handles.
        pageIndicator.setCount(3);
        pageIndicator.setAnimationType(AnimationType.WORM);
        pageIndicator.setRadius(6);
        pageIndicator.setSelectedColor(getResources().getColor(R.color.p));
        // The ARGB colour has alpha 0x4c, that is 76/255, about 30% opacity, over 0d1536.
        pageIndicator.setUnselectedColor(Color.parseColor("#4c0d1536"));
        showBack = getIntent().getBooleanExtra("show_back", false);
        loginTriggerSource = getIntent().getStringExtra("login_trigger_source_screen");
        if (loginTriggerSource == null) {
            loginTriggerSource = "onboarding_row";
        }

        // If building the client throws, referrerClient stays null and onDestroy skips it.
        try {
            referrerClient = InstallReferrerClient.newBuilder(this).build();
            referrerClient.startConnection(this);
        } catch (Exception ignored) {
        }


        setupLinkText();
        // When the OAuth flow is usable, this may open the consent screen at once, before the rest
        // of onCreate has run.
        initTrueCaller();
        setupViewPager();

        // The do_not_show_skip remote-config flag hides skip; the referral check below can also
        // hide it.
        if (((FirebaseRemoteConfig) RadioLyApplication.instance.firebaseRemoteConfig.get()).getBoolean("do_not_show_skip")) {
            skipButton.setVisibility(View.GONE);
        }
        if (CommonLib.isLoggedIn()) {
            loginButton.setText("CONTINUE");
        } else {
            loginButton.setText("LOGIN WITH PHONE NUMBER");
        }
        skipButton.setOnClickListener(this::onSkipClicked);
        phoneLoginView.setOnClickListener(this::onContinueClicked);
        analyticsTracker.trackLoginWallShown(loginTriggerSource);
        // Hides skip when the referring params name a referee or have entity_type user. Unlike the
        // login path, no entity_id is needed. Example: {"referee":"u1"} hides it, while
        // {"entity_type":"book"} leaves it; parse errors are ignored.
        try {
            String refParams = CommonLib.getBranchReferringParams();
            if (!TextUtils.isEmpty(refParams)) {
                JSONObject jsonObject = new JSONObject(refParams);
                String reftype = jsonObject.optString("entity_type", "");
                String refid = jsonObject.optString("referee", "");
                if (!TextUtils.isEmpty(refid) || reftype.equals("user"))
                    skipButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Ends the referrer connection again, which may already be closed after a successful read; any
     * error is ignored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (referrerClient != null) {
            try {
                referrerClient.endConnection();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {

    }

    /**
     * Only OK reads the referrer. The other codes just log, and their connection is left for
     * onDestroy to end.
     */
    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:

                try {
                    Log.v(TAG, "InstallReferrer conneceted");
                    // The raw referrer is reduced by parseUtmSource before any check. The
                    // connection is ended in finally whether or not the read worked.
                    String referrer = referrerClient.getInstallReferrer().getInstallReferrer();
                    referrer = CommonLib.parseUtmSource(referrer);
                    // Passes when no tag is stored yet, or when the source is real (not
                    // google-play, not (not set), not empty). Example: with a tag stored,
                    // google-play is skipped; with none stored, even an empty referrer passes.
                    if (TextUtils.isEmpty(CommonLib.getUserTg())
                            || !"google-play".equals(referrer) && !"(not set)".equals(referrer) && !TextUtils.isEmpty(referrer)) {

                        // One excluded value is still reported below but is not stored as the user
                        // tag.
                        if (!"Branch".equals(referrer)) {
                            CommonLib.setUserTg(referrer);
                        }

                        analyticsTracker.trackInstallReferrer(referrer);
                        // A new referrer marks cached data for invalidation.
                        CommonLib.setCacheInvalidationRequired(true);
                    }
                } catch (Exception e) {
                } finally {
                    referrerClient.endConnection();
                }

                break;
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                Log.w(TAG, "InstallReferrer not supported");
                break;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:

                Log.w(TAG, "Unable to connect to the service");
                break;
            default:
                Log.w(TAG, "responseCode not found.");
                break;
        }
    }


    /**
     * Any permission result shows the spinner and opens the login screen through CommonLib,
     * passing 1, no extra data, false and new_user.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
         loadingAnimation.setVisibility(View.VISIBLE);
        CommonLib.openLoginScreen(analyticsTracker, this, 1, null, false, "new_user");

    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
