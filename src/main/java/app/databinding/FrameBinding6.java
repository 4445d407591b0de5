package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * The views of R.layout.frame_6 under the names its callers use.
 */
public abstract class FrameBinding6 extends ViewDataBinding {
    @NonNull
    public final View bg;

    @NonNull
    public final FrameLayout knobContainer;

    @NonNull
    public final ImageView knobIcon;

    protected FrameBinding6(Object _bindingComponent, View _root, int _localFieldCount,
            View bg,
            FrameLayout knobContainer,
            ImageView knobIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bg = bg;
        this.knobContainer = knobContainer;
        this.knobIcon = knobIcon;
    }

    @NonNull
    public static FrameBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<FrameBinding6>inflateInternal(inflater, R.layout.frame_6, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
