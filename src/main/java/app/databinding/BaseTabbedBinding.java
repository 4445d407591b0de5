/*
 * Holds the tab layout, the RecyclerView and the back view of R.layout.base_tabbed. It inflates
 * the layout through inflateInternal into the subclass that fills them. The one-argument inflate
 * passes no parent and leaves the root detached.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.prinelix.toons.R;

/**
 * The views of R.layout.base_tabbed under the names its callers use.
 */
public abstract class BaseTabbedBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final View backButton;

    /**
     * Order matches the subclass slots: tabLayout 1, recycler 2, backButton 3.
     */
    protected BaseTabbedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TabLayout tabLayout,
            RecyclerView recycler,
            View backButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.recycler = recycler;
        this.backButton = backButton;
    }

    @NonNull
    public static BaseTabbedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseTabbedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The layout id selects which generated binding inflateInternal builds; the default
        // component may be null.
        return ViewDataBinding.<BaseTabbedBinding>inflateInternal(inflater, R.layout.base_tabbed, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
