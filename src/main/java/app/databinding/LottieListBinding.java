/*
 * Declares typed handles to the four views of R.layout.lottie_list, plus a factory that inflates
 * the layout and returns the binding. A concrete subclass passes the views into the protected
 * constructor, so each final field is set once and never changes. Callers get an instance from
 * inflate and then read the fields directly.
 */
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
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.toons.R;

/**
 * The views of R.layout.lottie_list under the names its callers use.
 */
public abstract class LottieListBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout2;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ImageView icon;

    /**
     * Only subclasses call this, and each view is stored by position, so the arguments must follow
     * the field order above.
     */
    protected LottieListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout frameLayout2,
            FrameLayout container,
            RecyclerView list,
            ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout2 = frameLayout2;
        this.container = container;
        this.list = list;
        this.icon = icon;
    }

    @NonNull
    public static LottieListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates through the data-binding runtime with the default component, which is null
        // unless one was set for the whole app; with attachToRoot true and a non-null root, the
        // new view is added to root.
        return ViewDataBinding.<LottieListBinding>inflateInternal(inflater, R.layout.lottie_list, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
