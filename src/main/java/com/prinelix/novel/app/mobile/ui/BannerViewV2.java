/*
 * Horizontal banner carousel. A bind call stores the banners, builds a matching adapter and calls
 * setupBannerList, which inflates the layout into this FrameLayout, wires a paging RecyclerView
 * and, when given a timer, schedules BannerAutoScrollTask. The task moves to the UI thread and
 * advances one page every five seconds while the activity is started. Each snapped page is routed
 * by fragment type. Library pages go to the library scroll callback. Other pages post a banner
 * impression event and fade a top-to-bottom gradient from the previous banner's color to the new
 * one.
 */
package com.prinelix.novel.app.mobile.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.prinelix.novel.app.helpers.SpeedyLinearLayoutManager;
import com.prinelix.novel.app.mobile.adapters.BannerCarouselAdapter;
import com.prinelix.novel.app.mobile.adapters.LibraryHeaderAdapter2;
import com.prinelix.novel.app.mobile.events.SendBannerImpressionEvent;
import com.prinelix.novel.app.models.BannerModel;
import com.prinelix.novel.app.models.BaseEntity;
import com.prinelix.novel.app.models.LayoutInfo;
import com.prinelix.novel.app.models.TopSourceModel;
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase;
import com.prinelix.toons.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.share.PositionListener;
import app.share.SnapScrollListener;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.functions.Function1;

import app.viewmodel.EngagementViewModel;

public class BannerViewV2 extends FrameLayout {

    /**
     * Set by the one-argument constructor. With the attribute constructor it stays null until the
     * first bind copies the caller's context, and later binds never replace it.
     */
    private Context context;
    GradientDrawable currentGradient;
    /**
     * Raw list of BaseEntity items whose data is a BannerModel; only bindBanners sets it.
     */
    private List bannerItems;
    private View view;

    private RecyclerView recyclerView;

    /**
     * Assigned by each bind before setupBannerList attaches it.
     */
    private RecyclerView.Adapter adapter;
    private boolean isBackground;
    /**
     * Supplied by the caller; this view only schedules tasks on it and never cancels it.
     */
    private Timer autoScrollTimer;
    private String sourceScreen;

    /**
     * -1 marks that no banner has been selected yet. After each selection it holds that banner's
     * parsed color, which becomes the start of the next fade.
     */
    private int previousColor = -1;
    private int currentColor = -1;
    GradientDrawable nextGradient;
    TransitionDrawable transitionDrawable;
    private TopSourceModel topSource;
    private ArrayList bannerDataList;
    private Function1 onBannerClick;

    /**
     * Compared case-insensitively with "library" on every page change to choose between the
     * library callback and the impression-and-color path.
     */
    String fragmentType = "";

    /**
     * Receives the raw position on library pages. Only bindLibraryBanners sets it, so a library
     * fragment type needs that bind first.
     */
    private Function1 onLibraryScroll;

    public BannerViewV2(Context context) {
        super(context);
        this.context = context;
    }

    public BannerViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rebuilds the carousel from the current fields: adapter, context, fragmentType, bannerItems
     * and autoScrollTimer. Callers must assign these before calling, since nothing is passed in.
     */
    private void setupBannerList() {

        // Every call inflates a fresh layout in place of the one an earlier bind added.
        View bannerLayout = LayoutInflater.from(context).inflate(R.layout.banner_view_v2, null);

        this.removeAllViews();
        this.addView(bannerLayout);

        recyclerView = bannerLayout.findViewById(R.id.banner_list);

        recyclerView.setLayoutManager(new SpeedyLinearLayoutManager(context, SpeedyLinearLayoutManager.HORIZONTAL, false));
        // PagerSnapHelper makes each fling stop on exactly one banner.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        SnapScrollListener snapScrollListener = new SnapScrollListener(snapHelper,
                SnapScrollListener.ScrollNotifyMode.NOTIFY_ON_SCROLL,
                new PositionListener() {
                    @Override
                    public void onPositionSelected(int position) {
                        String localFragmentType = fragmentType;
                        // Library pages pass the unwrapped position straight on. The callback must
                        // be non-null here, because this branch sits outside the try below.
                        if (localFragmentType != null && localFragmentType.equalsIgnoreCase("library")) {
                            onLibraryScroll.invoke(position);
                        } else {
                            try {
                                // The modulo wraps positions past the list end, e.g. 5 banners and
                                // position 7 give item 2. A null or empty list throws, and the
                                // catch below drops that selection.
                                BaseEntity entity = (BaseEntity) bannerItems.get(position % bannerItems.size());
                                BannerModel item = (BannerModel) entity.getData();

                                if (item != null) {
                                    // An impression is posted every time the listener reports a
                                    // position, before any color handling.
                                    EventBus.getDefault().post(new SendBannerImpressionEvent(item, sourceScreen));
                                    // On the first selection the fade starts from dark gray,
                                    // because no earlier banner color exists. Example: a first
                                    // banner colored #FF0000 fades from dark gray to red, and
                                    // previousColor then becomes red.
                                    if (previousColor == -1) {
                                        previousColor = Color.DKGRAY;
                                        try {
                                            // A missing or malformed color string makes parseColor
                                            // throw, so that banner falls back to dark gray.
                                            currentColor = Color.parseColor(item.getBannerColor());
                                        } catch (Exception ex) {
                                            currentColor = Color.DKGRAY;
                                        }

                                        // Gradients are built only while view is non-null; the
                                        // color bookkeeping after this block runs either way.
                                        if (view != null) {
                                            // Both gradients end at colorLowerV, so only the top
                                            // color changes during the fade.
                                            int colors1[] = new int[]{currentColor, context.getResources().getColor(R.color.colorLowerV)};
                                            int colors2[] = new int[]{previousColor, context.getResources().getColor(R.color.colorLowerV)};

                                            if (currentGradient != null) {
                                                currentGradient.mutate();
                                            } else {
                                                currentGradient = new GradientDrawable();
                                            }
                                            if (nextGradient != null) {
                                                nextGradient.mutate();
                                            } else {
                                                nextGradient = new GradientDrawable();
                                            }

                                            currentGradient.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                                            currentGradient.setColors(colors1);

                                            nextGradient.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                                            nextGradient.setColors(colors2);

                                            // Layer 0 holds the previous color and layer 1 the new
                                            // one. startTransition(300) fades the second layer in
                                            // over 300 ms, and with cross-fade off the first layer
                                            // stays opaque beneath it.
                                            transitionDrawable = new TransitionDrawable(new Drawable[]{nextGradient, currentGradient});
                                            transitionDrawable.setCrossFadeEnabled(false);
                                            transitionDrawable.startTransition(300);
                                        }
                                        // Remembering this color makes the next selection fade
                                        // from it.
                                        previousColor = currentColor;

                                    } else {
                                        try {
                                            // Same parse fallback as the first selection.
                                            currentColor = Color.parseColor(item.getBannerColor());
                                        } catch (Exception ex) {
                                            currentColor = Color.DKGRAY;
                                        }

                                        if (view != null) {

                                            int colors1[] = new int[]{currentColor, context.getResources().getColor(R.color.colorLowerV)};
                                            int colors2[] = new int[]{previousColor, context.getResources().getColor(R.color.colorLowerV)};

                                            if (currentGradient != null) {
                                                currentGradient.mutate();
                                            } else {
                                                currentGradient = new GradientDrawable();
                                            }
                                            if (nextGradient != null) {
                                                nextGradient.mutate();
                                            } else {
                                                nextGradient = new GradientDrawable();
                                            }

                                            // On this path currentGradient is replaced with a
                                            // fresh object each time, while nextGradient is the
                                            // same object reused and recolored.
                                            currentGradient = new GradientDrawable();
                                            currentGradient.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                                            currentGradient.setColors(colors1);

                                            nextGradient.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                                            nextGradient.setColors(colors2);

                                            transitionDrawable = new TransitionDrawable(new Drawable[]{nextGradient, currentGradient});

                                            transitionDrawable.setCrossFadeEnabled(false);
                                            transitionDrawable.startTransition(300);
                                        }
                                        // Example: red followed by a #00FF00 banner gives a
                                        // red-to-green fade, after which green is stored.
                                        previousColor = currentColor;
                                    }

                                }

                            } catch (Exception e) {

                            }
                        }
                    }
                });
        // A fixed size lets RecyclerView skip re-measuring itself when adapter contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(snapScrollListener);
        recyclerView.setAdapter(adapter);
        // bindLibraryBanners leaves bannerItems null and assigns the timer only after calling
        // this, so on that path the check fails, and scheduling happens there.
        if (autoScrollTimer != null && bannerItems != null && bannerItems.size() > 1) {
            try {
                // The first advance comes 2 s after binding, then every 5 s. Timer.schedule throws
                // if the timer was already cancelled, and that exception is swallowed.
                autoScrollTimer.schedule(new BannerAutoScrollTask(recyclerView), 2000, 5000);
            } catch (Exception e) {

            }
        }

    }

    /**
     * Binds library header banners and forces isBackground true. The adapter is built before
     * setupBannerList because that method attaches whatever the field holds.
     */
    public void bindLibraryBanners(Context context,
                                   ArrayList bannerData,
                                   String fragmentType,
                                   Timer autoScrollTimer,
                                   Function1 onBannerClick,
                                   Function1 onScrollCallback) {

        this.bannerDataList = bannerData;
        this.onBannerClick = onBannerClick;
        this.onLibraryScroll = onScrollCallback;
        this.fragmentType = fragmentType;
        this.isBackground = true;

        // Must be set before setupBannerList, which inflates the layout with this field.
        if (this.context == null) {
            this.context = context;
        }

        adapter = new LibraryHeaderAdapter2(bannerDataList, this.onBannerClick);

        setupBannerList();
        this.autoScrollTimer = autoScrollTimer;
        // bannerData must be non-null when a timer is passed. A list of one item, or an empty
        // list, schedules nothing.
        if (this.autoScrollTimer != null && (bannerData.size() > 1)) {
            try {
                this.autoScrollTimer.schedule(
                        new BannerAutoScrollTask(recyclerView),
                        2000, 5000);
            } catch (Exception e) {

            }
        }
    }


    /**
     * Standard banner bind; layoutInfo must be non-null. Assigning bannerItems and the timer
     * before setupBannerList lets that method schedule the auto-scroll.
     */
    public void bindBanners(List banners, LayoutInfo layoutInfo, Context context, String sourceScreen, String sourcePageName, Timer autoScrollTimer, EngagementViewModel exploreViewModel, TopSourceModel topSource, FirebaseEventUseCase fireBaseEventUseCase) {
        if (this.context == null) {
            this.context = context;
        }
        this.isBackground = layoutInfo.isBackground();
        this.sourceScreen = sourceScreen;
        this.autoScrollTimer = autoScrollTimer;
        this.bannerItems = banners;
        this.topSource = topSource;
        // The adapter gets the context argument rather than the stored field, and receives
        // whatever fragmentType was set before this bind.
        adapter = new BannerCarouselAdapter(context, banners, isBackground, exploreViewModel, sourcePageName, this.fragmentType, topSource, fireBaseEventUseCase);
        setupBannerList();
    }

    /**
     * Later type changes reach only a BannerCarouselAdapter; after a library bind they affect only
     * the page routing here.
     */
    public void setFragmentType(String fragmentType) {
        this.fragmentType = fragmentType;
        if (adapter instanceof BannerCarouselAdapter) {
            ((BannerCarouselAdapter) this.adapter).setFragmentType(fragmentType);
        }
    }

    /**
     * Timer task that holds the list only through a WeakReference, so a list replaced by a later
     * setupBannerList can be collected. scrollPosition persists between ticks and is the page the
     * next tick advances from.
     */
    class BannerAutoScrollTask extends TimerTask {
        private WeakReference<RecyclerView> recyclerViewRef;
        private int position = -1;
        private int scrollPosition = 0;

        public BannerAutoScrollTask(RecyclerView recyclerView) {
            recyclerViewRef = new WeakReference<>(recyclerView);
        }

        private void scrollToNext() {
            // Scrolling happens only when the context is an AppCompatActivity that is at least
            // STARTED; otherwise the tick does nothing.
            if (context instanceof AppCompatActivity) {
                Lifecycle.State state = ((AppCompatActivity) context).getLifecycle().getCurrentState();
                if (state.isAtLeast(Lifecycle.State.STARTED)) {
                    try {
                        // With one page snapped, the last visible item is the current banner. If
                        // nothing is visible, the previous tick's value is kept.
                        if (recyclerViewRef != null && recyclerViewRef.get() != null && recyclerViewRef.get().getLayoutManager() != null && ((LinearLayoutManager) (recyclerViewRef.get()).getLayoutManager()).findFirstVisibleItemPosition() != RecyclerView.NO_POSITION) {
                            scrollPosition = ((LinearLayoutManager) (recyclerViewRef.get()).getLayoutManager()).findLastVisibleItemPosition();
                        }
                        // While the user is dragging, the tick is skipped, so a drag is never
                        // interrupted.
                        if (recyclerViewRef != null && recyclerViewRef.get() != null && (recyclerViewRef.get()).getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING)
                            if (recyclerViewRef.get().getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                                // A synthetic touch-up stops the running settle instead of scrolling further
                                recyclerViewRef.get().dispatchTouchEvent(fakeTouchEvent);
                            } else {
                                // The pre-increment stores the target, e.g. showing banner 3
                                // scrolls to 4 and leaves scrollPosition at 4.
                                recyclerViewRef.get().smoothScrollToPosition(++scrollPosition);
                            }
                    } catch (Exception e) {

                    }
                }
            }

        }

        /**
         * Runs on the Timer's background thread and hands scrolling to the UI thread. The context
         * must be an Activity, or the cast throws on the timer thread.
         */
        @Override
        public void run() {
            ((Activity) context).runOnUiThread(() -> scrollToNext());
        }
    }

    float touchX = 0, touchY = 0;
    int scrollCount = 0;
    /**
     * A single ACTION_UP event at (0,0), created with the view and reused by each tick that finds
     * the list settling.
     */
    MotionEvent fakeTouchEvent = MotionEvent.obtain(
            0,
            100,
            MotionEvent.ACTION_UP,
            0, 0,
            0
    );

}
