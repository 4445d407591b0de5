/*
 * Abstract data binding holding a label and an icon as final fields. The short inflate overload
 * supplies the default binding component, and the long one inflates the layout resource and
 * returns the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class TextImageBinding2 extends ViewDataBinding {

    public final ImageView iconImage;

    public final TextView labelText;

    /**
     * The label is passed before the icon, which reverses the field order.
     */
    protected TextImageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            TextView labelText, ImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.iconImage = iconImage;
    }

    public static TextImageBinding2 inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot true adds the inflated layout to root.
     */
    public static TextImageBinding2 inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<TextImageBinding2>inflateInternal(inflater, R.layout.i2, root, attachToRoot, bindingComponent);
    }
}
