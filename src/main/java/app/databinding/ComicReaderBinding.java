/*
 * Gives typed access to the views of one large layout. These include ConstraintLayout and
 * LinearLayout containers, top and bottom bars, page and progress labels, several icons, a Lottie
 * animation, a scaling frame, a custom RecyclerView, error and info panels and a nested binding. A
 * caller inflates it with either overload, and both resolve to inflateInternal on R.layout.o1
 * without a parent. The caller then works through these final fields; the class itself sets no
 * text and attaches no listeners.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.novel.app.reader.ComicScalingFrame;
import com.prinelix.novel.app.reader.WebtoonRecyclerView;
import com.prinelix.toons.R;

public abstract class ComicReaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout overlayLayout;

  @NonNull
  public final ImageView closeIcon;

  /**
   * A Barrier takes its position from the views it references in the layout and draws nothing
   * itself.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout staticLayout;

  @NonNull
  public final ConstraintLayout bottomBarLayout;

  @NonNull
  public final ConstraintLayout topBarLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatTextView comicText;

  @NonNull
  public final LinearLayout panelLayout;

  /**
   * Held as the project's ComicScalingFrame type, so its own methods can be called without a cast.
   */
  @NonNull
  public final ComicScalingFrame comicView;

  /**
   * Animation view from the Lottie library; nothing in this class starts or stops playback.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final ImageView prevIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final LinearLayout reloadLayout;

  @NonNull
  public final LinearLayout thumbnailsContainer;

  /**
   * Unlike the other fields this is a TextOnlyBinding object, not a View, so the views inside it
   * are reached through that object's own fields.
   */
  @NonNull
  public final TextOnlyBinding panelView;

  /**
   * Held as WebtoonRecyclerView rather than plain RecyclerView, so its extra members can be used
   * directly.
   */
  @NonNull
  public final WebtoonRecyclerView rvComic;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final FrameLayout errorLayout;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView infoText;

  /**
   * Typed AppCompatTextView, like comicText, so AppCompat-specific setters such as the auto-size
   * ones are available.
   */
  @NonNull
  public final AppCompatTextView pageText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView txtEpisodeTitle;

  @NonNull
  public final TextView txtPageCurrent;

  @NonNull
  public final TextView txtPageTotal;

  /**
   * Thirty-seven views and bindings are assigned by position, so a subclass must pass them in this
   * order. Many share a type, such as the six ConstraintLayouts and nine TextViews, so a
   * misordered call can compile and still bind the wrong view.
   */
  protected ComicReaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView titleText, ConstraintLayout overlayLayout,
      ImageView closeIcon, Barrier barrier, View divider, ConstraintLayout staticLayout,
      ConstraintLayout bottomBarLayout, ConstraintLayout topBarLayout,
      ConstraintLayout headerLayout, AppCompatTextView comicText, LinearLayout panelLayout,
      ComicScalingFrame comicView, LottieAnimationView lottieView, ImageView coverImage,
      ImageView nextIcon, ImageView prevIcon, ImageView shareIcon, ImageView thumbnail,
      LinearLayout reloadLayout, LinearLayout thumbnailsContainer, TextOnlyBinding panelView,
      WebtoonRecyclerView rvComic, LinearLayout actionsLayout, FrameLayout bottomLayout,
      FrameLayout errorLayout, RelativeLayout infoLayout, FrameLayout videoContainer,
      TextView errorText, TextView infoText, AppCompatTextView pageText, TextView progressText,
      TextView timeText, TextView totalText, TextView txtEpisodeTitle, TextView txtPageCurrent,
      TextView txtPageTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.overlayLayout = overlayLayout;
    this.closeIcon = closeIcon;
    this.barrier = barrier;
    this.divider = divider;
    this.staticLayout = staticLayout;
    this.bottomBarLayout = bottomBarLayout;
    this.topBarLayout = topBarLayout;
    this.headerLayout = headerLayout;
    this.comicText = comicText;
    this.panelLayout = panelLayout;
    this.comicView = comicView;
    this.lottieView = lottieView;
    this.coverImage = coverImage;
    this.nextIcon = nextIcon;
    this.prevIcon = prevIcon;
    this.shareIcon = shareIcon;
    this.thumbnail = thumbnail;
    this.reloadLayout = reloadLayout;
    this.thumbnailsContainer = thumbnailsContainer;
    this.panelView = panelView;
    this.rvComic = rvComic;
    this.actionsLayout = actionsLayout;
    this.bottomLayout = bottomLayout;
    this.errorLayout = errorLayout;
    this.infoLayout = infoLayout;
    this.videoContainer = videoContainer;
    this.errorText = errorText;
    this.infoText = infoText;
    this.pageText = pageText;
    this.progressText = progressText;
    this.timeText = timeText;
    this.totalText = totalText;
    this.txtEpisodeTitle = txtEpisodeTitle;
    this.txtPageCurrent = txtPageCurrent;
    this.txtPageTotal = txtPageTotal;
  }

  @NonNull
  public static ComicReaderBinding inflate(@NonNull final LayoutInflater inflater) {
    // Supplies the DataBindingUtil default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComicReaderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // No parent is given and attachToRoot is false, so the root is returned detached and its XML
    // layout parameters are not applied. The caller must add it to a container.
    return ViewDataBinding.<ComicReaderBinding>inflateInternal(inflater, R.layout.o1, null, false, component);
  }
}
