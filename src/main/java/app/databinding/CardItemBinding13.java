/*
 * Holds typed references to the seven views of a card layout that adds a FrameLayout container and
 * footer text, all assigned once by the constructor into final fields. Inflation goes through the
 * two static methods: the shorter one fills in DataBindingUtil's default component, and the longer
 * one inflates via ViewDataBinding.inflateInternal and casts the result to this type.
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

public abstract class CardItemBinding13 extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView thumbnailImage;

  /**
   * _localFieldCount is forwarded unchanged to ViewDataBinding, and the views are stored in
   * parameter order.
   */
  protected CardItemBinding13(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, ImageView iconImage, CardView cardView,
      FrameLayout frameContainer, TextView footerText, ImageView thumbnailImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.cardView = cardView;
    this.frameContainer = frameContainer;
    this.footerText = footerText;
    this.thumbnailImage = thumbnailImage;
  }

  @NonNull
  public static CardItemBinding13 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a non-null root with attachToRoot true adds the new view to root. With attachToRoot
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static CardItemBinding13 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (CardItemBinding13)ViewDataBinding.inflateInternal(inflater, R.layout.s4, root, attachToRoot, component);
  }
}
