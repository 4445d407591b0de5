/*
 * Exposes the root ConstraintLayout, a divider, a title, an icon and a RecyclerView of one layout.
 * Both inflate overloads take a required parent and an attach flag and resolve to inflateInternal
 * on R.layout.Z0.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.toons.R;

public abstract class PanelRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Views are assigned by position in this parameter order, which differs from the field order.
   */
  protected PanelRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, View divider, TextView titleText, ImageView iconImage,
      RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.listView = listView;
  }

  @NonNull
  public static PanelRecyclerBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup root, final boolean attachToRoot) {
    // Uses the DataBindingUtil default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PanelRecyclerBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // When attachToRoot is true the inflated view is added to root; when false, root only shapes
    // its layout parameters.
    return ViewDataBinding.<PanelRecyclerBinding>inflateInternal(inflater, R.layout.Z0, root, attachToRoot, component);
  }
}
