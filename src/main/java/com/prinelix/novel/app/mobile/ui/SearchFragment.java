/*
 * Runs a search screen where typed, voice and focus input all pass through applyQuery, which
 * stores the text and its source and reposts one runnable 400 ms later, so only the last input in
 * that window fetches suggestions. The runnable either observes auto-suggestions from a
 * fragment-scoped view model or, for empty text, shows saved history or an empty state depending
 * on whether history has loaded. Pressing Enter skips suggestions and posts a search-result event
 * on the event bus, while incoming bus events can clear the box or go back. History, top-source
 * results and mini-player padding arrive through observers and callbacks wired in onCreateView,
 * which relies on the handler and view models that onCreate creates.
 */
package com.prinelix.novel.app.mobile.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.media3.common.util.UnstableApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.novel.FeedActivity;
import com.prinelix.novel.app.mobile.adapters.AutoSuggestAdapter;
import com.prinelix.novel.app.mobile.adapters.SearchResultsAdapter2;
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent;
import com.prinelix.novel.app.mobile.events.ContentLoadEvent;
import com.prinelix.novel.app.mobile.events.MiniPlayerCrossedEvent;
import com.prinelix.novel.app.mobile.events.SearchResultEvent;
import com.prinelix.novel.app.mobile.events.UserSearchActionEvent;
import com.prinelix.novel.app.models.QueryAutoSuggestSearchModel;
import com.prinelix.novel.app.models.QuerySearchModelWrapper;
import com.prinelix.novel.app.models.TopSourceModel;
import com.prinelix.novel.app.models.UserSearchModel;
import com.prinelix.novel.app.shared.CommonLib;
import com.prinelix.toons.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.ui2.ClearSearchHistorySheet;
import app.viewmodel.AppViewModel;
import app.bookdetail.ComicDetailBottomSheet;
import app.viewmodel.ExploreViewModel;
import app.viewmodel.StoryViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@UnstableApi
public class SearchFragment extends BaseFragment implements SearchResultsAdapter2.SearchActionListener {

    public static final String TAG = "sd";

    /**
     * Scoped to this fragment, unlike the two below, which come from the activity's store in
     * onCreate; suggestions are dropped with the fragment, while history and top sources are
     * shared with anything else using the same activity.
     */
    private StoryViewModel autoSuggestViewModel;
    private ExploreViewModel topSourceViewModel;
    private AppViewModel historyViewModel;
    private EditText searchEditText;
    private ImageView clearIcon;

    private RecyclerView autoSuggestRecycler;
    private AutoSuggestAdapter autoSuggestAdapter;
    private ProgressBar progressBar4;
    private ImageView voiceButton;
    /**
     * Created in onCreate on the main thread; it debounces searchRunnable and delays clear and
     * back actions, and onDestroyView drops every message still pending on it.
     */
    private Handler handler;
    /**
     * Latest query and how it was entered ("type" or "voice"); applyQuery writes both and
     * searchRunnable reads them only when it runs.
     */
    private String queryText;
    private String source;
    private View historyLayout;
    private RecyclerView historyRecycler;
    private View emptyState;
    private TextView emptyTitle;
    private TextView emptySubtitle;
    private View clearHistoryButton;
    /**
     * Null until history loads, or when the loaded history is null; the empty-text branches show
     * history only when this is non-null.
     */
    private UserSearchModel searchHistory;
    /**
     * Tracking model passed to both adapters and to Enter search events; onSearchKey overwrites
     * its module name and position before each Enter search.
     */
    private TopSourceModel topSource = new TopSourceModel();
    /**
     * Activities able to handle a speech-recognition intent, queried once in onCreate; when it is
     * empty the voice button does nothing.
     */
    private List speechApps;
    private FeedActivity feedActivity;
    /**
     * Content type sent with every auto-suggest request, to the suggestion adapter and with Enter
     * search events.
     */
    public String contentType2 = "comic_book";
    /**
     * Value of the "source" argument; 1 shows the audiobook search hint.
     */
    private int sourceType;

    /**
     * Debounced search step posted by applyQuery; it reads queryText when it runs, not when it was
     * posted, so only the newest text is searched.
     */
    private Runnable searchRunnable = new Runnable() {
        // Handles one pair of query text and results; a pair whose text no longer matches the box
        // changes nothing except hiding the spinner.
        private void onSuggestionsLoaded(Pair<String, QuerySearchModelWrapper> pair) {
            if (pair.first.equals(searchEditText.getText().toString())) {
                if (pair.first.isEmpty() && searchHistory == null) {
                    emptyState.setVisibility(View.VISIBLE);
                    emptyTitle.setText(R.string.search_empty_title);
                    emptySubtitle.setText(R.string.search_empty_subtitle);
                } else {
                    emptyState.setVisibility(View.GONE);

                    // Non-empty text logs a no-result event when the wrapper says so and hands the
                    // suggestions to the adapter; empty text with history only hides the empty
                    // state.
                    if (!pair.first.isEmpty()) {
                        if (pair.second.isShouldShowNoResult()) {
                            analyticsUseCase.trackSearchNoResult(pair.first, source);
                        }
                        autoSuggestAdapter.setSuggestions(pair.first, source,
                                pair.second.getQueryAutoSuggestSearchModels(),
                                pair.second.isShouldShowNoResult());

                    }
                }
                // Runs after the branch above, not instead of it: text "ab" with zero suggestions
                // and no history first updates the adapter, then shows the search empty state and
                // a toast, hides history and logs no-result here as well.
                if ((pair.second == null || pair.second.getQueryAutoSuggestSearchModels() == null ||
                        pair.second.getQueryAutoSuggestSearchModels().size() == 0) && searchHistory == null) {
                    CommonLib.showToast("Couldn't find any auto suggestions");
                    emptyState.setVisibility(View.VISIBLE);
                    emptyTitle.setText(R.string.search_empty_title);
                    emptySubtitle.setText(R.string.search_empty_subtitle);
                    historyLayout.setVisibility(View.GONE);

                    analyticsUseCase.trackSearchNoResult(pair.first, source);
                }
            }

            // The spinner is hidden for every delivered pair, stale or not.
            progressBar4.setVisibility(View.GONE);
        }

        @Override
        public void run() {
            // Non-empty text fetches suggestions; empty text falls back to history if it has
            // loaded, otherwise to the discover empty state.
            if (!TextUtils.isEmpty(queryText)) {
                progressBar4.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                emptyState.setVisibility(View.GONE);
                autoSuggestRecycler.setVisibility(View.VISIBLE);
                // Each run adds a new observer, bound to the fragment's lifecycle, for this query
                // and content type; the text check in onSuggestionsLoaded keeps results for older
                // text from changing the list.
                autoSuggestViewModel.getAutoSuggest(queryText, contentType2).observe(
                        SearchFragment.this, pair -> onSuggestionsLoaded((Pair<String, QuerySearchModelWrapper>) pair));
            } else {

                if (searchHistory == null) {
                    emptyState.setVisibility(View.VISIBLE);
                    emptyTitle.setText(R.string.discover_empty_title);
                    emptySubtitle.setText(R.string.discover_empty_subtitle);
                    historyLayout.setVisibility(View.GONE);
                } else {
                    emptyState.setVisibility(View.GONE);
                    historyLayout.setVisibility(View.VISIBLE);
                }
                autoSuggestRecycler.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public boolean isSelfLoading() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 101 is the request code onVoiceClick uses; cancelled or failed recognitions are ignored.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {

            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

            // Only the first match is used, and only when it has more than one character.
            if (!matches.isEmpty()) {

                String searchText = matches.get(0);

                if (searchText != null && searchText.length() > 1) {
                    // setText fires the text watcher, which calls applyQuery with "type"; the
                    // explicit call just after replaces queryText and source, so the debounced run
                    // reports "voice".
                    searchEditText.setText(searchText);
                    searchEditText.setSelection(searchText.length());
                    applyQuery(searchText, "voice");
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept only when the host is a FeedActivity; onCreateView uses it to check whether the
        // mini player is showing.
        if (context instanceof FeedActivity) {
            feedActivity = (FeedActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        sourceName = "32";
        super.onCreate(savedInstanceState);

        handler = new Handler();
        autoSuggestViewModel = new ViewModelProvider(this).get(StoryViewModel.class);
        topSourceViewModel = new ViewModelProvider(activity).get(ExploreViewModel.class);
        historyViewModel = new ViewModelProvider(activity).get(AppViewModel.class);
        speechApps = getContext().getPackageManager().queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        topSource.setScreenName("search");
        // A missing arguments bundle or missing key gives 0, which keeps the default search hint.
        sourceType = getArguments() != null ? getArguments().getInt("source") : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The search view is built only when no login is needed; otherwise the base login view is
        // returned.
        if (!super.needsLogin()) {
            // Announces a content load and hides bottom navigation while search is open;
            // onDestroyView shows the navigation again.
            EventBus.getDefault().post(new ContentLoadEvent());
            EventBus.getDefault().post(new BottomNavigationVisibilityEvent(false, false));

            View v = inflater.inflate(R.layout.fragment_explore, null);
            autoSuggestRecycler = v.findViewById(R.id.rv_search_results);
            progressBar4 = v.findViewById(R.id.progressBar4);
            voiceButton = v.findViewById(R.id.voice_button);
            historyRecycler = v.findViewById(R.id.recycler_history);
            emptyState = v.findViewById(R.id.layout_empty);
            emptyTitle = v.findViewById(R.id.title_empty);
            emptySubtitle = v.findViewById(R.id.subtitle_empty);
            historyLayout = v.findViewById(R.id.layout_history);
            clearHistoryButton = v.findViewById(R.id.button_clear_history);

            // Leaves 50 dp under the suggestion list when the mini player is already visible;
            // onMiniPlayerCrossed changes this padding later.
            if(feedActivity!=null && feedActivity.isMiniPlayerVisible()){
                autoSuggestRecycler.setPadding(0, 0, 0, (int) CommonLib.dpToPx(50));
            }

            searchEditText = (EditText) v.findViewById(R.id.search_edit_text);
            clearIcon = (ImageView) v.findViewById(R.id.clear_icon);

            if(sourceType==1){
                searchEditText.setHint("Search for Audiobooks..");
            }

            searchEditText.setOnKeyListener(this::onSearchKey);

            searchEditText.setOnFocusChangeListener(this::onSearchFocusChanged);
            // Starts with the box focused; any focus change goes through onSearchFocusChanged.
            searchEditText.requestFocus();

            setupAutoSuggest();

            // Top-source results go to onPairLoaded while the fragment's lifecycle is active; the
            // history observer below is tied to the view lifecycle instead.
            topSourceViewModel.getResult().observe(this, SearchFragment.this::onPairLoaded);

            clearIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tag 0 means the box has text (see updateClearIcon), so the icon clears the
                    // text only then; with tag 1 it shows the search icon and taps do nothing.
                    if (!TextUtils.isEmpty(searchEditText.getText().toString())&& ((int) clearIcon.getTag()) == 0) {
                        searchEditText.getText().clear();
                        searchEditText.setText("");
                        CommonLib.hideKeyboardForView(searchEditText);

                    }
                }
            });

            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateClearIcon(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit, including clears and programmatic setText, restarts the debounce
                    // with source "type".
                    String finalText = s.toString();
                    if (finalText == null || finalText.length() == 0)
                        finalText = "";

                    applyQuery(finalText, "type");
                }
            });

            voiceButton.setOnClickListener(this::onVoiceClick);

            // Bound to the view lifecycle so the observer goes away with the views it updates.
            historyViewModel.fetchSearchHistory().observe(getViewLifecycleOwner(), this::showSearchHistory);
            return v;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Drops pending debounced searches and delayed clear and back actions so none run against
        // views that are gone.
        handler.removeCallbacksAndMessages(null);
        CommonLib.hideKeyboardForView(searchEditText);
        // Shows bottom navigation again only when the host is a FeedActivity that is not in its
        // reader fragment.
        if (activity instanceof FeedActivity && !((FeedActivity) activity).isInReaderFragment()) {
            EventBus.getDefault().post(new BottomNavigationVisibilityEvent(true, false));
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        Activity activity = getActivity();
        // Restores resize soft-input mode on the host window unless the activity is gone or
        // finishing.
        if (activity != null && !activity.isFinishing()) {
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Delivered on the main thread; a clear runs 100 ms later through the handler, a back runs at
     * once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserSearchActionEvent(UserSearchActionEvent event) {

        if (event.isClear()) {
            handler.postDelayed(this::clearSearchText, 100);
        } else if (event.isBack()) {
            activity.onBackPressed();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void showEmptyState() {
        emptyState.setVisibility(View.VISIBLE);
        historyLayout.setVisibility(View.GONE);
    }

    /**
     * Passes the list and top-source model from the observed pair on to showStories.
     */
    private void onPairLoaded(Pair<List, TopSourceModel> pair) {
        showStories(pair.first, pair.second);
    }

    private boolean onSearchKey(View view, int keyCode, KeyEvent event) {

        {
            // Only key-down Enter is consumed: the raw box text goes out as a SearchResultEvent
            // with zero numeric values and source "type", and returning true stops the default
            // Enter handling; other keys return false and reach the box normally.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {

                topSource.setModuleName("query");
                topSource.setModulePosition("1");


                EventBus.getDefault().post(new SearchResultEvent(new QueryAutoSuggestSearchModel(searchEditText.getText().toString(),
                        (double) 0, 0)
                        , "type", "No", topSource, contentType2));

                return true;
            }
            return false;
        }
    }

    private void onSearchFocusChanged(View view, boolean hasFocus) {
        // Waits 250 ms on a new handler that onDestroyView does not clear, so isAdded and the
        // activity check guard against the fragment being gone by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    if (activity != null) {


                        if (hasFocus) {
                            // While a ComicDetailBottomSheet occupies the fragment container, the
                            // keyboard is not shown and no query is rerun.
                            boolean isBookDetailVisible = getParentFragmentManager().findFragmentById(R.id.fragment_container) instanceof ComicDetailBottomSheet;

                            if (!isBookDetailVisible) {

                                InputMethodManager imm =
                                        (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

                                imm.showSoftInput(view, 0);
                                applyQuery(searchEditText.getText().toString(), "type");
                            }

                        }
                    }
                }
            }
        }, 250L);
    }

    private void navigateBack() {
        activity.onBackPressed();
    }

    /**
     * Hides the keyboard, then goes back 500 ms later through the fragment handler, so destroying
     * the view before then cancels the back.
     */
    private void onBackClick(View view) {
        CommonLib.hideKeyboardForView(searchEditText);

        handler.postDelayed(this::navigateBack, 500);
    }

    /** Asks a speech recogniser, if the device has one, for the query; onActivityResult reads its answer. */
    private void onVoiceClick(View view) {
        if (!speechApps.isEmpty()) {
            startActivityForResult(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM), 101);
        }
    }

    private void onClearHistoryClick(View view) {
        showClearHistoryDialog(activity);
    }

    /**
     * On the sheet's confirm, logs the action, clears stored history and switches to the discover
     * empty state at once instead of waiting for the history observer.
     */
    private void showClearHistoryDialog(Context context) {
        ClearSearchHistorySheet.newInstance(getChildFragmentManager())
                .setCtaListener(new ClearSearchHistorySheet.OnCtaClickListener() {
                    @Override
                    public void onCtaClick() {
                        analyticsUseCase.trackDetailedEvent("", "",
                                "Clear History",
                                "button", "search history", "", "", "");
                        historyViewModel.clearSearchHistory();
                        emptyState.setVisibility(View.VISIBLE);
                        emptyTitle.setText(R.string.discover_empty_title);
                        emptySubtitle.setText(R.string.discover_empty_subtitle);
                        historyLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Called with each history value; storing the model lets searchRunnable tell whether history
     * exists, then the list is rebuilt with a new adapter and the clear button is wired, or
     * history is hidden when the model is null.
     */
    private void showSearchHistory(final UserSearchModel model) {
        this.searchHistory = model;
        if (model == null) {
            historyLayout.setVisibility(View.GONE);

            analyticsUseCase.trackValueEvent("search_no_history");
        } else {
            historyLayout.setVisibility(View.VISIBLE);
            analyticsUseCase.trackValueEvent("search_history");
            historyRecycler.setLayoutManager(new LinearLayoutManager(activity));

            SearchResultsAdapter2 adapter = new SearchResultsAdapter2(activity, model.getUsers(),
                    model.getStories(), model.getTopics(), model.getBooks(), 0, model.getUserModulePosition(),
                    model.getShowModulePosition(), model.getBookModulePosition(), historyViewModel, true, this,
                    topSource, analyticsUseCase);
            historyRecycler.setAdapter(adapter);

            clearHistoryButton.setOnClickListener(this::onClearHistoryClick);
        }
    }

    /**
     * Clearing fires the text watcher, so an empty query is debounced and the runnable then shows
     * history or the empty state.
     */
    private void clearSearchText() {
        searchEditText.getText().clear();
        searchEditText.setText("");
        CommonLib.hideKeyboardForView(searchEditText);
    }

    /**
     * Stores sourceType under "source", which onCreate reads back; 1 selects the audiobook hint.
     */
    public static SearchFragment newInstance(int sourceType) {
        Bundle bundle = new Bundle();
        bundle.putInt("source", sourceType);
        SearchFragment searchFragment = new SearchFragment();
        searchFragment.setArguments(bundle);
        return searchFragment;
    }

    /**
     * Removing before posting keeps at most one searchRunnable pending: typing "a", "ab", "abc"
     * less than 400 ms apart produces one run, with "abc".
     */
    private void applyQuery(String text, String source) {
        this.queryText = text;
        this.source = source;
        handler.removeCallbacks(searchRunnable);
        handler.postDelayed(searchRunnable, 400L);
    }

    /**
     * Non-empty text gets tag 0 and the clear icon, empty text gets tag 1 and the search icon; the
     * clear icon's click listener reads this tag.
     */
    private void updateClearIcon(String text) {
        if (!TextUtils.isEmpty(text)) {
            clearIcon.setTag(0);
            clearIcon.setImageResource(R.drawable.ic_clear_text);
        } else {
            clearIcon.setTag(1);
            clearIcon.setImageResource(R.drawable.ic_search);
        }
    }

    /**
     * Starts the adapter with two empty lists; searchRunnable fills it later through
     * setSuggestions, so it needs the view model created in onCreate.
     */
    private void setupAutoSuggest() {
        autoSuggestRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        autoSuggestAdapter = new AutoSuggestAdapter(getContext(), this, autoSuggestViewModel,
                new ArrayList<>(),
                new ArrayList<>(), analyticsUseCase, topSource, sourceType, contentType2);
        autoSuggestRecycler.setAdapter(autoSuggestAdapter);
    }

    /**
     * A crossed mini player removes the bottom padding; otherwise the 50 dp set in onCreateView is
     * restored.
     */
    @Override
    void onMiniPlayerCrossed(MiniPlayerCrossedEvent event) {
        Boolean isCrossed = event.getCrossed();
        if (isCrossed) {
            autoSuggestRecycler.setPadding(0, 0, 0, 0);
        } else {
            autoSuggestRecycler.setPadding(0, 0, 0, (int) CommonLib.dpToPx(50));
        }
    }
}
