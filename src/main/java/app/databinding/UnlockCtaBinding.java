package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of a layout that other layouts include; its callers use none of its views.
 */
public abstract class UnlockCtaBinding extends ViewDataBinding {
    protected UnlockCtaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
