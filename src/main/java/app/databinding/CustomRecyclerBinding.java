/*
 * Declares an abstract binding that holds a CustomRecyclerView and a Lottie animation view. It
 * also provides two static inflate entry points for the layout R.layout.c8. The three-argument
 * form fills in the default binding component and delegates to the four-argument form, which
 * inflates through ViewDataBinding.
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
import com.prinelix.novel.app.mobile.views.CustomRecyclerView;
import com.prinelix.toons.R;

public abstract class CustomRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  protected CustomRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomRecyclerView recyclerView, LottieAnimationView loadingAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.loadingAnimation = loadingAnimation;
  }

  @NonNull
  public static CustomRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so callers without a component of their own get
    // the app-wide one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.c8 into root. It attaches the result only when
    // attachToRoot is true, and returns the binding typed as this class.
    return ViewDataBinding.<CustomRecyclerBinding>inflateInternal(inflater, R.layout.c8, root, attachToRoot, component);
  }
}
