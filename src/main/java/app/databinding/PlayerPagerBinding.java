/*
 * Holds a player layout: a frame container, a ViewPager2, a play/pause control, cover and next
 * images, and a progress bar. Only a subclass can build it, through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.prinelix.novel.app.mobile.views.widgets.PlayPauseViewRedRound;

public abstract class PlayerPagerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ViewPager2 pagerView;

  @NonNull
  public final PlayPauseViewRedRound playPauseButton;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final ProgressBar progressBar;

  protected PlayerPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ViewPager2 pagerView, PlayPauseViewRedRound playPauseButton,
      ImageView coverImage, ImageView nextImage, ProgressBar progressBar) {
    // Every view field is final and assigned once, right after the base constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.pagerView = pagerView;
    this.playPauseButton = playPauseButton;
    // The cover and next images are both ImageView parameters, so their positions must not be
    // swapped by callers.
    this.coverImage = coverImage;
    this.nextImage = nextImage;
    this.progressBar = progressBar;
  }
}
