/*
 * Exposes a FrameLayout, a LottieAnimationView and a ConstraintLayout from one layout, and
 * inflates that layout without a parent through the default or a given binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.toons.R;

public abstract class LottieCardBinding4 extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final ConstraintLayout content;

  protected LottieCardBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, LottieAnimationView animation, ConstraintLayout content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.animation = animation;
    this.content = content;
  }

  @NonNull
  public static LottieCardBinding4 inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component set through DataBindingUtil, or null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LottieCardBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached with its XML layout params dropped. The
    // caller must add it to a ViewGroup.
    return ViewDataBinding.<LottieCardBinding4>inflateInternal(inflater, R.layout.V8, null, false, component);
  }
}
