/*
 * Binds the views of a small dialog-style layout to final fields: two Buttons, two ImageViews and
 * two TextViews. Its inflate factories take no parent. The short form adds the default component,
 * and the long form inflates the layout detached, so the caller decides where the returned root
 * goes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class DialogButtonsBinding extends ViewDataBinding {
  @NonNull
  public final Button cancel;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textView67;

  protected DialogButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancel, ImageView icon1, ImageView icon2, Button ok, TextView text,
      TextView textView67) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.ok = ok;
    this.text = text;
    this.textView67 = textView67;
  }

  /**
   * Only needs an inflater, because the layout is always created without a parent.
   */
  @NonNull
  public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToParent false, so LayoutInflater builds no LayoutParams for
   * the root. Its XML width and height take effect only once whoever adds the view supplies
   * params.
   */
  @NonNull
  public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogButtonsBinding>inflateInternal(inflater, R.layout.t4, null, false, component);
  }
}
