/*
 * Holds the single LottieAnimationView of the item_loader layout and inflates that layout into a
 * binding through ViewDataBinding.inflateInternal with the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.toons.R;

/**
 * The views of R.layout.item_loader under the names its callers use.
 */
public abstract class ItemLoaderBinding extends ViewDataBinding {
    /**
     * Being a LottieAnimationView, it lets callers start or stop its animation directly through
     * this field.
     */
    @NonNull
    public final LottieAnimationView progLoader;

    protected ItemLoaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LottieAnimationView progLoader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progLoader = progLoader;
    }

    @NonNull
    public static ItemLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ItemLoaderBinding>inflateInternal(inflater, R.layout.item_loader, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
