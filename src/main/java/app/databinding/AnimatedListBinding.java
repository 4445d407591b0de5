/*
 * Abstract data binding that exposes an image, a Lottie animation, a list and a title as final
 * fields, and builds itself from one layout resource. The short inflate overload fills in the
 * default binding component and defers to the long one, which has the data binding runtime inflate
 * the layout and return the matching binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.toons.R;

public abstract class AnimatedListBinding extends ViewDataBinding {

    public final ImageView imageView;

    public final LottieAnimationView animationView;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    protected AnimatedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageView, LottieAnimationView animationView, RecyclerView recyclerView,
            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.animationView = animationView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    /**
     * Same as the four-argument form, using the default component from DataBindingUtil.
     */
    public static AnimatedListBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true the inflated layout is added to root; if root is null, nothing is
     * attached.
     */
    public static AnimatedListBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<AnimatedListBinding>inflateInternal(inflater, R.layout.v1, root, attachToRoot, bindingComponent);
    }
}
