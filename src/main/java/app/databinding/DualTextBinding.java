/*
 * Holds two text views of a layout as final fields that a subclass constructor sets once; it
 * declares no inflate helpers.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DualTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;

    /**
     * Both arguments are TextViews, so swapping them still compiles but puts each text on the
     * other view.
     */
    protected DualTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView primaryText, TextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
