/*
 * Declares the abstract holder for R.layout.recycler_view, whose one referenced view is a
 * RecyclerView stored in the final field recyclerView2. Callers get an instance through inflate,
 * which returns whatever binding the library builds for that layout.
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

import com.prinelix.toons.R;

/**
 * The views of R.layout.recycler_view under the names its callers use.
 */
public abstract class RecyclerViewBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView2;

    /**
     * The RecyclerView comes in from the subclass, which casts it from slot 1 of its mapped views.
     */
    protected RecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView2 = recyclerView2;
    }

    @NonNull
    public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // An unchecked cast to RecyclerViewBinding; a different binding type for this layout would
        // throw ClassCastException at the return.
        return ViewDataBinding.<RecyclerViewBinding>inflateInternal(inflater, R.layout.recycler_view, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
