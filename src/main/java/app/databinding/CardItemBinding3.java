/*
 * Binds a card layout holding two images and a title, and builds it from a layout resource. The
 * three-argument inflate supplies the default binding component and delegates to the four-argument
 * one. That overload passes the layout id to ViewDataBinding.inflateInternal, which inflates the
 * views and returns them wrapped in this binding type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class CardItemBinding3 extends ViewDataBinding {
  public final CardView card;

  public final ImageView primaryImage;

  public final ImageView secondaryImage;

  public final TextView titleText;

  protected CardItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ImageView primaryImage, ImageView secondaryImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.titleText = titleText;
  }

  @NonNull
  public static CardItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever default component DataBindingUtil holds at call time, so every caller of
    // this overload shares it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot only takes effect with a non-null root; a null root
    // yields a detached card.
    return ViewDataBinding.<CardItemBinding3>inflateInternal(inflater, R.layout.I3, root, attachToRoot, component);
  }
}
