/*
 * Binds a layout of two TextViews to final fields and offers static factories that inflate it. The
 * three-argument inflate supplies the default binding component, and the four-argument one calls
 * ViewDataBinding.inflateInternal with the fixed layout resource.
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

public abstract class SimpleTextBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView nameCustomerDetail;

  @NonNull
  public final TextView lvlCustomerDetail;

  protected SimpleTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameCustomerDetail, TextView lvlCustomerDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameCustomerDetail = nameCustomerDetail;
    this.lvlCustomerDetail = lvlCustomerDetail;
  }

  /**
   * Forwards with DataBindingUtil.getDefaultComponent(), which is null when none was set.
   */
  @NonNull
  public static SimpleTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToParent false and a non-null root, the view gets the parent's layout parameters
   * but is not added to it.
   */
  @NonNull
  public static SimpleTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<SimpleTextBinding2>inflateInternal(inflater, R.layout.b3, root, attachToParent, component);
  }
}
