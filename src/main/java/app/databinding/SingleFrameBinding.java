/*
 * Exposes the single FrameLayout of a layout. Both inflate overloads require a parent and resolve
 * to inflateInternal on R.layout.t7.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class SingleFrameBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameView;

  protected SingleFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameView = frameView;
  }

  @NonNull
  public static SingleFrameBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup root, final boolean attachToRoot) {
    // Passes the DataBindingUtil default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SingleFrameBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only provides
    // its layout parameters and the caller attaches the view later.
    return ViewDataBinding.<SingleFrameBinding>inflateInternal(inflater, R.layout.t7, root, attachToRoot, component);
  }
}
