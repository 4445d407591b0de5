/*
 * Typed holder for three labels and an icon of a layout; a subclass supplies the views and nothing
 * here inflates them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextImageBinding extends ViewDataBinding {
  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The three TextView parameters come in footer, subtitle, title order with the icon between
   * them, so swapping two labels compiles but binds the wrong text view.
   */
  protected TwoTextImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView footerText, TextView subtitleText, ImageView iconImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerText = footerText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }
}
