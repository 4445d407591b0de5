/*
 * Declares the single view of an empty-comments layout that callers reach, and inflates that
 * layout into a binding of this type.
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
 * The views of R.layout.empty_comments under the names its callers use.
 */
public abstract class EmptyCommentsBinding extends ViewDataBinding {
    @NonNull
    public final View actionButton;

    /**
     * Stores the view that the subclass found by tag.
     */
    protected EmptyCommentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }

    @NonNull
    public static EmptyCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // inflateInternal inflates the layout with the default DataBindingComponent and returns
        // the binding the library builds for it, typed as this class.
        return ViewDataBinding.<EmptyCommentsBinding>inflateInternal(inflater, R.layout.empty_comments, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
