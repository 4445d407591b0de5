/*
 * Holds a FrameLayout container and a LottieAnimationView from one layout, both set once by a
 * subclass constructor; the class has no inflate method of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieBinding2 extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LottieAnimationView animation;

  protected LottieBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, LottieAnimationView animation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.animation = animation;
  }
}
