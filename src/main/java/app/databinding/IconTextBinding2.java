/*
 * Binds an icon ImageView and a title TextView. The three-argument inflate supplies the default
 * binding component and delegates to the four-argument one, which inflates the layout resource
 * through ViewDataBinding.inflateInternal and returns this binding type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class IconTextBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView titleText;

  protected IconTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageIcon, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIcon = imageIcon;
    this.titleText = titleText;
  }

  @NonNull
  public static IconTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IconTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters; the new view is added to it only when
    // attachToRoot is true.
    return ViewDataBinding.<IconTextBinding2>inflateInternal(inflater, R.layout.P, root, attachToRoot, component);
  }
}
