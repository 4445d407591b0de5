/*
 * Collects references to the views of a list screen: a LinearLayout, a nested binding, two plain
 * Views, a RelativeLayout, a Lottie animation view, a RecyclerView, a ProgressBar and a
 * FrameLayout. The protected constructor assigns each once to a final field from arguments a
 * subclass provides. No inflate method is declared, so instances come only through such a
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LoadingListBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * loadingHeader is a CommentLayoutBinding, not a view, so the views it covers are reached
   * through that object's own fields.
   */
  @NonNull
  public final CommentLayoutBinding loadingHeader;

  @NonNull
  public final View separatorView;

  @NonNull
  public final RelativeLayout emptyStateLayout;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  /**
   * The RecyclerView needs an adapter and a layout manager set on it before it shows any items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final View bottomSpacer;

  protected LoadingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, CommentLayoutBinding loadingHeader, View separatorView,
      RelativeLayout emptyStateLayout, LottieAnimationView loadingAnimation,
      RecyclerView recyclerView, ProgressBar progressBar, FrameLayout containerLayout,
      View bottomSpacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.loadingHeader = loadingHeader;
    this.separatorView = separatorView;
    this.emptyStateLayout = emptyStateLayout;
    this.loadingAnimation = loadingAnimation;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.containerLayout = containerLayout;
    this.bottomSpacer = bottomSpacer;
  }
}
