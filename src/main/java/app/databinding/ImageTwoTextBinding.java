/*
 * Abstract data binding for an icon with a title and a subtitle, held as final fields. The
 * three-argument inflate passes the default binding component to the four-argument one, which
 * inflates the layout and returns the typed binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class ImageTwoTextBinding extends ViewDataBinding {

    public final ImageView iconImage;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * The title comes before the subtitle here, although the fields list the subtitle first.
     */
    protected ImageTwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconImage, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static ImageTwoTextBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Pass root even when not attaching, so the inflated layout gets layout parameters suited to
     * that parent.
     */
    public static ImageTwoTextBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ImageTwoTextBinding>inflateInternal(inflater, R.layout.r5, root, attachToRoot, bindingComponent);
    }
}
