/*
 * Holds typed references to eleven views of a layout that contains a CardView, a ProgressBar and
 * several image and text views. It has no data variables and no inflate factory here. A subclass
 * resolves the views and hands them to the protected constructor, and callers read them through
 * the public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardProgressBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final ImageView overlayImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView countText;

  /**
   * The local field count goes to ViewDataBinding unchanged. The eleven views are stored exactly
   * as passed, so each field refers to the instance the subclass found in the layout.
   */
  protected CardProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, CardView cardView, ImageView iconImage, ProgressBar progressBar,
      ImageView thumbnailImage, ImageView overlayImage, TextView labelText, TextView detailText,
      FrameLayout frameContainer, ImageView coverImage, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.thumbnailImage = thumbnailImage;
    this.overlayImage = overlayImage;
    this.labelText = labelText;
    this.detailText = detailText;
    this.frameContainer = frameContainer;
    this.coverImage = coverImage;
    this.countText = countText;
  }
}
