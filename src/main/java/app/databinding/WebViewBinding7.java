/*
 * Holds a Lottie loading animation and an AdvancedWebView from one layout, set once in the
 * constructor. The three-argument inflate adds DataBindingUtil's default component and forwards to
 * the four-argument form, which inflates the layout with ViewDataBinding.inflateInternal and casts
 * the result to this type.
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

public abstract class WebViewBinding7 extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final AdvancedWebView webView;

  protected WebViewBinding7(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView loadingAnimation, AdvancedWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingAnimation = loadingAnimation;
    this.webView = webView;
  }

  @NonNull
  public static WebViewBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root with attachToRoot true also receives the new view. Otherwise root, if given,
   * only supplies layout parameters.
   */
  @NonNull
  public static WebViewBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (WebViewBinding7)ViewDataBinding.inflateInternal(inflater, R.layout.t5, root, attachToRoot, component);
  }
}
