/*
 * Holds typed references to the nineteen views of an episode item layout, among them a Lottie
 * animation view, several FrameLayouts, a ConstraintLayout and an action Button, all assigned once
 * in the constructor. Every field is final and marked @NonNull, so views can be read after
 * construction without checks. Inflation is parentless: the one-argument inflate adds
 * DataBindingUtil's default component, and the two-argument form calls
 * ViewDataBinding.inflateInternal with a null parent and attachToRoot false, then casts the result
 * to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.toons.R;

public abstract class EpisodeItemBinding2 extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View spacerView;

  @NonNull
  public final FrameLayout playerFrame;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView footerText;

  /**
   * Nineteen views are passed in a fixed order, and each is stored in the same-named final field.
   * A caller that swaps two arguments of the same type, such as two TextViews, still compiles but
   * binds the wrong views.
   */
  protected EpisodeItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, LottieAnimationView animationView, TextView titleText,
      TextView subtitleText, TextView priceText, TextView durationText, TextView descriptionText,
      LinearLayout actionRow, TextView labelText, ImageView coverImage, Button actionButton,
      ConstraintLayout rootLayout, TextView countText, FrameLayout overlayFrame, View dividerView,
      View spacerView, FrameLayout playerFrame, TextView badgeText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.animationView = animationView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.durationText = durationText;
    this.descriptionText = descriptionText;
    this.actionRow = actionRow;
    this.labelText = labelText;
    this.coverImage = coverImage;
    this.actionButton = actionButton;
    this.rootLayout = rootLayout;
    this.countText = countText;
    this.overlayFrame = overlayFrame;
    this.dividerView = dividerView;
    this.spacerView = spacerView;
    this.playerFrame = playerFrame;
    this.badgeText = badgeText;
    this.footerText = footerText;
  }

  @NonNull
  public static EpisodeItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The returned view has no parent, and LayoutInflater ignores its root layout attributes, so the
   * caller must attach it before it is shown.
   */
  @NonNull
  public static EpisodeItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (EpisodeItemBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.Q3, null, false, component);
  }
}
