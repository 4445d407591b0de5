/*
 * Abstract data binding pairing a Lottie animation view with a RecyclerView, both held as final
 * fields. The short inflate overload adds the default binding component, and the long one inflates
 * the layout resource and returns the binding with both fields set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.toons.R;

public abstract class LottieListBinding3 extends ViewDataBinding {

    public final LottieAnimationView animationView;

    public final RecyclerView recyclerView;

    protected LottieListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            LottieAnimationView animationView, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.recyclerView = recyclerView;
    }

    public static LottieListBinding3 inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The typed return avoids casts; callers set the list's adapter and drive the animation
     * through the two fields.
     */
    public static LottieListBinding3 inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<LottieListBinding3>inflateInternal(inflater, R.layout.I1, root, attachToRoot, bindingComponent);
    }
}
