/*
 * Gives callers the ViewPager2, Lottie animation view, overlay frame and content layout of layout
 * R.layout.m1 as final fields. It inflates that layout with no parent. The shorter inflate adds
 * the default binding component before calling inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.toons.R;

public abstract class PagerLottieBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final FrameLayout overlayFrame;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ViewPager2 pager;

    /**
     * The parameter order (pager, animation, content layout, overlay frame) differs from the field
     * order. Assignment is by name, so only the parameter order binds subclasses.
     */
    protected PagerLottieBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPager2 pager
        , LottieAnimationView animationView
        , ConstraintLayout contentLayout
        , FrameLayout overlayFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.overlayFrame = overlayFrame;
        this.contentLayout = contentLayout;
        this.pager = pager;
    }
    @NonNull
    public static PagerLottieBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PagerLottieBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The returned tree has no parent, so callers must attach getRoot() themselves. The cast
        // throws ClassCastException if the layout maps to another binding class.
        return (PagerLottieBinding) ViewDataBinding.inflateInternal(inflater, R.layout.m1, null, false, bindingComponent);
    }
}
