/*
 * Binds a screen with a back image, a nested header binding, a TabLayout and a ViewPager2 to final
 * fields, and offers static inflate factories. The short inflate adds the default binding
 * component and forwards to the long one, which calls ViewDataBinding.inflateInternal with the
 * fixed layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.prinelix.toons.R;

public abstract class TabbedPagerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgBackButton;

  /**
   * A nested binding rather than a View, so header views are reached through its own fields, and
   * its root through getRoot().
   */
  @NonNull
  public final MiniPlayerBinding headerLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * ViewPager2 and TabLayout are exposed separately; pairing tabs with pages has to be done by the
   * caller.
   */
  @NonNull
  public final ViewPager2 viewPager;

  protected TabbedPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgBackButton, MiniPlayerBinding headerLayout, TabLayout tabLayout,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBackButton = imgBackButton;
    this.headerLayout = headerLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToParent true, the root is added to root; with false, root only lends layout
   * parameters.
   */
  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<TabbedPagerBinding>inflateInternal(inflater, R.layout.y1, root, attachToParent, component);
  }
}
