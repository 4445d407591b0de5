/*
 * Holds a Button, a ShapeableImageView, a divider View and two TextViews from one layout, and
 * builds the binding through the inflate overloads. The three-argument form fills in
 * DataBindingUtil's default component and delegates to the four-argument form, which does the
 * inflation and the cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.prinelix.toons.R;

public abstract class ShapeImageButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Each view is stored as passed; nothing is looked up or checked here.
   */
  protected ShapeImageButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ShapeableImageView shapeImage, View divider, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.shapeImage = shapeImage;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static ShapeImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShapeImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters; when it is true, the new
    // view is also added to root. The cast throws ClassCastException for a binding of another
    // type.
    return (ShapeImageButtonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.F2, root, attachToRoot, component);
  }
}
