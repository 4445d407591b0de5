package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * The views of R.layout.bottom_slider under the names its callers use.
 */
public abstract class BottomSliderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView topImage;

    protected BottomSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBackground,
            ImageView topImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBackground = ivBackground;
        this.topImage = topImage;
    }

    @NonNull
    public static BottomSliderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<BottomSliderBinding>inflateInternal(inflater, R.layout.bottom_slider, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
