/*
 * Keeps final references to ten views: two FrameLayouts, two RecyclerViews, a Lottie animation
 * view, a ConstraintLayout, an ImageView, two TextViews and a LinearLayout. The protected
 * constructor assigns each once from arguments a subclass provides. No inflate method is declared,
 * so instances come only from such a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class RecyclerListBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout headerFrame;

  /**
   * topRecycler and bottomRecycler are separate RecyclerViews, so each needs its own adapter and
   * layout manager before it shows items.
   */
  @NonNull
  public final RecyclerView topRecycler;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final RecyclerView bottomRecycler;

  @NonNull
  public final FrameLayout overlayFrame;

  /**
   * Both FrameLayout parameters and both RecyclerView parameters share a type, so only argument
   * position tells headerFrame from overlayFrame and topRecycler from bottomRecycler.
   */
  protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout headerFrame, RecyclerView topRecycler, LottieAnimationView loadingAnimation,
      ConstraintLayout rootLayout, ImageView iconImage, TextView titleText, TextView subtitleText,
      LinearLayout footerRow, RecyclerView bottomRecycler, FrameLayout overlayFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerFrame = headerFrame;
    this.topRecycler = topRecycler;
    this.loadingAnimation = loadingAnimation;
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerRow = footerRow;
    this.bottomRecycler = bottomRecycler;
    this.overlayFrame = overlayFrame;
  }
}
