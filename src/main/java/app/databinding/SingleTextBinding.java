/*
 * Wraps one TextView and offers four inflate overloads: two that inflate detached with a null
 * root, and two that take a parent and an attach flag. Each short form supplies DataBindingUtil's
 * default component and delegates to the matching long form, and both long forms inflate the same
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class SingleTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and attachToRoot false, so the view is returned without a parent and the
   * caller must add it.
   */
  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SingleTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.r2, null, false, component);
  }

  /**
   * Identical to the two-argument form, except that the caller's root and attach flag reach the
   * inflater.
   */
  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (SingleTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.r2, root, attachToRoot, component);
  }
}
