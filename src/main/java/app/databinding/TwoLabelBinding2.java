/*
 * Holds the two text views of the two_label_2 layout as final fields. inflate adds the default
 * binding component and calls inflateWithComponent, which inflates through
 * ViewDataBinding.inflateInternal and casts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class TwoLabelBinding2 extends ViewDataBinding {
    public final TextView primaryText;
    public final TextView secondaryText;

    /**
     * primaryText and secondaryText share a type, so swapping them compiles but reverses the
     * labels.
     */
    protected TwoLabelBinding2(Object bindingComponent, View rootView, int viewCount, TextView primaryText,
            TextView secondaryText) {
        super(bindingComponent, rootView, viewCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public static TwoLabelBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return inflateWithComponent(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TwoLabelBinding2 inflateWithComponent(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot, Object bindingComponent) {
        return (TwoLabelBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.two_label_2, parent,
                attachToRoot, bindingComponent);
    }
}
