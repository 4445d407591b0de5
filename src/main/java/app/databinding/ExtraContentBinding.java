package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of R.layout.r6, which other layouts include; its callers use none of its views.
 */
public abstract class ExtraContentBinding extends ViewDataBinding {
    protected ExtraContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
