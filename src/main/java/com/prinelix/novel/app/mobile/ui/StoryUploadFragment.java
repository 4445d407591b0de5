/*
 * Collects everything needed to publish or edit an audio story: playback of the local recording, a
 * title, a hashtag description, a creator note with show and user mentions, a square cover image,
 * a show picked from a bottom sheet, and an optional schedule. Each step writes into
 * uploadManager.localAudio, the activity-scoped model that onCreate seeds from the arguments
 * before onCreateView reads its duration and data source. In edit mode the playback controls are
 * hidden and submitting calls updateStory, then pops the back stack on the next uploadStatus
 * value. A new upload calls saveNote and, after 200 ms, opens ShareActivity, whose result finishes
 * the hosting activity. Date and time pickers call back into this fragment to build a schedule,
 * and an observer on scheduledDate relabels the upload button.
 */
package com.prinelix.novel.app.mobile.ui;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageExtensionsKt;
import com.canhub.cropper.CropImageView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.prinelix.novel.ShareActivity;
import com.prinelix.novel.app.RadioLyApplication;
import com.prinelix.novel.app.mobile.adapters.SearchResultAdapter;
import com.prinelix.novel.app.mobile.adapters.SearchResultAdapter2;
import com.prinelix.novel.app.mobile.adapters.StoryGridAdapter;
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent;
import com.prinelix.novel.app.mobile.events.BottomSheetHideEvent;
import com.prinelix.novel.app.mobile.events.ContentLoadEvent;
import com.prinelix.novel.app.mobile.events.HideBottomPlayerEvent;
import com.prinelix.novel.app.mobile.events.HomeButtonChangeEvent;
import com.prinelix.novel.app.mobile.events.MiniPlayerCrossedEvent;
import com.prinelix.novel.app.mobile.events.TitleChangeEvent;
import com.prinelix.novel.app.mobile.events.ToolBarUploadClickEvent;
import com.prinelix.novel.app.mobile.views.widgets.PlayPauseViewModern;
import com.prinelix.novel.app.models.CreatorNoteModel;
import com.prinelix.novel.app.models.LocalAudioModel;
import com.prinelix.novel.app.models.SearchModel;
import com.prinelix.novel.app.models.ShowCreationResponseModel;
import com.prinelix.novel.app.models.ShowInfo;
import com.prinelix.novel.app.models.ShowInfoModel;
import com.prinelix.novel.app.models.StoryEditModel;
import com.prinelix.novel.app.models.StoryModel;
import com.prinelix.novel.app.models.UserModelWrapper;
import com.prinelix.novel.app.shared.CommonLib;
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase;
import com.prinelix.toons.R;

import com.volokh.danylo.hashtaghelper.HashTagHelper;
import app.share.CropHelper;
import app.share.ImageLoader;
import app.share.IntentFactory;
import app.viewmodel.AppViewModel;
import app.viewmodel.ContentViewModel;
import app.viewmodel.EpisodeUploadViewModel;
import app.viewmodel.RecordingViewModel;
import app.viewmodel.ViewModelFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Listens for its own clicks, MediaPlayer preparation and completion, show picks from the show
 * list adapter, and the two-step date then time selection used for scheduling.
 */
public class StoryUploadFragment extends BaseFragment implements View.OnClickListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, StoryGridAdapter.OnStoryClickListener, DatePickerFragment.DateSelectListener, TimePickerFragment.OnTimeSelectListener {

    public static final String TAG = "e6";
    ViewModelFactory viewModelFactory;
    /**
     * Non-null only when editing an existing story. It selects the edit branches in onCreate,
     * onCreateView, onShowCardClick, onShowTitleClick and submitStory.
     */
    private StoryModel editingStory;
    /**
     * Created in prepareAudio and released in onDestroyView. Playback, seeking and the ticker all
     * read it.
     */
    private MediaPlayer mediaPlayer;
    private ProgressBar loadingBar;
    private EditText titleInput, descriptionInput, creatorNoteInput;
    private SeekBar progressSeekBar;
    private Button uploadButton, scheduleButton;
    /**
     * Runs playbackTicker and the delayed share step. onDestroyView clears everything it has
     * queued.
     */
    private Handler handler;
    private ImageView coverImage;
    private TextView durationText, headerTitle;
    private PlayPauseViewModern playPauseView;
    private LocalAudioModel localAudioModel;
    /**
     * Scoped to the hosting activity, so its localAudio, editModel, schedule and status values
     * outlive this fragment's view and can be shared with other screens of the same activity.
     */
    private EpisodeUploadViewModel uploadManager;
    private View backButton, headerView;
    private TextView showTitleText, showCountText, timeText, hintText;

    private StoryGridAdapter storyListAdapter;
    /**
     * The user's shows, replaced by onShowsLoaded and prepended to by onShowCreated. When it is
     * non-empty, validateAndSubmit requires a show title.
     */
    List showList = new ArrayList(0);

    private RecyclerView showListView, searchList;
    private CardView showCard;
    /**
     * Read from the arguments; newInstance stores it only together with an edit model.
     */
    private String showName;
    private ConstraintLayout bottomSheetLayout;
    /**
     * Peek height is set to 0, so the collapsed state hides the show list entirely.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    private ViewGroup contentContainer;

    private PopupWindow suggestionPopup;
    private ProgressBar searchProgress;
    private ContentViewModel scheduleViewModel;
    private SearchResultAdapter2 showSearchAdapter;
    /**
     * Backing list for the show search adapter in the suggestion popup.
     */
    private ArrayList showResults = new ArrayList(0);
    /**
     * Backing list for the user search adapter in the suggestion popup.
     */
    private ArrayList userResults = new ArrayList(0);
    private SearchResultAdapter userSearchAdapter;
    private AppViewModel sharedViewModel;
    FirebaseEventUseCase eventUseCase;
    private HashTagHelper mentionHelper;
    /**
     * Entity ids of shows mentioned in the creator note, appended on each pick and sent with
     * CreatorNoteModel. Picking the same show twice adds the id twice.
     */
    private ArrayList taggedShowIds = new ArrayList(0);
    /**
     * Entity ids of users mentioned in the creator note, handled the same way as taggedShowIds.
     */
    private ArrayList taggedUserIds = new ArrayList(0);
    private Palette palette;
    private View colorOverlay, bottomPanel, scheduleContainer;
    /**
     * Receives the bottom sheet's expanded and collapsed states through getEventL.
     */
    private RecordingViewModel stateViewModel;
    /**
     * Gates the uploadStatus observer so that only a value arriving after the current save
     * triggers onUploadFinished.
     */
    private boolean awaitingUploadStatus;

    /**
     * Always sets a Bundle, so getArguments is non-null even when both models are null. show_name
     * is stored only together with an edit model.
     */
    public static StoryUploadFragment newInstance(StoryModel editModel, LocalAudioModel localModel, String showName) {
        StoryUploadFragment fragment = new StoryUploadFragment();
        Bundle bundle = new Bundle();
        if (editModel != null) {
            bundle.putSerializable("model", editModel);
            bundle.putString("show_name", showName);
        }

        if (localModel != null) {
            bundle.putSerializable("local_audio_model", localModel);
        }

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Repeats every second while the player is playing, converting milliseconds to whole seconds
     * for the seek bar and label. For example, 65432 ms gives progress 65. Once the player stops,
     * it removes itself instead of rescheduling.
     */
    private Runnable playbackTicker = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                progressSeekBar.setProgress(mediaPlayer.getCurrentPosition() / 1000, true);
                timeText.setText(CommonLib.formatElapsedTime(mediaPlayer.getCurrentPosition() / 1000));
                handler.postDelayed(this, 1000);
            } else {
                handler.removeCallbacks(this);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CommonLib.noOpForActivity(activity);
        authRequired = true;
        this.sourceName = "7";
        this.stateViewModel = ViewModelProviders.of(activity).get(RecordingViewModel.class);
        handler = new Handler();
        super.onCreate(savedInstanceState);
        scheduleViewModel = ViewModelProviders.of(activity).get(ContentViewModel.class);

        uploadManager = ViewModelProviders.of(activity, null).get(EpisodeUploadViewModel.class);
        sharedViewModel = ViewModelProviders.of(activity).get(AppViewModel.class);
        RadioLyApplication.getInstance().getAppComponent().inject(this);

        if (getArguments() != null) {
            editingStory = (StoryModel) getArguments().getSerializable("model");
            localAudioModel = (LocalAudioModel) getArguments().getSerializable("local_audio_model");
            showName = getArguments().getString("show_name");
        }

        if (editingStory != null) {
            uploadManager.isPublic = false;
            uploadManager.localAudio.setTitle(editingStory.getTitle());
            uploadManager.localAudio.setDuration(String.valueOf(editingStory.getDuration()));
            uploadManager.localAudio.setShowId(editingStory.getShowId());
            uploadManager.localAudio.setAudioImage(null);
        } else if (localAudioModel != null) {
            uploadManager.localAudio = localAudioModel;
        }

        storyListAdapter = new StoryGridAdapter(this, new ArrayList(0), this);
    }

    /**
     * Expects prepareAudio to have created the player. Starting schedules the ticker one second
     * out, and pausing cancels it so the seek bar freezes.
     */
    private void togglePlayback() {
        if (mediaPlayer.isPlaying()) {
            handler.removeCallbacks(playbackTicker);
            playPauseView.setPaused();
            mediaPlayer.pause();
        } else {
            playPauseView.setPlaying();
            mediaPlayer.start();
            handler.postDelayed(playbackTicker, 1000);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.c4, container, false);

        uploadButton = root.findViewById(R.id.nC);
        contentContainer = root.findViewById(R.id.vl);
        headerView = root.findViewById(R.id.Ht);
        titleInput = root.findViewById(R.id.I9);
        coverImage = root.findViewById(R.id.Ba);
        durationText = root.findViewById(R.id.kv);
        backButton = root.findViewById(R.id.W0);
        progressSeekBar = root.findViewById(R.id.C0);
        progressSeekBar.setPadding(0, 0, 0, 0);
        playPauseView = root.findViewById(R.id.n3);
        headerTitle = root.findViewById(R.id.Fy);
        showTitleText = root.findViewById(R.id.Y9);
        loadingBar = root.findViewById(R.id.Hn);
        showCountText = root.findViewById(R.id.Xu);
        showCard = root.findViewById(R.id.C7);
        showListView = root.findViewById(R.id.Ya);
        timeText = root.findViewById(R.id.Ev);
        colorOverlay = root.findViewById(R.id.R1);
        bottomSheetLayout = root.findViewById(R.id.N2);
        hintText = root.findViewById(R.id.As);
        scheduleButton = root.findViewById(R.id.Rr);
        scheduleContainer = root.findViewById(R.id.u3);
        descriptionInput = root.findViewById(R.id.ba);
        bottomPanel = root.findViewById(R.id.pC);
        creatorNoteInput = root.findViewById(R.id.z9);

        // Highlights hashtags typed in the description with the app color.
        mentionHelper = HashTagHelper.Creator.create(getResources().getColor(R.color.p), null);
        mentionHelper.handle(descriptionInput);

        // Builds the mention popup and adapters for the creator note before any text watching
        // starts.
        setupSuggestionPopup(inflater, creatorNoteInput);
        adjustSoftInput();

        //scheduling feature
        com.google.firebase.remoteconfig.FirebaseRemoteConfig firebaseRemoteConfig = RadioLyApplication.instance.firebaseRemoteConfig.get();
        // A remote config flag hides both schedule views when scheduling is turned off.
        boolean schedulingEnabled = firebaseRemoteConfig.getBoolean("upload_scheduling_enabled");
        if (!schedulingEnabled) {
            scheduleButton.setVisibility(View.GONE);
            scheduleContainer.setVisibility(View.GONE);
        }

        titleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Two or fewer trimmed characters reset the title background. A longer title
                // enables the bottom panel only when a show title is already set. For example,
                // "ab" resets, while "abc" with show "X" enables.
                if (s.toString().trim().length() <= 2) {
                    titleInput.setBackground(activity.getResources().getDrawable(R.drawable.F));
                } else {
                    if (!showTitleText.getText().toString().matches(""))
                        bottomPanel.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        scheduleButton.setOnClickListener(v -> onScheduleClicked(v));

        // In edit mode the fields are prefilled from the story, and the cover bitmap is also
        // loaded separately to tint the overlay.
        if (editingStory != null) {
            titleInput.setText(editingStory.getTitle());
            descriptionInput.setText(editingStory.getStoryDesc());
            showTitleText.setText(showName);
            coverImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(this, coverImage, editingStory.getImageUrl(), null, new ColorDrawable(getResources().getColor(R.color.D)), 0, 0);

            Glide.with(activity)
                    .asBitmap()
                    .load(editingStory.getImageUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            Palette p = Palette.from(resource).generate();
                            palette = p;

                            // The dominant swatch's hue is kept, and the second and third entries
                            // are forced to 0.6 and 0.4. The array is passed to Color.HSVToColor,
                            // which reads them as saturation and value. Without a dominant swatch,
                            // a fixed color is used.
                            if (palette.getDominantSwatch() != null) {
                                float[] myHsl = palette.getDominantSwatch().getHsl();
                                myHsl[1] = 0.6f;
                                myHsl[2] = 0.4f;
                                colorOverlay.setBackgroundColor(Color.HSVToColor(myHsl));
                            } else {
                                colorOverlay.setBackgroundColor(Color.parseColor("#3E4152"));
                            }
                        }
                    });

            // Editing does not replay audio, so the playback controls are removed and the button
            // reads SAVE.
            hideControls();
            uploadButton.setText("SAVE");
        }

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        bottomSheetBehavior.setPeekHeight(0);

        showListView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        showListView.setAdapter(storyListAdapter);

        // Both modes hide the bottom navigation. A new upload also hides the bottom player, zeroes
        // the bottom panel margins and swaps the home button.
        if (editingStory != null) {
            headerTitle.setText("Edit Story");
            EventBus.getDefault().post(new BottomNavigationVisibilityEvent(false, false));
        } else {
            EventBus.getDefault().post(new BottomNavigationVisibilityEvent(false, false));
            EventBus.getDefault().post(new HideBottomPlayerEvent());
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bottomPanel.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            bottomPanel.setLayoutParams(params);
            EventBus.getDefault().post(new HomeButtonChangeEvent(R.drawable.s0, "pop", false));

            // Reuses the last show stored by a previous upload when its id is non-empty, writing
            // the id to both localAudio and editModel. The show row is dimmed and the bottom panel
            // disabled until a title or a show choice enables it.
            Pair<String, String> meta = CommonLib.getLastShowMeta();
            if (!TextUtils.isEmpty(meta.first)) {
                showTitleText.setText(meta.second);
                uploadManager.localAudio.setShowId(meta.first);
                uploadManager.editModel.setShowId(meta.first);
            }
            showTitleText.setAlpha(0.6f);
            hintText.setAlpha(0.6f);
            bottomPanel.setEnabled(false);
        }

        backButton.setOnClickListener(v -> onBackClicked(v));

        observeShows();

        // Runs after localAudio has been settled in onCreate, since it is the data source.
        prepareAudio();

        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. Progress is in seconds, so 42 becomes seekTo(42000) and
                // the label shows 42 seconds.
                if (mediaPlayer != null && fromUser) {
                    mediaPlayer.seekTo(progress * 1000);
                    timeText.setText(CommonLib.formatElapsedTime(progress));
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        playPauseView.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        // The view starts in the paused state, and onPrepared auto-starts only if it shows
        // playing. The duration label shows localAudio's duration string unchanged.
        playPauseView.setPaused();
        durationText.setText(uploadManager.localAudio.getDuration());
        uploadButton.setOnClickListener(this);

        EventBus.getDefault().post(new ContentLoadEvent());

        showCard.setOnClickListener(v -> onShowCardClick(v));

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {

                // Expanding the show list locks the form fields, hides the bottom panel and dims
                // the content. Collapsing reverses this and re-applies peek height 0. Both states
                // are forwarded to stateViewModel.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    stateViewModel.getEventL().postValue(newState);

                    bottomPanel.setVisibility(View.GONE);
                    uploadButton.setClickable(false);
                    CommonLib.addDimOverlay(contentContainer, 0.6f);
                    titleInput.setEnabled(false);
                    showTitleText.setEnabled(false);
                    coverImage.setEnabled(false);
                    progressSeekBar.setEnabled(false);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior.setPeekHeight(0);
                    stateViewModel.getEventL().postValue(newState);
                    uploadButton.setClickable(true);
                    scheduleButton.setClickable(true);
                    CommonLib.clearOverlay(contentContainer);
                    titleInput.setEnabled(true);
                    showTitleText.setEnabled(true);
                    coverImage.setEnabled(true);
                    progressSeekBar.setEnabled(true);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // Fades the bottom panel as the sheet rises. An offset of 0.25 gives alpha 0.75.
                bottomPanel.setAlpha(1 - slideOffset);
                bottomPanel.setVisibility(View.VISIBLE);
            }
        });

        showTitleText.setOnClickListener(v -> onShowTitleClick(v));

        // All three callbacks are empty, so typing in the creator note has no effect here.
        creatorNoteInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        observeViewModel();

        return root;
    }

    /**
     * Makes the window resize for the keyboard so the form fields stay reachable.
     */
    private void adjustSoftInput() {
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Used in edit mode, where no local audio is played.
     */
    private void hideControls() {
        progressSeekBar.setVisibility(View.GONE);
        timeText.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        playPauseView.setVisibility(View.GONE);
    }

    /**
     * Called by the scheduledDate observer, so the label and schedule button background follow
     * every schedule change.
     */
    private void updateUploadButton(String saveState) {
        // Any non-empty scheduledDate counts as scheduled.
        if (saveState != null && !saveState.matches("")) {
            uploadButton.setText("SCHEDULED UPLOAD");
            scheduleButton.setBackground(getResources().getDrawable(R.drawable.l));
        } else {
            uploadButton.setText("UPLOAD");
            scheduleButton.setBackground(getResources().getDrawable(R.drawable.k));
        }
    }

    /**
     * Triggered by datePickerRequest. The chosen date calls back onDateSelected, which continues
     * to the time picker.
     */
    private void showDatePicker(Boolean s) {
        final DatePickerFragment dateFrag = new DatePickerFragment(this);
        dateFrag.show(getChildFragmentManager(), "date_picker");
    }

    private void setupSuggestionPopup(LayoutInflater inflater, EditText input) {
        // The popup spans the screen width and is 194 dp tall. It is created non-focusable, so the
        // keyboard stays on the creator note.
        View suggestionView = inflater.inflate(R.layout.n0, null);
        suggestionPopup = new PopupWindow(
                suggestionView,
                CommonLib.getScreenWidth(activity),
                (int) CommonLib.dpToPx(194),
                false
        );
        suggestionPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        suggestionPopup.setOutsideTouchable(true);
        suggestionPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        suggestionPopup.setElevation(24);
        searchList = suggestionView.findViewById(R.id.p6);
        searchProgress = suggestionView.findViewById(R.id.Dw);
        searchList.setLayoutManager(new LinearLayoutManager(activity));
        // Picking a show inserts a mention after the last '#' (tab 0) and records its id. The user
        // adapter below does the same with '@' (tab 1). Both close the popup and bump the tag
        // counter.
        showSearchAdapter = new SearchResultAdapter2(activity, showResults) {
            @Override
            public void onItemSelected(SearchModel searchModel) {
                insertMention(creatorNoteInput, searchModel, 0);
                taggedShowIds.add(searchModel.getEntityId());
                if (suggestionPopup != null)
                    suggestionPopup.dismiss();

                CommonLib.markTimesTagMaxCount();
            }
        };

        userSearchAdapter = new SearchResultAdapter(activity, userResults) {
            @Override
            public void onItemSelected(SearchModel searchModel) {
                insertMention(creatorNoteInput, searchModel, 1);
                taggedUserIds.add(searchModel.getEntityId());
                if (suggestionPopup != null)
                    suggestionPopup.dismiss();

                CommonLib.markTimesTagMaxCount();
            }
        };

        suggestionPopup.setOnDismissListener(() -> {
        });
    }

    // Replaces the text after the last '#' (tab 0) or '@' (tab 1) with the selected title,
    // wrapped in invisible marker characters and highlighted.
    private void insertMention(EditText input, SearchModel model, int tabNo) {
        try {
            String input_lastSearchString = input.getText().toString();
            // Empty text is left alone.
            if (!TextUtils.isEmpty(input_lastSearchString)) {
                int replacePos = -1;
                if (tabNo == 0) {
                    replacePos = input_lastSearchString.lastIndexOf("#");
                } else {
                    replacePos = input_lastSearchString.lastIndexOf("@");
                }
                // Deletes from the trigger character to the end. With "hi @jo" on tab 1, '@' is at
                // 3, so "@jo" is removed before the mention is appended. If the character is
                // absent the index is -1, and the resulting exception is caught and printed,
                // leaving the text unchanged.
                SpannableStringBuilder builder = ((SpannableStringBuilder) input.getText()).replace(replacePos, input_lastSearchString.length(), "");
                SpannableString str = null;
                // Shows and users are wrapped in different invisible characters, followed by a
                // space so typing continues after the mention.
                if (tabNo == 0)
                    str = new SpannableString("\u200C" + model.getTitle() + "\u200C" + " ");
                else
                    str = new SpannableString("\uFEFF" + model.getTitle() + "\uFEFF" + " ");

                BackgroundColorSpan span = new BackgroundColorSpan(getResources().getColor(R.color.z));
                // The highlight covers the whole inserted text. The cursor is then moved to the
                // end.
                str.setSpan(span, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(str);
                input.setText(builder);
                input.setSelection(input.getText().length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onShowTitleClick(View v) {
        // Checks run in order: a title under 3 trimmed characters, then an empty description, then
        // a missing cover for a new upload, which opens the image dialog. Only when all pass is
        // the keyboard hidden and the sheet toggled between collapsed and expanded. Dragging or
        // settling states are left as they are.
        if (titleInput.getText().toString().trim().length() < 3) {
            titleInput.setBackground(activity.getResources().getDrawable(R.drawable.H2));
        } else if (TextUtils.isEmpty(descriptionInput.getText().toString())) {
            CommonLib.showSimpleSnackbar(activity.findViewById(R.id.xr), "Description field can't be empty");
        } else {
            if (editingStory == null && uploadManager.localAudio.getAudioImage() == null) {
                showImageDialog();
            } else {
                CommonLib.hideKeyboardForView(v);
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        }
    }

    private void onScheduleClicked(View v) {
        // An existing schedule value opens its detail sheet. Otherwise scheduling starts at the
        // date picker.
        if (uploadManager.scheduledDate != null && uploadManager.scheduledDate.getValue() != null)
            UploadBottomSheet.Factory.newInstance().show(getChildFragmentManager(), "schedule_detail");
        else {
            final DatePickerFragment dateFrag = new DatePickerFragment(this);
            dateFrag.show(getChildFragmentManager(), "date_picker");
        }
    }

    private void onShowCardClick(View view) {
        // The postResult observer is registered before navigating, so a show created on the next
        // screen is handled by onShowCreated. A new upload without a cover only shows the image
        // dialog and does not navigate.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        this.observeShowCreation();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.h, R.animator.i).addToBackStack(null);

        if (editingStory != null) {
            transaction.replace(getId(), ShowUploadFragment.Companion.newInstance(null)).commit();
        } else {
            if (uploadManager.localAudio.getAudioImage() == null) {
                showImageDialog();
            } else {
                transaction.replace(getId(), ShowUploadFragment.Companion.newInstance(null)).commit();
            }
        }
    }

    private void observeShowCreation() {
        // The observer is removed again in onShowCreated after one result.
        uploadManager.postResult.observe(this, response -> {
            onShowCreated(response);
        });
    }

    private void onShowCreated(ShowCreationResponseModel response) {
        // Uses the first returned show and prepends it to the list. It selects the show and then
        // submits right away, so creating a show continues the pending upload.
        ShowInfo info = response.getStoryInfo().get(0);
        ShowInfoModel model = info.getStoryModel();

        StoryModel story = new StoryModel(model.getShow_title(), model.getShow_id(), model.getImageUrl());
        showList.add(0, story);
        storyListAdapter.setShows(showList);
        showTitleText.setText(model.getShow_title());
        uploadManager.localAudio.setShowId(model.getShow_id());

        uploadManager.postResult.removeObservers(this);
        validateAndSubmit();
    }

    private void onBackClicked(View v) {
        activity.onBackPressed();
    }

    private void prepareAudio() {
        // Preparation is asynchronous, and onPrepared sets the seek bar range. If any step throws,
        // the exception is swallowed and prepareAsync is never reached, so onPrepared does not
        // run.
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.reset();
            mediaPlayer.setDataSource(uploadManager.localAudio.getData());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {

        }
    }

    private void observeViewModel() {
        // scheduledDate drives the button label, and datePickerRequest opens the date picker.
        uploadManager.scheduledDate.observe(this, s1 -> updateUploadButton(s1));

        uploadManager.datePickerRequest.observe(this, s1 -> showDatePicker(s1));
    }

    private void observeShows() {
        // Loads the current user's profile, whose first result carries the shows list.
        scheduleViewModel.fetchUserProfile(CommonLib.getUid3(), false, "max").observe(this, result -> {
            onShowsLoaded(result);
        });
    }

    private void onShowsLoaded(UserModelWrapper result) {
        // A null or empty result keeps the previous list. Otherwise the first result's shows
        // replace it.
        if (result == null || result.getResult() == null || result.getResult().size() <= 0)
            return;

        showList = result.getResult().get(0).getShows();
        if (showList == null)
            showList = new ArrayList(0);
        // Zero or one show is singular, so the label reads "0 show", "1 show", then "2 shows".
        if (showList != null && showList.size() <= 1) {
            showCountText.setText(String.format("%d show", showList.size()));
        } else {
            showCountText.setText(String.format("%d shows", showList.size()));
        }

        storyListAdapter.setShows(showList);
    }

    @Override
    void onMiniPlayerCrossed(MiniPlayerCrossedEvent miniPlayerCrossedEvent) {

    }

    private void validateAndSubmit() {
        // The title is counted untrimmed here, so "  a" passes. It is stored into localAudio
        // before the remaining checks. A show is required only when the user has at least one. A
        // cover is required only when isPublic is set, which edit mode turns off.
        String title = titleInput.getText().toString();
        if (title == null || title.length() < 3) {
            CommonLib.showSimpleSnackbar(activity.findViewById(R.id.xr), "Audio title must have atleast 3 characters");
        } else {
            uploadManager.localAudio.setTitle(title);
            String showTitle = showTitleText.getText().toString();
            if (showList.size() > 0 && TextUtils.isEmpty(showTitle)) {
                CommonLib.showSimpleSnackbar(activity.findViewById(R.id.xr), "Please select an existing show or create a new");
            } else if (TextUtils.isEmpty(descriptionInput.getText().toString())) {
                CommonLib.showSimpleSnackbar(activity.findViewById(R.id.xr), "Description field can't be empty");
            } else if (TextUtils.isEmpty(creatorNoteInput.getText().toString())) {
                CommonLib.showSimpleSnackbar(activity.findViewById(R.id.xr), "Creator note can't be empty");
            } else if (TextUtils.isEmpty(uploadManager.localAudio.getAudioImage()) && uploadManager.isPublic) {
                showImageDialog();
            } else {
                submitStory(title);
            }
        }
    }

    private void showImageDialog() {
        // The dialog cannot be dismissed; its only button opens the cropper. Nothing is shown
        // while the activity is finishing.
        if (activity != null && !activity.isFinishing()) {
            View view = LayoutInflater.from(activity).inflate(R.layout.B8, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(view);
            builder.setCancelable(false).setNegativeButton("Upload Image", (dialog, which) -> onUploadImageChosen(dialog, which));
            builder.create().show();
        }
    }

    private void onUploadImageChosen(DialogInterface dialog, int which) {
        dialog.cancel();
        openCropper();
    }

    private void submitStory(String title) {
        // The tag regex captures each run of non-space characters after '#'. "Night #horror #short
        // story" gives [horror, short], which joinWithComma turns into the tag string.
        loadingBar.setVisibility(View.VISIBLE);
        if (editingStory != null) {
            // The first value emitted on uploadStatus after this save, true or false, pops this
            // fragment off the back stack; a value left from an earlier save is skipped.
            uploadManager.uploadStatus.removeObservers(this);
            awaitingUploadStatus = false;
            uploadManager.uploadStatus.observe(this, aBoolean -> {
                if (awaitingUploadStatus) onUploadFinished(aBoolean);
            });
            awaitingUploadStatus = true;
            String description = descriptionInput.getText().toString();
            uploadManager.localAudio.setDescription(description);
            Matcher matcher = Pattern.compile("#(\\S+)").matcher(description);
            uploadManager.tags = new ArrayList<>();
            while (matcher.find()) {
                uploadManager.tags.add(matcher.group(1));
            }
            String tagString = CommonLib.joinWithComma(uploadManager.tags);
            // Carries both the show id now in localAudio and the story's original show id, so a
            // show change can be applied.
            uploadManager.editModel = new StoryEditModel(editingStory.getStoryId(), uploadManager.localAudio.getAudioImage(), uploadManager.localAudio.getTitle(), uploadManager.localAudio.getShowId(), editingStory.getShowId(), description, tagString);
            uploadManager.updateStory(uploadManager.editModel, uploadManager.isDraft);
        } else {
            // The share screen is opened 200 ms later through the handler, while saveNote is
            // called right away below. The last show is remembered for the next upload.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startShareFlow();
                }
            }, 200);
            CommonLib.setLastShowMeta(uploadManager.localAudio.getShowId(), showTitleText.getText().toString());
            String description = descriptionInput.getText().toString();
            uploadManager.localAudio.setDescription(description);
            Matcher matcher = Pattern.compile("#(\\S+)").matcher(description);
            uploadManager.tags = new ArrayList<>();
            while (matcher.find()) {
                uploadManager.tags.add(matcher.group(1));
            }
            String tagString = CommonLib.joinWithComma(uploadManager.tags);
            // A null or empty scheduledDate means no schedule was chosen, so the note is saved with
            // an empty date string. Any other value sends endDate as a 24-hour "yyyy-MM-dd
            // HH:mm:ss" timestamp.
            if (uploadManager.scheduledDate.getValue() == null || uploadManager.scheduledDate.getValue().matches("")) {
                CreatorNoteModel creatorNoteModel = new CreatorNoteModel(creatorNoteInput.getText().toString(), taggedShowIds, taggedUserIds);
                uploadManager.saveNote(uploadManager.localAudio, title, "", tagString, creatorNoteModel);
            } else {
                String dateStringCorrect = "";

                try {
                    SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // Any formatting exception, such as a missing endDate, leaves the date string
                    // empty.
                    dateStringCorrect = dateFormat1.format(uploadManager.endDate);
                } catch (Exception ignored) {
                }

                CreatorNoteModel creatorNoteModel = new CreatorNoteModel(creatorNoteInput.getText().toString(), taggedShowIds, taggedUserIds);
                uploadManager.saveNote(uploadManager.localAudio, title, dateStringCorrect, tagString, creatorNoteModel);
            }
        }
    }

    private void openShareActivity() {
        // The result comes back with request code 101, which finishes the hosting activity with
        // RESULT_OK.
        loadingBar.setVisibility(View.GONE);
        Intent intent = new Intent(getContext(), ShareActivity.class);
        intent.putExtra("local_audio_model", uploadManager.localAudio);
        intent.putExtra("story_title", titleInput.getText().toString());
        startActivityForResult(intent, 101);
        CommonLib.incrementStoryUploadCount();
    }

    private void onUploadFinished(Boolean aBoolean) {
        // The status value itself is ignored: success and failure both leave the screen.
        uploadManager.uploadStatus.removeObservers(this);
        activity.getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onShowSelected(StoryModel story) {
        showTitleText.setBackground(activity.getResources().getDrawable(R.drawable.F));

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        showTitleText.setText(story.getTitle());
        uploadManager.localAudio.setShowId(story.getShowId());
        uploadManager.editModel.setShowId(story.getShowId());
        bottomPanel.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // Cover taps open the cropper, the play/pause view toggles playback, and the upload button
        // runs the full validation.
        switch (v.getId()) {
            case R.id.Ba:
                openCropper();
                break;
            case R.id.n3:
                togglePlayback();
                break;
            case R.id.nC:
                validateAndSubmit();
                break;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playPauseView.setPaused();
        progressSeekBar.setProgress(progressSeekBar.getMax());
        handler.removeCallbacks(playbackTicker);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (progressSeekBar != null) {
            progressSeekBar.setMax(mp.getDuration() / 1000);
        }
        if (playPauseView.isPlaying()) {
            mp.start();
            handler.postDelayed(playbackTicker, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Exception ignored) {
            }
            mediaPlayer.release();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        EventBus.getDefault().post(new BottomNavigationVisibilityEvent(true, false));
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post(new TitleChangeEvent("Upload"));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void startShareFlow() {
        // Checks the activity because this runs 200 ms after submit, when the fragment may be
        // detached.
        if (activity != null) {
            CommonLib.setAtLeastOneUpload(true);

            openShareActivity();
        }
    }

    public void openCropper() {
        // Requests a 1:1 crop scaled to 250 by 250 with guidelines shown. The result is handled by
        // the crop-result branch of onActivityResult.
        CropImageExtensionsKt.activity(CropImage.INSTANCE).setGuidelines(CropImageView.Guidelines.ON).setOutputUri(IntentFactory.getCropOutputUri(RadioLyApplication.getInstance())).setAspectRatio(1, 1).setAutoZoomEnabled(false).setRequestedSize(250, 250).start(getContext(), this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100:
                Bitmap imgBitmap = IntentFactory.getBitmapFromResult(activity.getApplicationContext(), resultCode, data);
                if (imgBitmap != null) {
                    uploadManager.isDraft = true;
                    coverImage.setVisibility(View.VISIBLE);
                    coverImage.setImageBitmap(imgBitmap);
                    uploadManager.localAudio.setAudioImage(IntentFactory.getPathFromResult(activity.getApplicationContext(), resultCode, data));
                }
                break;
            case 101:
                if (activity != null) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
                break;
            case 203:
                CropImageView.CropResult croppedImage = CropHelper.Companion.parseCropResult(data);
                if (resultCode == Activity.RESULT_OK) {

                    if (croppedImage != null) {
                        coverImage.setBackgroundColor(Color.parseColor("#f7f7fc"));
                        uploadManager.isDraft = true;

                        Uri resultUri = croppedImage.getUriContent();
                        Bitmap imgBitmap1 = IntentFactory.getBitmapFromUri(activity.getApplicationContext(), resultUri);

                        if (imgBitmap1 != null) {
                            coverImage.setVisibility(View.VISIBLE);
                            coverImage.setImageBitmap(imgBitmap1);
                            uploadManager.localAudio.setAudioImage(IntentFactory.getPathFromUri(resultUri));
                            palette = Palette.from(imgBitmap1).generate();

                            if (palette != null && palette.getDominantSwatch() != null) {
                                float[] myHsl = palette.getDominantSwatch().getHsl();
                                myHsl[1] = 0.6f;
                                myHsl[2] = 0.4f;
                                colorOverlay.setBackgroundColor(Color.HSVToColor(myHsl));
                            } else {
                                colorOverlay.setBackgroundColor(Color.parseColor("#3E4152"));
                            }
                        }
                    }
                } else if (resultCode == 204) {
                    CommonLib.showSimpleSnackbar(activity.findViewById(R.id.xr), "Image could not be cropped");
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean isSelfLoading() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideBottomSheet(BottomSheetHideEvent event) {
        if (event.getHide() && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToolBarUploadClickEvent(ToolBarUploadClickEvent event) {
        validateAndSubmit();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // eventUseCase is filled by the inject call in onCreate and is checked for null before
        // use.
        if (eventUseCase != null) {
            // Reports the local audio once each time the view is created.
            eventUseCase.trackAudioPlay(uploadManager.localAudio);
        }
    }

    @Override
    public void onDateSelected() {
        TimePickerFragment timePickerFragment = new TimePickerFragment(this);
        timePickerFragment.show(getChildFragmentManager(), "time_picker");
    }

    @Override
    public void onTimeSelected() {
        Date endDate = uploadManager.endDate;
        if (endDate != null) {
            uploadManager.pickedDate = endDate.toString();
            UploadBottomSheet.Factory.newInstance().show(getChildFragmentManager(), "schedule_detail");
        }
    }

}
