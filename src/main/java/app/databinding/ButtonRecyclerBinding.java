/*
 * Exposes the button, close icon, RecyclerView and title of one layout as final fields set by the
 * protected constructor. Both inflate overloads reach inflateInternal with R.layout.d7 and no
 * parent, so the returned root is detached.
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
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.toons.R;

public abstract class ButtonRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleText;

  /**
   * Assignment is positional, so subclasses must follow this argument order.
   */
  protected ButtonRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageView closeIcon, RecyclerView listView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.closeIcon = closeIcon;
    this.listView = listView;
    this.titleText = titleText;
  }

  @NonNull
  public static ButtonRecyclerBinding inflate(@NonNull final LayoutInflater inflater) {
    // Uses the DataBindingUtil default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonRecyclerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // attachToRoot is false, so the caller attaches the root and supplies its layout parameters.
    return ViewDataBinding.<ButtonRecyclerBinding>inflateInternal(inflater, R.layout.d7, null, false, component);
  }
}
