/*
 * Holds the largest view set in this package for the scroll_content layout. It covers buttons,
 * images, texts and constraint sections inside a nested scroll view, plus an episode RecyclerView.
 * Two fields are bindings of included layouts rather than views. Instances come from the inflate
 * overloads; the base class builds a subclass that passes all twenty-five references to the
 * protected constructor, where each is fixed once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.prinelix.toons.R;

public abstract class ScrollContentBinding extends ViewDataBinding {
  @NonNull
  public final Button playButton;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final Button followButton;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView bannerImage;

  /**
   * A nested binding for an included layout rather than a view; the views inside the include are
   * reached through this binding's own fields.
   */
  @NonNull
  public final CardGroupBinding includedHeader;

  @NonNull
  public final ConstraintLayout infoLayout;

  /**
   * Declared as a TextView; code using this field must treat it as the type shows.
   */
  @NonNull
  public final TextView statsLayout;

  @NonNull
  public final ShapeableImageView profileImage;

  @NonNull
  public final ConstraintLayout episodesLayout;

  /**
   * A second nested binding, for another included layout. Its views are reached through its own
   * fields, not through this class.
   */
  @NonNull
  public final ButtonRowBinding6 includedFooter;

  /**
   * The list of episodes, hosted inside the nested scroll view below.
   */
  @NonNull
  public final RecyclerView episodeList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final TextView viewCountText;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView genreText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final View bottomDivider;

  /**
   * Callers pass all twenty-five arguments by position. Many parameters share a type, such as
   * eight TextViews and six ImageViews, so a swapped pair would compile but bind the wrong views.
   */
  protected ScrollContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button playButton, ImageView backgroundImage, Button followButton,
      ConstraintLayout headerLayout, ImageView avatarImage, ImageView coverImage,
      ImageView bannerImage, CardGroupBinding includedHeader, ConstraintLayout infoLayout,
      TextView statsLayout, ShapeableImageView profileImage,
      ConstraintLayout episodesLayout, ButtonRowBinding6 includedFooter, RecyclerView episodeList,
      NestedScrollView scrollView, ConstraintLayout contentLayout, TextView titleText,
      TextView authorText, ImageView shareImage, TextView viewCountText, TextView likeCountText,
      TextView genreText, TextView ratingText, TextView descriptionText, View bottomDivider) {
    // The base constructor must run before any field is assigned. After it, each field is set
    // exactly once because all of them are final.
    super(_bindingComponent, _root, _localFieldCount);
    this.playButton = playButton;
    this.backgroundImage = backgroundImage;
    this.followButton = followButton;
    this.headerLayout = headerLayout;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.bannerImage = bannerImage;
    this.includedHeader = includedHeader;
    this.infoLayout = infoLayout;
    this.statsLayout = statsLayout;
    this.profileImage = profileImage;
    this.episodesLayout = episodesLayout;
    this.includedFooter = includedFooter;
    this.episodeList = episodeList;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.authorText = authorText;
    this.shareImage = shareImage;
    this.viewCountText = viewCountText;
    this.likeCountText = likeCountText;
    this.genreText = genreText;
    this.ratingText = ratingText;
    this.descriptionText = descriptionText;
    this.bottomDivider = bottomDivider;
  }

  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, which may be null, and delegates to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only shapes the layout params of the inflated tree, and the
    // caller must add the returned root to a parent.
    return ViewDataBinding.<ScrollContentBinding>inflateInternal(inflater, R.layout.scroll_content, root, attachToRoot, component);
  }
}
