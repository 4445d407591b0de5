/*
 * Exposes two FrameLayouts from R.layout.a0 as final fields. Its inflate methods take no parent,
 * so the result is always created detached, and the shorter form supplies DataBindingUtil's
 * default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class FrameContainerBinding5 extends ViewDataBinding {
  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final FrameLayout bottomFrame;

  /**
   * The top and bottom frames are stored in the order the subclass passes them; both are
   * FrameLayout, so a swap would compile.
   */
  protected FrameContainerBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout topFrame, FrameLayout bottomFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topFrame = topFrame;
    this.bottomFrame = bottomFrame;
  }

  @NonNull
  public static FrameContainerBinding5 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrameContainerBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false. LayoutInflater ignores the root
    // element's layout parameters when there is no parent, so the caller must add the returned
    // root view to a container itself.
    return (FrameContainerBinding5) ViewDataBinding.inflateInternal(inflater, R.layout.a0, null, false, component);
  }
}
