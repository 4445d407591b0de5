/*
 * Exposes an image, a title, a TabLayout and a ViewPager from one layout, and inflates it into an
 * optional parent. Keeping the tabs and pager as final fields lets callers link them after
 * inflation, for example through TabLayout.setupWithViewPager.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.prinelix.toons.R;

public abstract class TabPagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager pager;

  protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TabLayout tabs, TextView title, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.tabs = tabs;
    this.title = title;
    this.pager = pager;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    // Delegates using the default binding component.
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
    // The root is attached to container only when attachToParent is true. Otherwise container, if
    // not null, supplies the layout params alone.
    return ViewDataBinding.<TabPagerBinding>inflateInternal(inflater, R.layout.I7, container, attachToParent, component);
  }
}
