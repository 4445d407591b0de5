/*
 * Wraps the single FrameLayout of the layout R.layout.g0 in a final field set by the protected
 * constructor. The three-argument inflate supplies DataBindingUtil's default component and
 * delegates to the four-argument inflate, which inflates R.layout.g0 through inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class FrameContainerBinding3 extends ViewDataBinding {

  @NonNull
  public final FrameLayout frameLayout;

  protected FrameContainerBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }

  @NonNull
  public static FrameContainerBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrameContainerBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // component may be null. The returned binding already has frameLayout assigned, because the
    // constructor sets it before inflate returns.
    return ViewDataBinding.<FrameContainerBinding3>inflateInternal(inflater, R.layout.g0, parent, attachToParent, component);
  }
}
