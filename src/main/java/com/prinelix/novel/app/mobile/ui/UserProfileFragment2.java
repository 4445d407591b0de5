/*
 * Shows one user's profile: header stats, badges, social links, a follow or edit button and tabbed
 * content through ProfileTabsAdapter. It also holds a bottom-sheet comment composer with image,
 * GIF and voice attachments. onCreate resolves four activity-scoped view models, and onCreateView
 * binds the views and then either fetches the profile or reuses the cached user. onProfileLoaded
 * then binds the data and prepares the suggestion popup and comment sheet. onSendComment builds
 * the comment and its upload list, and CommentUploadObserver finishes the post. EventBus carries
 * loader, navigation and refresh events out, and delivers edit, profile-update and permission
 * events in.
 */
package com.prinelix.novel.app.mobile.ui;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.prinelix.novel.FeedActivity;
import com.prinelix.novel.UserPreferenceActivity;
import com.prinelix.novel.app.RadioLyApplication;
import com.prinelix.novel.app.ViewUtils;
import com.prinelix.novel.app.mobile.adapters.CommentAdapter;
import com.prinelix.novel.app.mobile.adapters.ProfileTabsAdapter;
import com.prinelix.novel.app.mobile.adapters.UpdatesAdapterActions;
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent;
import com.prinelix.novel.app.mobile.events.ContentLoadEvent;
import com.prinelix.novel.app.mobile.events.MiniPlayerCrossedEvent;
import com.prinelix.novel.app.mobile.events.NumberLoginPopupEvent;
import com.prinelix.novel.app.mobile.events.OpenCommentRepliesPageEvent;
import com.prinelix.novel.app.mobile.events.OpenFollowersScreenEvent;
import com.prinelix.novel.app.mobile.events.OpenOtherLibraryFragment;
import com.prinelix.novel.app.mobile.events.PermissionEvent;
import com.prinelix.novel.app.mobile.events.ProfileUpdateEvent;
import com.prinelix.novel.app.mobile.events.ShowCommentEditEvent;
import com.prinelix.novel.app.mobile.events.ShowLoaderEvent;
import com.prinelix.novel.app.mobile.events.UserProfileEditEvent;
import com.prinelix.novel.app.mobile.ui.androidtagview.TagItem;
import com.prinelix.novel.app.models.BookModel;
import com.prinelix.novel.app.models.CommentData;
import com.prinelix.novel.app.models.CommentModel;
import com.prinelix.novel.app.models.LocalAudioModel;
import com.prinelix.novel.app.models.StoryModel;
import com.prinelix.novel.app.models.TopSourceModel;
import com.prinelix.novel.app.models.UserModel;
import com.prinelix.novel.app.models.UserProfileBadgeModel;
import com.prinelix.novel.app.onboarding.ui.WalkthroughActivity;
import com.prinelix.novel.app.payments.view.CommentEditText;
import com.prinelix.novel.app.shared.CommonLib;
import com.prinelix.novel.app.shared.SharingState;
import com.prinelix.toons.R;

import app.config.DrmKeyHolder;
import app.config.LanguageConfigs;
import app.databinding.MainScreenBinding3;
import datasaver.DataSaverConfig;
import datasaver.DataSaverDialog;
import app.tooltip.DebouncedClickListener;
import app.share.AudioRecorder;
import app.share.CommonExtensionsKt;
import app.share.ConnectivityHelper;
import app.share.FileUtils;
import app.share.ImageLoader;
import app.share.IntentFactory;
import app.share.ShareHelper;
import app.viewmodel.AppViewModel;
import app.viewmodel.ContentViewModel;
import app.viewmodel.EpisodeUploadViewModel;
import app.viewmodel.ExploreViewModel;
import app.viewmodel.ViewModelFactory;

import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserProfileFragment2 extends BaseFragment implements CommentAdapter.ReplyClickListener, UpdatesAdapterActions, CommentAdapter.CommentActionListener {

    public static final String TAG = "ul";
    /**
     * Last offset handled by onAppBarOffsetChanged; a callback carrying the same offset is
     * skipped.
     */
    private int appBarOffset;
    public ImageView previewImage;
    private String source;
    private FeedActivity feedActivity;
    private Handler handler;
    private PopupWindow suggestionPopup;
    private View popupView;
    private ProgressBar suggestionProgress;
    private ListTextWatcher textWatcher;
    private CommentEditText commentEditText;
    private EditText commentInput;
    private CommentAdapter commentAdapter;
    private AudioRecorder audioRecorder;
    private View sheetContainer, collapseButton;
    public BottomSheetBehavior bottomSheetBehavior;
    private RecyclerView recyclerView;
    private View loadingView;
    private ConstraintLayout headerLayout;
    /**
     * maxMarginStart and marginStep set the collapsed title's start margin while the app bar is
     * between expanded and half collapsed; both are in pixels.
     */
    private double maxMarginStart = CommonLib.dpToPx(100);
    private double marginStep = CommonLib.dpToPx(52);
    private String uid;
    private boolean reloadRequired;
    private MainScreenBinding3 binding;
    private UserModel user;
    private ExploreViewModel followViewModel;
    private ContentViewModel commentViewModel;
    private AppViewModel moderationViewModel;
    private EpisodeUploadViewModel profileViewModel;
    private ProfileTabsAdapter pagerAdapter;
    private ConstraintLayout.LayoutParams titleLayoutParams;
    private RecyclerView suggestionRecycler;
    private ProgressBar progressBar5;
    /**
     * Factory that onCreate passes to all four ViewModelProviders calls.
     */
    ViewModelFactory viewModelFactory5;

    /**
     * Show id to title map, built by indexShowTitles when a fetch returns a user and handed to
     * ProfileTabsAdapter; null until then.
     */
    private Map showTitles;
    private TopSourceModel topSource = new TopSourceModel();
    private ArrayList recentItems = new ArrayList(0);
    private ArrayList pendingItems = new ArrayList(0);
    /**
     * Non-null while an existing top-level comment is being edited. The ShowCommentEditEvent
     * handler sets it, onSendComment reuses it as the model to send, and CommentUploadObserver
     * clears it after the post succeeds.
     */
    CommentModel editingComment = null;

    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {

        @Override
        public boolean onPreDraw() {
            return true;
        }
    };

    public UserProfileFragment2() {}

    public static UserProfileFragment2 newInstance() {
        return new UserProfileFragment2();
    }

    /**
     * These static accessors let CommentUploadObserver, a separate class in this package, reach
     * the private composer views, the adapter and the comment view model.
     */
    static FrameLayout getUploadProgress(UserProfileFragment2 fragment) {
        return fragment.uploadProgress;
    }

    static CardView getGifPreviewCard(UserProfileFragment2 fragment) {
        return fragment.gifPreviewCard;
    }

    static CardView getImagePreviewCard(UserProfileFragment2 fragment) {
        return fragment.imagePreviewCard;
    }

    static CardView getAudioPreviewCard(UserProfileFragment2 fragment) {
        return fragment.audioPreviewCard;
    }

    static ImageView getGifPreview(UserProfileFragment2 fragment) {
        return fragment.gifPreview;
    }

    static ImageView getAudioButton(UserProfileFragment2 fragment) {
        return fragment.audioButton;
    }

    static ImageView getImagePreview(UserProfileFragment2 fragment) {
        return fragment.imagePreview;
    }

    static CommentAdapter getCommentAdapter(UserProfileFragment2 fragment) {
        return fragment.commentAdapter;
    }

    static CommentEditText getCommentEditText(UserProfileFragment2 fragment) {
        return fragment.commentEditText;
    }

    static View getCommentContainer(UserProfileFragment2 fragment) {
        return fragment.commentContainer;
    }

    static EditText getCommentInput(UserProfileFragment2 fragment) {
        return fragment.commentInput;
    }

    static ContentViewModel getCommentViewModel(UserProfileFragment2 fragment) {
        return fragment.commentViewModel;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // feedActivity stays null under any other host activity; onCreateView checks it before
        // reading the mini player state.
        if (context instanceof FeedActivity) {
            feedActivity = (FeedActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        if (getArguments() != null) {
            // auth_required defaults to true when absent. authRequired then selects own-profile
            // behaviour: an Edit Profile button and a visible settings button.
            authRequired = getArguments().getBoolean("auth_required", true);
            source = getArguments().getString("source", null);
            reloadRequired = getArguments().getBoolean("reload");
        }

        if (authRequired) {
            sourceName = "18";
        } else {
            sourceName = "3";
        }

        super.onCreate(savedInstanceState);
        sourceName = "3";
        // All four view models are scoped to the host activity, so fragments of that activity
        // asking for the same classes get these same instances and their LiveData.
        moderationViewModel = ViewModelProviders.of(activity, viewModelFactory5).get(AppViewModel.class);
        commentViewModel = ViewModelProviders.of(activity, viewModelFactory5).get(ContentViewModel.class);
        followViewModel = ViewModelProviders.of(activity, viewModelFactory5).get(ExploreViewModel.class);
        profileViewModel = ViewModelProviders.of(activity, viewModelFactory5).get(EpisodeUploadViewModel.class);
        handler = new Handler(Looper.getMainLooper());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (getArguments() != null) {
            uid = getArguments().getString("uid", null);
        }

        // When a login is needed, the base login view is returned and none of the
        // profile views below are created.
        if (super.needsLogin()) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        topSource.setScreenName("user_profile");

        // The root stays hidden until onProfileLoaded makes it visible, so views are not shown
        // half bound while the fetch runs.
        binding = MainScreenBinding3.inflate(inflater);
        binding.getRoot().setVisibility(View.GONE);
        commentEditText = binding.getRoot().findViewById(R.id.commentEditText);
        commentContainer = binding.getRoot().findViewById(R.id.commentBottomContainer);
        commentInput = binding.getRoot().findViewById(R.id.commentInput);

        recordButton = binding.getRoot().findViewById(R.id.recordButton);
        gifButton = binding.getRoot().findViewById(R.id.gifButton);
        imageButton = binding.getRoot().findViewById(R.id.imageButton);
        imagePreviewCard = binding.getRoot().findViewById(R.id.imagePreviewCard);
        gifPreviewCard = binding.getRoot().findViewById(R.id.gifPreviewCard);
        uploadProgress = binding.getRoot().findViewById(R.id.uploadProgress);
        audioPreviewCard = binding.getRoot().findViewById(R.id.audioPreviewCard);

        audioButton = binding.getRoot().findViewById(R.id.audioButton);
        removeImageButton = binding.getRoot().findViewById(R.id.removeImageButton);
        removeAudioButton = binding.getRoot().findViewById(R.id.removeAudioButton);
        removeGifButton = binding.getRoot().findViewById(R.id.removeGifButton);
        imagePreview = binding.getRoot().findViewById(R.id.imagePreview);
        gifPreview = binding.getRoot().findViewById(R.id.gifPreview);
        timerText = binding.getRoot().findViewById(R.id.timerText);
        cancelRecordingText = binding.getRoot().findViewById(R.id.cancelRecordingText);
        stopButton = binding.getRoot().findViewById(R.id.stopButton);
        recordingGroup = binding.getRoot().findViewById(R.id.recordingGroup);
        sendButton = binding.getRoot().findViewById(R.id.sendButton);

        // Sets the two toolbar overlay views to the toolbarHeight dimension. It reads binding, so
        // it must run after inflation.
        adjustLayoutHeights();

        setupMoreButton(binding.getRoot());
        sheetView = binding.getRoot().findViewById(R.id.episodeBottomSheet);
        sheetContainer = binding.getRoot().findViewById(R.id.sheetContainer);
        // A peek height of 0 makes the collapsed comment sheet fully hidden. setupBottomSheet
        // repeats both calls when the profile is loaded.
        bottomSheetBehavior = BottomSheetBehavior.from(sheetView);
        bottomSheetBehavior.setPeekHeight(0);

        recyclerView = binding.getRoot().findViewById(R.id.episodeList);
        loadingView = binding.getRoot().findViewById(R.id.loadingBar);
        headerLayout = binding.getRoot().findViewById(R.id.bottomSheetHeader2);
        previewImage = binding.getRoot().findViewById(R.id.commentThumbnail);
        collapseButton = binding.getRoot().findViewById(R.id.iconExpandCollapse);
        collapseButton.setOnClickListener(v -> onCollapseClicked(v));
        // The 50 dp bottom padding keeps the pager clear of the mini player; onMiniPlayerCrossed
        // toggles it afterwards.
        if (feedActivity != null && feedActivity.isMiniPlayerVisible()) {
            binding.viewPager.setPadding(0, 0, 0, (int) CommonLib.dpToPx(50));
        }

        binding.firstImageView.setOnClickListener(v -> goBack(v));

        binding.secondButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Every branch below reads the user's name, stats and image, so the share button
                // does nothing until a profile has loaded.
                if (user == null)
                    return;
                String src = CommonLib.getSourceScreen(UserProfileFragment2.this);

                analyticsUseCase.trackSimpleEvent(src);

                // Only the own-profile branch shares with the self_profile label, and it returns
                // early. Another user's profile, whether signed in or not, falls through to the
                // single user_profile share call below.
                if (CommonLib.isLoggedIn()) {
                    // User self share flow
                    if (CommonLib.isCurrentUser(uid)) {
                        analyticsUseCase.trackDetailedEvent("", "", "share_button",
                                "button", "self_profile", "", "", "");
                        EventBus.getDefault().post(new ShowLoaderEvent("Please wait while we are preparing to share your profile"));
                        ShareHelper.shareProfile(activity, uid, user.getFullName(),
                                (int) user.getUserStats().getLibraryCount(),
                                (int) user.getUserStats().getSubscriberCount(),
                                null, user.getImageUrl(), "self_profile", null
                        );
                        return;
                    } else {
                        // Other User share flow
                        analyticsUseCase.trackDetailedEvent("", "", "share_button",
                                "button", "user_profile", "", "", "");
                        EventBus.getDefault().post(new ShowLoaderEvent("Please wait while we are preparing to share this profile"));
                    }
                } else {
                    analyticsUseCase.trackDetailedEvent("", "", "share_button",
                            "button", "user_profile", "", "", "");
                    EventBus.getDefault().post(new ShowLoaderEvent("Please wait while we are preparing to share this profile"));
                }

                ShareHelper.shareProfile(activity, uid, user.getFullName(),
                        (int) user.getUserStats().getLibraryCount(),
                        (int) user.getUserStats().getSubscriberCount(),
                        null, user.getImageUrl(), "user_profile", null
                );

            }
        });

        // Without authRequired the settings entry is hidden.
        if (!authRequired)
            binding.firstImageButton.setVisibility(View.GONE);

        binding.firstImageButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                startActivity(new Intent(activity, UserPreferenceActivity.class));
            }
        });

        // One observer feeds the comment view model's result to DataSaverDialog.open, the other
        // feeds the follow view model's result to showStories. Both follow the view lifecycle, so
        // each new view registers them again.
        commentViewModel.getResult().observe(getViewLifecycleOwner(), pair -> onPairLoaded(pair));
        followViewModel.getResult().observe(getViewLifecycleOwner(), pair -> onFeedLoaded(pair));

        // A fresh fetch runs when no user is cached or DrmKeyHolder.isInitialized is set.
        // onProfileLoaded clears that flag, so a later view recreation reuses the cached user
        // unless the flag is set again.
        if (user == null || DrmKeyHolder.isInitialized)
            loadProfile(binding.getRoot());
        else
            onProfileLoaded(binding.getRoot());

        // The cast picks the BaseOnOffsetChangedListener overload for the lambda.
        binding.appBar.addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (layout, verticalOffset) -> onAppBarOffsetChanged(layout, verticalOffset));
        return binding.getRoot();
    }

    private void onAppBarOffsetChanged(AppBarLayout layout, int verticalOffset) {
        // Identical offsets are skipped, so layout params are not rewritten on repeated callbacks.
        if (appBarOffset != verticalOffset) {
            appBarOffset = verticalOffset;
            try {
                // AppBarLayout reports 0 when fully expanded and negative values while collapsing,
                // so the absolute value is the distance scrolled.
                int offset = Math.abs(verticalOffset);
                int scrollRange = layout.getTotalScrollRange();
                // Three ranges. At 0 the collapsed-toolbar views are hidden and the title sits at
                // 64 dp. At half the scroll range or more they are fully shown at 16 dp. In
                // between, alpha and margin follow the offset over half the range.
                if (offset <= 0) {
                    binding.secondView.setAlpha(0f);
                    binding.firstView.setAlpha(0f);
                    binding.firstTextView.setAlpha(0f);
                    titleLayoutParams = (ConstraintLayout.LayoutParams) binding.firstTextView.getLayoutParams();
                    titleLayoutParams.setMarginStart((int) CommonLib.dpToPx(64));
                    binding.firstTextView.setLayoutParams(titleLayoutParams);
                } else if (offset >= scrollRange / 2) {
                    binding.secondView.setAlpha(1f);
                    binding.firstView.setAlpha(1f);
                    binding.firstTextView.setAlpha(1f);
                    titleLayoutParams = (ConstraintLayout.LayoutParams) binding.firstTextView.getLayoutParams();
                    titleLayoutParams.setMarginStart((int) CommonLib.dpToPx(16));
                    binding.firstTextView.setLayoutParams(titleLayoutParams);
                } else {
                    // The half range uses integer division. With scrollRange 401 and offset 100,
                    // half is 200 and alpha is 0.5. The margin is then maxMarginStart minus half
                    // of marginStep, the pixel width of about 74 dp. This branch needs 0 < offset
                    // < half, so half is at least 2 and the division never sees zero.
                    float percentage = (float) offset / (scrollRange / 2);
                    binding.firstTextView.setAlpha(percentage);
                    binding.secondView.setAlpha(percentage);
                    binding.firstView.setAlpha(percentage);
                    titleLayoutParams = (ConstraintLayout.LayoutParams) binding.firstTextView.getLayoutParams();
                    double marginStart = titleLayoutParams.getMarginStart();

                    int i = (int) (maxMarginStart - offset * marginStep / (scrollRange / 2));
                    // setLayoutParams asks for a new layout, so it is called only when the
                    // whole-pixel margin actually changes.
                    if ((int) marginStart != i) {
                        titleLayoutParams.setMarginStart(i);
                        binding.firstTextView.setLayoutParams(titleLayoutParams);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The pair holds a list and its TopSourceModel. The screen name is overwritten with the
     * fragment's source argument, or user_screen without one, before the dialog opens.
     */
    private void onPairLoaded(Pair pair) {
        List list = (List) pair.first;
        ((TopSourceModel) pair.second).setScreenName(source == null ? "user_screen" : source);
        DataSaverDialog.open(activity,
                list, true, true, false, true, false, (TopSourceModel) pair.second);
    }

    private void onFeedLoaded(Pair pair) {
        showStories((List) pair.first, (TopSourceModel) pair.second);
    }

    /**
     * Reached from the fetch callback and from the cached path. rootView is null when
     * ProfileUpdateEvent triggered the reload, and visibility is then left alone. The suggestion
     * popup and the sheet setup run on every call, so a reload builds a new popup window and a new
     * sheet callback.
     */
    private void onProfileLoaded(View rootView) {
        if (rootView != null)
            rootView.setVisibility(View.VISIBLE);

        EventBus.getDefault().post(new ContentLoadEvent());

        if (user != null) {
            bindUserProfile(user);
        }
        setAppBarDraggable(true);
        setupSuggestionPopup(commentEditText);
        setupBottomSheet();
        // Clearing the flag makes the next onCreateView reuse the cached user instead of fetching.
        DrmKeyHolder.isInitialized = false;
    }

    private void loadProfile(View rootView) {
        EventBus.getDefault().post(new ShowLoaderEvent(null));
        // An empty result list leaves user as it was, possibly null, and onProfileLoaded still
        // runs so the screen is shown.
        commentViewModel.fetchUserProfile(uid, true, "max").observe(getViewLifecycleOwner(), userModelWrapper -> {
            if (!userModelWrapper.getResult().isEmpty()) {
                // Only the first user is used. Its shows are indexed before binding so setupPager
                // gets the title map.
                user = userModelWrapper.getResult().get(0);
                if (user != null)
                    indexShowTitles(user.getShows());
            }
            onProfileLoaded(rootView);
        });
    }

    private void bindUserProfile(UserModel user) {
        // On the signed-in user's own profile, the deeplink, the has-shows flag and the user
        // record are saved through CommonLib before any view binding.
        if (CommonLib.isCurrentUser(user.getUid())) {

            if (!TextUtils.isEmpty(user.getBranchDeeplink())) {
                CommonLib.saveBranchDeeplink(user.getBranchDeeplink());
            }

            // This path only ever sets hasShows to true.
            if (user.getStoryModelList() != null && user.getStoryModelList().size() > 0) {
                CommonLib.setHasShows(true);
            }

            CommonLib.saveUser(user);
        }

        // A non-empty type switches the first stat to total plays labelled Views. Without a type
        // it shows the library count labelled Comics, and tapping it opens the other-library
        // screen for this user.
        if (!TextUtils.isEmpty(user.getType())) {
            binding.sixthTextView.setText(CommonLib.formatCount(user.getUserStats().getTotalPlays()));
            binding.seventhTextView.setText("Views");
        } else {
            binding.sixthTextView.setText(CommonLib.formatCount(user.getUserStats().getLibraryCount()));
            binding.seventhTextView.setText("Comics");
            binding.sixthTextView.setOnClickListener(view -> EventBus.getDefault().post(new OpenOtherLibraryFragment(user)));
        }

        binding.fourthTextView.setText(CommonLib.formatCount(user.getUserStats().getSubscriberCount()));
        // The header name goes through setTruncatedText with a limit of 25, while the collapsed
        // toolbar title gets the full name.
        CommonExtensionsKt.setTruncatedText(binding.thirdTextView, user.getFullName(), 25);
        binding.firstTextView.setText(user.getFullName());
        ViewUtils.makeTextViewExpandableToggle(requireContext(), binding.secondTextView, user.getBio(), 4, "View more", "View less");
        binding.fifthTextView.setText(CommonLib.formatCount(user.getUserStats().getSubscriptionCount()));

        // The social row is hidden only when both links are empty; otherwise each icon is wired or
        // hidden on its own.
        if (TextUtils.isEmpty(user.getFbUrl()) && TextUtils.isEmpty(user.getInstaUrl())) {
            binding.secondLinearLayout.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(user.getFbUrl())) {
                binding.fourthImageView.setOnClickListener(view -> openFacebook(user, view));
            } else {
                binding.fourthImageView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(user.getInstaUrl())) {
                binding.fifthImageView.setOnClickListener(view -> openInstagram(user, view));
            } else {
                binding.fifthImageView.setVisibility(View.GONE);
            }
        }

        // The verified icon is only ever made visible here, so when the user is not verified it
        // keeps the visibility set in the layout.
        if (user.isVerified()) {
            binding.thirdImageView.setVisibility(View.VISIBLE);
        }

        // Each badge becomes one tag. Its colour array repeats the badge colour in slots one, two
        // and four, with white in slot three. Color.parseColor throws IllegalArgumentException for
        // a malformed hex code.
        if (user.getUserBadges() != null && user.getUserBadges().size() > 0) {
            List<String> labels = new ArrayList<>();
            List<int[]> spreadColorList = new ArrayList<>();
            for (UserProfileBadgeModel badgeModel : user.getUserBadges()) {
                labels.add(badgeModel.getBadgeTitle());
                spreadColorList.add(new int[]{Color.parseColor(badgeModel.getBadgeHexCode()),
                        Color.parseColor(badgeModel.getBadgeHexCode()), 0xffffffff,
                        Color.parseColor(badgeModel.getBadgeHexCode())});
            }

            binding.tagContainer.setGravity(Gravity.CENTER);
            binding.tagContainer.setBackgroundColor(getResources().getColor(R.color.profileBackground));
            binding.tagContainer.setBorderColor(getResources().getColor(R.color.profileBackground));
            Typeface typeface = ResourcesCompat.getFont(this.activity, R.font.tagFont);
            binding.tagContainer.setTagTypeface(typeface);
            binding.tagContainer.setDefaultImageDrawableID(R.drawable.defaultBadge);
            binding.tagContainer.setTags(labels, spreadColorList);

            binding.tagContainer.setOnTagClickListener(new TagItem.OnTagClickListener() {
                @Override
                public void onTagLongClick(int position, String text) {

                }

                @Override
                public void onTagClick(int position, String text) {

                    try {
                        analyticsUseCase.trackDetailEvent("profile_badge_click");
                        // position indexes getUserBadges() directly, which works because the
                        // labels were added in badge order.
                        UserProfileBadgeModel badgeModel = user.getUserBadges().get(position);
                        showBadgeDialog(badgeModel.getBadgeIcon(), badgeModel.getBadgeTitle(), badgeModel.getBadgeDesc());
                    } catch (Exception ignored) {

                    }
                }

                @Override
                public void onTagCrossClick(int position) {

                }

                @Override
                public void onSelectedTagDrag(int position, String text) {

                }
            });
            // Badge icons load asynchronously at 27 dp square. fI copies the loop index so each
            // callback updates its own tag. An exception while starting a load is swallowed, and
            // that tag keeps the default badge drawable.
            try {
                for (int i = 0; i < user.getUserBadges().size(); i++) {
                    int fI = i;
                    Glide.with(activity)
                            .asBitmap()
                            .load(user.getUserBadges().get(i).getBadgeIcon())
                            .override((int) (CommonLib.dpToPx(27)), (int) (CommonLib.dpToPx(27))).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                            .into(new SimpleTarget() {
                                @Override
                                public void onResourceReady(Object resource, Transition transition) {
                                    onBadgeImageLoaded((Bitmap) resource, transition);
                                }

                                public void onBadgeImageLoaded(Bitmap imageBitmap, Transition transition) {
                                    binding.tagContainer.getTagAt(fI).setImage(imageBitmap);
                                }
                            });
                }
            } catch (Exception ignored) {
            }

        } else {
            binding.tagContainer.setVisibility(View.GONE);
        }

        // setupPager runs on every bind, so each profile reload builds a new tabs adapter.
        setupPager(user);

        // The avatar dialog opens only when an image URL exists; without one, no click listener is
        // set.
        if (!TextUtils.isEmpty(user.getImageUrl())) {
            ImageLoader.loadImageWithPlaceholder(this.activity, binding.circularImageView, user.getImageUrl(), 0, 0);
            binding.circularImageView.setOnClickListener(this::onAvatarClicked);
        }

        if (!TextUtils.isEmpty(user.getAuthorTierBadgeUrl())) {
            ImageLoader.loadImageSimple(this.activity, binding.avatarIcon, user.getAuthorTierBadgeUrl());
        }

        // When the cover bitmap arrives, the header view gets a top-to-bottom gradient: the
        // cover's first dominant colour twice, then the profile background colour.
        if (!TextUtils.isEmpty(user.getCoverImage()))
            Glide.with(activity)
                    .asBitmap()
                    .load(user.getCoverImage())
                    .placeholder(R.drawable.coverPlaceholder)
                    .into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, Transition transition) {
                            onCoverImageLoaded((Bitmap) resource, transition);
                        }

                        public void onCoverImageLoaded(Bitmap imageBitmap, Transition transition) {
                            binding.secondImageView.setImageBitmap(imageBitmap);
                            Pair<Integer, Integer> colorPair = CommonLib.getDominantColors(activity, imageBitmap);
                            int[] colors = new int[]{colorPair.first, colorPair.first, activity.getResources().getColor(R.color.profileBackground)};
                            GradientDrawable gd = new GradientDrawable(
                                    GradientDrawable.Orientation.TOP_BOTTOM, colors);
                            binding.firstView.setBackground(gd);
                        }
                    });


        // On another user's profile the button tag, Subscribed or Subscribe, records follow state,
        // and onFollowClicked reads that tag rather than getIsFollowed().
        if (!authRequired) {

            if (user.getIsFollowed()) {
                binding.actionButton.setActivated(true);
                binding.actionButton.setText("Following");
                binding.actionButton.setTag("Subscribed");
            } else {
                binding.actionButton.setActivated(false);
                binding.actionButton.setTag("Subscribe");
                binding.actionButton.setText("Follow");
            }
            binding.actionButton.setOnClickListener(view -> onFollowClicked(user, view));

        } else {
            // Own profile: the button reads Edit Profile and posts UserProfileEditEvent with this
            // user.
            binding.actionButton.setActivated(true);
            binding.actionButton.setText("Edit Profile");
            binding.actionButton.setOnClickListener(view -> EventBus.getDefault().post(new UserProfileEditEvent(user)));
        }

        if (TextUtils.isEmpty(user.getBio()))
            binding.secondTextView.setVisibility(View.GONE);

        // The subscriber count opens the followers screen with index 0 and the subscription count
        // opens it with index 1.
        binding.fourthTextView.setOnClickListener(v -> EventBus.getDefault().post(new OpenFollowersScreenEvent(0, user)));
        binding.fifthTextView.setOnClickListener(v -> EventBus.getDefault().post(new OpenFollowersScreenEvent(1, user)));

    }

    private void setupSuggestionPopup(EditText commentEditText) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The popup layout is inflated once and reused, but a new PopupWindow is built on each
        // call.
        if (popupView == null && inflater != null) {
            popupView = inflater.inflate(R.layout.auto_complete_list, null);
        }

        int screenWidth = CommonLib.getScreenWidth(activity);
        int popupWidth = screenWidth - (int) CommonLib.dpToPx(48);
        int popupHeight = (int) CommonLib.dpToPx(250);

        // The width is the screen width less 48 dp; at 3x density on a 1080 px screen that is 1080
        // - 144 = 936 px. The height is fixed at 250 dp. The last argument makes the window
        // unfocusable, so the composer keeps focus.
        suggestionPopup = new PopupWindow(popupView, popupWidth, popupHeight, false);
        suggestionPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        suggestionPopup.setOutsideTouchable(true);
        suggestionPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        suggestionPopup.setElevation(24f);

        suggestionRecycler = popupView.findViewById(R.id.followingList);
        suggestionProgress = popupView.findViewById(R.id.followingProgress);
        suggestionRecycler.setLayoutManager(new LinearLayoutManager(activity));

        suggestionPopup.setOnDismissListener(() -> {
        });
    }

    /**
     * The comment list and composer are set up only when a CommentAdapter already exists. The -1
     * passed to setupCommentSection is the position later handed on by onSendComment.
     */
    private void setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(sheetView);
        bottomSheetBehavior.setPeekHeight(0);
        if (commentAdapter != null) {
            sheetContainer.setVisibility(View.VISIBLE);

            // The list and the entity id must both be non-null. The entity id becomes the query
            // stored on a new comment and sent to analytics.
            if (commentAdapter.getComments() != null && commentAdapter.getEntityId() != null) {
                setupCommentSection(commentAdapter.getComments(), commentAdapter.getEntityId(), -1);
            }


            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(commentAdapter);
            loadingView.setVisibility(View.GONE);

            Activity activity = getActivity();

            if (activity != null && !activity.isFinishing()) {
                Window window = activity.getWindow();
                // ADJUST_RESIZE shrinks the window for the keyboard so the composer stays above
                // it. The sheet callback switches between this and ADJUST_PAN.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Expanded hides the bottom navigation and firstLinearLayout and resizes the
                // window for the keyboard. Collapsed shows both again, closes the keyboard and
                // pans instead.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    EventBus.getDefault().post(new BottomNavigationVisibilityEvent(false, false));
                    Activity activity = getActivity();

                    if (activity != null && !activity.isFinishing()) {
                        Window window = activity.getWindow();
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    }
                    binding.firstLinearLayout.setVisibility(View.GONE);

                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    EventBus.getDefault().post(new BottomNavigationVisibilityEvent(true, false));
                    CommonLib.hideKeyboard(commentEditText); // Close the keyboard

                    if (activity != null && !activity.isFinishing()) {
                        Window window = activity.getWindow();
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    }
                    binding.firstLinearLayout.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }


    /**
     * Only the yes button goes on to confirmUnfollow; no, or back while the dialog is cancelable,
     * just closes it.
     */
    private void showUnfollowDialog() {
        View unFollowDialog = LayoutInflater.from(activity).inflate(R.layout.unfollowDialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(true);
        builder.setView(unFollowDialog);
        View noBtn = unFollowDialog.findViewById(R.id.noButton);
        View yesBtn = unFollowDialog.findViewById(R.id.yesButton);
        TextView dialogText = unFollowDialog.findViewById(R.id.dialogText);
        dialogText.setText("Once unfollowed, you will not get any update from this user.");

        AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        noBtn.setOnClickListener(view -> dialog.dismiss());
        yesBtn.setOnClickListener(view -> confirmUnfollow(dialog, view));
        dialog.show();
    }

    /**
     * The result is observed with the fragment itself as lifecycle owner. The dialog closes at
     * once without waiting for the result.
     */
    private void confirmUnfollow(AlertDialog dialog, View v) {
        followViewModel.onUserClicked(user, "user", 7).observe(UserProfileFragment2.this, (b) -> resetFollowButton(b));
        dialog.dismiss();
    }

    /**
     * The Boolean is not inspected, so any result resets the button to Follow and sends the
     * unfollow analytics.
     */
    private void resetFollowButton(Boolean deleted) {
        binding.actionButton.setActivated(false);
        binding.actionButton.setTag("Subscribe");
        binding.actionButton.setText("Follow");
        analyticsUseCase.trackUnfollowAsync("profile");
    }

    private void setupPager(UserModel user) {
        pagerAdapter = new ProfileTabsAdapter(authRequired, activity, user, uid, followViewModel, topSource, showTitles, profileViewModel, moderationViewModel, followViewModel, commentViewModel, user.getType(), this, this, analyticsUseCase);
        // ViewPager treats an offscreen limit below 1 as 1, so neighbouring tabs are still kept
        // alive.
        binding.viewPager.setOffscreenPageLimit(0);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    /**
     * A non-empty image tag reveals the image card. For a GIF it is the preview view, not its
     * card, that is made visible. Either card being visible opens the full composer. The tags must
     * already be non-null, because getTag().toString() is called on them.
     */
    void updateSendVisibility() {
        if (imagePreviewCard != null && !imagePreview.getTag().toString().isEmpty())
            imagePreviewCard.setVisibility(View.VISIBLE);

        if (gifPreviewCard != null && !gifPreview.getTag().toString().isEmpty())
            gifPreview.setVisibility(View.VISIBLE);

        if (imagePreviewCard.getVisibility() == View.VISIBLE || gifPreviewCard.getVisibility() == View.VISIBLE) {
            commentEditText.setVisibility(View.VISIBLE);
            commentContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Composer state lives in view tags: imagePreview, gifPreview and audioButton each hold a
     * local path or a remote URL, and an empty string means nothing is attached. These views are
     * bound in onCreateView and are null before then.
     */
    private ImageView imagePreview, gifPreview, imageButton, audioButton, removeImageButton, removeAudioButton, removeGifButton, gifButton, recordButton, stopButton;
    private Group recordingGroup;
    private View sendButton;
    private CardView imagePreviewCard, gifPreviewCard, audioPreviewCard;
    private View commentContainer;
    private FrameLayout uploadProgress;
    private TextView timerText, cancelRecordingText;
    private View sheetView;
    /**
     * Two minutes. Field initializers run in textual order, so recordingTimer, declared further
     * down, is built with this value as its length; each tick also reads it to compute elapsed
     * time.
     */
    int recordingLimitMillis = 120000;

    private void setupMoreButton(View rootLayout) {
        ImageButton imageButton = rootLayout.findViewById(R.id.moreButton);
        // The menu button is hidden on one's own profile, where uid equals the signed-in uid. With
        // a null uid it stays visible and opens the menu.
        if (uid != null && uid != "" && uid.equals(CommonLib.getUid()))
            imageButton.setVisibility(View.GONE);
        else
            imageButton.setOnClickListener(v -> showMoreMenu(imageButton, v));
    }

    /**
     * No menu until the profile loads. Exactly one of block and unblock is visible, chosen by
     * isBlocked().
     */
    private void showMoreMenu(ImageButton anchorView, View v) {
        if (user == null)
            return;
        PopupMenu popupMenu = new PopupMenu(this.getContext(), anchorView);
        popupMenu.inflate(R.menu.profileMenu);

        popupMenu.setOnMenuItemClickListener(item -> onMoreMenuItemClicked(item));

        if (user.isBlocked()) {
            popupMenu.getMenu().findItem(R.id.blockbutton).setVisible(false);
            popupMenu.getMenu().findItem(R.id.unblockbutton).setVisible(true);
        } else {
            popupMenu.getMenu().findItem(R.id.blockbutton).setVisible(true);
            popupMenu.getMenu().findItem(R.id.unblockbutton).setVisible(false);
        }

        popupMenu.show();
    }

    /**
     * A signed-out user is sent to the walkthrough for any item and the click reports false. A
     * signed-in user gets the report, block or unblock dialog.
     */
    private boolean onMoreMenuItemClicked(MenuItem item) {
        if (!CommonLib.isLoggedIn()) {
            Intent intent = new Intent(this.getContext(), WalkthroughActivity.class);
            intent.putExtra("show_back", true);
            startActivityForResult(intent, FeedActivity.feedRequestCode);
        } else {
            if (item.getItemId() == R.id.reportUser) {
                showReportDialog();
                return true;
            } else if (item.getItemId() == R.id.blockbutton) {
                showBlockDialog();
                return true;
            } else if (item.getItemId() == R.id.unblockbutton) {
                showUnblockDialog();
                return true;
            }
        }
        return false;
    }

    /**
     * The callback captures draggable, so changing it needs another call. The app bar's behaviour
     * must be an AppBarLayout.Behavior, or the cast fails.
     */
    private void setAppBarDraggable(boolean draggable) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) binding.appBar.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();

        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return draggable; // Controls whether the app bar can be dragged
            }
        });

        params.setBehavior(behavior);
    }

    private void adjustLayoutHeights() {
        // firstLinearLayout gets its own params back unchanged. firstView and secondView get the
        // toolbar height. All three must be CoordinatorLayout children, or the casts fail.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.firstLinearLayout.getLayoutParams();
        binding.firstLinearLayout.setLayoutParams(layoutParams);

        layoutParams = (CoordinatorLayout.LayoutParams) binding.firstView.getLayoutParams();
        layoutParams.height = (getResources().getDimensionPixelSize(R.dimen.toolbarHeight));
        binding.firstView.setLayoutParams(layoutParams);

        layoutParams = (CoordinatorLayout.LayoutParams) binding.secondView.getLayoutParams();
        layoutParams.height = (getResources().getDimensionPixelSize(R.dimen.toolbarHeight));
        binding.secondView.setLayoutParams(layoutParams);

    }

    /**
     * Resets the composer and rewires its listeners. items, query and position are captured by the
     * text watcher and the send listener, so a later call replaces what a send uses.
     */
    private void setupCommentSection(List items, String query, int position) {
// Set user profile image
        String profileImageUrl = CommonLib.getUserImageUrl();
        // A fixed default image is used when no user image is stored.
        if (TextUtils.isEmpty(profileImageUrl)) {
            profileImageUrl = "http://cdn.example/assets/profile_images/default_user_image.png";
        }
        if (this.previewImage != null) {
            ImageLoader.loadImage(activity, previewImage, profileImageUrl, 0, 0);
        }

        // Reset all preview fields to default
        commentEditText.setText("");
        // Empty-string tags are the no-attachment state tested by updateMediaButtons,
        // updateSendVisibility and onSendComment. They also keep getTag().toString() from failing
        // on null.
        imagePreview.setTag("");
        gifPreview.setTag("");
        audioButton.setTag("");

        // Set visibility of components
        audioPreviewCard.setVisibility(View.GONE);
        // Setting the colour filter to null restores the record button's normal look.
        imagePreviewCard.setVisibility(View.GONE);
        gifPreviewCard.setVisibility(View.GONE);
        recordingGroup.setVisibility(View.GONE);
        recordButton.setColorFilter(null);

        // Set up listeners
        commentEditText.setKeyBoardInputCallbackListener(new CommentEditText.CommitContentCallback() {
            @Override
            public void onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
                String gifUrl = inputContentInfo.getLinkUri().toString();

                // Content committed from the keyboard is taken only as a link ending in .gif, and
                // only while gifButton is enabled. An attached image or GIF therefore blocks it.
                if (gifButton.isEnabled() && gifUrl.endsWith(".gif")) {
                    showGifPreview(gifUrl);
                }
            }
        });

        // Tapping the one-line input swaps it for the full editor and its container and opens the
        // keyboard on the editor. ShowCommentEditEvent and onCommentAction trigger the same swap
        // with callOnClick.
        commentInput.setOnClickListener(v -> {
            commentEditText.setVisibility(View.VISIBLE);
            commentInput.setVisibility(View.GONE);
            commentContainer.setVisibility(View.VISIBLE);
            commentInput.clearFocus();
            commentEditText.requestFocus();
            CommonLib.showKeyboard(commentEditText);
        });

        // The old watcher is removed first, so repeated calls leave exactly one watcher attached;
        // on the first call there is none to remove.
        commentEditText.removeTextChangedListener(textWatcher);
        textWatcher = new ListTextWatcher(items);
        commentEditText.addTextChangedListener(textWatcher);
        cancelRecordingText.setOnClickListener(v -> onCancelRecordingClicked(v));
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRecording();
            }
        });
        removeImageButton.setOnClickListener(v -> onRemoveImageClicked(v));
        audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays or pauses the path or URL in the audio tag. The completion callback resets
                // playing, so the next tap starts playback again. When data saver is on, its
                // dialog is shown before playing.
                if (audioRecorder != null) {
                    try {
                        if (audioRecorder.playing) {
                            audioButton.setImageResource(R.drawable.playIcon);
                            audioRecorder.pause();
                        } else {
                            audioButton.setImageResource(R.drawable.pauseIcon);
                            if (DataSaverConfig.INSTANCE.isEnabled()) {
                                DataSaverDialog.show(requireActivity());
                            }
                            audioRecorder.play(audioButton.getTag().toString(), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    audioRecorder.playing = false;
                                    audioButton.setImageResource(R.drawable.playIcon);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Removing audio clears the tag, re-enables recording and pauses any playback.
        removeAudioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audioButton.setTag("");
                audioPreviewCard.setVisibility(View.GONE);

                recordButton.setColorFilter(null);
                recordButton.setEnabled(true);

                if (audioRecorder != null) {
                    try {
                        audioRecorder.pause();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        removeGifButton.setOnClickListener(v -> onRemoveGifClicked(v));
        imageButton.setOnClickListener(v -> onPickImageClicked(v));
        recordButton.setOnClickListener(v -> onRecordClicked(v));
        gifButton.setOnClickListener(v -> onPickGifClicked(v));

        // When the keyboard hides while the one-line input has focus, the composer collapses back
        // to that input.
        CommonExtensionsKt.addKeyboardVisibilityListener(requireActivity(), new Function1<Boolean, Unit>() {
            public Unit invoke(Boolean aBoolean) {
                if (!aBoolean) {
                    if (commentInput.hasFocus()) {
                        commentEditText.setVisibility(View.GONE);
                        commentContainer.setVisibility(View.GONE);
                        commentInput.setVisibility(View.VISIBLE);
                        commentEditText.clearFocus();
                    }
                }
                return null;
            }
        });
        // Handle comment send
        sendButton.setOnClickListener(v -> onSendComment(query, items, position, v));
    }

    /**
     * Loads a top-level comment into the composer; replies are ignored. The voice and GIF URLs go
     * into their tags, where onSendComment finds them and copies them as remote URLs.
     * showGifPreview may later swap the GIF URL for a cached local path, and the GIF is then
     * uploaded as a file.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowCommentEditEvent(ShowCommentEditEvent event) {
        if (!event.getCommentModel().isFromReplies()) {
            CommentModel comment = event.getCommentModel();
            editingComment = comment;

            if (comment.getVoiceMessageUrl() != null && !comment.getVoiceMessageUrl().isEmpty()) {
                audioButton.setTag(comment.getVoiceMessageUrl());
                audioPreviewCard.setVisibility(View.VISIBLE);
                recordButton.setColorFilter(ContextCompat.getColor(requireContext(), R.color.disabledTint), PorterDuff.Mode.MULTIPLY);
                recordButton.setEnabled(false);
            }

            if (comment.getImageUrl() != null && !comment.getImageUrl().isEmpty()) {
                Glide.with(this)
                        .load(comment.getImageUrl())
                        .into(imagePreview);
                imagePreviewCard.setVisibility(View.VISIBLE);
                updateMediaButtons();
            }

            if (comment.getGifUrl() != null && !comment.getGifUrl().isEmpty()) {
                showGifPreview(comment.getGifUrl());
            }

            // callOnClick runs the input's click listener to open the editor before the text is
            // filled in.
            if (comment.getComment() != null && !comment.getComment().isEmpty()) {
                commentInput.callOnClick();
                commentEditText.setText(comment.getComment());
            }

            commentEditText.setVisibility(View.VISIBLE);
            commentContainer.setVisibility(View.VISIBLE);
            commentInput.setVisibility(View.GONE);
            commentEditText.requestFocus();
            CommonLib.showKeyboard(commentEditText);
        }
    }

    /**
     * Each tab list is checked, since any of them may not exist yet; the app bar is then expanded.
     */
    public void scrollAllToTop() {
        if (pagerAdapter != null) {
            if (pagerAdapter.getUpdatesRecycler() != null) {
                pagerAdapter.getUpdatesRecycler().scrollToPosition(0);
            }
            if (pagerAdapter.getCommentsRecycler() != null) {
                pagerAdapter.getCommentsRecycler().scrollToPosition(0);
            }
            if (pagerAdapter.getPostsRecycler() != null) {
                pagerAdapter.getPostsRecycler().scrollToPosition(0);
            }
        }
        binding.appBar.setExpanded(true);
    }

    private void openAudioPicker() {
        CommonLib.openAudioPicker(this, analyticsUseCase, 3);
    }

    @Override
    void onMiniPlayerCrossed(MiniPlayerCrossedEvent playerCrossedEvent) {
        // When the mini player is crossed, the 50 dp bottom padding is removed; otherwise it is
        // restored.
        if (playerCrossedEvent.getCrossed()) {
            binding.viewPager.setPadding(0, 0, 0, 0);
        } else {

            binding.viewPager.setPadding(0, 0, 0, (int) CommonLib.dpToPx(50));
        }
    }

    // Shows the GIF preview and caches the GIF file path in the background
    void showGifPreview(String gifUrl) {
        gifPreview.setTag(gifUrl);
        gifPreviewCard.setVisibility(View.VISIBLE);
        Glide.with(this).load(gifUrl)
                .into(gifPreview);
        // The blocking Glide download runs on an io thread. The result is posted back to the
        // view's thread, and the tag becomes the local path only if it still holds this URL. A GIF
        // removed or replaced meanwhile therefore stays as it is. On failure the tag keeps the
        // URL, and onSendComment then sends it as a remote URL.
        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) {
                try {
                    String path = Glide.with(requireActivity())
                            .downloadOnly()
                            .load(gifUrl)
                            .submit()
                            .get()
                            .getPath();
                    gifPreview.post(() -> {
                        if (gifUrl.equals(gifPreview.getTag())) {
                            gifPreview.setTag(path);
                            updateMediaButtons();
                        }
                    });

                } catch (Exception ignored) {
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();

    }

    /**
     * An image and a GIF exclude each other: either tag being non-empty disables and greys both
     * pick buttons. Both tags must be non-null here.
     */
    void updateMediaButtons() {
        if (gifPreview.getTag().toString().isEmpty() && imagePreview.getTag().toString().isEmpty()) {
            gifButton.setEnabled(true);
            gifButton.setColorFilter(null);

            imageButton.setColorFilter(null);
            imageButton.setEnabled(true);
        } else {
            gifButton.setEnabled(false);

            imageButton.setEnabled(false);
            gifButton.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.disabledTint), PorterDuff.Mode.MULTIPLY);
            imageButton.setColorFilter(ContextCompat.getColor(requireContext(), R.color.disabledTint), PorterDuff.Mode.MULTIPLY);
        }

        // Recording is only re-enabled here, when the audio tag is empty. A non-empty tag leaves
        // the record button as it is.
        if (audioButton.getTag() != null) {
            if (audioButton.getTag().toString().isEmpty()) {
                recordButton.setEnabled(true);
                recordButton.setColorFilter(null);
            }
        }
    }

    private void onCancelRecordingClicked(View v) {
        cancelRecording();
    }

    private void onRemoveImageClicked(View v) {
        imagePreview.setTag("");
        imagePreview.setImageDrawable(null);
        imagePreviewCard.setVisibility(View.GONE);
        updateMediaButtons();
    }

    private void onRemoveGifClicked(View v) {
        gifPreview.setTag("");
        gifPreview.setImageDrawable(null);
        gifPreviewCard.setVisibility(View.GONE);
        updateMediaButtons();
    }

    private void onPickImageClicked(View v) {
        Intent pickImage = IntentFactory.getPickImageIntent(requireActivity());
        // The picked image comes back in onActivityResult under IMAGE_REQUEST_CODE.
        startActivityForResult(pickImage, FeedActivity.IMAGE_REQUEST_CODE);
    }

    private void onRecordClicked(View v) {
        // Recording starts only when permission is already held. Otherwise a request is made and
        // this tap does not record.
        if (checkRecordPermissions()) {
            startRecording();
        }
    }

    private void onPickGifClicked(View v) {
        Intent fileIntent = new Intent();
        fileIntent.setType("image/gif");
        fileIntent.setAction(Intent.ACTION_PICK);
        // A chooser for image/gif content; the result comes back under FILE_REQUEST_CODE.
        startActivityForResult(Intent.createChooser(fileIntent, "Select Picture"), FeedActivity.FILE_REQUEST_CODE);
    }

    private void onSendComment(String query, List items, int position, View v) {
        // Logic to send the comment
        CommonLib.hideKeyboard(v);
        // The keyboard is hidden first, even when the send is then refused for sign-in or
        // connectivity. A signed-out user gets the login popup and nothing is cleared.
        if (!CommonLib.isLoggedIn()) {
            EventBus.getDefault().post(new NumberLoginPopupEvent("unknown", false, null, source));
            return;
        }
        // Offline, only a snackbar is shown and the composer keeps its content.
        if (!ConnectivityHelper.getInstance(RadioLyApplication.getInstance()).isConnected()) {
            CommonLib.showSnackbar(v, "जरा अपना इंटरनेट कनेक्शन चला दो!");
        } else {
            String comment = commentEditText.getText().toString();
            boolean hasAttachment = !TextUtils.isEmpty(audioButton.getTag().toString()) ||
                    !TextUtils.isEmpty(imagePreview.getTag().toString()) ||
                    !TextUtils.isEmpty(gifPreview.getTag().toString());

            // A send needs text or at least one attachment tag. Text over 1150 characters is
            // refused with nothing cleared; for example, 1151 characters only shows the limit
            // toast.
            if (!comment.isEmpty() || hasAttachment) {
                if (comment.length() > 1150) {
                    CommonLib.showToast("You have reached the maximum character limit of 1150.");
                } else {
                    // The editor is cleared and the posted toast is shown before any upload
                    // starts.
                    commentEditText.clearFocus();
                    commentEditText.setText("");
                    CommonLib.showToast("Your comment has been posted!");

                    // An edit reuses the original model, keeping its id. Its text is replaced and
                    // its three media URLs cleared, so only media now present in the composer is
                    // attached again below.
                    CommentModel commentModel = editingComment == null ? new CommentModel(comment, CommonLib.getUserName(),
                            CommonLib.getUserImageUrl(), query, CommonLib.getUid()) : editingComment;

                    if (editingComment != null) {
                        editingComment.setComment(comment);
                        editingComment.setGifUrl("");
                        editingComment.setVoiceMessageUrl("");
                        editingComment.setImageUrl("");
                    }

                    // Tagged users and show ids come from the view model's lists. taggedShowIds is
                    // cleared after a successful post.
                    commentModel.setTaggedUsers(CommonLib.joinList(commentViewModel.taggedUsers));
                    commentModel.setTaggedShowIds(CommonLib.joinList(commentViewModel.taggedShowIds));

                    // A non-empty replyParentId makes this a reply by setting the parent id.
                    if (!commentViewModel.replyParentId.matches(""))
                        commentModel.setParentId(commentViewModel.replyParentId);

                    ArrayList mediaFiles = new ArrayList<CommentData>();

                    if (imagePreview.getTag() != null && !imagePreview.getTag().toString().isEmpty()) {
                        if (imagePreview.getTag().toString().contains("http://") || imagePreview.getTag().toString().contains("https://")) {
                            commentModel.setImageUrl(imagePreview.getTag().toString());
                        } else {
                            mediaFiles.add(new CommentData("image", new File(imagePreview.getTag().toString()), "image", "jpg"));
                        }
                    }
                    if (gifPreview.getTag().toString().contains("http://") || gifPreview.getTag().toString().contains("https://")) {
                        commentModel.setGifUrl(gifPreview.getTag().toString());
                    } else if (!gifPreview.getTag().toString().isEmpty()) {
                        mediaFiles.add(new CommentData("image", new File(gifPreview.getTag().toString()), "gif", "gif"));
                    }

                    if (audioButton.getTag() != null && !audioButton.getTag().toString().isEmpty()) {
                        if (audioButton.getTag().toString().contains("http://") || audioButton.getTag().toString().contains("https://")) {
                            commentModel.setVoiceMessageUrl(audioButton.getTag().toString());
                        } else {
                            mediaFiles.add(new CommentData("media", new File(audioButton.getTag().toString()), "audio", "3gp"));
                        }
                    }

                    commentModel.setCommentData(mediaFiles);
                    // The loader event and uploadProgress appear before the upload;
                    // CommentUploadObserver hides uploadProgress once the post succeeds.
                    EventBus.getDefault().post(new ShowLoaderEvent(null));

                    uploadProgress.setVisibility(View.VISIBLE);
                    // The list uploadCommentMedia emits goes to CommentUploadObserver. The observer
                    // copies uploaded URLs onto commentModel and then posts it.
                    commentViewModel.uploadCommentMedia(commentModel).observe(getViewLifecycleOwner(), new CommentUploadObserver(this, commentModel, items));

                    notifyPagerChanged(position);
                    analyticsUseCase.trackEventPair(query,
                            "");
                }
            } else {
                CommonLib.showToast("you cannot post empty comment!");
            }
        }
    }

    // Method to cancel recording
    public void cancelRecording() {
        // stopRecording first stores the file in the audio tag and disables recording. The lines
        // below then discard that tag and re-enable the button.
        stopRecording();

        audioButton.setTag("");
        audioPreviewCard.setVisibility(View.GONE);
        recordButton.setEnabled(true);
        recordButton.setColorFilter(null);
    }

    void notifyPagerChanged(int position) {
        ProfileTabsAdapter adapter = this.pagerAdapter;
        if (adapter != null) {
            adapter.getClass();
        }
    }

    private class ListTextWatcher implements TextWatcher {
        private List items;

        ListTextWatcher(List items) {
            this.items = items;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private void onAvatarClicked(View view) {
        showAvatarDialog();
    }

    /**
     * Needs a loaded user, whose image URL fills the enlarged avatar; the close view dismisses the
     * dialog.
     */
    public void showAvatarDialog() {
        View avatarView = LayoutInflater.from(activity).inflate(R.layout.avatarDialog, null);
        View closeAvatarDialog = avatarView.findViewById(R.id.avatarClose);
        ImageView avatar = avatarView.findViewById(R.id.avatarImage);
        ImageLoader.loadImage(activity, avatar, user.getImageUrl(), 0, 0);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(true);
        builder.setView(avatarView);
        AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        builder.setOnDismissListener(dialog1 -> {
        });
        closeAvatarDialog.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    public boolean checkRecordPermissions() {
        // Below Android 10 (Q), startRecording writes under the shared storage root, so write
        // access is requested along with the microphone. From Q on it writes to the app's external
        // files directory and needs only the microphone. Both requests use request code 1.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            int result = requireActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int result1 = requireActivity().checkSelfPermission(Manifest.permission.RECORD_AUDIO);
            if (result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 1);
                return false;
            }
        } else {
            int micResult = requireActivity().checkSelfPermission(Manifest.permission.RECORD_AUDIO);
            if (micResult == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                return false;
            }
        }
    }

    private void indexShowTitles(List<StoryModel> showList) {
        // The map is always replaced, so an empty list leaves an empty map; a duplicate show id
        // keeps the last title.
        showTitles = new HashMap();

        if (CommonExtensionsKt.isNotEmptyList(showList)) {
            Iterator iterator = showList.iterator();

            while (iterator.hasNext()) {
                StoryModel showModel = (StoryModel) iterator.next();
                showTitles.put(showModel.getShowId(), showModel.getTitle());
            }
        }
    }

    @Override
    public void onReplyRequested(CommentModel model, StoryModel storyModel, BookModel bookModel, String entityType, String entityId) {
        // Opens the replies page with the comment's current replies and its entity type and id.
        EventBus.getDefault().post(new OpenCommentRepliesPageEvent(storyModel, model.getReplies(), true, model, entityType, entityId, null, false));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The resolved file path goes into the tag, while the preview bitmap is decoded from the
        // content URI. If decoding fails, the path is kept but the card is not shown.
        if (requestCode == FeedActivity.IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String finalPath = IntentFactory.getPathFromResult(requireActivity(), resultCode, data);

            if (imagePreview != null) {
                imagePreview.setTag(finalPath);
                try {
                    Bitmap currentImage = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), data.getData());
                    imagePreview.setImageBitmap(currentImage);
                    imagePreviewCard.setVisibility(View.VISIBLE);
                    updateSendVisibility();
                    updateMediaButtons();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        } else if (requestCode == FeedActivity.FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The resolved path is stored first. showGifPreview then overwrites the tag with the
            // content URI string, and later with Glide's cached file path once its background
            // download finishes.
            String finalPath = IntentFactory.getPathFromResult(requireActivity(), resultCode, data);

            if (gifPreview != null) {
                gifPreview.setTag(finalPath);
                try {
                    String currentImage = data.getData().toString();
                    showGifPreview(currentImage);
                    gifPreviewCard.setVisibility(View.VISIBLE);
                    updateSendVisibility();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }

        // Request code 3 matches the one openAudioPicker passes to the audio picker. The file
        // is processed off the UI thread.
        if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            Completable.create(task -> {
                processPickedAudio(data, task);
            }).subscribeOn(Schedulers.io()).subscribe();
        }
    }

    public void startRecording() {
        try {

            // From Android 10 on, the file goes in the app's external files directory, before that
            // under the shared storage root. Every recording uses the same AudioRecording.3gp name
            // in the Recodings folder.
            String outputDirPath = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? requireContext().getExternalFilesDir(null)
                    : Environment.getExternalStorageDirectory()).getAbsolutePath() + "/Recodings";
            String outputFilePath = outputDirPath + "/AudioRecording.3gp";

            audioRecorder = new AudioRecorder(outputFilePath);
            recordingGroup.setVisibility(View.VISIBLE);
            if (DataSaverConfig.INSTANCE.isEnabled()) {
                DataSaverDialog.show(requireActivity());
            }
            audioRecorder.startRecording();
            // The record button is disabled with the recording tint and the one-line input is
            // hidden. The timer then starts, and its finish calls stopRecording. Any exception is
            // only logged, leaving whichever steps already ran in place.
            recordButton.setEnabled(false);
            recordButton.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.recordingTint), PorterDuff.Mode.MULTIPLY);
            commentInput.setVisibility(View.GONE);
            recordingTimer.start();
        } catch (Exception ae) {
            ae.printStackTrace();
        }
    }

    /**
     * Counts down from recordingLimitMillis in one-second ticks but shows elapsed time. With 95000
     * ms left, 25000 ms have passed and the text reads 0:25; with 49000 ms left it reads 1:11.
     * Seconds below 10 get a leading zero.
     */
    CountDownTimer recordingTimer = new CountDownTimer(recordingLimitMillis, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (timerText != null) {
                long minutesRemaining = ((recordingLimitMillis - millisUntilFinished) / 1000) / 60;
                long secondsRemaining = ((recordingLimitMillis - millisUntilFinished) / 1000) % 60;

                String minutesString = String.valueOf(minutesRemaining);
                String secondsString = String.valueOf(secondsRemaining);
                if (secondsRemaining <= 9) {
                    secondsString = "0" + secondsString;
                }

                timerText.setText(minutesString + ":" + secondsString);
            }
        }

        @Override
        public void onFinish() {
            // Reaching the limit stops and attaches the recording, just as the stop button does.
            stopRecording();
        }
    };

    public String getUid2() {
        return uid;
    }

    // Method to stop recording
    public void stopRecording() {
        try {
            // audioRecorder must exist. If recording never started, the null dereference is caught
            // and logged, and nothing below runs.
            String outputFile = audioRecorder.stopRecording();
            if (audioButton != null) {
                audioButton.setTag(outputFile);
                audioPreviewCard.setVisibility(View.VISIBLE);
                audioButton.setImageResource(R.drawable.playIcon);
                recordButton.setColorFilter(ContextCompat.getColor(requireContext(), R.color.disabledTint), PorterDuff.Mode.MULTIPLY);
                recordButton.setEnabled(false);
            }

            recordingGroup.setVisibility(View.GONE);

            // The one-line input returns only when the full editor is not open.
            if (commentEditText.getVisibility() != View.VISIBLE)
                commentInput.setVisibility(View.VISIBLE);

            recordingTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onFollowClicked(UserModel userModel, View view) {
        // The button tag decides, not the user model: Subscribed asks before unfollowing, anything
        // else follows at once. DrmKeyHolder.skipCacheForSubscribedShows is set on every tap,
        // including when the dialog is later dismissed.
        if (binding.actionButton.getTag().toString().contains("Subscribed")) {
            showUnfollowDialog();
        } else {

            followViewModel.onUserClicked(userModel, "user", 3).observe(UserProfileFragment2.this, (b) -> {
                onFollowed(b);
            });
        }
        DrmKeyHolder.skipCacheForSubscribedShows = true;
    }

    private void openInstagram(UserModel user, View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            // A value starting with http is used as the full address. Anything else is treated as
            // a handle and appended to the site's base profile address. If no app can open the
            // intent, the exception is swallowed.
            if (user.getInstaUrl().startsWith("http")) {
                intent.setData(Uri.parse(user.getInstaUrl()));
            } else {
                intent.setData(Uri.parse("https://www.instagram.com/" + user.getInstaUrl()));
            }

            startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    private void openFacebook(UserModel user, View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            // Same rule as openInstagram: a full http address is used as is, and a handle is
            // appended to the base address.
            if (user.getFbUrl().startsWith("http")) {
                intent.setData(Uri.parse(user.getFbUrl()));
            } else {
                intent.setData(Uri.parse("https://www.facebook.com/" + user.getFbUrl()));
            }

            startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    private void showReportDialog() {
        // Without configured language options, a plain confirm dialog sends the report with an
        // empty reason. Otherwise the chosen option string is sent as the reason.
        if (LanguageConfigs.availableLanguages == null || LanguageConfigs.availableLanguages.isEmpty()) {
            CommonLib.showConfirmDialog(getContext(), "Report User?",
                    null, "Report", "Cancel",
                    (Function1<Boolean, Unit>) isConfirmed -> onReportConfirmed(isConfirmed));
        } else {
            CommonLib.showOptionsDialog(getContext(), "Report User?",
                    LanguageConfigs.availableLanguages, "Report",
                    "Cancel",
                    (Function1<String, Unit>) reason -> {
                        onReportReasonSelected(reason);
                        return Unit.INSTANCE;
                    });
        }
    }

    private Unit onReportConfirmed(Boolean isConfirmed) {
        if (isConfirmed) {
            moderationViewModel.logEntityAction(uid, "user", 6,
                    "", "");

            CommonLib.showToast("User Reported");
        }
        return null;
    }

    private Void onReportReasonSelected(String reason) {
        // A null selection reports nothing.
        if (reason == null)
            return null;

        moderationViewModel.logEntityAction(uid, "user", 6,
                "", reason);

        CommonLib.showToast("User Reported");
        return null;
    }

    private void showBlockDialog() {
        CommonLib.showConfirmDialog(getContext(), null,
                LanguageConfigs.blockUserMessage, "Block", "Cancel",
                (Function1<Boolean, Unit>) isConfirmed -> onUserBlocked(isConfirmed));
    }

    private Unit onUserBlocked(Boolean isConfirmed) {
        // Confirming logs the action, adds the uid to SharingState.blockedUids and leaves the
        // screen through back navigation.
        if (isConfirmed) {
            moderationViewModel.logEntityAction(uid, "user", 11,
                    "", "");
            CommonLib.showToast("User Blocked");
            SharingState.blockedUids.add(uid);
            getActivity().onBackPressed();
        }
        return null;
    }

    private void showUnblockDialog() {
        CommonLib.showConfirmDialog(getContext(), null,
                LanguageConfigs.unblockUserMessage, "Unblock", "Cancel",
                (Function1<Boolean, Unit>) isConfirmed -> onUserUnblocked(isConfirmed));
    }

    /**
     * Unblocking updates local state and stays on the profile. Because isBlocked() is now false,
     * the next menu shows Block again.
     */
    private Unit onUserUnblocked(Boolean isConfirmed) {
        if (isConfirmed) {
            moderationViewModel.logEntityAction(uid, "user", 12,
                    "", "");
            CommonLib.showToast("User Unblocked");
            SharingState.blockedUids.remove(uid);
            user.setBlocked(false);
        }
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Shows the badge icon, title and description in a cancelable dialog that the close view
     * dismisses.
     */
    private void showBadgeDialog(String url, String title, String desc) {
        View badgeView = LayoutInflater.from(this.activity).inflate(R.layout.badgeDialog, null);
        View closeDialog = badgeView.findViewById(R.id.badgeClose);
        ImageView image = badgeView.findViewById(R.id.badgeImage);
        TextView badgeTitle = badgeView.findViewById(R.id.badgeTitle);
        TextView badgeDesc = badgeView.findViewById(R.id.badgeDescription);
        ImageLoader.loadImageFragment(this, image, url, 0, 0);
        badgeTitle.setText(title);
        badgeDesc.setText(desc);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity).setCancelable(true);
        builder.setView(badgeView);
        AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releaseActivity runs only when the host activity is not finishing.
        if (!this.activity.isFinishing()) {
            CommonLib.releaseActivity(this.activity);
        }
    }

    @Override
    public void onDestroyView() {
        // If the view goes while the sheet is expanded, the bottom navigation hidden by the sheet
        // callback is shown again. The timer is cancelled and any recording stopped, with stop
        // errors ignored, so neither outlives the view.
        if (bottomSheetBehavior != null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            EventBus.getDefault().post(new BottomNavigationVisibilityEvent(true, false));
        }

        recordingTimer.cancel();
        try {
            if (audioRecorder != null) {
                audioRecorder.stopRecording();
            }
        } catch (Exception ignored) {
        }

        super.onDestroyView();
    }

    @Override
    public boolean isSelfLoading() {
        // Reports true while the comment view model has no cached LiveData or that LiveData holds
        // no value yet.
        return commentViewModel.cachedResult == null || commentViewModel.cachedResult.getValue() == null;
    }

    @Override
    public void onCommentAction(CommentModel comment) {
        // Opens the full composer through the same click handler as tapping the input; the comment
        // argument is not used.
        if (commentInput != null) {
            commentInput.callOnClick();
        }
    }

    private void onFollowed(Boolean deleted) {
        binding.actionButton.setActivated(true);
        binding.actionButton.setText("Following");
        binding.actionButton.setTag("Subscribed");
        analyticsUseCase.trackFollowAsync("profile");
    }

    private void processPickedAudio(Intent data, CompletableEmitter task) throws IOException {
        // This runs on an io thread, so the progress bar is changed through a post.
        showProgressDeferred();
        final File file = FileUtils.getFileFromUri(RadioLyApplication.getInstance(), data.getData());
        String duration = null;

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            Log.v("time", time);
            // The duration metadata is in milliseconds and becomes whole seconds, with 0 replaced
            // by 120: 95400 gives 95, and 800 gives 120. A missing or non-numeric value, or a null
            // file whose getPath throws, is caught as a RuntimeException and leaves duration null.
            long timeInMillisec = Long.parseLong(time);
            timeInMillisec = timeInMillisec / 1000;
            timeInMillisec = timeInMillisec <= 0 ? 120 : timeInMillisec;

            duration = CommonLib.formatDuration(timeInMillisec);

        } catch (RuntimeException ignored) {
        } finally {
            retriever.release();
        }

        if (file == null) {
            CommonLib.showSnackbar(activity.findViewById(R.id.rootContainer), "Corrupted file, couldn't select");
            return;
        }
        // Size is in whole megabytes by integer division; 3,500,000 bytes gives 3.
        final LocalAudioModel localAudioModel = new LocalAudioModel(file.getPath(), file.getName(), "", "", duration, false, file.length() / (1024 * 1024), false);

        if (activity != null) {
            // The fragment transaction and the progress change must run on the main thread, so
            // they go through runOnUiThread.
            activity.runOnUiThread(() -> attachAudioFragment(localAudioModel));
        }
    }

    private void attachAudioFragment(LocalAudioModel localAudioModel) {
        hideProgressDeferred();
        // The upload screen replaces bulkUploadContainer and is pushed on the back stack under the
        // name upload, so back returns here.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.bulkUploadContainer,
                        StoryUploadFragment.newInstance(null, localAudioModel, null))
                .addToBackStack("upload")
                .commit();
    }

    /**
     * Posting to the bar's own queue lets io-thread callers change its visibility on the UI
     * thread. Both helpers do nothing while progressBar5 is null.
     */
    private void showProgressDeferred() {
        if (progressBar5 != null) {
            progressBar5.post(this::showProgressBar);
        }
    }

    private void hideProgressDeferred() {
        if (progressBar5 != null) {
            progressBar5.post(this::hideProgressBar);
        }
    }

    private void showProgressBar() {
        if (progressBar5 != null) {
            progressBar5.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressBar() {
        if (progressBar5 != null) {
            progressBar5.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A progress bar left showing from an audio pick is hidden when the fragment stops.
        hideProgressDeferred();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void profileUpdateEvent(ProfileUpdateEvent event) {
        // Reloads with a null root. loadProfile observes with the view lifecycle owner, so this
        // needs a live view; getViewLifecycleOwner throws when there is none.
        loadProfile(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEvent(PermissionEvent event) {
        String[] permissions = event.getPermissions();

        // Only the first permission decides: storage read or media-audio read opens the audio
        // picker with request code 3.
        if (permissions == null || permissions.length < 1)
            return;

        if (permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openAudioPicker();
        } else if (permissions[0].equals(Manifest.permission.READ_MEDIA_AUDIO)) {
            openAudioPicker();
        } else if (permissions.length == 2) {
            permissions[0].equals(Manifest.permission.RECORD_AUDIO);
        }
    }

    private void goBack(View view) {
        activity.onBackPressed();
    }

    private void onCollapseClicked(View v) {
        if (bottomSheetBehavior != null) {
            // Collapsing fires the sheet callback, which restores the navigation and closes the
            // keyboard.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }
}
