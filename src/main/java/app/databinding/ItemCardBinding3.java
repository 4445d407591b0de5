/*
 * Wraps a card layout holding two images, three text views, a CardView and a FrameLayout in typed
 * final fields. The three-argument inflate supplies the default binding component and forwards to
 * the four-argument overload, which calls inflateInternal with a fixed layout resource. The
 * returned object exposes the views without per-view lookups.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class ItemCardBinding3 extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  @NonNull
  public final CardView card;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitle;

  /**
   * Parameter order matches field order. image and badge are both ImageViews, and text, titleText
   * and subtitle are all TextViews, so the compiler does not catch arguments passed in the wrong
   * order.
   */
  protected ItemCardBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView text, CardView card, FrameLayout frame, ImageView badge,
      TextView titleText, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.text = text;
    this.card = card;
    this.frame = frame;
    this.badge = badge;
    this.titleText = titleText;
    this.subtitle = subtitle;
  }

  /**
   * Equivalent to calling the four-argument form with DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static ItemCardBinding3 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  public static ItemCardBinding3 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component
  ) {
    return ViewDataBinding.<ItemCardBinding3>inflateInternal(inflater, R.layout.W2, root, attachToRoot, component);
  }
}
