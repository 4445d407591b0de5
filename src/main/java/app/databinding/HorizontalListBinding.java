/*
 * Abstract holder for a titled horizontal list: a TextView, a LinearLayout and a
 * HorizontalRecyclerView. Static helpers inflate R.layout.W4 and return its binding. The helper
 * without a component passes the default DataBindingComponent to the helper that takes one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.novel.app.mobile.adapters.HorizontalRecyclerView;
import com.prinelix.toons.R;

public abstract class HorizontalListBinding extends ViewDataBinding {
    public final TextView title;

    public final LinearLayout container;

    public final HorizontalRecyclerView list;

    protected HorizontalListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView title, LinearLayout container, HorizontalRecyclerView list) {
        // Super runs first, then each view reference is stored in a final field.
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.container = container;
        this.list = list;
    }

    /**
     * Use this overload when no custom DataBindingComponent is set. The layout is inflated with
     * root as its parent, following attachToRoot.
     */
    public static HorizontalListBinding inflateListLayout(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflateListLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HorizontalListBinding inflateListLayout(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The R.layout.W4 resource must produce a binding that extends this class, or the cast
        // fails.
        return ViewDataBinding.<HorizontalListBinding>inflateInternal(inflater, R.layout.W4, root, attachToRoot, component);
    }
}
