/*
 * Binds a layout with a LinearLayout container, an AppCompatImageView, a ShapeableImageView, a
 * RecyclerView, a divider and two text views. Both inflate overloads create it without a parent
 * via inflateInternal, leaving attachment to the caller.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.prinelix.toons.R;

public abstract class ShapeImageListBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final AppCompatImageView avatarImage;

  public final RecyclerView itemList;

  public final View divider;

  public final TextView titleText;

  public final ShapeableImageView shapeImage;

  public final TextView subtitleText;

  protected ShapeImageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, AppCompatImageView avatarImage, RecyclerView itemList, View divider,
      TextView titleText, ShapeableImageView shapeImage, TextView subtitleText) {
    // Must precede the field assignments; the seven views are stored in the order given.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.avatarImage = avatarImage;
    this.itemList = itemList;
    this.divider = divider;
    this.titleText = titleText;
    this.shapeImage = shapeImage;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static ShapeImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShapeImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflation never attaches to a parent here, so the returned root is detached until the caller
    // places it.
    return ViewDataBinding.<ShapeImageListBinding>inflateInternal(inflater, R.layout.H, null, false, component);
  }
}
