/*
 * Holds eleven final view references: four ImageViews, two ProgressBars, two FrameLayouts, a
 * TextView, a ConstraintLayout and a CardView. It has no inflate method, so instances come only
 * from a subclass calling the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ShowGridBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  /**
   * coverProgress and bufferProgress are both ProgressBar, so which one is which depends entirely
   * on the subclass's argument order.
   */
  @NonNull
  public final ProgressBar coverProgress;

  @NonNull
  public final FrameLayout coverFrame;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ProgressBar bufferProgress;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ConstraintLayout controlLayout;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final CardView thumbCard;

  @NonNull
  public final ImageView shareImage;

  /**
   * Arguments are matched by position. The four ImageViews, the two ProgressBars and the two
   * FrameLayouts can each be swapped among themselves without a compile error, binding each field
   * to the wrong view.
   */
  protected ShowGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, ProgressBar coverProgress, FrameLayout coverFrame,
      TextView durationText, ProgressBar bufferProgress, ImageView playIcon,
      ConstraintLayout controlLayout, FrameLayout overlayFrame, ImageView closeImage,
      CardView thumbCard, ImageView shareImage) {
    // The superclass call stores the component, root and observed field count before the fields
    // are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.coverProgress = coverProgress;
    this.coverFrame = coverFrame;
    this.durationText = durationText;
    this.bufferProgress = bufferProgress;
    this.playIcon = playIcon;
    this.controlLayout = controlLayout;
    this.overlayFrame = overlayFrame;
    this.closeImage = closeImage;
    this.thumbCard = thumbCard;
    this.shareImage = shareImage;
  }
}
