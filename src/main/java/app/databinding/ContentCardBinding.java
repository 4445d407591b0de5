/*
 * Binds the views of one media card to final fields, including an image, a play icon, a
 * ConstraintLayout parent, a CardView and a FrameLayout overlay. It also provides static factories
 * that inflate the matching layout. The short inflate supplies the default binding component and
 * forwards to the long one, which calls ViewDataBinding.inflateInternal with the fixed layout
 * resource and returns the binding cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class ContentCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mediaImage;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView videoText;

  @NonNull
  public final ImageView playIconContent;

  @NonNull
  public final ConstraintLayout cfMediaParent;

  @NonNull
  public final ImageView imgFullScreenPlayer;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final FrameLayout overlayContainer;

  /**
   * Calls the ViewDataBinding constructor first so the root and observer slots exist, then stores
   * the eight views in the order the arguments are declared.
   */
  protected ContentCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mediaImage, TextView textView24, TextView videoText, ImageView playIconContent,
      ConstraintLayout cfMediaParent, ImageView imgFullScreenPlayer, CardView cardview,
      FrameLayout overlayContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaImage = mediaImage;
    this.textView24 = textView24;
    this.videoText = videoText;
    this.playIconContent = playIconContent;
    this.cfMediaParent = cfMediaParent;
    this.imgFullScreenPlayer = imgFullScreenPlayer;
    this.cardview = cardview;
    this.overlayContainer = overlayContainer;
  }

  /**
   * Delegates with DataBindingUtil.getDefaultComponent(), so a component registered once app-wide
   * applies here without being passed each time.
   */
  @NonNull
  public static ContentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout resource is fixed, so every binding returned here wraps a fresh inflation of that
   * one layout. A null root with attachToParent false leaves the root view without parent-derived
   * layout parameters.
   */
  @NonNull
  public static ContentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ContentCardBinding>inflateInternal(inflater, R.layout.g4, root, attachToParent, component);
  }
}
