/*
 * Abstract holder for an ImageView, a LinearLayout, a Space and a TextView, with static inflate
 * helpers for R.layout.X7. The helper without a component fills in the default
 * DataBindingComponent and calls the full one, which inflates the layout and returns its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.prinelix.toons.R;


public abstract class SpacedItemBinding extends ViewDataBinding {
    public final ImageView icon;

    public final LinearLayout container;

    public final Space spacer;

    public final TextView label;

    protected SpacedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, LinearLayout container, Space spacer, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.spacer = spacer;
        this.label = label;
    }

    /**
     * Callers without a custom DataBindingComponent use this one; root and attachToRoot behave as
     * in LayoutInflater.
     */
    public static SpacedItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SpacedItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only while R.layout.X7 maps to a subclass of this binding.
        return ViewDataBinding.<SpacedItemBinding>inflateInternal(inflater, R.layout.X7, root, attachToRoot, component);
    }
}
