/*
 * Holds the four views of an icon-and-text row layout and inflates that layout into a binding
 * through DataBindingUtil. Callers use inflate, and the binding built there passes its views to
 * the protected constructor, which stores them in public final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class IconTextRowBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout rowLayout;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;

    /**
     * Argument order must match the subclass call. The two TextViews can be swapped without a
     * compile error.
     */
    protected IconTextRowBinding(
            Object component,
            View root,
            int layoutIndex,
            ImageView iconView,
            ConstraintLayout rowLayout,
            TextView primaryText,
            TextView secondaryText
    ) {
        super(component, root, layoutIndex);
        this.iconView = iconView;
        this.rowLayout = rowLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @NonNull
    public static IconTextRowBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Falls back to the default component, which is null unless setDefaultComponent was
        // called.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IconTextRowBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent,
            Object component
    ) {
        // Inflates layout o7. The cast throws ClassCastException if the binding built for it is
        // not this type.
        return (IconTextRowBinding) ViewDataBinding.inflateInternal(
                inflater,
                R.layout.o7,
                parent,
                attachToParent,
                component
        );
    }
}
