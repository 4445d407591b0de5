/*
 * Exposes the single text view of R.layout.lottie_overlay_5 and two inflate factories, the shorter
 * one forwarding to the longer. A concrete subclass fills actionText through the protected
 * constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * The views of R.layout.lottie_overlay_5 under the names its callers use.
 */
public abstract class LottieOverlayBinding5 extends ViewDataBinding {
    @NonNull
    public final TextView actionText;

    protected LottieOverlayBinding5(Object _bindingComponent, View _root, int _localFieldCount,
            TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
    }

    @NonNull
    public static LottieOverlayBinding5 inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the view stays unattached, and the layout params on its root element
        // are not resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LottieOverlayBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless one was set for
        // the whole app.
        return ViewDataBinding.<LottieOverlayBinding5>inflateInternal(inflater, R.layout.lottie_overlay_5, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
