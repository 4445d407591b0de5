/*
 * Exposes the views of card layout R.layout.D0 as final fields, including a Lottie animation view,
 * a progress bar, three badge images and three cards. It also inflates that layout into an
 * instance. Both inflate overloads meet at inflateInternal, whose result is cast to this type.
 * This type only hands out views, so starting the animation or showing the progress is left to
 * callers.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.toons.R;

public abstract class LottieCardBinding3 extends ViewDataBinding {
    @NonNull
    public final ImageView thumbImage;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView metaText;
    @NonNull
    public final FrameLayout mediaFrame;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FrameLayout topFrame;
    @NonNull
    public final FrameLayout bottomFrame;
    @NonNull
    public final ImageView badgeOne;
    @NonNull
    public final ImageView badgeTwo;
    @NonNull
    public final ImageView badgeThree;
    @NonNull
    public final CardView cardOne;
    @NonNull
    public final CardView cardTwo;
    @NonNull
    public final CardView cardThree;
    @NonNull
    public final View spacerView;

    /**
     * All 17 views are assigned by parameter name. Several share a type: four TextViews, four
     * ImageViews, three FrameLayouts and three CardViews. A subclass that passes two of them in
     * the wrong slots still compiles but wires the wrong views.
     */
    protected LottieCardBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView thumbImage
        , LottieAnimationView animationView
        , TextView titleText
        , TextView subtitleText
        , TextView metaText
        , FrameLayout mediaFrame
        , TextView priceText
        , ProgressBar progressBar
        , FrameLayout topFrame
        , FrameLayout bottomFrame
        , ImageView badgeOne
        , ImageView badgeTwo
        , ImageView badgeThree
        , CardView cardOne
        , CardView cardTwo
        , CardView cardThree
        , View spacerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbImage = thumbImage;
        this.animationView = animationView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.metaText = metaText;
        this.mediaFrame = mediaFrame;
        this.priceText = priceText;
        this.progressBar = progressBar;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.badgeOne = badgeOne;
        this.badgeTwo = badgeTwo;
        this.badgeThree = badgeThree;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.spacerView = spacerView;
    }
    @NonNull
    public static LottieCardBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component and reuses the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LottieCardBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a null root, nothing is attached whatever attachToRoot says. A non-null root with
        // attachToRoot false only supplies layout parameters.
        return (LottieCardBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.D0, root, attachToRoot, bindingComponent);
    }
}
