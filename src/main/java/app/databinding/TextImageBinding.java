/*
 * Holds final references to four TextViews and two ImageViews of the layout R.layout.H3, each set
 * once by the protected constructor from the views a subclass passes in. Callers create it with
 * inflate. The three-argument overload supplies DataBindingUtil's default component, and the
 * four-argument overload inflates R.layout.H3 through inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class TextImageBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView arrowImage;

  /**
   * The compiler checks each parameter's type but cannot catch two TextViews swapped in position,
   * such as titleText and subtitleText, since they share a type.
   */
  protected TextImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, TextView descriptionText, ImageView iconImage,
      TextView footerText, ImageView arrowImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.iconImage = iconImage;
    this.footerText = footerText;
    this.arrowImage = arrowImage;
  }

  @NonNull
  public static TextImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When parent is null, no attachment happens whatever attachToParent says.
    return ViewDataBinding.<TextImageBinding>inflateInternal(inflater, R.layout.H3, parent, attachToParent, component);
  }
}
