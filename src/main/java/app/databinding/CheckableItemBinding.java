/*
 * Holds the five views of a checkable item layout (three TextViews, an ImageView and a CheckBox)
 * as public final fields set once by the protected constructor. The class has no inflate method,
 * so instances come only from a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CheckableItemBinding extends ViewDataBinding {
  public final TextView titleText;

  public final ImageView iconImage;

  public final TextView captionText;

  public final TextView detailText;

  public final CheckBox optionCheckBox;

  protected CheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView iconImage, TextView captionText, TextView detailText,
      CheckBox optionCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.captionText = captionText;
    this.detailText = detailText;
    this.optionCheckBox = optionCheckBox;
  }
}
