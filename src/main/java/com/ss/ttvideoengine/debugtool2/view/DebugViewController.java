/*
 * Builds an on-screen debug overlay inside the given container and drives it from a list of info
 * providers. The constructor inflates the layout, creates the providers and registers with
 * DebugManager so that each engine play hands the engine to every provider. It also links a
 * ViewPager2 of provider pages to titled tabs. start reveals the info panel and starts a Timer
 * whose task has each provider update and refreshes the tab error badges. stop halts the timer and
 * shows the summed error count. The save button gathers all provider data for FileHelper, and
 * release undoes the whole setup.
 */
package com.ss.ttvideoengine.debugtool2.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ss.ttvideoengine.TTVideoEngineInterface;
import com.ss.ttvideoengine.debug.DebugListener;
import com.ss.ttvideoengine.debug.DebugManager;
import com.ss.ttvideoengine.debugtool2.R;
import com.ss.ttvideoengine.debugtool2.provider.DebugInfo;
import com.ss.ttvideoengine.debugtool2.provider.InfoProvider;
import com.ss.ttvideoengine.debugtool2.provider.InitInfoProvider;
import com.ss.ttvideoengine.debugtool2.provider.MediaInfoProvider;
import com.ss.ttvideoengine.debugtool2.provider.PlayLogProvider;
import com.ss.ttvideoengine.debugtool2.utils.FileHelper;
import com.ss.ttvideoengine.debugtool2.utils.Timer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DebugViewController implements DebugListener {

    private final View mDebugView;
    private final Timer mTimer;

    private ViewGroup mContainerView;
    private final View mDebugInfoView;
    private final View mLlShowInfo;
    private final TextView mTvErrorInfo;
    /**
     * True between start and stop; setVideoEngine reads it to restart polling when a new engine
     * arrives while the panel is open.
     */
    private boolean mStart;
    private final List<InfoProvider> mInfoProviders = new ArrayList<>();
    /**
     * Tabs are appended in the order the mediator configures them, and updateTabs pairs entry i
     * with provider i. Weak references let a discarded tab be skipped rather than kept alive.
     */
    private final List<WeakReference<TabLayout.Tab>> mTableLayouts = new ArrayList<>();

    public DebugViewController(final ViewGroup containerView) {
        final Context context = containerView.getContext();
        // FileHelper is initialised here, before the save button can call saveInfo.
        FileHelper.getInstance().init(context);

        mInfoProviders.add(new PlayLogProvider(context));
        mInfoProviders.add(new MediaInfoProvider(context));
        mInfoProviders.add(new InitInfoProvider(context));

        // Registering makes enginePlay run for each engine play, which hands that engine to every
        // provider.
        DebugManager.setListener(this);

        // Inflated with attachToRoot false and added explicitly, so the same view can later be
        // moved by setContainerView.
        mDebugView = LayoutInflater.from(context).inflate(R.layout.debug_tool, containerView, false);
        mContainerView = containerView;
        mContainerView.addView(mDebugView);

        mDebugInfoView = mDebugView.findViewById(R.id.ll_info);
        mLlShowInfo = mDebugView.findViewById(R.id.ll_showinfo);
        mTvErrorInfo = mDebugView.findViewById(R.id.tv_errorinfo);
        mTvErrorInfo.setOnClickListener(view -> start());
        mDebugView.findViewById(R.id.iv_showinfo).setOnClickListener(view -> start());
        mDebugView.findViewById(R.id.iv_closeinfo).setOnClickListener(view -> stop());
        // The result is posted through the view so the toast is shown on the UI thread whichever
        // thread FileHelper reports from. On success the text is the save_success string, a space,
        // then the log path; otherwise it is the save_fail string.
        mDebugView.findViewById(R.id.bt_save_info).setOnClickListener(view -> saveInfo(success ->
                mDebugView.post(() -> {
                    final StringBuilder builder = new StringBuilder();
                    if (success) {
                        builder.append(context.getString(R.string.save_success));
                        builder.append(" ");
                        builder.append(FileHelper.getInstance().getLogPath());
                    } else {
                        builder.append(context.getString(R.string.save_fail));
                    }
                    Toast.makeText(context, builder.toString(), Toast.LENGTH_LONG).show();
                })));


        final ViewPager2 viewPager2 = mDebugView.findViewById(R.id.view_pager);
        // The pager gets the same provider list, so page i, tab i and provider i all refer to one
        // provider.
        viewPager2.setAdapter(new PagerAdapter(mInfoProviders));

        final TabLayout tabLayout = mDebugView.findViewById(R.id.tab_layout);
        // Runs once per tab position. It sets the custom tab layout, writes the provider's title
        // into it and records the tab so updateTabs can toggle its error badge.
        new TabLayoutMediator(tabLayout, viewPager2, (tab, position) -> {
            final InfoProvider provider = mInfoProviders.get(position);
            tab.setCustomView(R.layout.layout_tab);
            final View customView = tab.getCustomView();
            if (provider != null && customView != null) {
                TextView title = customView.findViewById(R.id.tab_title);
                title.setText(provider.geTitle());
            }
            mTableLayouts.add(new WeakReference<>(tab));
        }).attach();

        // updateTabs runs after each provider's update, so with three providers it runs three
        // times per tick, and each run refreshes every tab.
        mTimer = new Timer(() -> {
            for (InfoProvider provider: mInfoProviders) {
                if (provider != null) {
                    provider.update();
                    updateTabs();
                }
            }
        });
    }

    /**
     * Concatenates all providers' data in list order into one list before handing it to FileHelper
     * with the listener.
     */
    private void saveInfo(FileHelper.SaveInfoListener listener) {
        final List<DebugInfo> list = new ArrayList<>();
        for (InfoProvider provider: mInfoProviders) {
            list.addAll(provider.getData());
        }
        FileHelper.getInstance().saveInfo(list, listener);
    }

    /**
     * Synchronized like stop, release and setVideoEngine, so mStart and the timer state change
     * together. It swaps the collapsed show bar for the info panel.
     */
    private synchronized void start() {
        if (mDebugInfoView == null) {
            return;
        }
        mStart = true;
        mLlShowInfo.setVisibility(View.GONE);
        mDebugInfoView.setVisibility(View.VISIBLE);
        if (mTimer != null) {
            mTimer.start();
        }
    }

    @SuppressLint("SetTextI18n")
    private synchronized void stop() {
        mStart = false;
        if (mTimer != null) {
            mTimer.stop();
        }
        if (mDebugInfoView == null) {
            return;
        }
        mLlShowInfo.setVisibility(View.VISIBLE);
        mDebugInfoView.setVisibility(View.GONE);
        // Example: providers reporting 2, 0 and 1 errors give 3, and the label reads the
        // show_error string followed by "(3)". A total of 0 hides the label.
        int errorNum = 0;
        for (InfoProvider provider: mInfoProviders) {
            if (provider != null) {
                errorNum += provider.getErrorNum();
            }
        }

        if (errorNum > 0) {
            mTvErrorInfo.setVisibility(View.VISIBLE);
            final int postfix = errorNum;
            final String str = mTvErrorInfo.getContext().getString(R.string.show_error);
            mTvErrorInfo.setText(str + "(" + postfix + ")");
        } else {
            mTvErrorInfo.setVisibility(View.GONE);
        }
    }

    // Shows the error badge on each tab whose provider reports errors.
    private void updateTabs() {
        for (int i=0; i<mTableLayouts.size(); i++) {
            final WeakReference<TabLayout.Tab> item = mTableLayouts.get(i);
            if (item == null) {
                continue;
            }
            final TabLayout.Tab tab = item.get();
            if (tab == null) {
                continue;
            }
            // The provider at the tab's own index decides the badge; missing references, tabs,
            // providers or custom views are skipped.
            final InfoProvider provider = mInfoProviders.get(i);
            if (provider == null) {
                continue;
            }
            final View tabView = tab.getCustomView();
            if (tabView == null) {
                continue;
            }
            final View tabError = tabView.findViewById(R.id.tab_error);
            tabError.setVisibility(provider.getErrorNum() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void enginePlay(TTVideoEngineInterface engine) {
        setVideoEngine(engine);
    }

    /**
     * stop hides the panel and halts the timer. The lists are then cleared, so any later
     * updateTabs or provider loop has nothing to touch, and the overlay is detached from its
     * container.
     */
    public synchronized void release() {
        FileHelper.getInstance().release();
        stop();
        for (InfoProvider provider: mInfoProviders) {
            if (provider != null) {
                provider.release();
            }
        }
        mInfoProviders.clear();
        mTableLayouts.clear();
        if (mContainerView != null && mDebugView != null) {
            mContainerView.removeView(mDebugView);
            mContainerView = null;
        }
    }

    /**
     * Moves the overlay into a new container. It does nothing if the target is null or already the
     * overlay's parent, and the old parent is detached first because a view can have only one
     * parent.
     */
    public void setContainerView(final ViewGroup containerView) {
        if (mDebugView != null && containerView != null) {
            final ViewGroup parentView = (ViewGroup) mDebugView.getParent();
            if (parentView != containerView) {
                if (parentView != null) {
                    parentView.removeView(mDebugView);
                }
                mContainerView = containerView;
                mContainerView.addView(mDebugView);
            }
        }
    }

    /**
     * Every provider receives the engine. If the panel is open, Timer.start is called again so
     * polling continues for the new engine.
     */
    public synchronized void setVideoEngine(TTVideoEngineInterface engine) {
        for (InfoProvider provider: mInfoProviders) {
            if (provider != null) {
                provider.setTTVideoEngine(engine);
            }
        }
        if (mStart) {
            if (mTimer != null) {
                mTimer.start();
            }
        }
    }


}
