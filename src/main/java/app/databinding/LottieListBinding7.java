/*
 * Binds a layout holding a ConstraintLayout root, an icon, a button, a Lottie animation, a
 * RecyclerView and a title. The three-argument inflate adds the default binding component and
 * delegates to the four-argument one, which inflates the layout resource through
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.toons.R;

public abstract class LottieListBinding7 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final Button actionButton;

  /**
   * Playback of the animation is up to the caller; nothing here starts it.
   */
  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Shows no items until the caller sets a LayoutManager and an adapter.
   */
  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final TextView titleText;

  /**
   * Each argument is stored in the field of the same name, in declaration order, once
   * ViewDataBinding has kept the component, root and observed-field count.
   */
  protected LottieListBinding7(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintRoot, ImageView imageIcon, Button actionButton,
      LottieAnimationView animationView, RecyclerView itemsList, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintRoot = constraintRoot;
    this.imageIcon = imageIcon;
    this.actionButton = actionButton;
    this.animationView = animationView;
    this.itemsList = itemsList;
    this.titleText = titleText;
  }

  @NonNull
  public static LottieListBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LottieListBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource named here must be the one this binding belongs to; attachToRoot decides
    // whether the view is added to root.
    return ViewDataBinding.<LottieListBinding7>inflateInternal(inflater, R.layout.h4, root, attachToRoot, component);
  }
}
