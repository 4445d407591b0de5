/*
 * Holds nine views of a panel layout: a Lottie animation, three text views, an icon, two linear
 * side panels, a frame container and a constraint root. The class has no inflate helper, so only a
 * subclass can build it. That subclass must find the views and pass them to the protected
 * constructor, which stores each one exactly once.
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

import com.airbnb.lottie.LottieAnimationView;

public abstract class AnimatedPanelBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView footerText;

  protected AnimatedPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, TextView titleText, FrameLayout container,
      TextView subtitleText, ImageView iconImage, LinearLayout leftPanel,
      LinearLayout rightPanel, ConstraintLayout rootLayout, TextView footerText) {
    // Java requires the super call first; each view is then fixed for the life of the binding
    // because every field is final.
    super(_bindingComponent, _root, _localFieldCount);
    // The order of assignment does not matter here. The order of the constructor's parameters
    // does: callers pass views by position, and same-typed parameters such as the three TextViews
    // could be swapped without a compile error.
    this.animationView = animationView;
    this.titleText = titleText;
    this.container = container;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.rootLayout = rootLayout;
    this.footerText = footerText;
  }
}
