/*
 * Abstract holder for a NestedScrollView, a CustomRecyclerView, an ImageView and a TextView. The
 * protected constructor stores them in public final fields, so a subclass supplies the located
 * views once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.prinelix.novel.app.mobile.views.CustomRecyclerView;

public abstract class ScrollListBinding extends ViewDataBinding {
    public final NestedScrollView scroll;

    public final CustomRecyclerView list;

    public final ImageView icon;

    public final TextView label;

    protected ScrollListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            NestedScrollView scroll, CustomRecyclerView list, ImageView icon, TextView label) {
        // The base is initialised before the fields. The count says how many observable fields a
        // subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.scroll = scroll;
        this.list = list;
        this.icon = icon;
        this.label = label;
    }
}
