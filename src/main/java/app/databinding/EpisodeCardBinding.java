/*
 * Gives typed access to the views of a card layout. These include cover images, badges, lock and
 * price elements, ripple and Lottie animation views, a horizontally scrolling tag row, progress
 * indicators and two nested bindings. Unlike the parentless inflaters in this package, both
 * inflate overloads take a parent and an attach flag, and they resolve to inflateInternal on
 * R.layout.t6. The class only stores the views and writes nothing to them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.novel.app.mobile.views.ContinuousRippleView;
import com.prinelix.novel.app.mobile.views.ContinuousRippleViewNonActivated;
import com.prinelix.toons.R;

public abstract class EpisodeCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final CardView coverCard;

  @NonNull
  public final CardView badgeCard;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView ratingText;

  /**
   * Project view type ContinuousRippleView. The next field uses the separate
   * ContinuousRippleViewNonActivated type, so the two are not interchangeable as arguments.
   */
  @NonNull
  public final ContinuousRippleView coverRippleView;

  @NonNull
  public final ContinuousRippleViewNonActivated inactiveRippleView;

  @NonNull
  public final FrameLayout animationFrame;

  @NonNull
  public final ImageView badgeIcon;

  /**
   * Lottie animation view; playback is not controlled anywhere in this class.
   */
  @NonNull
  public final LottieAnimationView animationView;

  /**
   * A RecyclerListBinding object rather than a View, so its views are reached through its own
   * fields.
   */
  @NonNull
  public final RecyclerListBinding badgeRecycler;

  @NonNull
  public final FrameLayout badgeFrame;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final FrameLayout lockContainer;

  @NonNull
  public final ImageView unlockIcon;

  @NonNull
  public final TextView priceText;

  /**
   * Another nested binding, of type ExtraContentBinding, held in place of a View.
   */
  @NonNull
  public final ExtraContentBinding footerInfo;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final ConstraintLayout cardContentLayout;

  @NonNull
  public final ConstraintLayout cardRootLayout;

  @NonNull
  public final HorizontalScrollView tagScroll;

  @NonNull
  public final TextView statsText;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final TextView tvMoreEpisodes;

  @NonNull
  public final ProgressBar progressWheel;

  /**
   * Thirty-one arguments are assigned by position. Many share a type, such as the six ImageViews
   * and four FrameLayouts, so a misordered subclass call can compile and still bind the wrong
   * view.
   */
  protected EpisodeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout detailsContainer, TextView titleText, ImageView coverImage, CardView coverCard,
      CardView badgeCard, ImageView playIcon, ImageView lockIcon, ProgressBar loadingBar,
      TextView subtitleText, TextView ratingText, ContinuousRippleView coverRippleView,
      ContinuousRippleViewNonActivated inactiveRippleView, FrameLayout animationFrame,
      ImageView badgeIcon, LottieAnimationView animationView, RecyclerListBinding badgeRecycler,
      FrameLayout badgeFrame, ImageView shareIcon, FrameLayout lockContainer, ImageView unlockIcon,
      TextView priceText, ExtraContentBinding footerInfo, Button actionButton,
      LinearLayout tagContainer, ConstraintLayout cardContentLayout,
      ConstraintLayout cardRootLayout, HorizontalScrollView tagScroll, TextView statsText,
      FrameLayout progressContainer, TextView tvMoreEpisodes, ProgressBar progressWheel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsContainer = detailsContainer;
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.coverCard = coverCard;
    this.badgeCard = badgeCard;
    this.playIcon = playIcon;
    this.lockIcon = lockIcon;
    this.loadingBar = loadingBar;
    this.subtitleText = subtitleText;
    this.ratingText = ratingText;
    this.coverRippleView = coverRippleView;
    this.inactiveRippleView = inactiveRippleView;
    this.animationFrame = animationFrame;
    this.badgeIcon = badgeIcon;
    this.animationView = animationView;
    this.badgeRecycler = badgeRecycler;
    this.badgeFrame = badgeFrame;
    this.shareIcon = shareIcon;
    this.lockContainer = lockContainer;
    this.unlockIcon = unlockIcon;
    this.priceText = priceText;
    this.footerInfo = footerInfo;
    this.actionButton = actionButton;
    this.tagContainer = tagContainer;
    this.cardContentLayout = cardContentLayout;
    this.cardRootLayout = cardRootLayout;
    this.tagScroll = tagScroll;
    this.statsText = statsText;
    this.progressContainer = progressContainer;
    this.tvMoreEpisodes = tvMoreEpisodes;
    this.progressWheel = progressWheel;
  }

  @NonNull
  public static EpisodeCardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Delegates with the DataBindingUtil default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EpisodeCardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // root may be null. When root is given with attachToRoot false, it only provides layout
    // parameters for the inflated view; with true, the view is added to root. In both cases the
    // returned binding covers the inflated layout, not root.
    return ViewDataBinding.<EpisodeCardBinding>inflateInternal(inflater, R.layout.t6, root, attachToRoot, component);
  }
}
