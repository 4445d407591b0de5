/*
 * Names the title and subtitle text views of an exit confirmation dialog layout, and creates the
 * binding by inflating that layout.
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
 * The views of R.layout.exit_confirm_dialog under the names its callers use.
 */
public abstract class ExitConfirmDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * The base constructor runs first, then the two text views are kept in final fields.
     */
    protected ExitConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView subtitleText,
            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @NonNull
    public static ExitConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the returned root stands alone and no
        // parent layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExitConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default DataBindingComponent and returns the library's binding for the layout,
        // typed as this class.
        return ViewDataBinding.<ExitConfirmDialogBinding>inflateInternal(inflater, R.layout.exit_confirm_dialog, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
