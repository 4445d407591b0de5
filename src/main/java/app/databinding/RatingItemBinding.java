/*
 * Binds a rating row with a title, a thumbnail, a RatingBar, a rating label, a count label, and
 * left and right frames each paired with a star image. The three-argument inflate adds the default
 * binding component and calls the four-argument one, which inflates the layout resource through
 * ViewDataBinding.inflateInternal and returns this binding type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class RatingItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView imageThumb;

  @NonNull
  public final TextView ratingLabel;

  /**
   * The caller sets and reads the rating value; nothing here sets a rating or step size.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final FrameLayout frameLeft;

  @NonNull
  public final FrameLayout frameRight;

  @NonNull
  public final ImageView imageStarLeft;

  @NonNull
  public final ImageView imageStarRight;

  @NonNull
  public final TextView countText;

  /**
   * Pairs of arguments share a type: frameLeft and frameRight, imageStarLeft and imageStarRight,
   * and three TextViews. Swapping a pair still compiles but mirrors or mislabels the row, so keep
   * the order matching the fields.
   */
  protected RatingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView imageThumb, TextView ratingLabel, RatingBar ratingBar,
      FrameLayout frameLeft, FrameLayout frameRight, ImageView imageStarLeft,
      ImageView imageStarRight, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.imageThumb = imageThumb;
    this.ratingLabel = ratingLabel;
    this.ratingBar = ratingBar;
    this.frameLeft = frameLeft;
    this.frameRight = frameRight;
    this.imageStarLeft = imageStarLeft;
    this.imageStarRight = imageStarRight;
    this.countText = countText;
  }

  @NonNull
  public static RatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the named layout resource and returns it as RatingItemBinding;
    // attachToRoot controls whether the view is also added to root.
    return ViewDataBinding.<RatingItemBinding>inflateInternal(inflater, R.layout.M1, root, attachToRoot, component);
  }
}
