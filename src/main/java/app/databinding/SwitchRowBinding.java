package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchRowBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat switchControl;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frame;

  /**
   * divider is typed View, so any view, including the switch or the frame, fits its parameter;
   * position alone keeps each argument correct.
   */
  protected SwitchRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat switchControl, View divider, FrameLayout frame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchControl = switchControl;
    this.divider = divider;
    this.frame = frame;
  }
}
