/*
 * Shows the paginated entity list of one feed module. onCreate reads a ModuleDetailArgs object
 * from the activity's SharedStateViewModel under "ARGS_MODULE_DETAIL_FRAGMENT", the same key that
 * toMap uses. Unless the base class asks for login, onCreateView requests page 1 through the
 * activity-scoped ExploreViewModel, picks a linear or grid layout, and observes getDetailData.
 * Each new page goes to onPageLoaded, which records nextUrl and appends matching entities to the
 * WidgetAdapter. Scrolling to the end requests further pages only while nextUrl is non-empty.
 */
package com.prinelix.novel.app.mobile.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.novel.app.mobile.adapters.WidgetAdapter;
import com.prinelix.novel.app.mobile.events.ContentLoadEvent;
import com.prinelix.novel.app.mobile.events.MiniPlayerCrossedEvent;
import com.prinelix.novel.app.mobile.events.ShowLoaderEvent;
import com.prinelix.novel.app.mobile.utils.EndlessScrollListener;
import com.prinelix.novel.app.models.FeedWidgetPaginationModel;
import com.prinelix.novel.app.models.ModuleModel;
import com.prinelix.novel.app.models.TopSourceModel;
import com.prinelix.novel.app.models.WidgetModel;
import com.prinelix.toons.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import app.state.SharedStateViewModel;
import app.viewmodel.ExploreViewModel;
import app.viewmodel.ViewModelFactory;

public class ModuleDetailFragment extends BaseFragment {
    private ModuleModel module;
    private WidgetModel widget;
    private SharedStateViewModel activityViewModel;
    private TextView titleView;
    private View backButton;
    private RecyclerView recyclerView;
    /**
     * Set from each loaded page; a null or empty value means there is no further page, and
     * onLoadMore then stops.
     */
    private String nextUrl;
    private String layoutType;
    private WidgetAdapter adapter;
    /**
     * Built from the same activity and class as BaseFragment.viewModel, so it resolves to the same
     * stored ExploreViewModel once one exists.
     */
    private ExploreViewModel viewModel4;
    ViewModelFactory viewModelFactory2;
    /**
     * Grid column count, also used as the span of full-row items.
     */
    int spanCount = 0;
    public static int activeInstances = 0;
    TopSourceModel topSource;
    /**
     * Passed to every loadDetailPage call and to the adapter.
     */
    private String sourceId;

    @Override
    public boolean isSelfLoading() {
        return false;
    }

    @Override
    void onMiniPlayerCrossed(MiniPlayerCrossedEvent event) {

    }

    private void onBackClicked(View view) {
        activity.onBackPressed();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activityViewModel = new ViewModelProvider(requireActivity()).get(SharedStateViewModel.class);
        // Set before super.onCreate so that the base onCreate tracks "24" as this screen's value
        // event.
        sourceName = "24";
        // Args come from activity-scoped shared state rather than fragment arguments; when they
        // are absent, every field below stays null.
        ModuleDetailFragment.ModuleDetailArgs args = (ModuleDetailFragment.ModuleDetailArgs) activityViewModel.getValue("ARGS_MODULE_DETAIL_FRAGMENT");
        if (args != null) {
            widget = args.widget;
            module = args.module;
            layoutType = args.layoutType;
            topSource = args.topSource;
            sourceId = args.sourceId;
        }
        super.onCreate(savedInstanceState);

        viewModel4 = ViewModelProviders.of(activity, viewModelFactory2).get(ExploreViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // While logged out and auth is required, the base login view is shown instead of the module list.
        if (super.needsLogin()) return super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.d8, null);

        titleView = v.findViewById(R.id.bj);
        backButton = v.findViewById(R.id.W0);
        recyclerView = v.findViewById(R.id.Ob);
        // The title uses the module's topic name first, then the widget's module name; with
        // neither, the layout's own text remains.
        if (module != null) {
            titleView.setText(module.getTopicName());
        } else {
            if (widget != null && widget.getModuleName() != null) {
                titleView.setText(widget.getModuleName());
            }
        }
        backButton.setOnClickListener(view -> onBackClicked(view));
        // Example: gridSpan 0 with spanCount 3 gives 3 columns; gridSpan 2 gives 2 columns
        // whatever spanCount is.
        spanCount = widget.getLayoutInfo().getGridSpan();
        if (spanCount == 0 ){
            spanCount = widget.getLayoutInfo().getSpanCount();
        }
        // The loader stays up until onPageLoaded posts ContentLoadEvent.
        EventBus.getDefault().post(new ShowLoaderEvent());
        // LiveData replays its latest value to a new observer, so the page held before this
        // request is captured here and skipped by the observer below.
        final Object stalePage = viewModel4.getDetailData().getValue();
        // Page 1, offset 0, page size 10; later pages pass the adapter's item count as the offset.
        viewModel4.loadDetailPage(widget.getModuleId(), sourceId, 1, 0, 10);
        adapter = new WidgetAdapter(this, requireContext(), widget.getEntities(), widget.getModuleAliasName(), viewModel4, layoutType, topSource, true, spanCount, false, widget.getLayoutInfo().isNewEpisodeCount(), "", sourceId);
        adapter.submitItems(new ArrayList<>());
        // Only the exact string "vertical" gives a single-column list; null, empty or any other
        // value uses the grid.
        if (!TextUtils.isEmpty(layoutType) && layoutType.equals("vertical")) {
            // Both layout managers catch IndexOutOfBoundsException during layout, so a failing
            // layout pass is skipped instead of crashing.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext()) {
                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                    try {
                        super.onLayoutChildren(recycler, state);
                    } catch (IndexOutOfBoundsException e) {
                    }
                }
            };
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {

            GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), spanCount) {
                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                    try {
                        super.onLayoutChildren(recycler, state);
                    } catch (IndexOutOfBoundsException e) {
                    }
                }
            };

            // Example: with spanCount 3, an item of view type 4 fills a row alone, while other
            // items share a row three at a time.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // view type 4 takes the whole row
                    if (adapter.getItemViewType(position) == 4) {
                        return spanCount;
                    }
                    return 1;
                }
            });
            recyclerView.setLayoutManager(layoutManager);
        }

        // Drops any observer already tied to this view's lifecycle before the one below is added.
        viewModel4.getDetailData().removeObservers(getViewLifecycleOwner());
        viewModel4.getDetailData().observe(getViewLifecycleOwner(), feedWidgetPaginationModel -> {
            // Only the exact object cached before the request is skipped, compared by reference;
            // every later page is handled, and so is every page when nothing was cached.
            if (stalePage == null || feedWidgetPaginationModel != stalePage) {
                onPageLoaded((FeedWidgetPaginationModel) feedWidgetPaginationModel);
            }
        });
        // topSource must be non-null here; the adapter above received this same object.
        topSource.setModuleName(widget.getModuleName());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore(int currentPage, int totalItemsCount) {
                if (nextUrl == null || nextUrl.isEmpty()) {
                    adapter.setShowFooter(false);
                    return;
                }
                viewModel4.loadDetailPage(widget.getModuleId(), sourceId, currentPage, adapter.getItemCount(), 10);
            }

            @Override
            public void onScrolledUpdate(RecyclerView view, int totalX, int totalY) {

            }
        });
        return v;
    }

    /**
     * Each delivery hides the footer and posts ContentLoadEvent to end the loader; a null page
     * closes the screen through onBackPressed.
     */
    private void onPageLoaded(FeedWidgetPaginationModel feedWidgetPaginationFeedModel) {
        adapter.setShowFooter(false);
        EventBus.getDefault().post(new ContentLoadEvent());
        if (feedWidgetPaginationFeedModel == null) {
            activity.onBackPressed();
            return;
        }
        if (adapter.getItemCount() == 0) {
            adapter.setShowFooter(true);
        }
        // nextUrl is updated before the module check, so a page for a different module still
        // changes pagination.
        nextUrl = feedWidgetPaginationFeedModel.getNextUrl();
        try {
            // Entities are appended only when the page belongs to this widget's module; a null
            // result or module id throws, the exception is caught, and the list stays unchanged.
            if (widget.getModuleId().equals(feedWidgetPaginationFeedModel.getResult().getModuleId())) {
                adapter.appendItems(feedWidgetPaginationFeedModel.getResult().getEntities());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (widget == null) {
            activeInstances = 0;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public static ModuleDetailFragment newInstance() {
        return new ModuleDetailFragment();
    }

    /**
     * Holds everything onCreate needs; toMap wraps this object under the key that onCreate looks
     * up.
     */
    public static class ModuleDetailArgs {
        WidgetModel widget;
        ModuleModel module;
        String layoutType;
        TopSourceModel topSource;
        String sourceId;

        public ModuleDetailArgs(WidgetModel widget, ModuleModel module, String layoutType, TopSourceModel topSource, String sourceId) {
            this.widget = widget;
            this.module = module;
            this.layoutType = layoutType;
            this.topSource = topSource;
            this.sourceId = sourceId;
        }

        public Map toMap() {
            Map map = new HashMap();
            map.put("ARGS_MODULE_DETAIL_FRAGMENT", this);
            return map;
        }
    }
}
