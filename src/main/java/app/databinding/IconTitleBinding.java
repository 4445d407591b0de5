/*
 * Base for a layout binding that keeps one image and two text views as final fields, each set once
 * by the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconTitleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView detailText;

    /**
     * Subclasses pass the icon, the title and then the detail. Title and detail are both TextView,
     * so swapping them still compiles.
     */
    protected IconTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , TextView titleText
        , TextView detailText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.detailText = detailText;
    }
}
