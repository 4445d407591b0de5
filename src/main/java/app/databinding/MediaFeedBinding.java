/*
 * Binds a feed layout made of a plain View, a MediaPlayerRecyclerView, an
 * AdjustableSwipeRefreshLayout and a ShimmerFrameLayout to final fields, and adds static inflate
 * factories. The three-argument inflate adds the default binding component and forwards to the
 * four-argument one. That form calls ViewDataBinding.inflateInternal with the fixed layout
 * resource and returns the result typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.prinelix.novel.app.mobile.views.AdjustableSwipeRefreshLayout;
import com.prinelix.novel.app.mobile.views.MediaPlayerRecyclerView;
import com.prinelix.toons.R;

public abstract class MediaFeedBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers needing TextView methods must cast; the field name does not
   * decide its class.
   */
  @NonNull
  public final View textView76;

  @NonNull
  public final MediaPlayerRecyclerView recyclerView;

  @NonNull
  public final AdjustableSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ShimmerFrameLayout audioItemCommentShimmer;

  /**
   * Calls the ViewDataBinding constructor first, then stores the four views once in declared
   * order.
   */
  protected MediaFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View textView76, MediaPlayerRecyclerView recyclerView,
      AdjustableSwipeRefreshLayout swipeRefreshLayout, ShimmerFrameLayout audioItemCommentShimmer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView76 = textView76;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.audioItemCommentShimmer = audioItemCommentShimmer;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent(), which yields null when no default component has
   * been set.
   */
  @NonNull
  public static MediaFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToParent true, the inflated root is added to root. With false, a non-null root only
   * supplies layout parameters for it.
   */
  @NonNull
  public static MediaFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<MediaFeedBinding>inflateInternal(inflater, R.layout.j1, root, attachToParent, component);
  }
}
