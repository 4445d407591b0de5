/*
 * Binding for the item_empty_row layout that exposes no child views, only the root kept by
 * ViewDataBinding. inflate builds it through inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * The views of R.layout.item_empty_row under the names its callers use.
 */
public abstract class ItemEmptyRowBinding extends ViewDataBinding {
    /**
     * Takes no view arguments, since the layout tags no view besides its root.
     */
    protected ItemEmptyRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemEmptyRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ItemEmptyRowBinding>inflateInternal(inflater, R.layout.item_empty_row, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
