/*
 * Binds a layout that exposes no views as fields, so callers reach only the root through the
 * ViewDataBinding base. Both inflate overloads end in inflateInternal with the same layout
 * resource, and the three-argument form fills in the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class EmptyInflateBinding extends ViewDataBinding {
  /**
   * There are no view fields, so the constructor only forwards its arguments to ViewDataBinding.
   */
  protected EmptyInflateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EmptyInflateBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  public static EmptyInflateBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component
  ) {
    return ViewDataBinding.<EmptyInflateBinding>inflateInternal(inflater, R.layout.O4, root, attachToRoot, component);
  }
}
