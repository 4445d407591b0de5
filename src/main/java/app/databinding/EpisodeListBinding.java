/*
 * Holds typed references to the views of an episode list layout, including a SwipeRefreshLayout, a
 * RecyclerView, a Lottie loading animation and one nested CommentLayoutBinding for an included
 * layout. The constructor stores each argument once in its final field. The static inflate methods
 * inflate the layout through ViewDataBinding.inflateInternal, with the three-argument form
 * supplying DataBindingUtil's default component before forwarding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.toons.R;

public abstract class EpisodeListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleText;

  /**
   * Unlike the other fields, this is a binding object rather than a View. The included layout's
   * views are reached through that binding's own fields.
   */
  @NonNull
  public final CommentLayoutBinding episodeList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Thirteen arguments arrive in this order and are assigned to the same-named fields, with the
   * nested binding in fourth place.
   */
  protected EpisodeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, View dividerView, TextView titleText,
      CommentLayoutBinding episodeList, SwipeRefreshLayout refreshLayout,
      FrameLayout frameContainer, LinearLayout contentLayout, ImageView iconImage,
      TextView labelText, LinearLayout footerLayout, LottieAnimationView loadingAnimation,
      FrameLayout overlayFrame, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.episodeList = episodeList;
    this.refreshLayout = refreshLayout;
    this.frameContainer = frameContainer;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.footerLayout = footerLayout;
    this.loadingAnimation = loadingAnimation;
    this.overlayFrame = overlayFrame;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static EpisodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true and root is non-null, the inflated view is added to root, and the
   * binding for the inflated layout is still what gets returned.
   */
  @NonNull
  public static EpisodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (EpisodeListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.L5, root, attachToRoot, component);
  }
}
