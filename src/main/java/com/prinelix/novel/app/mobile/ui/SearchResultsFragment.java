/*
 * Shows the results screen for a search. onCreate reads SearchArgs from the activity's
 * SharedStateViewModel and gets the view models. onCreateView then builds the list and its single
 * adapter, observes the story and explore results, and schedules a delayed search. The search
 * runnable calls searchComics and feeds each returned section into the adapter, but only when the
 * returned query still matches the input text. Taps on the back button, the clear button or the
 * input pop the back stack, and back and clear also report to the SearchCallback. onCreate must
 * run before onCreateView, because the handler, the arguments and the view models are set there.
 */
package com.prinelix.novel.app.mobile.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.media3.common.util.UnstableApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.novel.FeedActivity;
import com.prinelix.novel.app.mobile.adapters.SearchResultsAdapter2;
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent;
import com.prinelix.novel.app.mobile.events.ContentLoadEvent;
import com.prinelix.novel.app.mobile.events.MiniPlayerCrossedEvent;
import com.prinelix.novel.app.models.StoryModel;
import com.prinelix.novel.app.models.TopSourceModel;
import com.prinelix.novel.app.models.UserSearchModel;
import com.prinelix.toons.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.state.SharedStateViewModel;
import org.greenrobot.eventbus.EventBus;
import app.viewmodel.AppViewModel;
import app.viewmodel.ExploreViewModel;
import app.viewmodel.StoryViewModel;
import app.viewmodel.ViewModelFactory;

@UnstableApi
public class SearchResultsFragment extends BaseFragment {
    /**
     * Read in onCreate for the story and explore view models, so it has to be set before onCreate
     * runs.
     */
    ViewModelFactory viewModelFactory4;
    /**
     * Back and clear taps call this directly, so it must be set through newInstance or setCallback
     * first.
     */
    SearchCallback callback;
    private SearchResultsAdapter2 resultsAdapter;
    private StoryViewModel searchViewModel;
    private ExploreViewModel feedViewModel;
    private SharedStateViewModel sharedViewModel;
    private AppViewModel genericViewModel;
    private TextView searchInput, titleView;
    private View clearButton;
    private ProgressBar progressBar3;
    private RecyclerView resultsList;
    private ImageView backButton;
    private Handler handler;
    private TopSourceModel topSource;
    /**
     * Filled from SearchArgs in onCreate and left null when no arguments are stored.
     */
    private String query, expandFlag, sourceName2, filter;

    /**
     * Posted only through performSearch, which cancels any pending copy first.
     */
    private Runnable searchRunnable = new Runnable() {
        private void handleResult(Pair<String, UserSearchModel> result) {
            // result.first is the query the response belongs to. A response whose query no longer
            // equals the input text is dropped, but the spinner below is still hidden.
            if (result.first.equals(searchInput.getText().toString())) {
                UserSearchModel searchModel = result.second;
                if (searchModel != null) {
                    int totalResultSize = (searchModel.getTotalNumberOfResults());
                    analyticsUseCase.trackSearch(query, totalResultSize);
                    // Module positions are set before the lists so that the single
                    // notifyDataSetChanged below sees both together.
                    resultsAdapter.setUserIndex(searchModel.getUserModulePosition());
                    resultsAdapter.setShowIndex(searchModel.getShowModulePosition());
                    resultsAdapter.setCollectionIndex(searchModel.getTopicModulePosition());
                    resultsAdapter.setFeaturedShowIndex(searchModel.getBookModulePosition());
                    // A null or empty section skips its setter, so that section of the adapter is
                    // left as it was.
                    if (searchModel.getStories() != null && searchModel.getStories().size() > 0)
                        resultsAdapter.setShows(searchModel.getStories());
                    if (searchModel.getUsers() != null && searchModel.getUsers().size() > 0)
                        resultsAdapter.setUsers(searchModel.getUsers());
                    if (searchModel.getTopics() != null && searchModel.getTopics().size() > 0)
                        resultsAdapter.setCollections(searchModel.getTopics());
                    if (searchModel.getBooks() != null && searchModel.getBooks().size() > 0)
                        resultsAdapter.setFeaturedShows(searchModel.getBooks());
                    resultsAdapter.notifyDataSetChanged();
                }
                // A null model counts as "search_result", since only a non-null model with the
                // banner flag set logs "search_result" as "search_no_result".
                if (searchModel != null && searchModel.isShowNoResultBanner()) {
                    analyticsUseCase.trackValueEvent("search_no_result");
                } else {
                    analyticsUseCase.trackValueEvent("search_result");
                }
            }
            progressBar3.setVisibility(View.GONE);
        }

        @Override
        public void run() {
            // Stays visible until handleResult runs.
            progressBar3.setVisibility(View.VISIBLE);
            boolean expand = false;
            // Only the exact, case-sensitive string "Yes" enables expansion, and a null flag means
            // false.
            if ("Yes".equals(expandFlag))
                expand = true;
            // Each run registers a new observer on what searchComics returns, tied to the
            // fragment's lifecycle rather than the view's.
            searchViewModel
                    .searchComics(query, expand, filter)
                    .observe(SearchResultsFragment.this, result -> handleResult((Pair<String, UserSearchModel>) result));
        }
    };

    /**
     * Receives the story view model's getResult stream and hands the list and top source to
     * showStories.
     */
    private void handleStoriesResult(Pair<List, TopSourceModel> pair) {
        List<StoryModel> models = pair.first;
        List<StoryModel> recommendedModel = new ArrayList<>();
        if (!models.isEmpty())
            recommendedModel.add(models.get(0));
        showStories(pair.first, pair.second);
    }

    /**
     * Explore view model results take the same showStories path as story results.
     */
    private void handleTopSourceResult(Pair<List, TopSourceModel> result) {
        showStories(result.first, result.second);
    }

    /**
     * Callbacks
     */
    private void onSearchInputClicked(View view) {
        // Returns to the previous screen without notifying the callback.
        getFragmentManager().popBackStack();
    }

    private void onBackClicked(View view) {
        getFragmentManager().popBackStack();
        // Back reports (false, true), while clear reports (true, false).
        callback.onSearchToggled(false, true);
    }

    private void onClearClicked(View view) {
        // The input is emptied before the callback and the pop, so the callback already sees empty
        // text.
        searchInput.setText("");
        callback.onSearchToggled(true, false);
        getFragmentManager().popBackStack();
    }

    public static SearchResultsFragment newInstance(SearchCallback callback) {
        SearchResultsFragment fragment = new SearchResultsFragment();
        fragment.setCallback(callback);
        return fragment;
    }

    private void performSearch(String query, String sourceName2) {
        this.query = query;
        this.sourceName2 = sourceName2;

        // Debounce: calls at 0 ms and 300 ms leave a single run at 700 ms, which uses the second
        // query, because the runnable reads the query field when it runs.
        handler.removeCallbacks(searchRunnable);
        handler.postDelayed(searchRunnable, 400L);
    }

    private void setupResultsList() {
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        resultsList.setLayoutManager(layoutManager);

        // Created only while null. onDestroyView clears it, so a recreated view gets a fresh
        // adapter with four empty lists and zero module positions until handleResult fills them.
        if (resultsAdapter == null) {
            resultsAdapter = new SearchResultsAdapter2(activity, new ArrayList<>(0), new ArrayList<>(0), new ArrayList<>(0), new ArrayList<>(0), 0, 0, 0, 0, genericViewModel, false, null, topSource, analyticsUseCase);
            resultsList.setAdapter(resultsAdapter);
        }
    }

    @Override
    void onMiniPlayerCrossed(MiniPlayerCrossedEvent event) {

    }

    @Override
    public boolean isSelfLoading() {
        return false;
    }

    public void setCallback(SearchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate, so it already holds this value during the base class's
        // onCreate.
        sourceName = "16";
        super.onCreate(savedInstanceState);
        sharedViewModel =
                new ViewModelProvider(requireActivity()).get(SharedStateViewModel.class);
        // Bound to the looper of the thread running onCreate, the main thread, where the
        // runnable's LiveData observe call has to happen.
        handler = new Handler();
        // Same key that SearchArgs.toArgumentMap writes. If nothing is stored, every search field
        // stays null and the search still runs.
        SearchArgs args = (SearchArgs) sharedViewModel.getValue("ARGS_FRAGMENT_SEARCH");
        if (args != null) {
            this.query = args.query;
            this.expandFlag = args.expandFlag;
            this.sourceName2 = args.sourceName;
            this.filter = args.filter;
            this.topSource = args.topSource;
        }
        // The story view model is scoped to this fragment, while the explore and app view models
        // are shared across the activity.
        searchViewModel =
                ViewModelProviders.of(this, viewModelFactory4).get(StoryViewModel.class);
        feedViewModel = ViewModelProviders.of(activity, viewModelFactory4).get(ExploreViewModel.class);
        genericViewModel = ViewModelProviders.of(activity).get(AppViewModel.class);

        // update screen name if TopSource object is not null
        if (topSource != null)
            topSource.setScreenName("search_results");
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // When a login is needed, the base login view is returned and none of the setup
        // below runs.
        if (super.needsLogin())
            return super.onCreateView(inflater, container, savedInstanceState);
        // Hides the bottom navigation while results are shown. onDestroyView shows it again.
        EventBus.getDefault().post(new ContentLoadEvent());
        EventBus.getDefault().post(new BottomNavigationVisibilityEvent(false, false));

        View view = inflater.inflate(R.layout.G6, null);
        resultsList = view.findViewById(R.id.ls);
        // Needs genericViewModel and topSource, which onCreate sets.
        setupResultsList();
        progressBar3 = view.findViewById(R.id.Jn);
        backButton = view.findViewById(R.id.W0);
        clearButton = view.findViewById(R.id.a5);

        // Bound to the view's lifecycle, so these observers end when the view is destroyed.
        searchViewModel.getResult().observe(getViewLifecycleOwner(), this::handleStoriesResult);
        feedViewModel.getResult().observe(getViewLifecycleOwner(), this::handleTopSourceResult);

        searchInput = view.findViewById(R.id.cs);
        titleView = view.findViewById(R.id.PB);

        //setInput
        searchInput.setText(query);
        // The title appears only for a non-empty query, as the string resource followed directly
        // by the query.
        if (!TextUtils.isEmpty(query)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(getString(R.string.J2)+query);
        }
        // Schedules the first search 400 ms after the view is built.
        performSearch(query, sourceName2);
        // set listeners
        searchInput.setOnClickListener(this::onSearchInputClicked);
        backButton.setOnClickListener(this::onBackClicked);
        clearButton.setOnClickListener(this::onClearClicked);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Dropped with the view so the next view builds its own adapter.
        resultsAdapter = null;
        // The bottom navigation is restored only inside FeedActivity, and only when it is not
        // showing the reader fragment.
        if ((activity instanceof FeedActivity && !((FeedActivity) activity).isInReaderFragment()))
            EventBus.getDefault().post(new BottomNavigationVisibilityEvent(true, false));

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Resets the keyboard mode to resize the window, unless the activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing())
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public interface SearchCallback {
        void onSearchToggled(Boolean cancel, Boolean clear);
    }

    /**
     * Carried through SharedStateViewModel rather than a Bundle, so the TopSourceModel is passed
     * by reference.
     */
    public static class SearchArgs {
        String query, expandFlag, sourceName, filter;
        TopSourceModel topSource;

        public SearchArgs(String query,
                          String expandFlag,
                          String sourceName,
                          String filter,
                          TopSourceModel topSource) {
            this.query = query;
            this.expandFlag = expandFlag;
            this.sourceName = sourceName;
            this.filter = filter;
            this.topSource = topSource;
        }

        /**
         * A single-entry raw map under the key onCreate reads, with this object as the value.
         */
        public Map toArgumentMap() {
            Map map = new HashMap<>();
            map.put("ARGS_FRAGMENT_SEARCH", this);
            return map;
        }
    }
}
