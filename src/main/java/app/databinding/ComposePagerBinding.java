/*
 * Wraps a layout pairing a ComposeView host with a ViewPager2. Callers pick an inflate overload,
 * and both end in ViewDataBinding.inflateInternal with this class's layout resource; the two views
 * are then reachable as final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.prinelix.toons.R;

public abstract class ComposePagerBinding extends ViewDataBinding {
  public final ComposeView composeHost;

  public final ViewPager2 pager;

  protected ComposePagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeHost, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeHost = composeHost;
    this.pager = pager;
  }

  @NonNull
  public static ComposePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that fills in the default binding component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComposePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast to ComposePagerBinding only holds if the layout resource is bound to this class.
    return ViewDataBinding.<ComposePagerBinding>inflateInternal(inflater, R.layout.n5, root, attachToRoot, component);
  }
}
