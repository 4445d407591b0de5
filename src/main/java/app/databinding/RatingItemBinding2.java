/*
 * Holds a RatingBar, a LinearLayout, a CardView and two images from one rating item layout. There
 * is no inflate method, so an instance comes from a subclass constructor that supplies all five
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class RatingItemBinding2 extends ViewDataBinding {
  @NonNull
  public final RatingBar rating;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView icon;

  /**
   * The two ImageView parameters share a type, so their order alone decides which view becomes
   * image and which becomes icon.
   */
  protected RatingItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RatingBar rating, LinearLayout ratingLayout, ImageView image, CardView card,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rating = rating;
    this.ratingLayout = ratingLayout;
    this.image = image;
    this.card = card;
    this.icon = icon;
  }
}
