/*
 * Exposes the single label view of R.layout.label_2 and inflates that layout through the data
 * binding library's default component.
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

/**
 * The views of R.layout.label_2 under the names its callers use.
 */
public abstract class LabelBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView labelText;

    protected LabelBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
    }

    @NonNull
    public static LabelBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // inflateInternal inflates the layout and returns the binding it creates. attachToRoot
        // true adds the view to root, and false leaves it unattached.
        return ViewDataBinding.<LabelBinding2>inflateInternal(inflater, R.layout.label_2, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
