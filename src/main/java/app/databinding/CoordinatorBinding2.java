/*
 * Holds eight views of R.layout.coordinator_2 as final fields set once in the constructor: an app
 * bar, two linear layouts, a recycler view, two text views and two plain views. A factory inflates
 * the layout with the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.prinelix.toons.R;

/**
 * The views of R.layout.coordinator_2 as its Impl maps them, under the names its callers use.
 */
public abstract class CoordinatorBinding2 extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final LinearLayout backgroundView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView searchBar;

    @NonNull
    public final LinearLayout searchLayout;

    /**
     * Typed only as View, so the layout may use any view class here, and callers get no subclass
     * methods without a cast.
     */
    @NonNull
    public final View statusBarView;

    @NonNull
    public final View titleView;

    @NonNull
    public final TextView toolbarView;

    protected CoordinatorBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBarLayout,
            LinearLayout backgroundView,
            RecyclerView recyclerView,
            TextView searchBar,
            LinearLayout searchLayout,
            View statusBarView,
            View titleView,
            TextView toolbarView) {
        // The parent is set up before the fields are stored. Parameter order alone fixes which
        // argument lands in which field, and the two LinearLayouts and two Views are easy to swap.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.backgroundView = backgroundView;
        this.recyclerView = recyclerView;
        this.searchBar = searchBar;
        this.searchLayout = searchLayout;
        this.statusBarView = statusBarView;
        this.titleView = titleView;
        this.toolbarView = toolbarView;
    }

    @NonNull
    public static CoordinatorBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<CoordinatorBinding2>inflateInternal(inflater, R.layout.coordinator_2, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
