/*
 * Holds typed references to five views of the layout R.layout.Q1: a ConstraintLayout, a
 * LinearLayout, an ImageView and two TextViews. Each is kept in a final field that the protected
 * constructor sets once. The three-argument inflate adds DataBindingUtil's default component and
 * calls the four-argument inflate, which inflates R.layout.Q1 through inflateInternal and
 * optionally attaches the root to parent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class InfoRowBinding2 extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final LinearLayout tagRow;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  protected InfoRowBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout infoLayout, LinearLayout tagRow, ImageView iconImage, TextView titleText,
      TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoLayout = infoLayout;
    this.tagRow = tagRow;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @NonNull
  public static InfoRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InfoRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When parent is null, no attachment happens whatever attachToParent says.
    return ViewDataBinding.<InfoRowBinding2>inflateInternal(inflater, R.layout.Q1, parent, attachToParent, component);
  }
}
