/*
 * Builds the tabbed comic home screen: a header with search, language, profile name and coin
 * balance, a ViewPager of feed tabs, a continue-writing card and a banner ad slot. Feed types come
 * from ExploreViewModel, first from its cache and then from a fetch, and each arrival rebuilds the
 * FeedPagerAdapter. Page changes and view-model header state recolour the tab strip depending on
 * the night mode. Banner state (view, model, requested and playing flags) is kept on the host
 * FeedActivity, so it outlives this fragment's view. EventBus events drive feed refreshes,
 * profile-edit tracking, upload status and banner impressions.
 */
package com.prinelix.novel.app.mobile.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.viewpager.widget.ViewPager;

import javax.inject.Inject;

import app.ads2.AdCallbacks;
import ads.provider.AdFactory;
import ads.banner.view.AdBase;
import ads.banner.view.BannerAdView;
import app.share.CommonExtensionsKt;
import app.share.ImageLoader;
import app.billboard.ComposeViewInflateUtilKt;
import app.billboard.ContinueWritingKt;
import app.config.NetworkConfig;
import app.prefs.PrefsRegistry;
import rating.FeedbackResultCallback;
import rating.RatingDialogLauncher;
import app.viewmodel.AppViewModel;
import app.viewmodel.ContentViewModel;
import app.viewmodel.ContinueWritingViewModel;
import app.viewmodel.ExploreViewModel;
import app.viewmodel.ViewModelFactory;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.prinelix.novel.FeedActivity;
import com.prinelix.novel.app.RadioLyApplication;
import com.prinelix.novel.app.ads.model.AdPlacements;
import com.prinelix.novel.app.ads.model.BannerAdResponseWrapper;
import com.prinelix.novel.app.ads.model.ExternalAdModel;
import com.prinelix.novel.app.ads.model.SizeModel;
import com.prinelix.novel.app.ads_comics.model.AdType;
import com.prinelix.novel.app.common.BaseResponse;
import com.prinelix.novel.app.folioreader.model.ContinueWritingResponse;
import com.prinelix.novel.app.mobile.adapters.FeedPagerAdapter;
import com.prinelix.novel.app.mobile.events.ContentLoadEvent;
import com.prinelix.novel.app.mobile.events.ContinueReadingUpdateEvent;
import com.prinelix.novel.app.mobile.events.DeeplinkActionEvent;
import com.prinelix.novel.app.mobile.events.EditProfileCloseEvent;
import com.prinelix.novel.app.mobile.events.MiniPlayerCrossedEvent;
import com.prinelix.novel.app.mobile.events.NumberLoginPopupEvent;
import com.prinelix.novel.app.mobile.events.OpenSearchFragmentV2;
import com.prinelix.novel.app.mobile.events.ResumeExploreFragmentEvent;
import com.prinelix.novel.app.mobile.events.SendBannerImpressionEvent;
import com.prinelix.novel.app.mobile.events.ShareVideoGenerationFailed;
import com.prinelix.novel.app.mobile.events.ShowGlobalPlaybackLanguageSelectionSheet;
import com.prinelix.novel.app.mobile.events.TabsLightDarkModeEvent;
import com.prinelix.novel.app.mobile.events.UserDetailPushEvent;
import com.prinelix.novel.app.mobile.events.UserProfileEditEvent;
import com.prinelix.novel.app.models.AdsSourceModel;
import com.prinelix.novel.app.models.FeedBackPopupDialogResponse;
import com.prinelix.novel.app.models.FeedBackSubmitionResponse;
import com.prinelix.novel.app.models.FeedBackSubmitionRequest;
import com.prinelix.novel.app.models.FeedTypeModel;
import com.prinelix.novel.app.models.FeedTypeModelWrapper;
import com.prinelix.novel.app.models.LaunchConfigModel;
import com.prinelix.novel.app.models.ScreenState;
import com.prinelix.novel.app.models.TopSourceModel;
import com.prinelix.novel.app.models.UserReferralsModel;
import com.prinelix.novel.app.onboarding.explore.ActivityExplore;
import com.prinelix.novel.app.shared.CommonLib;
import com.prinelix.novel.app.shared.SharingState;
import com.prinelix.toons.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Must be hosted by a FeedActivity for the ad, coin-balance and impression paths, because those
 * read feedActivity fields without a null check.
 */
public class ExploreFragment extends BaseFragment {
    TabLayout tabLayout;
    private ViewPager viewPager;
    private FeedPagerAdapter pagerAdapter;
    private UploadStatusHomeView uploadStatusView;

    /**
     * Raw list of FeedTypeModel whose indices match the tab positions, because each adapter is
     * built from this same list; it stays null until the first cached or fetched result arrives.
     */
    private List feedTypes;
    private ConstraintLayout contentLayout;

    private ImageView searchIcon;
    private LinearLayout languageSelector;
    private ShapeableImageView avatarImage;
    private TextView lowBalanceLabel;
    private LinearLayout exploreButton;
    /**
     * Container that the shared banner view is added to and removed from; it is hidden whenever no
     * banner is showing.
     */
    public FrameLayout adContainer;
    private FrameLayout coinBalanceContainer;
    /**
     * Used for the three activity-scoped view models below; continueWritingViewModel is built with
     * the inherited viewModelFactory instead.
     */
    @Inject
    ViewModelFactory viewModelFactory3;
    private ContentViewModel homeViewModel;
    private ExploreViewModel exploreViewModel;
    private AppViewModel userViewModel;

    private ConstraintLayout rootLayout;

    private TextView coinBalanceText;
    /**
     * Static, so every instance shares it; onCreate overwrites it from remote config each time.
     */
    public static long exploreTabIndex = 1L;
    /**
     * Set by openProfileEdit so that the next onViewCreated takes the short restore path instead
     * of the full first-load path.
     */
    private boolean returningFromProfileEdit = false;


    private FeedActivity feedActivity;

    /**
     * profileEditPending and nameBeforeEdit together let onEditProfileCloseEvent tell whether the
     * edit started here actually changed the name.
     */
    private boolean profileEditPending = false;
    private String nameBeforeEdit = null;
    private TextView userNameText;
    private ConstraintLayout editProfileLayout;
    private ImageView editNameIcon;

    /**
     * Holds the last dialog returned by RatingDialogLauncher, or null if none was shown.
     */
    public AlertDialog ratingDialog;
    private Boolean falseFlag = Boolean.FALSE;
    private ContinueWritingViewModel continueWritingViewModel;

    private ComposeView continueWritingView;

    /**
     * Arguments are only stored in the bundle under "tab_index" and "screen_name"; nothing in this
     * class reads them back.
     */
    public static ExploreFragment newInstance(int tabIndex, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putInt("tab_index", tabIndex);
        bundle.putString("screen_name", screenName);
        ExploreFragment fragment = new ExploreFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Any other host leaves feedActivity null.
        if(context instanceof FeedActivity){
            feedActivity = (FeedActivity) context;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueReadingUpdateEvent(ContinueReadingUpdateEvent event) {
        // The tracking flag is set before the reload, so the refresh triggered here runs with it
        // on; events with isUpdated false are ignored.
        if (event.isUpdated()) {
            SharingState.isTrackingFlag = true;
            refreshFeedData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // sourceName and contentType are assigned before super.onCreate runs.
        sourceName = "13";
        contentType = "comic_book";
        // Remote config gives the default tab index; isExploreScreen forces it to 0 regardless of
        // that value.
        exploreTabIndex = RadioLyApplication.instance.firebaseRemoteConfig.get().getLong("explore_tab_index");
        if (CommonLib.isExploreScreen()) {
            exploreTabIndex = 0;
        }
        super.onCreate(savedInstanceState);
        // Scoping to the activity means these view models are shared with other fragments of the
        // same activity and survive this fragment's view being recreated.
        homeViewModel = ViewModelProviders.of(activity, viewModelFactory3).get(ContentViewModel.class);
        exploreViewModel = ViewModelProviders.of(activity, viewModelFactory3).get(ExploreViewModel.class);
        userViewModel = ViewModelProviders.of(activity, viewModelFactory3).get(AppViewModel.class);
        continueWritingViewModel = new ViewModelProvider(activity, viewModelFactory)
                .get(ContinueWritingViewModel.class);
        // Queues the current language on the content view model each time the fragment is created.
        homeViewModel.pendingRequests.add(CommonLib.getLanguage());
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so no container layout params are applied to the root;
        // ContentLoadEvent is posted here and again when the header fades in.
        View view = inflater.inflate(R.layout.e1, null);
        EventBus.getDefault().post(new ContentLoadEvent());
        viewPager = view.findViewById(R.id.YD);
        uploadStatusView = view.findViewById(R.id.sC);
        rootLayout = view.findViewById(R.id.gb);
        contentLayout = view.findViewById(R.id.By);
        searchIcon = view.findViewById(R.id.cs);
        tabLayout = view.findViewById(R.id.Zw);
        languageSelector = view.findViewById(R.id.Kg);
        avatarImage = view.findViewById(R.id.Ie);
        exploreButton = view.findViewById(R.id.fb);
        adContainer = view.findViewById(R.id.aw);
        continueWritingView = view.findViewById(R.id.k7);
        userNameText = view.findViewById(R.id.gB);
        editProfileLayout = view.findViewById(R.id.PC);
        editNameIcon = view.findViewById(R.id.Wf);
        coinBalanceText = view.findViewById(R.id.y5);

        lowBalanceLabel = view.findViewById(R.id.mi);
        coinBalanceContainer = view.findViewById(R.id.x5);
        loadProfileImageIfNeeded();
        // Keeps three pages on each side of the current one alive, so switching among nearby tabs
        // does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(3);
        // Only on API 35 and later the status-bar inset is turned into a top margin on the header;
        // requestApplyInsets asks for a fresh inset dispatch so the listener runs once the view is
        // attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.requestApplyInsets(rootLayout);
            // Push the header below the status bar
            ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (v, insets) -> {
                ConstraintLayout.LayoutParams params =
                        (ConstraintLayout.LayoutParams) contentLayout.getLayoutParams();
                params.setMargins(0,
                        insets.getSystemWindowInsetTop(), 0, 0);
                contentLayout.setLayoutParams(params);
                return insets;
            });
        }
        // Tab titles come from the adapter, and the tab strip follows later setAdapter calls made
        // when feed types arrive.
        tabLayout.setupWithViewPager(viewPager);
        // Listeners must be attached before observers, because a LiveData that already holds a
        // value delivers it as soon as it is observed and that can trigger pageChangeListener.
        setupListeners();
        observeViewModels();
        setupContinueWritingView(continueWritingView);
        return view;
    }


    private void setupListeners() {
        exploreButton.setOnClickListener(this::onExploreClicked);
        searchIcon.setOnClickListener(this::onSearchClicked);

        coinBalanceContainer.setOnClickListener(this::onCoinBalanceClicked);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both branches report the same screen; nothing is reported while feedTypes is
                // null or when the item at a valid index is null.
                int i = tab.getPosition();
                if (feedTypes != null) {
                    if (i >= feedTypes.size()) {
                        analyticsUseCase.trackScreenLoad("3");
                    } else {
                        Object item = feedTypes.get(i);
                        if (item != null) {
                            analyticsUseCase.trackScreenLoad("3");
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // onShare does nothing; retry only hides the status view.
        uploadStatusView.setListener(new UploadStatusHomeView.UploadStatusListener() {
            @Override
            public void onShare() {
            }

            @Override
            public void retry() {
                hideUploadStatus();
            }
        });
        viewPager.addOnPageChangeListener(pageChangeListener);
        languageSelector.setOnClickListener(this::onLanguageClicked);
        avatarImage.setOnClickListener(this::onProfileClicked);
        editNameIcon.setOnClickListener(this::onEditIconClicked);
        editProfileLayout.setOnClickListener(this::onEditNameClicked);
        // The preference persists across launches, so once a name change was detected the icon
        // stays hidden.
        if (isEditNameIconHidden()) {
            editNameIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Every observer is bound to the view lifecycle, so it is dropped in onDestroyView and
     * registered again by the next onCreateView.
     */
    private void observeViewModels() {
        exploreViewModel.getResult().observe(getViewLifecycleOwner(), this::onFeedTypesLoaded);
        exploreViewModel.getTopGapLiveData().observe(getViewLifecycleOwner(), this::onPageSelectionRequested);
        exploreViewModel.getHeaderStateLiveData().observe(getViewLifecycleOwner(), this::onTabSelectionStateChanged);
        exploreViewModel.getLoadedFeedName().observe(getViewLifecycleOwner(),
                  this::showContentWithTransition);
        userViewModel.getStatus().observe(getViewLifecycleOwner(), this::onLaunchConfigLoaded);
    }

    /**
     * The pair carries the feed list first and its TopSourceModel second; both are handed to
     * showStories.
     */
    private void onFeedTypesLoaded(Pair pair) {
        TopSourceModel second = (TopSourceModel) pair.second;
        showStories((List) pair.first, second);
    }

    /**
     * The payload is ignored; the currently selected tab is replayed through onPageSelected so its
     * colours are recomputed from the caches.
     */
    private void onPageSelectionRequested(kotlin.Pair state) {
        int selectedTabPosition = tabLayout.getSelectedTabPosition();
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(selectedTabPosition);
        }
    }

    /**
     * Applies the pushed state only when it names the tab now selected: a true second value gives
     * dark colours, false gives light ones.
     */
    private void onTabSelectionStateChanged(kotlin.Pair state) {
        if (tabLayout != null && tabLayout.getSelectedTabPosition() ==
                getTabPositionByTitle((String) state.getFirst())) {
            if ((Boolean) state.getSecond()) {
                applyDarkTabColors();
            } else {
                applyLightTabColors();
            }
        }
    }

    /**
     * Each fade lasts 600 ms; beginDelayedTransition on the parents animates the visibility change
     * made just below.
     */
    private void showContentWithTransition(String headerText) {
        Transition fade = new Fade();
        fade.setDuration(600L);
        fade.addTarget(contentLayout);


        Transition fadeTab = new Fade();
        fadeTab.setDuration(600L);
        fadeTab.addTarget(tabLayout);

        Transition fadePager = new Fade();
        fadePager.setDuration(600L);

        TransitionManager.beginDelayedTransition((ViewGroup) contentLayout.getParent(), fade);
        TransitionManager.beginDelayedTransition((ViewGroup) tabLayout.getParent(), fadeTab);
        // Show the header content layout
        contentLayout.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new ContentLoadEvent());
    }

    private void onLaunchConfigLoaded(List status) {
        // Visible only when the list's first element is a LaunchConfigModel whose eligibility flag
        // is TRUE; an empty list, a null first element or a null flag all hide the card.
        setContinueWritingVisible(!status.isEmpty() && status.get(0) != null && Boolean.TRUE.equals(((LaunchConfigModel) status.get(0)).getContinueWritingEligible()));
    }

    private void setContinueWritingVisible(Boolean visible) {
        // Showing the card destroys the shared banner first, then starts loading the card's data.
        if (visible) {
            clearBannerAdView();
            continueWritingView.setVisibility(View.VISIBLE);
            continueWritingViewModel.loadContinueWriting();
        } else {
            continueWritingView.setVisibility(View.GONE);
        }
    }

    private void setupContinueWritingView(ComposeView view) {
        // The Compose content is tied to the view lifecycle, so it is disposed with this
        // fragment's view.
        ComposeViewInflateUtilKt.inflateContent(view, getViewLifecycleOwner(), ContinueWritingKt.continueWritingCard(continueWritingViewModel));
        view.setOnClickListener(this::onContinueWritingClicked);
    }

    private void onContinueWritingClicked(View view) {
        // A click before the screen state holds data is ignored; otherwise the subheading is
        // tracked and the redirection URL is posted as a deep-link action.
        if (((ScreenState) continueWritingViewModel.getScreenState().getValue()).getData() != null) {
            continueWritingViewModel.trackView(((ContinueWritingResponse) ((ScreenState) continueWritingViewModel.getScreenState().getValue()).getData()).getResult().getSubheading());
            EventBus.getDefault().post(new DeeplinkActionEvent(((ContinueWritingResponse) ((ScreenState) continueWritingViewModel.getScreenState().getValue()).getData())
                    .getResult().getRedirectionUrl()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public boolean isSelfLoading() {
        // Reports self-loading until the feed-data LiveData exists and holds a value.
        if (exploreViewModel.getFeedData() == null || exploreViewModel.getFeedData().getValue() == null)
            return true;
        return false;
    }

    /**
     * A null wrapper or an empty result keeps the current adapter and feedTypes; the cast requires
     * the result to be an ArrayList.
     */
    private void onFeedTypesWrapperLoaded(FeedTypeModelWrapper feedTypeModelWrapper) {
        if (feedTypeModelWrapper != null) {
            if (feedTypeModelWrapper.getResult().size() > 0) {
                feedTypes = feedTypeModelWrapper.getResult();

                // isAdded guards getChildFragmentManager, which throws once the fragment is
                // detached.
                if (isAdded()) {
                    pagerAdapter = new FeedPagerAdapter(getChildFragmentManager(), (ArrayList<FeedTypeModel>) feedTypes, feedActivity, tabLayout.getVisibility());
                    viewPager.setAdapter(pagerAdapter);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditProfileCloseEvent(EditProfileCloseEvent event) {
        // Only edits started from this screen count; when both names are non-null and differ, for
        // example "a" becoming "b", the edit icon is hidden and that choice is saved.
        if (profileEditPending) {
            String currentName = CommonLib.getFillName();
            if (nameBeforeEdit != null && currentName != null && !nameBeforeEdit.equals(currentName)) {
                editNameIcon.setVisibility(View.GONE);
                setEditNameIconHidden(true);
            }
            profileEditPending = false;
            nameBeforeEdit = null;
        }
    }


    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Short path after a profile edit: rebuild the adapter from the cached feed types, resume
        // the banner and re-observe user info, skipping screen-load tracking, the feed-type fetch
        // and the feedback dialog.
        if (returningFromProfileEdit) {
            returningFromProfileEdit = false;
            feedTypes = exploreViewModel.getFeedTypes();
            if (feedTypes != null && !feedTypes.isEmpty()) {
                if (isAdded()) {
                    pagerAdapter = new FeedPagerAdapter(getChildFragmentManager(),
                            (ArrayList<FeedTypeModel>) feedTypes, feedActivity, tabLayout.getVisibility());
                    viewPager.setAdapter(pagerAdapter);
                }
            }
            if (!continueWritingViewModel.isContinueWritingEligible()) {
                resumeBannerAd();
            }
            // Re-observe user data for the name and low balance label
            observeUserInfo();
            return;
        }
        // The cached feed types fill the tabs at once; the fetch below rebuilds the adapter again
        // when its result arrives.
        analyticsUseCase.trackScreenLoad("explore_v2");
        feedTypes = exploreViewModel.getFeedTypes();
        if (feedTypes != null && !feedTypes.isEmpty()) {
            if (isAdded()) {
                pagerAdapter = new FeedPagerAdapter(getChildFragmentManager(),
                        (ArrayList<FeedTypeModel>) feedTypes, feedActivity, tabLayout.getVisibility());
                viewPager.setAdapter(pagerAdapter);
            }
        }
        exploreViewModel.fetchFeedTypes().observe(getViewLifecycleOwner(), wrapper -> onFeedTypesWrapperLoaded((FeedTypeModelWrapper) wrapper));
        if (!continueWritingViewModel.isContinueWritingEligible()) {
            resumeBannerAd();
        }
        observeFeedbackDialog();
        observeUserInfo();
    }

    /**
     * Linear search for the first tab whose title equals the given one; returns -1 when feedTypes
     * is null, empty or has no match.
     */
    private int getTabPositionByTitle(String title) {
        if (feedTypes != null && feedTypes.size() > 0) {
            for (int i = 0; i <= feedTypes.size() - 1; i++) {
                if (((FeedTypeModel) feedTypes.get(i)).getTitle().equals(title)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns "" when there are no feed types or the position is past the end, so callers can test
     * the result with TextUtils.isEmpty.
     */
    private String getFeedTitleAt(int position) {
        if (feedTypes != null && feedTypes.size() > 0) {
            if (position >= feedTypes.size()) {
                return "";
            } else {
                return ((FeedTypeModel) feedTypes.get(position)).getTitle();
            }
        }
        return "";
    }

    @Override
    public void onSaveInstanceState(@androidx.annotation.NonNull
    Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        hideUploadStatus();
        // The banner is only restored when the continue-writing card is not eligible, because the
        // card and the banner are not shown together.
        if (!continueWritingViewModel.isContinueWritingEligible()) {
            resumeBannerAd();
        }
        refreshFeedData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResumeExploreFragmentEvent(ResumeExploreFragmentEvent event) {
        // Re-runs the whole onResume body on demand, including super.onResume.
        this.onResume();
    }

    @Override
    public void onPause() {
        // The banner is paused before the base pause runs.
        pauseBannerAd();
        super.onPause();
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }


        @Override
        public void onPageSelected(int position) {
            if (position >= 0) {
                if (pagerAdapter != null) {
                    androidx.fragment.app.Fragment fragment = pagerAdapter.getItem(position);
                    if (fragment != null) {
                        if (fragment instanceof TopSourcesFragment) {
                            applyDarkTabColors();
                        } else if (fragment instanceof GenericFeedFragment) {
                            String title = getFeedTitleAt(position);
                            if (!TextUtils.isEmpty(title)) {
                                if (exploreViewModel.getChartCache().containsKey(title)) {
                                    Boolean enabled = (Boolean) exploreViewModel.getChartCache().get(title);
                                    if (enabled != null) {
                                        if (enabled) {
                                            if (exploreViewModel.getTopicCache().containsKey(title)) {
                                                if (((Float) exploreViewModel.getTopicCache().get(title)).floatValue() > -1.0
                                                        && ((Float) exploreViewModel.getTopicCache().get(title)).floatValue() <= 0.8) {
                                                    applyDarkTabColors();
                                                } else {
                                                    applyLightTabColors();
                                                }
                                            } else {
                                                applyLightTabColors();
                                            }
                                        } else {
                                            applyDarkTabColors();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    private void applyDarkTabColors() {
        // Only explicit night and day modes are handled, so follow-system or unspecified modes
        // leave the tab colours unchanged; day mode also sets the light status-bar flag on the
        // decor view.
        int mode = AppCompatDelegate.getDefaultNightMode();

        if (mode == AppCompatDelegate.MODE_NIGHT_YES) {
            tabLayout.setTabTextColors(getResources().getColor(R.color.a0), getResources().getColor(R.color.c0));
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.k0));
        } else if (mode == AppCompatDelegate.MODE_NIGHT_NO) {
            tabLayout.setTabTextColors(getResources().getColor(R.color.b0), getResources().getColor(R.color.c0));
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.k0));

            Window window = activity.getWindow();
            if (window != null && window.getDecorView() != null) {
                View decor = window.getDecorView();
                CommonLib.setLightStatusBarFlag(decor);
            }
        }
    }

    private void applyLightTabColors() {
        // In both modes the decor view gets the full-screen UI and unselected tabs get
        // semi-transparent white text; only the selected colour and the indicator differ between
        // the modes.
        int mode = AppCompatDelegate.getDefaultNightMode();

        if (mode == AppCompatDelegate.MODE_NIGHT_YES) {
            Window window = activity.getWindow();
            if (window != null && window.getDecorView() != null) {
                View decor = window.getDecorView();
                CommonLib.setFullscreenUi(decor);
            }
            tabLayout.setTabTextColors(Color.parseColor("#99FFFFFF"), getResources().getColor(R.color.k0));
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.k0));

        } else if (mode == AppCompatDelegate.MODE_NIGHT_NO) {


            Window window = activity.getWindow();
            if (window != null && window.getDecorView() != null) {
                View decor = window.getDecorView();
                CommonLib.setFullscreenUi(decor);

            }
            tabLayout.setTabTextColors(Color.parseColor("#99FFFFFF"), getResources().getColor(R.color.v));
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.v));
        }


    }

    private void hideUploadStatus() {
        uploadStatusView.setVisibility(View.GONE);
    }

    private void observeFeedbackDialog() {
        // Each emitted response goes to showFeedbackDialog.
        userViewModel.fetchFeedbackDialogLiveData().observe(getViewLifecycleOwner(), topicResponse ->
                showFeedbackDialog((FeedBackPopupDialogResponse) topicResponse));

    }


    private void showFeedbackDialog(FeedBackPopupDialogResponse dialogResponse) {
        try {
            if (dialogResponse != null) {

                // The dialog needs a non-empty emoji and the show flag set; any exception is sent
                // to Crashlytics with its message prefixed instead of reaching the caller.
                if (dialogResponse.getEmoji() == null || dialogResponse.getEmoji().isEmpty()) {
                    return;
                }
                if (CommonExtensionsKt.unboxOrFalseSafe(dialogResponse.getShouldShowDialog())) {
                    String screenName = "2";
                    ratingDialog = RatingDialogLauncher.showRatingDialog(
                            this,
                            analyticsUseCase,
                            screenName,
                            dialogResponse,
                            new FeedbackSubmitCallback(this)
                    );

                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("AppRatingDialogError--->" + e.getMessage()));
        }

    }

    /**
     * Invoked through FeedbackSubmitCallback from the rating dialog; it observes with the
     * fragment's own lifecycle and calls back only when the response and its result are non-null.
     */
    void submitFeedback(Integer rating, String feedback, FeedbackResultCallback callback) {
        userViewModel.submitFeedback(
                new FeedBackSubmitionRequest(rating, feedback)
        ).observe(this, response -> {
            if (response != null && response.getResult() != null) {
                callback.onResult(
                        (FeedBackSubmitionResponse) response.getResult(),
                        response.getStatus()
                );
            }
        });
    }

    /**
     * Destroys the banner kept on the activity and clears the reference, so the next
     * resumeBannerAd has to show or load a new one; it does nothing when no banner exists.
     */
    public void clearBannerAdView() {
        if (feedActivity.bannerAdView != null) {
            feedActivity.bannerAdView.destroy();
            feedActivity.bannerAdView = null;
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads continue-reading data only while a view exists; any exception is swallowed.
     */
    public void refreshFeedData(){
        try {
            if (isAdded() && getView() != null) {
                exploreViewModel.loadContinueData();
            }
        }catch (Exception e){

        }
    }

    /**
     * Unlike clearBannerAdView it does not destroy the view and leaves bannerAdModel set, so with
     * isPlaying reset the next resumeBannerAd calls showBannerAd again with the stored model.
     */
    private void clearBannerAd() {
        feedActivity.isPlaying = false;
        feedActivity.bannerAdView = null;
        adContainer.setVisibility(View.GONE);
    }

    /**
     * Clearing bannerRequested even when no banner exists lets a later resume fetch a placement
     * again if no model was stored.
     */
    public void pauseBannerAd() {
        try {
            if (feedActivity.bannerAdView != null) {
                feedActivity.bannerAdView.onPaused();
                adContainer.setVisibility(View.GONE);
            }
            feedActivity.bannerRequested = false;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Three cases: an existing banner is resumed and moved into this container; with no view, a
     * stored model is shown unless one is already playing; with neither view nor model, a
     * placement is fetched unless a request is already pending.
     */
    public void resumeBannerAd() {
        try {
            if (feedActivity.bannerAdView != null) {
                feedActivity.bannerAdView.onResumed();

                // A view can have only one parent, and addView throws if it is still attached to
                // the container of an earlier view, so it is removed first.
                ViewParent parent = feedActivity.bannerAdView.getParent();
                if (parent != null) {
                    ViewGroup parentGroup = (ViewGroup) parent;
                    parentGroup.removeView(feedActivity.bannerAdView);
                }

                adContainer.addView(feedActivity.bannerAdView);
                adContainer.setVisibility(View.VISIBLE);
            } else {
                if (!feedActivity.isPlaying && feedActivity.bannerAdModel != null) {
                    showBannerAd(feedActivity.bannerAdModel);
                }
                if (feedActivity.bannerAdModel == null && !feedActivity.bannerRequested)
                    loadBannerAd();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void showBannerAd(ExternalAdModel model) {
        try {
            // isPlaying is set before the ad is built, so a resume that arrives meanwhile does not
            // start a second one.
            feedActivity.isPlaying = true;
            feedActivity.bannerRequested = false;

            // Clicks and impressions are tracked with the same source model and only the event
            // name differs; a failed load resets the banner state through clearBannerAd.
            AdBase adBase = new AdFactory(requireActivity()).getAdForType(AdType.BANNER, analyticsUseCase, getLifecycle(), null, new AdCallbacks() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    AdsSourceModel adsSourceModel = new AdsSourceModel(
                            "home_page", CommonLib.getUid3(), model.getAdServer(), model.getPlacementId(),
                            AdPlacements.MINI_PLAYER_BANNER.toString(), AdType.BANNER.toString()
                    );
                    analyticsUseCase.trackAdImpression(adsSourceModel, "on_ad_click");
                }

                @Override
                public void onAdCompleted() {
                    super.onAdCompleted();
                }

                @Override
                public void onBannerLoadFailed() {
                    super.onBannerLoadFailed();
                    clearBannerAd();
                }

                @Override
                public void showBannerAd(ViewGroup bannerView, SizeModel size) {
                    super.showBannerAd(bannerView, size);
                    AdsSourceModel adsSourceModel = new AdsSourceModel(
                            "home_page", CommonLib.getUid3(), model.getAdServer(), model.getPlacementId(),
                            AdPlacements.MINI_PLAYER_BANNER.toString(), AdType.BANNER.toString()
                    );
                    analyticsUseCase.trackAdImpression(adsSourceModel, "on_ad_impression");
                }
            });

            // Only a BannerAdView with a model is stored on the activity and attached here.
            if (adBase instanceof BannerAdView && model != null) {
                feedActivity.bannerAdView = (BannerAdView) adBase;
                feedActivity.bannerAdView.setAdModel(model, AdPlacements.MINI_PLAYER_BANNER);
                adContainer.setVisibility(View.VISIBLE);
                adContainer.addView(feedActivity.bannerAdView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void loadBannerAd() {
        // Setting bannerRequested first stops repeated resumes from fetching again while this
        // request is pending.
        feedActivity.bannerRequested = true;
        LiveData<BaseResponse<BannerAdResponseWrapper>> liveData = (LiveData) userViewModel.fetchPlacement("home_page_static_ad");
        liveData.observe(getViewLifecycleOwner(), this::onBannerAdLoaded);
    }

    private void onBannerAdLoaded(BaseResponse<BannerAdResponseWrapper> baseResponse) {
        try {
            // A result with a banner model is stored on the activity and shown; a missing model,
            // or an exception such as a null result, pauses the banner instead.
            if (baseResponse != null && baseResponse.getResult().getBannerAdModel() != null) {
                feedActivity.bannerAdModel = baseResponse.getResult().getBannerAdModel();
                showBannerAd(feedActivity.bannerAdModel);
            } else pauseBannerAd();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            pauseBannerAd();
        }
    }


    @Override
    void onMiniPlayerCrossed(MiniPlayerCrossedEvent event) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) exploreButton.getLayoutParams();
        if (viewPager != null) {
            if (event.getCrossed()) {
                viewPager.setPadding(0, 0, 0, (int) CommonLib.dpToPx(0.0F));
                layoutParams.setMargins(0, 0, 0, (int) CommonLib.dpToPx(24.0F));
                exploreButton.setLayoutParams(layoutParams);

            } else {
                viewPager.setPadding(0, 0, 0, (int) CommonLib.dpToPx(45.0F));
                layoutParams.setMargins(0, 0, 0, (int) CommonLib.dpToPx(60.0F));
                exploreButton.setLayoutParams(layoutParams);
            }
        }
    }

    private void onUserNameClicked() {
        // Logged-in users are sent to their profile detail; everyone else gets the number-login
        // popup tagged with this screen.
        if (CommonLib.isLoggedIn()) {
            EventBus.getDefault().post(new UserDetailPushEvent(CommonLib.getUid3()));
        } else {
            EventBus.getDefault().post(new NumberLoginPopupEvent(sourceName, Boolean.FALSE, null, "explore_v2"));
        }
    }

    private void openProfileEdit() {
        // Does nothing when logged out; otherwise it records the current name and both flags
        // before asking for the edit screen.
        if (CommonLib.isLoggedIn()) {
            profileEditPending = true;
            returningFromProfileEdit = true;
            nameBeforeEdit = CommonLib.getFillName();
            EventBus.getDefault().post(new UserProfileEditEvent(null));
        }
    }

    private boolean isEditNameIconHidden() {
        // Read from the "user_pref" preferences; the default false keeps the icon visible until a
        // name change is detected.
        return PrefsRegistry.getPrefs("user_pref").getBoolean("edit_name_icon_hidden", false);
    }

    private void setEditNameIconHidden(boolean hidden) {
        PrefsRegistry.getPrefs("user_pref").edit().putBoolean("edit_name_icon_hidden", hidden).apply();
    }

    private void observeUserInfo() {
        try {
            if (isAdded() && getView() != null) {
                // The threshold is reloaded from remote config each time, and removing observers
                // first keeps repeated calls on the same view from stacking duplicate observers.
                NetworkConfig.lowBalanceThreshold = (int) RadioLyApplication.getInstance().firebaseRemoteConfig.get().getLong("low_balance_threshold");
                userViewModel.getUserReferralsLiveData().removeObservers(getViewLifecycleOwner());
                userViewModel.getUserReferralsLiveData().observe(getViewLifecycleOwner(), this::updateUserInfo);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("ExploreFragment - Error updating user info UI", e));
        }
    }

    private void updateUserInfo(UserReferralsModel userReferralsModel) {
        try {
            if (userReferralsModel != null && CommonLib.isLoggedIn()) {
                coinBalanceText.setText(String.valueOf(userReferralsModel.getTotalCoinBalance()));

                // The label shows when the balance is at or below the threshold: with a threshold
                // of 10, a balance of 10 shows it and 11 hides it.
                if (userReferralsModel.getTotalCoinBalance() <= NetworkConfig.lowBalanceThreshold) {
                    lowBalanceLabel.setVisibility(View.VISIBLE);
                } else {
                    lowBalanceLabel.setVisibility(View.GONE);
                }

                coinBalanceContainer.setVisibility(View.VISIBLE);
                try {
                    // Title-cases each word split on single spaces, so "cOMIC fan" becomes "Comic
                    // Fan"; empty pieces from double spaces are skipped. If that fails, the raw
                    // name is used.
                    String[] fullName = CommonLib.getFillName().split(" ");
                    StringBuilder text = new StringBuilder();
                    for (String word : fullName) {
                        if (word.length() > 0) {
                            text.append(Character.toUpperCase(word.charAt(0)))
                                    .append(word.substring(1).toLowerCase())
                                    .append(" ");
                        }
                    }
                    userNameText.setText(truncateUserName(text.toString().trim()));
                } catch (Exception e) {
                    userNameText.setText(truncateUserName(CommonLib.getFillName()));
                }
                if (!isEditNameIconHidden()) {
                    editNameIcon.setVisibility(View.VISIBLE);
                } else {
                    editNameIcon.setVisibility(View.GONE);
                }
            } else {
                // No user info or not logged in
                userNameText.setText("Comic Shelf");
                coinBalanceContainer.setVisibility(View.GONE);
                editNameIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("ExploreFragment - Error updating user info UI", e));
        }
    }

    private String truncateUserName(String name) {
        // Names longer than seven characters keep their first seven plus "...": "Comic Fan"
        // becomes "Comic F...", while a seven-character name stays unchanged; null passes through.
        if (name != null && name.length() > 7) {
            return name.substring(0, 7) + "...";
        }
        return name;
    }

    public void loadProfileImageIfNeeded() {
        // Without a login or a profile URL, the avatar keeps whatever image the layout set.
        if (CommonLib.isLoggedIn() && !TextUtils.isEmpty(CommonLib.getProfileImageUrl())) {
            ImageLoader.loadImage(getContext(), avatarImage, CommonLib.getProfileImageUrl(), 0, 0);
        }
    }

    private void onSearchClicked(View v) {
        // The search event is tracked before the event that opens the comic-book search is posted.
        analyticsUseCase.trackDetailedEvent("", "", "search_bar", "", "comic_book", "", "", "");
        OpenSearchFragmentV2 event = new OpenSearchFragmentV2(true, "comic_book");
        EventBus.getDefault().post(event);
    }

    private void onExploreClicked(View v) {
        Intent intent = new Intent(requireActivity(), ActivityExplore.class);
        startActivity(intent);
    }

    private void onLanguageClicked(View v) {
        showLanguageSheet();
    }

    private void onProfileClicked(View v) {
        onUserNameClicked();
    }

    private void onEditIconClicked(View v) {
        openProfileEdit();
    }

    private void onEditNameClicked(View v) {
        openProfileEdit();
    }

    private void onCoinBalanceClicked(View v) {
        analyticsUseCase.trackDetailedEvent("", "", "coin_balance", "", "comic_book", "", "", "");
        // Switches the host's bottom navigation to another tab.
        feedActivity.bottomNavigation.setSelectedItemId(R.id.sj);
    }

    public void showLanguageSheet() {
        ShowGlobalPlaybackLanguageSelectionSheet event = new ShowGlobalPlaybackLanguageSelectionSheet();
        EventBus.getDefault().post(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabsLightDarkModeEvent(TabsLightDarkModeEvent event) {
        // Only the dark case is handled; an event with false leaves the current colours in place.
        if (event.getDarkMode()) {
            tabLayout.setTabTextColors(getResources().getColor(R.color.o), getResources().getColor(R.color.v));
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.v));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGenerationFailed(ShareVideoGenerationFailed event) {
        hideUploadStatus();
    }

    /**
     * Scrolls the visible generic feed page to the top; any other page type is left alone and any
     * exception is swallowed.
     */
    public void refreshCurrentFeed() {
        try {
            if (pagerAdapter != null && viewPager != null) {
                int currentPosition = viewPager.getCurrentItem();
                androidx.fragment.app.Fragment fragment = pagerAdapter.getItem(currentPosition);
                if (fragment instanceof GenericFeedFragment) {
                    ((GenericFeedFragment) fragment).scrollToTop();
                }
            }
        } catch (Exception e) {
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SendBannerImpressionEvent(SendBannerImpressionEvent event) {
        // Tracks a banner impression only when the visible feed page's module id equals the
        // event's feed type, and the host's extra height is 0 or 4; the screen name comes from the
        // page's feed name when present.
        if (event.getFeedType() != null && viewPager != null && pagerAdapter != null) {
            androidx.fragment.app.Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
            if (fragment instanceof GenericFeedFragment) {
                GenericFeedFragment feedFragment = (GenericFeedFragment) fragment;
                String inventoryId = feedFragment.getModuleId();
                if (inventoryId != null && inventoryId.equals(event.getFeedType())) {
                    TopSourceModel top = new TopSourceModel();
                    String title = feedFragment.getFeedName();
                    if (title != null) {
                        top.setScreenName(title);
                    }
                    top.setModuleName("banner");
                    if ((this.feedActivity != null && this.feedActivity.getExtraHeight() == 0) || this.feedActivity.getExtraHeight() == 4) {
                        analyticsUseCase.trackBannerImpression(event.getBannerModel(), 0, top);
                    }
                }
            }
        }
    }

}
