/*
 * Exposes a ShapeableImageView and three FrameLayouts of layout R.layout.E3 as final fields. It
 * inflates that layout into an instance through inflateInternal. The three-argument inflate
 * supplies the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.prinelix.toons.R;

public abstract class ShapeFrameBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameOne;
    @NonNull
    public final ShapeableImageView shapeImage;
    @NonNull
    public final FrameLayout frameTwo;
    @NonNull
    public final FrameLayout frameThree;

    /**
     * Subclasses pass the image first, then frames one to three. All three frames share a type, so
     * their order is not checked by the compiler.
     */
    protected ShapeFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShapeableImageView shapeImage
        , FrameLayout frameOne
        , FrameLayout frameTwo
        , FrameLayout frameThree
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameOne = frameOne;
        this.shapeImage = shapeImage;
        this.frameTwo = frameTwo;
        this.frameThree = frameThree;
    }
    @NonNull
    public static ShapeFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShapeFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the view to root, and false uses root only for layout parameters.
        // The cast throws ClassCastException if the layout maps to another binding class.
        return (ShapeFrameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.E3, root, attachToRoot, bindingComponent);
    }
}
