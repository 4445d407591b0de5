/*
 * Holds the label TextView and icon ImageView of R.layout.filter_tab as final public fields that a
 * subclass sets once through the constructor. Callers get an instance from inflate, which runs the
 * data binding library's inflation for that layout with the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * The views of R.layout.filter_tab under the names its callers use.
 */
public abstract class FilterTabBinding extends ViewDataBinding {
    @NonNull
    public final TextView labelText;

    @NonNull
    public final ImageView iconImage;

    protected FilterTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView labelText,
            ImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.iconImage = iconImage;
    }

    @NonNull
    public static FilterTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true and a non-null root, the inflated view is added to root. A
        // non-null root also supplies the layout params of the inflated view.
        return ViewDataBinding.<FilterTabBinding>inflateInternal(inflater, R.layout.filter_tab, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
