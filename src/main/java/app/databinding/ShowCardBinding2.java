/*
 * Gives typed access to eleven views of layout x5: left and right posters and cards, a thumbnail,
 * a badge, four text views and a divider. The fields are final and set once by the protected
 * constructor. Both inflate methods create x5 with no parent, and the one-argument form only adds
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class ShowCardBinding2 extends ViewDataBinding {
  public final ImageView posterLeft;

  public final ImageView posterRight;

  public final CardView cardLeft;

  public final ImageView thumbnail;

  public final TextView titleText;

  public final CardView cardRight;

  public final ImageView badge;

  public final TextView ratingText;

  public final View divider;

  public final TextView subtitleText;

  public final TextView footerText;

  protected ShowCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView posterLeft, ImageView posterRight, CardView cardLeft, ImageView thumbnail,
      TextView titleText, CardView cardRight, ImageView badge, TextView ratingText, View divider,
      TextView subtitleText, TextView footerText) {
    // Four ImageViews, four TextViews and two CardViews share types, so argument positions must
    // match the subclass call exactly.
    super(_bindingComponent, _root, _localFieldCount);
    this.posterLeft = posterLeft;
    this.posterRight = posterRight;
    this.cardLeft = cardLeft;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.cardRight = cardRight;
    this.badge = badge;
    this.ratingText = ratingText;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @NonNull
  public static ShowCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShowCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToParent false return the root unattached and without parent layout
    // parameters, so the caller must add it to a container itself.
    return (ShowCardBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.x5, null, false, component);
  }
}
