/*
 * Exposes a Lottie animation view, a RecyclerView, an icon and two FrameLayout spacers of one
 * layout. Both inflate overloads take an optional parent and resolve to inflateInternal on
 * R.layout.N6.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.toons.R;

public abstract class RecyclerLottieBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomSpacer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final FrameLayout topSpacer;

  /**
   * The argument order is lottieView, recyclerList, iconImage, topSpacer, bottomSpacer. The two
   * spacers share a type, so swapping them compiles but binds each to the other's view.
   */
  protected RecyclerLottieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView lottieView, RecyclerView recyclerList, ImageView iconImage,
      FrameLayout topSpacer, FrameLayout bottomSpacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieView = lottieView;
    this.recyclerList = recyclerList;
    this.iconImage = iconImage;
    this.topSpacer = topSpacer;
    this.bottomSpacer = bottomSpacer;
  }

  @NonNull
  public static RecyclerLottieBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerLottieBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // root may be null; then there is nothing to attach to, and the inflated root comes back
    // detached.
    return ViewDataBinding.<RecyclerLottieBinding>inflateInternal(inflater, R.layout.N6, root, attachToRoot, component);
  }
}
