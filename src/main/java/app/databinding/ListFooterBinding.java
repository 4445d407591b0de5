/*
 * Keeps a recycler view and a footer view from one layout as public final fields. A subclass
 * constructor fills them once and also hands the root to the base binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListFooterBinding extends ViewDataBinding {

    public final View footerView;

    public final RecyclerView listView;

    protected ListFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView listView, View footerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.footerView = footerView;
    }
}
