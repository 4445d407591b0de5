/*
 * Exposes a FrameLayout, a TextView and a RecyclerView from R.layout.list_container_3 and inflates
 * that layout through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.toons.R;

/**
 * The views of R.layout.list_container_3 as its Impl maps them, under the names its callers use.
 */
public abstract class ListContainerBinding3 extends ViewDataBinding {
    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView itemList;

    /**
     * A subclass must pass the views in this order, and each is stored once in a final field.
     */
    protected ListContainerBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout containerLayout,
            TextView emptyText,
            RecyclerView itemList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.emptyText = emptyText;
        this.itemList = itemList;
    }

    @NonNull
    public static ListContainerBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflation goes through inflateInternal with the default component, so the binding
        // created for R.layout.list_container_3 is returned typed as ListContainerBinding3.
        return ViewDataBinding.<ListContainerBinding3>inflateInternal(inflater, R.layout.list_container_3, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
