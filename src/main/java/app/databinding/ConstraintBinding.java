/*
 * Wraps a layout whose only referenced view is a ConstraintLayout, exposed as the root field, and
 * inflates it through the shared ViewDataBinding path.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class ConstraintBinding extends ViewDataBinding {
  /**
   * Set from the constructor's last argument, not from _root; the two may or may not be the same
   * view.
   */
  @NonNull
  public final ConstraintLayout root;

  protected ConstraintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  @NonNull
  public static ConstraintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the root group only lends layout parameters; with true, the new view
   * is also added to it.
   */
  @NonNull
  public static ConstraintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ConstraintBinding) ViewDataBinding.inflateInternal(inflater, R.layout.S2, root, attachToRoot, component);
  }
}
