/*
 * Keeps final references to the views of one card layout, which include a CardView, a
 * ConstraintLayout, three ImageViews and several TextViews, so code that fills the card reads
 * fields rather than searching the tree. It is abstract with only a protected constructor, so an
 * instance always comes from a subclass that supplies every view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BannerItemBinding3 extends ViewDataBinding {
  @NonNull
  public final View headerDivider;

  @NonNull
  public final ConstraintLayout layoutName;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final ImageView imgPopularBadge;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView categoryCardDetail;

  @NonNull
  public final ImageView ivCrown1;

  /**
   * Hands the component, root and local field count to ViewDataBinding before any field is set.
   * Each argument is stored exactly as given; the NonNull marks state the contract, but nothing
   * here checks it.
   */
  protected BannerItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      View headerDivider, ConstraintLayout layoutName, ImageView backgroundImage,
      TextView profileName, ImageView imgPopularBadge, CardView cardview, TextView textView38,
      TextView categoryCardDetail, ImageView ivCrown1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerDivider = headerDivider;
    this.layoutName = layoutName;
    this.backgroundImage = backgroundImage;
    this.profileName = profileName;
    this.imgPopularBadge = imgPopularBadge;
    this.cardview = cardview;
    this.textView38 = textView38;
    this.categoryCardDetail = categoryCardDetail;
    this.ivCrown1 = ivCrown1;
  }
}
