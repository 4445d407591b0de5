/*
 * Holds a Lottie loading animation, a SwipeRefreshLayout, a RecyclerView and an empty-state
 * FrameLayout. There is no inflate method, so only a subclass that resolves the four views builds
 * it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;

public abstract class RefreshListBinding extends ViewDataBinding {
  public final LottieAnimationView loadingAnimation;

  public final SwipeRefreshLayout refreshLayout;

  public final RecyclerView recyclerList;

  public final FrameLayout emptyContainer;

  protected RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView loadingAnimation, SwipeRefreshLayout refreshLayout,
      RecyclerView recyclerList, FrameLayout emptyContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingAnimation = loadingAnimation;
    this.refreshLayout = refreshLayout;
    this.recyclerList = recyclerList;
    this.emptyContainer = emptyContainer;
  }
}
