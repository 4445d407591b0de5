/*
 * Wraps the single ImageView of one layout in a final field that a subclass fills through the
 * protected constructor; no inflate method is offered.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class IconBinding extends ViewDataBinding {
  public final ImageView icon;

  protected IconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }
}
