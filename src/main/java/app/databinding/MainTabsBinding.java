/*
 * Binds a top-level tabbed layout: containers, a fragment host, a ViewPager2, a shimmer wrapper,
 * an overlay frame, and a tabs field typed QuadViewBinding rather than a view. Unlike the item
 * bindings, inflate takes no parent. The layout is therefore always inflated detached, and the
 * caller must place the root view itself. The one-argument inflate adds the default binding
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.prinelix.toons.R;

public abstract class MainTabsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * This is not a view; views under it are reached through the QuadViewBinding object.
   */
  @NonNull
  public final QuadViewBinding tabs;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final FrameLayout overlay;

  protected MainTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearContainer, FragmentContainerView fragmentContainer,
      FrameLayout frameContainer, QuadViewBinding tabs, ShimmerFrameLayout shimmer,
      CoordinatorLayout coordinator, ViewPager2 pager, FrameLayout overlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearContainer = linearContainer;
    this.fragmentContainer = fragmentContainer;
    this.frameContainer = frameContainer;
    this.tabs = tabs;
    this.shimmer = shimmer;
    this.coordinator = coordinator;
    this.pager = pager;
    this.overlay = overlay;
  }

  @NonNull
  public static MainTabsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  public static MainTabsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // A null root with attachToRoot false means LayoutInflater gives the inflated root no parent
    // or parent-derived layout parameters at this point. Those come from whatever parent later
    // receives it.
    return ViewDataBinding.<MainTabsBinding>inflateInternal(inflater, R.layout.G1, null, false, component);
  }
}
