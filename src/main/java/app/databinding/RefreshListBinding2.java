/*
 * Binds a layout of a SwipeRefreshLayout, a Lottie animation view and a RecyclerView to final
 * fields, and provides static factories to inflate it. The three-argument inflate supplies the
 * default binding component and delegates to the four-argument one. That form calls
 * ViewDataBinding.inflateInternal with the fixed layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.toons.R;

public abstract class RefreshListBinding2 extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout refreshList;

  @NonNull
  public final LottieAnimationView animationViewMovies;

  @NonNull
  public final RecyclerView rvReport;

  /**
   * Calls the ViewDataBinding constructor first, then stores the three views once.
   */
  protected RefreshListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout refreshList, LottieAnimationView animationViewMovies, RecyclerView rvReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshList = refreshList;
    this.animationViewMovies = animationViewMovies;
    this.rvReport = rvReport;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent(), so the component is null unless one was registered
   * app-wide.
   */
  @NonNull
  public static RefreshListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root gives the inflated view its layout parameters; attachToParent decides whether
   * it is also added to root right away.
   */
  @NonNull
  public static RefreshListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RefreshListBinding2>inflateInternal(inflater, R.layout.h5, root, attachToParent, component);
  }
}
