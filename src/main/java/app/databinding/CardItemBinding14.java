/*
 * Binds the views of one card layout to final fields and offers static factories that inflate that
 * layout and return the typed binding. The three-argument inflate adds the default binding
 * component and delegates to the four-argument form. That form hands the layout resource to
 * ViewDataBinding.inflateInternal, whose concrete binding then fills the fields through the
 * protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class CardItemBinding14 extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout contentRow;

  @NonNull
  public final ImageView leadIconImage;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView actionIconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CardView avatarImage;

  protected CardItemBinding14(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, CardView cardView, LinearLayout contentRow, ImageView leadIconImage,
      TextView captionText, ImageView actionIconImage, TextView subtitleText, TextView titleText,
      CardView avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.cardView = cardView;
    this.contentRow = contentRow;
    this.leadIconImage = leadIconImage;
    this.captionText = captionText;
    this.actionIconImage = actionIconImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.avatarImage = avatarImage;
  }

  /**
   * Takes the component from DataBindingUtil.getDefaultComponent(), which is null unless one was
   * set through setDefaultComponent, so callers need not supply one.
   */
  @NonNull
  public static CardItemBinding14 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToParent true, the inflated root is added to root. With false, a non-null root only
   * supplies layout parameters, and the caller adds the view later, as a RecyclerView adapter
   * must.
   */
  @NonNull
  public static CardItemBinding14 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<CardItemBinding14>inflateInternal(inflater, R.layout.A, root, attachToParent, component);
  }
}
