/*
 * Abstract holder for a FrameLayout, an ImageView and a TextView, plus static helpers that inflate
 * R.layout.k5 and return its binding. The shorter helper supplies the default DataBindingComponent
 * and delegates to the longer one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.prinelix.toons.R;


public abstract class FrameImageBinding extends ViewDataBinding {
    public final FrameLayout frame;

    public final ImageView image;

    public final TextView label;

    protected FrameImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout frame, ImageView image, TextView label) {
        // The views are stored once and never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.image = image;
        this.label = label;
    }

    /**
     * attachToRoot follows LayoutInflater: when it is true, the inflated view is added to root;
     * otherwise root only supplies layout parameters.
     */
    public static FrameImageBinding inflateFrameImage(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflateFrameImage(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FrameImageBinding inflateFrameImage(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // This cast is valid only while R.layout.k5 maps to a subclass of this binding.
        return ViewDataBinding.<FrameImageBinding>inflateInternal(inflater, R.layout.k5, root, attachToRoot, component);
    }
}
