/*
 * Exposes an image, a FrameLayout, a WebView and a ProgressBar from one page layout. It inflates
 * that layout without a parent, using the default or a given binding component. Callers reach the
 * web view and the progress bar through these final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class WebPageBinding4 extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final WebView web;

  @NonNull
  public final ProgressBar progress;

  protected WebPageBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, FrameLayout container, WebView web, ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.container = container;
    this.web = web;
    this.progress = progress;
  }

  @NonNull
  public static WebPageBinding4 inflate(@NonNull LayoutInflater inflater) {
    // Delegates using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebPageBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root comes back detached with its XML layout params dropped, so the caller must add it
    // to a hierarchy.
    return ViewDataBinding.<WebPageBinding4>inflateInternal(inflater, R.layout.v4, null, false, component);
  }
}
