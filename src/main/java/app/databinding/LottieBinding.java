/*
 * Wraps a layout holding a single Lottie animation view in a final field. The three-argument
 * inflate fills in the default binding component, then the four-argument inflate calls
 * inflateInternal on one fixed layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.toons.R;

public abstract class LottieBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animation;

  /**
   * The animation view is stored as given; this class never starts, stops or configures it.
   */
  protected LottieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animation = animation;
  }

  @NonNull
  public static LottieBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  public static LottieBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component
  ) {
    // component may be null and is handed to inflateInternal as is.
    return ViewDataBinding.<LottieBinding>inflateInternal(inflater, R.layout.j3, root, attachToRoot, component);
  }
}
