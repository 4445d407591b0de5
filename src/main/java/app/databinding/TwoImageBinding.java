/*
 * Holds two image views from one layout and inflates that layout. The three-argument inflate
 * substitutes the default binding component and delegates to the four-argument form, which calls
 * inflateInternal and returns the concrete binding.
 */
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

public abstract class TwoImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;

    /**
     * leftImage and rightImage are both ImageViews, so passing them in swapped order compiles and
     * mirrors the two images.
     */
    protected TwoImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView leftImage, ImageView rightImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    @NonNull
    public static TwoImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TwoImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated root is added to root
        // immediately; otherwise the caller adds getRoot() itself.
        return ViewDataBinding.<TwoImageBinding>inflateInternal(inflater, R.layout.x0, root, attachToRoot, component);
    }
}
