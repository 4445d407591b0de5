/*
 * Typed holder for a video card: a CardView, a thumbnail and play icon, a Lottie progress
 * animation, a media3 PlayerView, a controls FrameLayout, an AppCompatSeekBar and two plain Views.
 * Instances come from a subclass that finds the nine views and passes them to the protected
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class PlayerCardBinding2 extends ViewDataBinding {
  public final CardView cardView;

  public final ImageView thumbnailImage;

  public final ImageView playIcon;

  public final LottieAnimationView progressAnimation;

  public final PlayerView playerView;

  public final FrameLayout controlsFrame;

  public final View overlayView;

  public final AppCompatSeekBar seekBar;

  public final View dividerView;

  protected PlayerCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView thumbnailImage, ImageView playIcon,
      LottieAnimationView progressAnimation, PlayerView playerView, FrameLayout controlsFrame,
      View overlayView, AppCompatSeekBar seekBar, View dividerView) {
    // ViewDataBinding is initialised first. Then each view is stored once in a final field, so the
    // references cannot be swapped after construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.thumbnailImage = thumbnailImage;
    this.playIcon = playIcon;
    this.progressAnimation = progressAnimation;
    this.playerView = playerView;
    this.controlsFrame = controlsFrame;
    this.overlayView = overlayView;
    this.seekBar = seekBar;
    this.dividerView = dividerView;
  }
}
