/*
 * Typed holder for an image view and a plain divider View; a subclass finds both and passes them
 * to the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageDividerBinding extends ViewDataBinding {
  public final ImageView image;

  public final View divider;

  protected ImageDividerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.divider = divider;
  }
}
