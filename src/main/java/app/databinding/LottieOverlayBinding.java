/*
 * Binds an overlay layout of three stacked FrameLayouts and a Lottie loading animation. Both
 * inflate overloads end in inflateInternal with no parent, so the caller attaches the returned
 * root and can then drive the animation through loadingAnimation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.toons.R;

public abstract class LottieOverlayBinding extends ViewDataBinding {
  public final FrameLayout frameTop;

  public final FrameLayout frameMiddle;

  public final FrameLayout frameBottom;

  public final LottieAnimationView loadingAnimation;

  protected LottieOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameTop, FrameLayout frameMiddle, FrameLayout frameBottom,
      LottieAnimationView loadingAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameTop = frameTop;
    this.frameMiddle = frameMiddle;
    this.frameBottom = frameBottom;
    this.loadingAnimation = loadingAnimation;
  }

  @NonNull
  public static LottieOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component held by DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LottieOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflation here never attaches to a parent, whatever the caller intends; attaching is left to
    // the caller.
    return ViewDataBinding.<LottieOverlayBinding>inflateInternal(inflater, R.layout.R1, null, false, component);
  }
}
