/*
 * Holds the iconImage and titleText views of one layout and inflates it. The shorter inflate adds
 * the default binding component; the longer one calls inflateInternal with a fixed layout resource
 * and attaches to root only when attachToRoot is true.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding4 extends ViewDataBinding {
  public final TextView titleText;

  /**
   * Parameters run iconImage then titleText, the reverse of the field declarations, so callers go
   * by this signature.
   */
  protected ImageTextBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
  }

  public final ImageView iconImage;

  public static ImageTextBinding4 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ImageTextBinding4 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ImageTextBinding4>inflateInternal(inflater, com.prinelix.toons.R.layout.S6, root, attachToRoot, component);
  }
}
