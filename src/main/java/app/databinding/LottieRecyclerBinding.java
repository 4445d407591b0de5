/*
 * Holds seven views of one layout, including a Lottie animation view, a RecyclerView and two
 * TextViews, and inflates that layout detached from any parent. Both inflate overloads end in a
 * single inflateInternal call with a null root and attachToRoot false, so the caller is
 * responsible for attaching the returned view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.toons.R;

public abstract class LottieRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Each of the seven views is stored exactly as the subclass passes it, in parameter order; no
   * view is looked up here.
   */
  protected LottieRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView lottieView, ImageView imageView, LinearLayout linearContainer,
      FrameLayout frameContainer, RecyclerView recyclerView, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieView = lottieView;
    this.imageView = imageView;
    this.linearContainer = linearContainer;
    this.frameContainer = frameContainer;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Falls back to DataBindingUtil's default component.
   */
  @NonNull
  public static LottieRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LottieRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because root is null, layout attributes on the layout's outer element are not turned into
    // layout parameters until the caller adds the view to a parent.
    return (LottieRecyclerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.P1, null, false, component);
  }
}
