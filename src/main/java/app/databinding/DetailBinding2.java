/*
 * Binds the views of one detail screen layout to final fields. These include header and hero
 * ConstraintLayouts, a CircularImageView, two rating bars, a SwipeRefreshLayout, a RecyclerView, a
 * CardView of counters and a bottom section. Static inflate factories create the binding: the
 * three-argument form adds the default component, and the four-argument form calls
 * ViewDataBinding.inflateInternal with the layout resource. The protected constructor receives all
 * twenty views from the concrete binding and stores them once, so callers can reach the whole
 * screen through this one object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.prinelix.toons.R;

public abstract class DetailBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ConstraintLayout headerRow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ConstraintLayout heroCard;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final CircularImageView ivAvatar;

  /**
   * An AppCompatRatingBar, unlike miniRating below, which is the plain platform RatingBar; the two
   * differ in type, so code that touches both cannot treat them as one class.
   */
  @NonNull
  public final AppCompatRatingBar ratingBar;

  /**
   * Both the refresh container and the list below are exposed, so a caller can stop the refresh
   * indicator and update the list through the same binding.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final CardView controlsCard;

  @NonNull
  public final TextView tvLikes;

  @NonNull
  public final TextView tvViews;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final RatingBar miniRating;

  @NonNull
  public final ConstraintLayout bottomCard;

  @NonNull
  public final TextView tvBottomMeta;

  /**
   * The twenty view arguments must arrive in this declared order, because each is assigned to the
   * field of the same position. Swapping two arguments of the same type, such as two TextViews,
   * would compile and silently bind the wrong view.
   */
  protected DetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, ConstraintLayout headerRow, TextView tvTitle, TextView tvDate,
      ConstraintLayout heroCard, ImageView ivCover, CircularImageView ivAvatar,
      AppCompatRatingBar ratingBar, SwipeRefreshLayout swipeRefresh, View divider,
      RecyclerView recycler, ImageView ivShare, CardView controlsCard, TextView tvLikes,
      TextView tvViews, TextView tvComments, TextView tvDuration, RatingBar miniRating,
      ConstraintLayout bottomCard, TextView tvBottomMeta) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.headerRow = headerRow;
    this.tvTitle = tvTitle;
    this.tvDate = tvDate;
    this.heroCard = heroCard;
    this.ivCover = ivCover;
    this.ivAvatar = ivAvatar;
    this.ratingBar = ratingBar;
    this.swipeRefresh = swipeRefresh;
    this.divider = divider;
    this.recycler = recycler;
    this.ivShare = ivShare;
    this.controlsCard = controlsCard;
    this.tvLikes = tvLikes;
    this.tvViews = tvViews;
    this.tvComments = tvComments;
    this.tvDuration = tvDuration;
    this.miniRating = miniRating;
    this.bottomCard = bottomCard;
    this.tvBottomMeta = tvBottomMeta;
  }

  /**
   * Uses the default binding component, which is null when none has been registered.
   */
  @NonNull
  public static DetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root supplies layout parameters even when attachToParent is false; with true, the
   * root view is also added to it.
   */
  @NonNull
  public static DetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DetailBinding2>inflateInternal(inflater, R.layout.M5, root, attachToParent, component);
  }
}
