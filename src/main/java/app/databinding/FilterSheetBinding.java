/*
 * Declares the close icon, action view, option group and progress bar of a filter sheet layout as
 * final fields. It inflates that layout into a binding of this type, with or without a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * The views of R.layout.filter_sheet under the names its callers use.
 */
public abstract class FilterSheetBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final View actionButton;

    @NonNull
    public final RadioGroup optionGroup;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * The four views are taken in the order close icon, action view, option group, progress bar,
     * after the base constructor runs.
     */
    protected FilterSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView closeIcon,
            View actionButton,
            RadioGroup optionGroup,
            ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.actionButton = actionButton;
        this.optionGroup = optionGroup;
        this.progressBar = progressBar;
    }

    @NonNull
    public static FilterSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // inflateInternal inflates with the default DataBindingComponent; when attachToRoot is
        // true, the inflated tree is added to root.
        return ViewDataBinding.<FilterSheetBinding>inflateInternal(inflater, R.layout.filter_sheet, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
