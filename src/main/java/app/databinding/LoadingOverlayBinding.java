/*
 * Exposes the two frame containers and the Lottie animation view of the loading_overlay layout.
 * Unlike most bindings here, inflate takes no parent, and inflateWithComponent always inflates
 * detached.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.toons.R;

public abstract class LoadingOverlayBinding extends ViewDataBinding {
    public final FrameLayout frameContainer;
    public final FrameLayout overlayContainer;
    public final LottieAnimationView loadingAnimation;

    /**
     * frameContainer and overlayContainer are both FrameLayout, so reversing them still compiles.
     */
    protected LoadingOverlayBinding(Object bindingComponent, View rootView, int viewCount,
            FrameLayout frameContainer, LottieAnimationView loadingAnimation, FrameLayout overlayContainer) {
        super(bindingComponent, rootView, viewCount);
        this.frameContainer = frameContainer;
        this.loadingAnimation = loadingAnimation;
        this.overlayContainer = overlayContainer;
    }

    public static LoadingOverlayBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null parent with attachToRoot false leaves the root without parent layout parameters and
     * attached nowhere, so the caller must add getRoot() to a container.
     */
    public static LoadingOverlayBinding inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
        return (LoadingOverlayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loading_overlay, null,
                false, bindingComponent);
    }
}
