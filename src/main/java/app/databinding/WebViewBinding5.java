/*
 * Exposes two views of one layout, a web view and a Lottie animation, as non-null fields fixed at
 * construction. Both inflate overloads end in ViewDataBinding.inflateInternal with the layout id
 * and the default binding component. That call builds the concrete binding, which hands the views
 * to the protected constructor.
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
import com.prinelix.novel.app.mobile.utils.AdvancedWebView;
import com.prinelix.toons.R;

/**
 * The views of R.layout.web_view_5 as its Impl maps them, under the names its callers use.
 */
public abstract class WebViewBinding5 extends ViewDataBinding {
    @NonNull
    public final AdvancedWebView advancedWebView1;

    @NonNull
    public final LottieAnimationView mainProgressbar;

    protected WebViewBinding5(Object _bindingComponent, View _root, int _localFieldCount,
            AdvancedWebView advancedWebView1,
            LottieAnimationView mainProgressbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.advancedWebView1 = advancedWebView1;
        this.mainProgressbar = mainProgressbar;
    }

    @NonNull
    public static WebViewBinding5 inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflated root gets no layout params from a container, so the caller
        // sizes it when adding it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<WebViewBinding5>inflateInternal(inflater, R.layout.web_view_5, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
