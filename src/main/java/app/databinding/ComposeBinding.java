/*
 * Gives callers the compose host view and the root constraint layout of R.layout.compose as final
 * fields, and inflates that layout through the library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * The views of R.layout.compose as its Impl maps them, under the names its callers use.
 */
public abstract class ComposeBinding extends ViewDataBinding {
    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Stores the two views after the parent constructor has set up the root and field count. The
     * concrete subclass decides which views these are.
     */
    protected ComposeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ComposeView composeView,
            ConstraintLayout rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
        this.rootView = rootView;
    }

    @NonNull
    public static ComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the new view is added to root. With false, root only lends layout
        // params, and a null root lends none.
        return ViewDataBinding.<ComposeBinding>inflateInternal(inflater, R.layout.compose, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
