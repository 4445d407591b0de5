/*
 * Holds typed references to the views of one large detail screen, so callers reach each widget
 * through a field instead of a findViewById lookup. An instance is obtained from the static
 * inflate methods. The three-argument overload fills in the default binding component and
 * delegates to the four-argument one, which asks ViewDataBinding.inflateInternal to inflate the
 * layout resource and return the matching binding object. The protected constructor first hands
 * the component, root view and observed-field count to ViewDataBinding, then stores each widget in
 * a final field. One field, sheetPanel, is itself a binding, so the widgets inside that part are
 * reached one level down through its own fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.prinelix.novel.app.ui.CustomToggleView;
import com.prinelix.novel.app.utils.BadgeTabLayout;
import com.prinelix.toons.R;

/**
 * Abstract, so every instance is a concrete subclass obtained through inflate. Callers should hold
 * this type and read its public final fields, which cannot be reassigned once the constructor has
 * run.
 */
public abstract class DetailPagerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView imageBanner;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CircularImageView avatarImage;

  @NonNull
  public final ConstraintLayout constraintHeader;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final CircularImageView avatarSmall;

  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final TextView countText;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout linearActions;

  @NonNull
  public final ConstraintLayout constraintBody;

  /**
   * Typed as another binding rather than as a view, so the widgets inside this part are read
   * through sheetPanel's own public fields.
   */
  @NonNull
  public final UnlockCtaBinding sheetPanel;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout constraintFooter;

  @NonNull
  public final FrameLayout frameOverlay;

  @NonNull
  public final CustomToggleView toggleView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ImageView imageThumb;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final ImageView imageStar;

  @NonNull
  public final LinearLayout linearTags;

  @NonNull
  public final ConstraintLayout constraintMeta;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final CardView cardInfo;

  @NonNull
  public final ConstraintLayout constraintCard;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView viewsText;

  @NonNull
  public final TextView likesText;

  @NonNull
  public final TextView sharesText;

  @NonNull
  public final FrameLayout frameProgress;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView genreText;

  @NonNull
  public final TextView ratingCountText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final MaterialButton buyButton;

  @NonNull
  public final ImageView imageLock;

  @NonNull
  public final ImageView imageCheck;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ConstraintLayout constraintPlayer;

  @NonNull
  public final LinearLayout linearProgress;

  @NonNull
  public final ImageView imageNext;

  @NonNull
  public final ImageView imagePrevious;

  @NonNull
  public final FrameLayout frameVideo;

  /**
   * Like chaptersList below, this RecyclerView shows no items until the caller gives it a
   * LayoutManager and an adapter; nothing here sets either one.
   */
  @NonNull
  public final RecyclerView episodesList;

  @NonNull
  public final FrameLayout frameAds;

  @NonNull
  public final ConstraintLayout constraintFilters;

  @NonNull
  public final View viewSpacer;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final FrameLayout frameComments;

  @NonNull
  public final View viewShadow;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final View viewHandle;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final MaterialButton subscribeButton;

  @NonNull
  public final BadgeTabLayout tabLayout;

  @NonNull
  public final RecyclerView chaptersList;

  @NonNull
  public final LinearLayout linearSummary;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final CircularImageView avatarLarge;

  @NonNull
  public final ConstraintLayout constraintHeaderBar;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final TextView closeText;

  /**
   * A ViewPager shows no pages until the caller sets a PagerAdapter on it; this binding only keeps
   * the reference.
   */
  @NonNull
  public final ViewPager pagerMain;

  /**
   * Takes the three ViewDataBinding arguments first, then one argument per field in declaration
   * order. There are more than twenty TextView parameters and more than ten ImageView parameters,
   * so swapping two of the same type still compiles but wires the wrong widget to a field. When a
   * view is added or removed, keep the caller's argument order in step with this list.
   */
  protected DetailPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, ImageView imageBanner, ConstraintLayout constraintRoot,
      TextView titleText, AppBarLayout appBar, CircularImageView avatarImage,
      ConstraintLayout constraintHeader, ImageView imageIcon, TextView subtitleText,
      ImageView imageCover, CircularImageView avatarSmall, ImageView imageBadge, TextView labelText,
      ImageView imageArrow, TextView countText, FrameLayout frameContent, Button actionButton,
      View dividerView, LinearLayout linearActions, ConstraintLayout constraintBody,
      UnlockCtaBinding sheetPanel, CollapsingToolbarLayout collapsingToolbar,
      ConstraintLayout constraintFooter, FrameLayout frameOverlay, CustomToggleView toggleView,
      TextView descriptionText, View overlayView, ImageView imageThumb, Button secondaryButton,
      TextView ratingText, ImageView imageStar, LinearLayout linearTags,
      ConstraintLayout constraintMeta, ImageView imageShare, CardView cardInfo,
      ConstraintLayout constraintCard, TextView timeText, TextView viewsText, TextView likesText,
      TextView sharesText, FrameLayout frameProgress, TextView authorText, TextView genreText,
      TextView ratingCountText, TextView priceText, TextView oldPriceText, MaterialButton buyButton,
      ImageView imageLock, ImageView imageCheck, TextView statusText,
      ConstraintLayout constraintPlayer, LinearLayout linearProgress, ImageView imageNext,
      ImageView imagePrevious, FrameLayout frameVideo, RecyclerView episodesList,
      FrameLayout frameAds, ConstraintLayout constraintFilters, View viewSpacer, View viewDivider,
      FrameLayout frameComments, View viewShadow, TextView commentCountText,
      CoordinatorLayout coordinatorRoot, ImageView imageBackground, TextView tagText,
      FrameLayout frameTop, FrameLayout frameBottom, View viewHandle, TextView hintText,
      MaterialButton subscribeButton, BadgeTabLayout tabLayout, RecyclerView chaptersList,
      LinearLayout linearSummary, TextView summaryText, Toolbar toolbar, TextView headerText,
      TextView footerText, TextView sortText, TextView filterText, CircularImageView avatarLarge,
      ConstraintLayout constraintHeaderBar, ImageView imageClose, TextView closeText,
      ViewPager pagerMain) {
    // Java requires this call to come first. ViewDataBinding keeps the binding component, the root
    // view and _localFieldCount, the number of observable local fields it tracks for change
    // notifications.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain stores of each argument into its field. Every field is final, so this constructor is
    // the only place they can be set, and a field left unassigned here would not compile.
    this.linearLayout = linearLayout;
    this.imageBanner = imageBanner;
    this.constraintRoot = constraintRoot;
    this.titleText = titleText;
    this.appBar = appBar;
    this.avatarImage = avatarImage;
    this.constraintHeader = constraintHeader;
    this.imageIcon = imageIcon;
    this.subtitleText = subtitleText;
    this.imageCover = imageCover;
    this.avatarSmall = avatarSmall;
    this.imageBadge = imageBadge;
    this.labelText = labelText;
    this.imageArrow = imageArrow;
    this.countText = countText;
    this.frameContent = frameContent;
    this.actionButton = actionButton;
    this.dividerView = dividerView;
    this.linearActions = linearActions;
    this.constraintBody = constraintBody;
    this.sheetPanel = sheetPanel;
    this.collapsingToolbar = collapsingToolbar;
    this.constraintFooter = constraintFooter;
    this.frameOverlay = frameOverlay;
    this.toggleView = toggleView;
    this.descriptionText = descriptionText;
    this.overlayView = overlayView;
    this.imageThumb = imageThumb;
    this.secondaryButton = secondaryButton;
    this.ratingText = ratingText;
    this.imageStar = imageStar;
    this.linearTags = linearTags;
    this.constraintMeta = constraintMeta;
    this.imageShare = imageShare;
    this.cardInfo = cardInfo;
    this.constraintCard = constraintCard;
    this.timeText = timeText;
    this.viewsText = viewsText;
    this.likesText = likesText;
    this.sharesText = sharesText;
    this.frameProgress = frameProgress;
    this.authorText = authorText;
    this.genreText = genreText;
    this.ratingCountText = ratingCountText;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.buyButton = buyButton;
    this.imageLock = imageLock;
    this.imageCheck = imageCheck;
    this.statusText = statusText;
    this.constraintPlayer = constraintPlayer;
    this.linearProgress = linearProgress;
    this.imageNext = imageNext;
    this.imagePrevious = imagePrevious;
    this.frameVideo = frameVideo;
    this.episodesList = episodesList;
    this.frameAds = frameAds;
    this.constraintFilters = constraintFilters;
    this.viewSpacer = viewSpacer;
    this.viewDivider = viewDivider;
    this.frameComments = frameComments;
    this.viewShadow = viewShadow;
    this.commentCountText = commentCountText;
    this.coordinatorRoot = coordinatorRoot;
    this.imageBackground = imageBackground;
    this.tagText = tagText;
    this.frameTop = frameTop;
    this.frameBottom = frameBottom;
    this.viewHandle = viewHandle;
    this.hintText = hintText;
    this.subscribeButton = subscribeButton;
    this.tabLayout = tabLayout;
    this.chaptersList = chaptersList;
    this.linearSummary = linearSummary;
    this.summaryText = summaryText;
    this.toolbar = toolbar;
    this.headerText = headerText;
    this.footerText = footerText;
    this.sortText = sortText;
    this.filterText = filterText;
    this.avatarLarge = avatarLarge;
    this.constraintHeaderBar = constraintHeaderBar;
    this.imageClose = imageClose;
    this.closeText = closeText;
    this.pagerMain = pagerMain;
  }

  /**
   * Overload for the usual case. It passes whatever component DataBindingUtil holds as the
   * default, which is null unless the app has set one with setDefaultComponent.
   */
  @NonNull
  public static DetailPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root gives the inflated layout the layout parameters of that parent. With
   * attachToRoot true the new view is also added to root; with false, adding it is left to the
   * caller, which is what RecyclerView adapters and fragments expect.
   */
  @NonNull
  public static DetailPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource named here and returns it typed as this
    // binding. The resource must be the layout this class belongs to, or the returned object will
    // not be a DetailPagerBinding.
    return ViewDataBinding.<DetailPagerBinding>inflateInternal(inflater, R.layout.C, root, attachToRoot, component);
  }
}
