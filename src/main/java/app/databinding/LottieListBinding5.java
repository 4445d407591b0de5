/*
 * Holds a LottieAnimationView and a RecyclerView from R.layout.x1 as final fields. Callers get an
 * instance from either static inflate method, and the three-argument form forwards to the
 * four-argument one with DataBindingUtil's default component.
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

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.toons.R;

public abstract class LottieListBinding5 extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RecyclerView itemList;

  /**
   * The superclass call records the component, root and observed field count before the two views
   * are stored.
   */
  protected LottieListBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.itemList = itemList;
  }

  @NonNull
  public static LottieListBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LottieListBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is attached to root. The cast
    // fails with ClassCastException unless R.layout.x1 maps to a LottieListBinding5 subclass.
    return (LottieListBinding5) ViewDataBinding.inflateInternal(inflater, R.layout.x1, root, attachToRoot, component);
  }
}
