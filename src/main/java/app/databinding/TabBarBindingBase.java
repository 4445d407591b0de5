/*
 * Abstract base for a tab bar layout that keeps six final view references, including a TabLayout,
 * a ViewPager and a tag container. Subclasses set the references once through the protected
 * constructor. The static factories inflate the tab_bar_layout layout, and the three-argument form
 * supplies the default component to the four-argument form.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.prinelix.novel.app.mobile.ui.androidtagview.TagContainerLayout;
import com.prinelix.toons.R;

public abstract class TabBarBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView arrowDown;
    @NonNull
    public final LinearLayout tabLabelContainer;
    @NonNull
    public final TagContainerLayout tagContainer;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView tabText;
    @NonNull
    public final ViewPager viewPager;

    /**
     * After ViewDataBinding is set up, stores each view. Subclasses must pass them in this
     * parameter order, starting with arrowDown and tabText, which differs from the field
     * declaration order.
     */
    protected TabBarBindingBase(final Object _bindingComponent, final View _root, final int _localFieldCount
            , final ImageView arrowDown, final TextView tabText, final LinearLayout tabLabelContainer, final TagContainerLayout tagContainer, final ViewPager viewPager, final TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowDown = arrowDown;
        this.tabText = tabText;
        this.tabLabelContainer = tabLabelContainer;
        this.tagContainer = tagContainer;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public static TabBarBindingBase inflate(@NonNull final LayoutInflater inflater
            , @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TabBarBindingBase inflate(@NonNull final LayoutInflater inflater
            , @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // root and attachToRoot go straight to the inflater, so the view is added to root only
        // when attachToRoot is true. The cast requires the layout's binding to extend this class.
        return (TabBarBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.tab_bar_layout, root, attachToRoot, component);
    }
}
