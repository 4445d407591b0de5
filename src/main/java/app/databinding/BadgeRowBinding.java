/*
 * Holds six views of one layout as final fields: title, count and label texts, a frame container,
 * and left and right icons. It has no inflate method, so an instance comes only from a subclass
 * calling the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class BadgeRowBinding extends ViewDataBinding {
  public final TextView titleText;

  public final FrameLayout container;

  public final TextView countText;

  public final AppCompatImageView leftIcon;

  public final TextView labelText;

  public final AppCompatImageView rightIcon;

  protected BadgeRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, FrameLayout container, TextView countText, AppCompatImageView leftIcon,
      TextView labelText, AppCompatImageView rightIcon) {
    // Views are stored exactly as passed, and nothing here checks for null.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.container = container;
    this.countText = countText;
    this.leftIcon = leftIcon;
    this.labelText = labelText;
    this.rightIcon = rightIcon;
  }
}
