/*
 * Binds a tabbed screen: a BadgeTabLayout, a classic ViewPager, a NestedScrollView, a badge icon
 * and a Lottie animation. Both inflate overloads lead to inflateInternal with a null parent and
 * attachToRoot false. The caller therefore gets a detached root and wires the tab layout to the
 * pager itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.novel.app.utils.BadgeTabLayout;
import com.prinelix.toons.R;

public abstract class TabsBinding extends ViewDataBinding {
  public final ImageView badgeIcon;

  public final LottieAnimationView animation;

  public final BadgeTabLayout tabLayout;

  public final NestedScrollView scrollView;

  public final ViewPager viewPager;

  protected TabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badgeIcon, LottieAnimationView animation, BadgeTabLayout tabLayout,
      NestedScrollView scrollView, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeIcon = badgeIcon;
    this.animation = animation;
    this.tabLayout = tabLayout;
    this.scrollView = scrollView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static TabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the layout's root attributes for layout parameters wait until
    // the view is added to a container.
    return ViewDataBinding.<TabsBinding>inflateInternal(inflater, R.layout.t2, null, false, component);
  }
}
