/*
 * Holds final references to the views of one content item: images, two ProgressBars, a title, two
 * FrameLayout containers, a ConstraintLayout, a CardView and a crown image. The class is abstract
 * and has no inflate method, so instances come from a concrete subclass that passes every view to
 * the protected constructor.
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

public abstract class ShimmerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgItemContent;

  /**
   * One of two ProgressBars; pbPlayProgress below is the other, and both share a type.
   */
  @NonNull
  public final ProgressBar pbImageProgress;

  @NonNull
  public final FrameLayout lockImageLayout;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final ProgressBar pbPlayProgress;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ConstraintLayout shimmerLayout;

  @NonNull
  public final FrameLayout stickerImageLayout;

  @NonNull
  public final ImageView playPauseTmp;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView ivCrown2;

  /**
   * Takes eleven views in a fixed order. Several share a type (ImageView, FrameLayout,
   * ProgressBar), so any reordering must keep each argument matched to its field, or the wrong
   * view would be bound without a compile error.
   */
  protected ShimmerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgItemContent, ProgressBar pbImageProgress, FrameLayout lockImageLayout,
      TextView contentTitle, ProgressBar pbPlayProgress, ImageView imgPlay,
      ConstraintLayout shimmerLayout, FrameLayout stickerImageLayout, ImageView playPauseTmp,
      CardView cardview, ImageView ivCrown2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgItemContent = imgItemContent;
    this.pbImageProgress = pbImageProgress;
    this.lockImageLayout = lockImageLayout;
    this.contentTitle = contentTitle;
    this.pbPlayProgress = pbPlayProgress;
    this.imgPlay = imgPlay;
    this.shimmerLayout = shimmerLayout;
    this.stickerImageLayout = stickerImageLayout;
    this.playPauseTmp = playPauseTmp;
    this.cardview = cardview;
    this.ivCrown2 = ivCrown2;
  }
}
