/*
 * Holds the ten views of a card layout as public final fields: a CardView, a ProgressBar, a
 * FrameLayout, four ImageViews and three TextViews. It also inflates that layout; the
 * three-argument inflate supplies the default binding component and delegates to the four-argument
 * form, which calls inflateInternal with one fixed layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingCardBinding extends ViewDataBinding {
  public final TextView titleText;

  public final CardView cardView;

  public final ImageView thumbnailImage;

  public final ProgressBar progressBar;

  public final ImageView playImage;

  public final FrameLayout overlayFrame;

  public final ImageView badgeImage;

  public final TextView durationText;

  public final TextView subtitleText;

  public final ImageView checkImage;

  /**
   * Here the parameter order matches the field order one to one, but matching is still positional.
   * Passing durationText and subtitleText swapped, for example, would compile and fill the wrong
   * fields.
   */
  protected LoadingCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, CardView cardView, ImageView thumbnailImage, ProgressBar progressBar,
      ImageView playImage, FrameLayout overlayFrame, ImageView badgeImage, TextView durationText,
      TextView subtitleText, ImageView checkImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.cardView = cardView;
    this.thumbnailImage = thumbnailImage;
    this.progressBar = progressBar;
    this.playImage = playImage;
    this.overlayFrame = overlayFrame;
    this.badgeImage = badgeImage;
    this.durationText = durationText;
    this.subtitleText = subtitleText;
    this.checkImage = checkImage;
  }

  public static LoadingCardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only lends layout parameters and the caller must add the
   * returned root view itself.
   */
  public static LoadingCardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<LoadingCardBinding>inflateInternal(inflater, com.prinelix.toons.R.layout.i0, root, attachToRoot, component);
  }
}
