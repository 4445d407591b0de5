/*
 * Pairs a Lottie animation view with an AdvancedWebView from layout R.layout.N1, and inflates that
 * layout without a parent. Callers reach both views as final fields of the returned binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.novel.app.mobile.utils.AdvancedWebView;
import com.prinelix.toons.R;

public abstract class LottieWebViewBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final AdvancedWebView webView;

    /**
     * The animation view comes first, then the web view, and both are stored by name.
     */
    protected LottieWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LottieAnimationView animationView
        , AdvancedWebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.webView = webView;
    }
    @NonNull
    public static LottieWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LottieWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false return a detached tree. The caller must attach
        // binding.getRoot() itself, for example with setContentView.
        return (LottieWebViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.N1, null, false, bindingComponent);
    }
}
