/*
 * Wraps a layout whose only exposed view is a ViewPager2. Both inflate overloads resolve to
 * ViewDataBinding.inflateInternal with the layout resource and the caller's parent options.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.prinelix.toons.R;

public abstract class PagerBinding extends ViewDataBinding {
  public final ViewPager2 viewPager;

  protected PagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  @NonNull
  public static PagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A null root gives a detached pager; a non-null root with attachToRoot true adds it to that
    // parent during inflation.
    return ViewDataBinding.<PagerBinding>inflateInternal(inflater, R.layout.E1, root, attachToRoot, component);
  }
}
