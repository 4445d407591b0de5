/*
 * Holds typed references to the fourteen views of a tabbed layout: an AppBarLayout, a
 * CoordinatorLayout, a TabLayout and a ViewPager, a Lottie loading animation, and several frames,
 * images and text, all assigned once in the constructor. Views must be passed in constructor
 * parameter order, and every field is final and marked @NonNull. The static inflate methods
 * inflate the layout through ViewDataBinding.inflateInternal, with the three-argument form adding
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.prinelix.toons.R;

public abstract class MainTabsBinding2 extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final FrameLayout pagerFrame;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * This class does not link the TabLayout to the ViewPager. Callers that want tabs to follow
   * pages must connect them themselves, for example with TabLayout.setupWithViewPager.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the fourteen views go to the same-named
   * fields.
   */
  protected MainTabsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout topFrame, FrameLayout bottomFrame, ImageView logoImage,
      LottieAnimationView loadingAnimation, TextView titleText, View dividerView,
      ConstraintLayout contentLayout, LinearLayout linearContainer, FrameLayout pagerFrame,
      CoordinatorLayout coordinatorLayout, TabLayout tabLayout, ViewPager viewPager,
      ImageView backgroundImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.topFrame = topFrame;
    this.bottomFrame = bottomFrame;
    this.logoImage = logoImage;
    this.loadingAnimation = loadingAnimation;
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.contentLayout = contentLayout;
    this.linearContainer = linearContainer;
    this.pagerFrame = pagerFrame;
    this.coordinatorLayout = coordinatorLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.backgroundImage = backgroundImage;
  }

  @NonNull
  public static MainTabsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the inflated layout's binding is a MainTabsBinding2. With attachToRoot true
   * and a non-null root, the view is also added to root.
   */
  @NonNull
  public static MainTabsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (MainTabsBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.g5, root, attachToRoot, component);
  }
}
