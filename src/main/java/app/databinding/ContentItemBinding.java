/*
 * Exposes the views of a content item layout as public final fields: twenty-two views plus one
 * nested binding. It inflates that layout through inflateInternal with one fixed layout resource;
 * the three-argument inflate only supplies the default binding component before delegating. Each
 * value is assigned once in the protected constructor and never changes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class ContentItemBinding extends ViewDataBinding {
  public final CircularImageView avatarImage;

  /**
   * A ConstraintLayout Barrier is a helper view positioned from other views rather than one that
   * shows content.
   */
  public final Barrier dividerBarrier;

  public final AppCompatRatingBar ratingBar;

  public final TextView tagText;

  public final FrameLayout badgeFrame;

  public final ConstraintLayout bodyLayout;

  public final TextView countText;

  public final ImageView flagImage;

  /**
   * Unlike every other field, this holds a GroupedCardBindingBase object rather than a view.
   */
  public final GroupedCardBindingBase includedBinding;

  /**
   * All parameters are positional, and their order differs from the order in which the fields are
   * declared and assigned, so callers must follow this signature. Two TextViews passed in swapped
   * order would compile but land in the wrong fields.
   */
  protected ContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatRatingBar ratingBar, TextView tagText, ConstraintLayout bodyLayout,
      ConstraintLayout headerLayout, TextView countText, ImageView flagImage,
      LottieAnimationView lottieAnimation, ImageView iconImage, TextView ratingText,
      TextView titleText, FrameLayout badgeFrame, Barrier dividerBarrier, FrameLayout overlayFrame,
      GroupedCardBindingBase includedBinding, TextView dateText, ConstraintLayout footerLayout,
      TextView durationText, ImageView thumbnailImage, TextView authorText, TextView subtitleText,
      CircularImageView avatarImage, TextView priceText, View separatorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ratingBar = ratingBar;
    this.tagText = tagText;
    this.bodyLayout = bodyLayout;
    this.flagImage = flagImage;
    this.avatarImage = avatarImage;
    this.countText = countText;
    this.badgeFrame = badgeFrame;
    this.dividerBarrier = dividerBarrier;
    this.ratingText = ratingText;
    this.lottieAnimation = lottieAnimation;
    this.headerLayout = headerLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.dateText = dateText;
    this.durationText = durationText;
    this.authorText = authorText;
    this.footerLayout = footerLayout;
    this.subtitleText = subtitleText;
    this.includedBinding = includedBinding;
    this.thumbnailImage = thumbnailImage;
    this.priceText = priceText;
    this.separatorView = separatorView;
    this.overlayFrame = overlayFrame;
  }

  public final TextView ratingText;

  public final LottieAnimationView lottieAnimation;

  public final ConstraintLayout headerLayout;

  public final ImageView iconImage;

  public final TextView titleText;

  public final TextView dateText;

  public final TextView durationText;

  public final TextView authorText;

  public final ConstraintLayout footerLayout;

  public final TextView subtitleText;

  public final ImageView thumbnailImage;

  public final TextView priceText;

  public final View separatorView;

  public final FrameLayout overlayFrame;

  public static ContentItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides, as with LayoutInflater, whether the inflated view is added to root or
   * root only supplies layout parameters.
   */
  public static ContentItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ContentItemBinding>inflateInternal(inflater, com.prinelix.toons.R.layout.h6, root, attachToRoot, component);
  }
}
