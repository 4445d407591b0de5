/*
 * Holds typed references to the seven views of one card layout, assigned once in the constructor.
 * The static inflate methods inflate that layout through ViewDataBinding.inflateInternal. The
 * three-argument form supplies DataBindingUtil's default component and forwards to the
 * four-argument form, which casts the result.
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

public abstract class CardCompactBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView thumbnailImage;

  /**
   * Callers pass the views in this parameter order and each is stored in the same-named final
   * field. _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected CardCompactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, ImageView iconImage, CardView cardView,
      TextView priceText, TextView durationText, ImageView thumbnailImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.cardView = cardView;
    this.priceText = priceText;
    this.durationText = durationText;
    this.thumbnailImage = thumbnailImage;
  }

  @NonNull
  public static CardCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is non-null and attachToRoot is true, the new view is added to root. Otherwise root,
   * if given, only supplies layout parameters.
   */
  @NonNull
  public static CardCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (CardCompactBinding)ViewDataBinding.inflateInternal(inflater, R.layout.S4, root, attachToRoot, component);
  }
}
