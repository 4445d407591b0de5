/*
 * Exposes twenty-four views of layout R.layout.R5 as public final fields and inflates that layout
 * through the data binding library. The views include a MotionLayout, a Guideline, card, image,
 * text and divider views. Unlike bindings that take a parent, inflate always builds a detached
 * view with no parent, so the caller must place binding.getRoot() itself. The library's concrete
 * subclass supplies every view to the protected constructor, which stores them after
 * ViewDataBinding setup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class ContentLayoutBinding extends ViewDataBinding {
  public final ImageView iconImage;

  public final TextView titleText;

  public final View divider;

  public final ImageView thumbnailImage;

  public final TextView subtitleText;

  public final ConstraintLayout rootLayout;

  public final FrameLayout contentFrame;

  public final ImageView badgeImage;

  /**
   * A Guideline only positions sibling views inside its ConstraintLayout and draws nothing.
   */
  public final Guideline guideline;

  public final CardView cardView;

  public final AppCompatImageView avatarImage;

  public final LinearLayout footerLayout;

  public final TextView countText;

  /**
   * Exposed so callers can drive its transitions directly, for example with transitionToEnd.
   */
  public final MotionLayout motionLayout;

  public final TextView durationText;

  public final TextView priceText;

  public final TextView statusText;

  public final LinearLayout actionLayout;

  public final ImageView closeImage;

  /**
   * topDivider, bottomDivider and spacer are plain Views, so only View methods apply without a
   * cast.
   */
  public final View topDivider;

  public final View bottomDivider;

  public final AppCompatTextView primaryLabel;

  public final AppCompatTextView secondaryLabel;

  public final View spacer;

  /**
   * The parameter order must match the order the library's subclass passes views in. Swapping two
   * of the same type, such as topDivider and bottomDivider, would compile and bind the wrong
   * views.
   */
  protected ContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView titleText, View divider, ImageView thumbnailImage,
      TextView subtitleText, ConstraintLayout rootLayout, FrameLayout contentFrame,
      ImageView badgeImage, Guideline guideline, CardView cardView, AppCompatImageView avatarImage,
      LinearLayout footerLayout, TextView countText, MotionLayout motionLayout,
      TextView durationText, TextView priceText, TextView statusText,
      LinearLayout actionLayout, ImageView closeImage, View topDivider, View bottomDivider,
      AppCompatTextView primaryLabel, AppCompatTextView secondaryLabel, View spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.divider = divider;
    this.thumbnailImage = thumbnailImage;
    this.subtitleText = subtitleText;
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
    this.badgeImage = badgeImage;
    this.guideline = guideline;
    this.cardView = cardView;
    this.avatarImage = avatarImage;
    this.footerLayout = footerLayout;
    this.countText = countText;
    this.motionLayout = motionLayout;
    this.durationText = durationText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.actionLayout = actionLayout;
    this.closeImage = closeImage;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.spacer = spacer;
  }

  /**
   * Uses the default component from DataBindingUtil, which is null unless one was registered.
   */
  @NonNull
  public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false means the root element's layout_ attributes
    // produce no LayoutParams and the view is attached nowhere. The cast holds because
    // inflateInternal returns this layout's binding.
    return (ContentLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.R5, null,
        false, component);
  }
}
