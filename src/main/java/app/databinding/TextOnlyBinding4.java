/*
 * Abstract data binding exposing one TextView as a final field. The three-argument inflate adds
 * the default binding component and calls the four-argument one, which inflates the layout
 * resource and returns the binding with the field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class TextOnlyBinding4 extends ViewDataBinding {

    public final TextView labelText;

    protected TextOnlyBinding4(Object _bindingComponent, View _root, int _localFieldCount,
            TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
    }

    public static TextOnlyBinding4 inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the inflated view is added to root; with false, it only takes root's
     * layout parameters.
     */
    public static TextOnlyBinding4 inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<TextOnlyBinding4>inflateInternal(inflater, R.layout.y2, root, attachToRoot, bindingComponent);
    }
}
