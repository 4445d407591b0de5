/*
 * Holds typed references to a TextView, an ImageView, a LottieAnimationView and a ConstraintLayout
 * of one layout, all supplied by position through a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieCardBinding2 extends ViewDataBinding {

    public final LottieAnimationView animationView;

    public final ConstraintLayout containerLayout;

    public final ImageView iconView;

    public final TextView titleText;

    /**
     * The order is title, icon, animation, container; the fields are final and set only here.
     */
    protected LottieCardBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, ImageView iconView,
            LottieAnimationView animationView, ConstraintLayout containerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconView = iconView;
        this.animationView = animationView;
        this.containerLayout = containerLayout;
    }
}
