/*
 * Holds one caption text view and inflates its layout. The short inflate supplies the default
 * binding component, and the long one calls inflateInternal with the layout resource and returns
 * the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class TextOnlyBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView captionText;

    protected TextOnlyBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , TextView captionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.captionText = captionText;
    }

    @NonNull
    public static TextOnlyBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TextOnlyBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null root skips LayoutParams for the top view, and attachToRoot then has no effect.
        return ViewDataBinding.<TextOnlyBinding2>inflateInternal(inflater, R.layout.K2, root, attachToRoot, component);
    }
}
