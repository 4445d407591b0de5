/*
 * Holds final references to eleven views of the layout R.layout.b1: an ImageView, five TextViews,
 * a Button, three ConstraintLayouts and a Lottie animation view, all set by the protected
 * constructor. Its inflate takes no parent. The one-argument form passes DataBindingUtil's default
 * component to the two-argument form, which inflates R.layout.b1 with a null parent and no
 * attachment.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.toons.R;

public abstract class PlayerCardBinding extends ViewDataBinding {

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView ratingText;

  /**
   * The three ConstraintLayout parameters share a type, so only their position decides which one
   * becomes contentLayout, headerLayout or footerLayout.
   */
  protected PlayerCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, TextView titleText, Button actionButton,
      ConstraintLayout contentLayout, TextView subtitleText, TextView durationText,
      ConstraintLayout headerLayout, LottieAnimationView loadingAnimation,
      ConstraintLayout footerLayout, TextView priceText, TextView ratingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.durationText = durationText;
    this.headerLayout = headerLayout;
    this.loadingAnimation = loadingAnimation;
    this.footerLayout = footerLayout;
    this.priceText = priceText;
    this.ratingText = ratingText;
  }

  @NonNull
  public static PlayerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, layout parameters declared on the root in R.layout.b1 are not applied
    // during inflation, and the caller must add the returned root to a view hierarchy itself.
    return ViewDataBinding.<PlayerCardBinding>inflateInternal(inflater, R.layout.b1, null, false, component);
  }
}
