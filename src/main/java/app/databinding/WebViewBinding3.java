/*
 * Wraps the single WebView of the layout R.layout.g3 in a final field set by the protected
 * constructor. The three-argument inflate passes DataBindingUtil's default component to the
 * four-argument inflate, which inflates R.layout.g3 through inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class WebViewBinding3 extends ViewDataBinding {

  /**
   * The field is final, so it refers to the same WebView for the whole life of the binding.
   */
  @NonNull
  public final WebView webView;

  protected WebViewBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static WebViewBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebViewBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<WebViewBinding3>inflateInternal(inflater, R.layout.g3, parent, attachToParent, component);
  }
}
