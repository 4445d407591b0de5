/*
 * Holds an ImageView and a TextView from one layout and inflates that layout. The three-argument
 * inflate fills in the default binding component and delegates to the four-argument form, which
 * calls inflateInternal with one fixed layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ImageCaptionBinding extends ViewDataBinding {
  public final TextView labelText;

  /**
   * The ImageView parameter comes first even though labelText is declared first, so callers must
   * follow the parameter order, not the field order.
   */
  protected ImageCaptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.iconImage = iconImage;
  }

  public final ImageView iconImage;

  public static ImageCaptionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ImageCaptionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ImageCaptionBinding>inflateInternal(inflater, com.prinelix.toons.R.layout.w7, root, attachToRoot, component);
  }
}
