/*
 * Holds eleven views of R.layout.list_item as public final fields, eight typed only as View and
 * the rest as TextView or ImageView, and inflates the layout through the data binding library. A
 * subclass maps the views and passes them to the protected constructor in its parameter order,
 * which the field assignments follow one to one.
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
 * The views of R.layout.list_item under the names its callers use.
 */
public abstract class ListItemBinding extends ViewDataBinding {
    @NonNull
    public final View body;

    @NonNull
    public final View details;

    @NonNull
    public final View row;

    @NonNull
    public final View footer;

    @NonNull
    public final View actions;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ImageView image;

    @NonNull
    public final View secondaryButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final View submitButton;

    @NonNull
    public final View actionButton;

    /**
     * Parameters of the same type, such as the eight View ones, can be swapped by a caller without
     * any compile error, so order matters here.
     */
    protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View body,
            View details,
            View row,
            View footer,
            View actions,
            TextView subtitle,
            ImageView image,
            View secondaryButton,
            TextView title,
            View submitButton,
            View actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.body = body;
        this.details = details;
        this.row = row;
        this.footer = footer;
        this.actions = actions;
        this.subtitle = subtitle;
        this.image = image;
        this.secondaryButton = secondaryButton;
        this.title = title;
        this.submitButton = submitButton;
        this.actionButton = actionButton;
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root, and with false the view is returned
        // detached.
        return ViewDataBinding.<ListItemBinding>inflateInternal(inflater, R.layout.list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
