/*
 * Binds a layout with two switch controls, each paired with a frame, plus two spacer views and a
 * divider held as plain View fields. The three-argument inflate supplies the default binding
 * component, and the four-argument inflate passes everything to inflateInternal with one layout
 * resource. Every field is final and is filled once by the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class ItemSwitchBinding extends ViewDataBinding {
  @NonNull
  public final View spacerTop;

  @NonNull
  public final View spacerBottom;

  @NonNull
  public final View divider;

  @NonNull
  public final SwitchCompat switchFirst;

  @NonNull
  public final FrameLayout frameFirst;

  @NonNull
  public final SwitchCompat switchSecond;

  @NonNull
  public final FrameLayout frameSecond;

  /**
   * spacerTop, spacerBottom and divider are all plain Views, and the two switches and the two
   * frames also share types. Only parameter position keeps each argument on the right field.
   */
  protected ItemSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View spacerTop, View spacerBottom, View divider, SwitchCompat switchFirst,
      FrameLayout frameFirst, SwitchCompat switchSecond, FrameLayout frameSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spacerTop = spacerTop;
    this.spacerBottom = spacerBottom;
    this.divider = divider;
    this.switchFirst = switchFirst;
    this.frameFirst = frameFirst;
    this.switchSecond = switchSecond;
    this.frameSecond = frameSecond;
  }

  /**
   * Shorthand for the four-argument overload with DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static ItemSwitchBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  public static ItemSwitchBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component
  ) {
    return ViewDataBinding.<ItemSwitchBinding>inflateInternal(inflater, R.layout.N0, root, attachToRoot, component);
  }
}
