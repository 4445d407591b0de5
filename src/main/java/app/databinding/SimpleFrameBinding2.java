/*
 * Wraps one FrameLayout of the layout R.layout.c in a final field set by the protected
 * constructor. The one-argument inflate passes DataBindingUtil's default component to the
 * two-argument inflate, which inflates R.layout.c with a null parent and no attachment.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class SimpleFrameBinding2 extends ViewDataBinding {

  @NonNull
  public final FrameLayout frameLayout;

  protected SimpleFrameBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }

  @NonNull
  public static SimpleFrameBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SimpleFrameBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root is in no hierarchy yet, so the caller must add it and supply any layout
    // parameters it needs.
    return ViewDataBinding.<SimpleFrameBinding2>inflateInternal(inflater, R.layout.c, null, false, component);
  }
}
