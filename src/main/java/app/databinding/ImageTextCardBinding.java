/*
 * Abstract data binding for a card with a constraint root, a thumbnail and a title, all held as
 * final fields. Instances come from the inflate overloads: the short one adds the default
 * component, and the long one inflates the layout resource and returns its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class ImageTextCardBinding extends ViewDataBinding {

    public final ConstraintLayout cardRoot;

    public final ImageView thumbImage;

    public final TextView titleText;

    protected ImageTextCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout cardRoot, ImageView thumbImage, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRoot = cardRoot;
        this.thumbImage = thumbImage;
        this.titleText = titleText;
    }

    public static ImageTextCardBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the new layout becomes a child of root.
     */
    public static ImageTextCardBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ImageTextCardBinding>inflateInternal(inflater, R.layout.O3, root, attachToRoot, bindingComponent);
    }
}
