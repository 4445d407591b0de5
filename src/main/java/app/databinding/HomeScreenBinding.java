/*
 * Gives typed access to the views of one screen layout, including an app bar with collapsing
 * toolbars, a scroll view, two recycler lists, a banner and an avatar. Four fields (toolbarHeader,
 * profileHeader, footer, sectionHeader) are not views but objects of other classes, so their views
 * are reached through those objects. Callers get an instance through inflate. The three-argument
 * overload adds the default binding component, and the four-argument overload hands everything to
 * inflateInternal with one fixed layout resource. Every field is final and is set once in the
 * constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.prinelix.novel.app.mobile.ui.BannerViewV2;
import com.prinelix.toons.R;

public abstract class HomeScreenBinding extends ViewDataBinding {
  /**
   * This is not a view but an ActionButtonBinding, so any views under this header are read through
   * that object's own members.
   */
  @NonNull
  public final ActionButtonBinding toolbarHeader;

  @NonNull
  public final ActionRowBinding4 profileHeader;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout topRow;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout infoRow;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Typed LoadingListBinding, so this is another non-view member reached through its own object.
   */
  @NonNull
  public final LoadingListBinding footer;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final ImageView avatarBadge;

  @NonNull
  public final DualTextBinding sectionHeader;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final CoordinatorLayout mainCoordinator;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout tagRow;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView listPrimary;

  @NonNull
  public final RecyclerView listSecondary;

  @NonNull
  public final BannerViewV2 banner;

  @NonNull
  public final LinearLayout bottomRow;

  @NonNull
  public final CollapsingToolbarLayout collapsingSecondary;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final CircularImageView avatar;

  @NonNull
  public final ImageView logo;

  /**
   * Takes the parent's three arguments followed by one argument per field, in field order. Many
   * parameters share a type: four LinearLayouts, three ImageViews, and pairs of TextViews,
   * RecyclerViews, ConstraintLayouts, CoordinatorLayouts and CollapsingToolbarLayouts. A caller
   * that passes them out of order still compiles but ties the wrong views to the names.
   */
  protected HomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionButtonBinding toolbarHeader, ActionRowBinding4 profileHeader, AppBarLayout appBar,
      RelativeLayout topRow, ImageView coverImage, LinearLayout infoRow, Barrier barrier,
      ConstraintLayout contentLayout, LoadingListBinding footer, CoordinatorLayout coordinator,
      NestedScrollView scrollView, CollapsingToolbarLayout collapsingToolbar,
      LinearLayout actionRow, ImageView avatarBadge, DualTextBinding sectionHeader,
      FrameLayout overlayFrame, CoordinatorLayout mainCoordinator, TextView titleText,
      LinearLayout tagRow, TextView subtitleText, RecyclerView listPrimary,
      RecyclerView listSecondary, BannerViewV2 banner, LinearLayout bottomRow,
      CollapsingToolbarLayout collapsingSecondary, ConstraintLayout bodyLayout,
      CircularImageView avatar, ImageView logo) {
    // Java requires the base class to be constructed first; it receives the root view and local
    // field count unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarHeader = toolbarHeader;
    this.profileHeader = profileHeader;
    this.appBar = appBar;
    this.topRow = topRow;
    this.coverImage = coverImage;
    this.infoRow = infoRow;
    this.barrier = barrier;
    this.contentLayout = contentLayout;
    this.footer = footer;
    this.coordinator = coordinator;
    this.scrollView = scrollView;
    this.collapsingToolbar = collapsingToolbar;
    this.actionRow = actionRow;
    this.avatarBadge = avatarBadge;
    this.sectionHeader = sectionHeader;
    this.overlayFrame = overlayFrame;
    this.mainCoordinator = mainCoordinator;
    this.titleText = titleText;
    this.tagRow = tagRow;
    this.subtitleText = subtitleText;
    this.listPrimary = listPrimary;
    this.listSecondary = listSecondary;
    this.banner = banner;
    this.bottomRow = bottomRow;
    this.collapsingSecondary = collapsingSecondary;
    this.bodyLayout = bodyLayout;
    this.avatar = avatar;
    this.logo = logo;
  }

  /**
   * Fetches DataBindingUtil's default component and delegates to the four-argument form. That
   * component is null unless one was installed with setDefaultComponent.
   */
  @NonNull
  public static HomeScreenBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  public static HomeScreenBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component
  ) {
    // inflateInternal inflates the fixed layout resource through the given inflater and returns
    // its binding. When attachToRoot is true the inflated view is added to root. When it is false,
    // a non-null root only supplies layout parameters.
    return ViewDataBinding.<HomeScreenBinding>inflateInternal(inflater, R.layout.a4, root, attachToRoot, component);
  }
}
