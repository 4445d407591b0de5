/*
 * Base class for the app's mobile UI fragments, with a default login-and-upload view that
 * subclasses fall back to. onAttach keeps the host activity and, inside FeedActivity, may post a
 * ShowLoaderEvent. onCreate registers on EventBus, injects dependencies through the app component
 * and logs a value event for sourceName. onCreateView binds the activity-scoped ExploreViewModel
 * and sends its result pairs to showStories. Login results come back through onActivityResult, and
 * onDestroy unregisters from EventBus to pair with onCreate. Subclasses must set sourceName and
 * authRequired before calling super.onCreate.
 */
package com.prinelix.novel.app.mobile.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.firebase.auth.FirebaseAuth;
import com.prinelix.novel.FeedActivity;
import com.prinelix.novel.app.RadioLyApplication;
import com.prinelix.novel.app.mobile.events.ContentLoadEvent;
import com.prinelix.novel.app.mobile.events.ContestLoadEvent;
import com.prinelix.novel.app.mobile.events.MiniPlayerCrossedEvent;
import com.prinelix.novel.app.mobile.events.ShowLoaderEvent;
import com.prinelix.novel.app.mobile.events.UserDetailPushEvent;
import com.prinelix.novel.app.models.StoryModel;
import com.prinelix.novel.app.models.TopSourceModel;
import com.prinelix.novel.app.onboarding.ui.WalkthroughActivity;
import com.prinelix.novel.app.shared.CommonLib;
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase;
import com.prinelix.toons.R;
import com.truecaller.android.sdk.oAuth.TcSdk;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.viewmodel.ExploreViewModel;
import app.viewmodel.ViewModelFactory;

import datasaver.DataSaverDialog;

public abstract class BaseFragment extends Fragment {
    /**
     * Stays false unless a subclass sets it; needsLogin combines it with the logged-out state.
     */
    protected boolean authRequired;
    private FirebaseAuth auth;

    /**
     * Set in onAttach, so onCreateView and onActivityResult can use it without calling
     * requireActivity.
     */
    protected AppCompatActivity activity;

    /**
     * Read by onCreate, which passes a non-empty value to trackValueEvent, so a subclass must
     * assign it before calling super.onCreate.
     */
    protected String sourceName;

    /**
     * Starts empty so the equalsIgnoreCase check in onCreate has a receiver; the value
     * "comic_book" suppresses the value event.
     */
    public String contentType = "";
    protected ExploreViewModel viewModel;
    protected ExploreViewModel exploreViewModel;

    private ProgressBar progressBar;

    /**
     * Package-private so BaseFragmentInjector can assign it; onCreateView uses it to fetch the
     * activity-scoped ExploreViewModel.
     */
    ViewModelFactory viewModelFactory;

    /**
     * Package-private for BaseFragmentInjector; onCreate, the login click and the Truecaller
     * cancel path all read it.
     */
    AnalyticsEventTracker analyticsUseCase;

    /**
     * Opens the walkthrough login; onActivityResult handles the result.
     */
    private void onTrueCallerClicked(View view) {
        analyticsUseCase.trackLoginWallLoginClick("true_caller", "");
        Intent loginIntent = new Intent(requireActivity(), WalkthroughActivity.class);
        loginIntent.putExtra("show_back", true);
        // Using LOGIN_REQUEST_CODE sends the result to the first branch of onActivityResult, which
        // can switch FeedActivity's tab.
        startActivityForResult(loginIntent, FeedActivity.LOGIN_REQUEST_CODE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * True only when the user is logged out and authRequired is set; subclasses then return the base
     * login view.
     */
    protected boolean needsLogin() {
        return CommonLib.isLoggedOut() && authRequired;
    }

    // LOGIN_REQUEST_CODE comes back from the walkthrough login, request 100 from Truecaller.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a login in FeedActivity, switch to the tab named by the
        // "fragment" extra, or "3" when it is absent or empty.
        if (requestCode == FeedActivity.LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Only FeedActivity has tabs, so under any other host a successful login result is
            // ignored.
            if (activity instanceof FeedActivity) {
                String fragment = data != null ?  data.getStringExtra("fragment") : null;
                if (TextUtils.isEmpty(fragment)) {
                    fragment = "3";
                }
                if (!TextUtils.isEmpty(fragment)) {
                    ((FeedActivity) activity).switchTab(fragment, true, 0);
                }
            }
        } else {
            try {
                // Truecaller OK goes to TcSdk, and a cancel falls back to the login screen.
                // Other codes are ignored, and exceptions here are swallowed.
                if (resultCode == Activity.RESULT_OK && requestCode == 100) {
                    TcSdk.getInstance().onActivityResultObtained(requireActivity(), requestCode, resultCode, data);
                } else if (resultCode == Activity.RESULT_CANCELED && requestCode == 100) {
                    CommonLib.openLoginScreen(analyticsUseCase, activity, FeedActivity.LOGIN_REQUEST_CODE, null, true,"");

                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        activity = (AppCompatActivity) context;

        if (activity instanceof FeedActivity) {
            // Posts ShowLoaderEvent unless FeedActivity's current fragment is one of the six
            // listed types; the check looks at the activity's current fragment, which need not be
            // this one.
            if (!(((FeedActivity) activity).getCurrentFragment() instanceof ExploreFragment)
                    && !(((FeedActivity) activity).getCurrentFragment() instanceof TopSourcesFragment)
                    && !(((FeedActivity) activity).getCurrentFragment() instanceof GiveRatingFragment)
                    && !(((FeedActivity) activity).getCurrentFragment() instanceof PromoPlayerFragment)
                    && !(((FeedActivity) activity).getCurrentFragment() instanceof PopularSeriesFragment)
                    && !(((FeedActivity) activity).getCurrentFragment() instanceof PopularFeedFragment2)) {
                EventBus.getDefault().post(new ShowLoaderEvent());
            }

            // When a GiveRatingFragment is current, the status bar is switched to light mode
            // through the decor view; the null checks skip this if no window is available yet.
            if (((FeedActivity) activity).getCurrentFragment() instanceof GiveRatingFragment) {
                Window window = activity.getWindow();
                if (window != null && window.getDecorView() != null) {
                    CommonLib.setLightStatusBarFlag(window.getDecorView());
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; EventBus requires a @Subscribe method, and
        // onMiniPlayerCrossedEvent provides one.
        EventBus.getDefault().register(this);
        // Injection must come before the tracking call below, which reads analyticsUseCase.
        RadioLyApplication.getInstance().getAppComponent().inject(this);

        // Example: ModuleDetailFragment sets sourceName to "24" before calling super.onCreate, so
        // trackValueEvent("24") runs here; a contentType of "comic_book" in any letter case skips
        // it.
        if (!TextUtils.isEmpty(sourceName) && !contentType.equalsIgnoreCase("comic_book")) {
            this.analyticsUseCase.trackValueEvent(sourceName);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to the activity, so fragments in the same host share one ExploreViewModel and its
        // result stream.
        viewModel = ViewModelProviders.of(activity, viewModelFactory).get(ExploreViewModel.class);
        EventBus.getDefault().post(new ContentLoadEvent());
        View view = inflater.inflate(R.layout.s7, null);


        // A Firebase session that has no stored uid3 is reported as a failed earlier login in a
        // snackbar.
        if (CommonLib.isFirebaseLoggedIn() && TextUtils.isEmpty(CommonLib.getUid3()))
            CommonLib.showSimpleSnackbar(activity.findViewById(R.id.xr), "Your previous login failed, Please login again!!!");

        view.findViewById(R.id.Zu).setOnClickListener(this::onTrueCallerClicked);
        ((TextView) view.findViewById(R.id.Yu)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        ((TextView) view.findViewById(R.id.Yu)).setText("Signup/Login");

        progressBar = view.findViewById(R.id.Hn);
        auth = FirebaseAuth.getInstance();
        CommonLib.loadUploadImage((ImageView) view.findViewById(R.id.rC));
        // Tapping the upload image posts a ContestLoadEvent for the contest id in remote config;
        // an empty id makes the tap do nothing.
        view.findViewById(R.id.rC).setOnClickListener(v -> {
            String contestId = RadioLyApplication.getInstance().getFirebaseRemoteConfig().get()
                    .getString("upload_screen_contest_id");
            if (!TextUtils.isEmpty(contestId)) {
                EventBus.getDefault().post(new ContestLoadEvent(contestId));
            }
        });
        // Each pair holds a story list and a TopSourceModel and is delivered only while this
        // view's lifecycle is active.
        viewModel.getResult().observe(getViewLifecycleOwner(), pair -> onPairLoaded(pair));
        return view;
    }

    private void onPairLoaded(Pair pair) {
        // The raw Pair is cast without a check, so a pair of other types throws ClassCastException
        // here.
        showStories((List) pair.first, (TopSourceModel) pair.second);
    }

    /**
     * Only the first model chooses the route: a user entity posts UserDetailPushEvent with that
     * user's uid, and anything else hands the whole list to DataSaverDialog.openStories. A null or
     * empty list does nothing.
     */
    protected void showStories(List models, TopSourceModel topSourceModel) {
        if (models != null && models.size() > 0) {
            if (CommonLib.isUserEntity((StoryModel) models.get(0))) {
                EventBus.getDefault().post(new UserDetailPushEvent(((StoryModel) models.get(0)).getUid()));
            } else {
                DataSaverDialog.openStories(activity.getApplicationContext(), models, true, true, false, true, false, topSourceModel);
            }
        }
    }

    /**
     * The app-wide analytics use case, for screens that report through it.
     */
    protected FirebaseEventUseCase getFireBaseEventUseCase() {
        return RadioLyApplication.getInstance().fireBaseEventUseCase.get();
    }

    /**
     * ModuleDetailFragment returns false.
     */
    public abstract boolean isSelfLoading();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onDestroyView matches the register in onCreate,
        // so events still arrive after the view is torn down.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiniPlayerCrossedEvent(MiniPlayerCrossedEvent miniPlayerCrossedEvent) {
        // Runs on the main thread, because of the subscription's ThreadMode.MAIN, and passes the
        // event straight to the subclass hook.
        onMiniPlayerCrossed(miniPlayerCrossedEvent);
    }

    /**
     * Package-private and abstract, so a concrete subclass must live in this package to implement
     * it.
     */
    abstract void onMiniPlayerCrossed(MiniPlayerCrossedEvent miniPlayerCrossedEvent);
}
