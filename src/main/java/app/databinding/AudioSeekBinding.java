/*
 * Abstract data binding for a seek bar row with side frames, dividers and a time label, each
 * exposed as a final field. Callers get an instance through the inflate pair: the short overload
 * supplies the default binding component, and the long one inflates the layout and binds it in one
 * step.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class AudioSeekBinding extends ViewDataBinding {

    public final View bottomDivider;

    public final FrameLayout leftFrame;

    public final FrameLayout rightFrame;

    public final TextView timeText;

    public final View topDivider;

    public final AppCompatSeekBar volumeSeekBar;

    /**
     * Parameter order (top divider first, time label last) is not the field order, so a subclass
     * must pass views in exactly this order.
     */
    protected AudioSeekBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View topDivider, FrameLayout leftFrame, FrameLayout rightFrame, View bottomDivider,
            AppCompatSeekBar volumeSeekBar, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = topDivider;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.bottomDivider = bottomDivider;
        this.volumeSeekBar = volumeSeekBar;
        this.timeText = timeText;
    }

    public static AudioSeekBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal returns the binding already typed as AudioSeekBinding for the layout named
     * here.
     */
    public static AudioSeekBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<AudioSeekBinding>inflateInternal(inflater, R.layout.z3, root, attachToRoot, bindingComponent);
    }
}
