/*
 * Holds twelve views of one layout: three ImageViews, a Lottie animation view, two FrameLayouts,
 * four TextViews, a CircularImageView and a plain overlay View. It declares no variables, setters
 * or inflate methods, so it serves only as a typed base. A subclass finds the views and passes
 * them to the protected constructor, and callers read the public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class MixedMediaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final CircularImageView circularImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final View overlayView;

  /**
   * Passes the binding component, root and local field count straight to ViewDataBinding before
   * storing any view, because Java requires the super call to come first.
   */
  protected MixedMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LottieAnimationView lottieView, ImageView badgeImage,
      FrameLayout frameTop, FrameLayout frameBottom, TextView titleText, TextView subtitleText,
      ImageView iconImage, TextView captionText, CircularImageView circularImage,
      TextView priceText, View overlayView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.lottieView = lottieView;
    this.badgeImage = badgeImage;
    this.frameTop = frameTop;
    this.frameBottom = frameBottom;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.captionText = captionText;
    this.circularImage = circularImage;
    this.priceText = priceText;
    this.overlayView = overlayView;
  }
}
