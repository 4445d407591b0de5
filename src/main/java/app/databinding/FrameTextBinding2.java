/*
 * Keeps two frames, two text views and an icon from one layout as public final fields set by a
 * subclass constructor. The layout is inflated through a pair of static methods, the shorter one
 * supplying the default binding component.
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

public abstract class FrameTextBinding2 extends ViewDataBinding {

    public final FrameLayout leftFrame;

    public final FrameLayout rightFrame;

    public final TextView leftText;

    public final ImageView iconImage;

    public final TextView rightText;

    protected FrameTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout leftFrame, FrameLayout rightFrame, TextView leftText, ImageView iconImage,
            TextView rightText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.leftText = leftText;
        this.iconImage = iconImage;
        this.rightText = rightText;
    }

    public static FrameTextBinding2 inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FrameTextBinding2 inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // Inflates R.layout.m7 against root. root supplies layout params and receives the view
        // only when attachToRoot is true; for example, pass false inside a RecyclerView adapter,
        // which attaches item views itself.
        return ViewDataBinding.<FrameTextBinding2>inflateInternal(inflater, R.layout.m7, root, attachToRoot, component);
    }
}
