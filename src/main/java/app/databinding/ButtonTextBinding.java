/*
 * Exposes a button, an icon and two labels of one layout. Both inflate overloads inflate
 * R.layout.f0 without a parent through inflateInternal and return the binding for the detached
 * root.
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

public abstract class ButtonTextBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The parameters put the icon before the button, unlike the field declarations, and the two
   * labels share the TextView type. Subclasses must follow this parameter order, or the labels are
   * bound the wrong way round.
   */
  protected ButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, Button actionButton, TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public static ButtonTextBinding inflate(@NonNull final LayoutInflater inflater) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // With no parent and attachToRoot false, the root comes back detached and without its XML
    // layout parameters.
    return ViewDataBinding.<ButtonTextBinding>inflateInternal(inflater, R.layout.f0, null, false, component);
  }
}
