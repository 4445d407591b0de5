/*
 * Exposes the four views of the action-buttons layout as final fields. It inflates
 * R.layout.action_buttons through ViewDataBinding, whose mapper picks the concrete subclass that
 * supplies the views. The one-argument inflate is the three-argument one with no parent and no
 * attaching.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * The views of R.layout.action_buttons as its Impl maps them, under the names its callers use.
 */
public abstract class ActionButtonsBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView2;

    /**
     * Views come in field order, textView3 before textView2, so a subclass passing the two
     * TextViews in their number order would swap them.
     */
    protected ActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button cancelButton,
            ImageView iconImage,
            TextView textView3,
            TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.iconImage = iconImage;
        this.textView3 = textView3;
        this.textView2 = textView2;
    }

    @NonNull
    public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Returns the binding of the inflated layout even when attachToRoot adds it to root; root
        // itself is never the binding's root.
        return ViewDataBinding.<ActionButtonsBinding>inflateInternal(inflater, R.layout.action_buttons, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
