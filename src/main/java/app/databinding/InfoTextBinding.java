/*
 * Abstract holder for four TextViews of layout f8, and the entry point for inflating it. The
 * three-argument inflate supplies the default binding component and delegates to the four-argument
 * one, which has ViewDataBinding inflate the layout and return the concrete binding built for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

@SuppressWarnings("all")
public abstract class InfoTextBinding extends ViewDataBinding {

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * All four parameters are TextViews, so swapping two still compiles but binds each field to the
   * wrong view; the order is footer, price, subtitle, title.
   */
  protected InfoTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView footerText, TextView priceText, TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerText = footerText;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public static InfoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns the component set for the whole app, or null if none was set,
    // and the four-argument overload accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InfoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates layout f8, attaching to root only when attachToRoot is true
    // and root is non-null.
    return ViewDataBinding.<InfoTextBinding>inflateInternal(inflater, R.layout.f8, root, attachToRoot, component);
  }
}
