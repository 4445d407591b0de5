/*
 * Exposes the single Lottie animation view of its layout through a final field, in the same shape
 * as LottieBinding but with a different layout resource. Inflation runs through two overloads, the
 * shorter one supplying the default binding component.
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

public abstract class LottieOverlayBinding4 extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animation;

  /**
   * Only forwards the base arguments and stores the animation view; no animation setup happens
   * here.
   */
  protected LottieOverlayBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animation = animation;
  }

  @NonNull
  public static LottieOverlayBinding4 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  public static LottieOverlayBinding4 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component
  ) {
    // This layout resource differs from the one LottieBinding inflates, so the two classes are not
    // interchangeable even though their fields match.
    return ViewDataBinding.<LottieOverlayBinding4>inflateInternal(inflater, R.layout.L3, root, attachToRoot, component);
  }
}
