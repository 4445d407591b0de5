/*
 * Abstract holder for two FrameLayouts, with static inflate helpers for R.layout.p8 that return
 * its binding. The short helper fills in the default DataBindingComponent and delegates.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.prinelix.toons.R;


public abstract class TwoFrameBinding extends ViewDataBinding {
    public final FrameLayout leftFrame;

    public final FrameLayout rightFrame;

    protected TwoFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout leftFrame, FrameLayout rightFrame) {
        // Both frames are set once here and stay fixed for the binding's life.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
    }

    /**
     * root and attachToRoot pass straight through to the inflater, so with attachToRoot false the
     * view is returned unattached.
     */
    public static TwoFrameBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TwoFrameBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // R.layout.p8 must produce a subclass of this binding, or the cast fails.
        return ViewDataBinding.<TwoFrameBinding>inflateInternal(inflater, R.layout.p8, root, attachToRoot, component);
    }
}
