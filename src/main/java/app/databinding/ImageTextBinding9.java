/*
 * Holds typed references to an image, a linear container and a text view from one inflated layout,
 * all handed in once by a concrete subclass through the protected constructor. Callers get an
 * instance from either inflate overload: the three-argument one only supplies the default binding
 * component and delegates to the four-argument one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class ImageTextBinding9 extends ViewDataBinding {

    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView captionText;

    protected ImageTextBinding9(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarImage,
            LinearLayout infoLayout, TextView captionText) {
        // The base class receives the root view and the number of observed local fields; the three
        // views are then stored in final fields and never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.infoLayout = infoLayout;
        this.captionText = captionText;
    }

    @NonNull
    public static ImageTextBinding9 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageTextBinding9 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout, adds its root to root only when attachToRoot is
        // true, and returns the binding class that data binding maps to that layout.
        return ViewDataBinding.<ImageTextBinding9>inflateInternal(inflater, R.layout.E4, root, attachToRoot, component);
    }
}
