/*
 * Abstract holder for the views of layout M8: an app bar, toolbar, tabs, view pager, two
 * coordinator layouts and many text, image and button views. A subclass finds each view and passes
 * it to the constructor once, and callers reach the views through the public final fields. The
 * one-argument inflate supplies the default binding component and delegates to the two-argument
 * one, which has ViewDataBinding inflate the layout without a parent and return the concrete
 * binding built for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.prinelix.novel.app.mobile.ui.androidtagview.TagContainerLayout;
import com.prinelix.toons.R;

@SuppressWarnings("all")
public abstract class MainScreenBinding3 extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView avatarIcon;

  /**
   * TagContainerLayout comes from the app's own androidtagview package, not from a library.
   */
  @NonNull
  public final TagContainerLayout tagContainer;

  @NonNull
  public final CoordinatorLayout firstCoordinatorLayout;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final FrameLayout firstFrameLayout;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final FrameLayout secondFrameLayout;

  @NonNull
  public final ImageView fourthImageView;

  /**
   * CircularImageView comes from the com.mikhaellopez circularimageview library, which must stay
   * on the classpath for this class to load.
   */
  @NonNull
  public final CircularImageView circularImageView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageButton firstImageButton;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView sixthTextView;

  /**
   * TabLayout is written with its full name instead of an import.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView seventhTextView;

  @NonNull
  public final TextView eighthTextView;

  @NonNull
  public final TextView ninthTextView;

  /**
   * Typed as plain View, so the layout can use any view class at this id without the subclass's
   * cast failing; the same holds for secondView, thirdView and fourthView.
   */
  @NonNull
  public final View firstView;

  @NonNull
  public final ConstraintLayout firstConstraintLayout;

  @NonNull
  public final TextView tenthTextView;

  @NonNull
  public final ImageButton secondImageButton;

  @NonNull
  public final ConstraintLayout secondConstraintLayout;

  @NonNull
  public final CoordinatorLayout secondCoordinatorLayout;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final View secondView;

  @NonNull
  public final TextView eleventhTextView;

  @NonNull
  public final ImageView fifthImageView;

  @NonNull
  public final View thirdView;

  @NonNull
  public final View fourthView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters follow the field declaration order one for one. Many share a type, eleven TextViews
   * and six ImageViews among them, so swapping two arguments still compiles but binds each field
   * to the wrong view.
   */
  protected MainScreenBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView avatarIcon, TagContainerLayout tagContainer,
      CoordinatorLayout firstCoordinatorLayout, ImageView firstImageView, TextView firstTextView,
      TextView secondTextView, FrameLayout firstFrameLayout, ImageView secondImageView,
      Button actionButton, ImageView thirdImageView, LottieAnimationView lottieAnimationView,
      TextView thirdTextView, TextView fourthTextView, LinearLayout firstLinearLayout,
      FrameLayout secondFrameLayout, ImageView fourthImageView, CircularImageView circularImageView,
      RelativeLayout relativeLayout, ImageButton firstImageButton, LinearLayout secondLinearLayout,
      TextView fifthTextView, TextView sixthTextView,
      com.google.android.material.tabs.TabLayout tabLayout, Toolbar toolbar,
      TextView seventhTextView, TextView eighthTextView, TextView ninthTextView, View firstView,
      ConstraintLayout firstConstraintLayout, TextView tenthTextView, ImageButton secondImageButton,
      ConstraintLayout secondConstraintLayout, CoordinatorLayout secondCoordinatorLayout,
      Button secondButton, View secondView, TextView eleventhTextView, ImageView fifthImageView,
      View thirdView, View fourthView, ViewPager viewPager) {
    // _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.avatarIcon = avatarIcon;
    this.tagContainer = tagContainer;
    this.firstCoordinatorLayout = firstCoordinatorLayout;
    this.firstImageView = firstImageView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.firstFrameLayout = firstFrameLayout;
    this.secondImageView = secondImageView;
    this.actionButton = actionButton;
    this.thirdImageView = thirdImageView;
    this.lottieAnimationView = lottieAnimationView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.firstLinearLayout = firstLinearLayout;
    this.secondFrameLayout = secondFrameLayout;
    this.fourthImageView = fourthImageView;
    this.circularImageView = circularImageView;
    this.relativeLayout = relativeLayout;
    this.firstImageButton = firstImageButton;
    this.secondLinearLayout = secondLinearLayout;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.seventhTextView = seventhTextView;
    this.eighthTextView = eighthTextView;
    this.ninthTextView = ninthTextView;
    this.firstView = firstView;
    this.firstConstraintLayout = firstConstraintLayout;
    this.tenthTextView = tenthTextView;
    this.secondImageButton = secondImageButton;
    this.secondConstraintLayout = secondConstraintLayout;
    this.secondCoordinatorLayout = secondCoordinatorLayout;
    this.secondButton = secondButton;
    this.secondView = secondView;
    this.eleventhTextView = eleventhTextView;
    this.fifthImageView = fifthImageView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
    this.viewPager = viewPager;
  }

  /**
   * getDefaultComponent returns the component set for the whole app, or null if none was set; the
   * two-argument overload accepts null.
   */
  @NonNull
  public static MainScreenBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainScreenBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the inflater does not turn the root's
    // layout attributes into layout params, and the caller must add getRoot() to a window or
    // parent itself.
    return ViewDataBinding.<MainScreenBinding3>inflateInternal(inflater, R.layout.M8, null, false, component);
  }
}
