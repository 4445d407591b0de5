/*
 * Exposes an ImageView, a Button and two TextViews of the layout R.layout.p through final fields
 * assigned once in the protected constructor. Instances come from inflate. The three-argument
 * overload fetches DataBindingUtil's default component and forwards it, and the four-argument
 * overload inflates R.layout.p through inflateInternal, attaching the root to parent only when
 * asked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class ImageButtonTextBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The four views are stored exactly as
   * passed, with no checks.
   */
  protected ImageButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, Button actionButton, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static ImageButtonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageButtonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ImageButtonTextBinding>inflateInternal(inflater, R.layout.p, parent, attachToParent, component);
  }
}
