/*
 * Exposes seventeen views of a banner item layout as final fields and creates instances by
 * inflating that layout through the data binding library. Callers may use either inflate overload.
 * The three-argument one supplies the default binding component and forwards to the four-argument
 * one. That overload has inflateInternal inflate the layout and return a binding whose constructor
 * stored each view.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class BannerItemBinding2 extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final FrameLayout leftSlot;

  @NonNull
  public final FrameLayout rightSlot;

  @NonNull
  public final FrameLayout footerSlot;

  @NonNull
  public final FrameLayout headerSlot;

  @NonNull
  public final FrameLayout overlaySlot;

  @NonNull
  public final View divider;

  @NonNull
  public final View shadow;

  @NonNull
  public final View highlight;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView price;

  /**
   * Each view argument goes to the field of the same name, so a subclass must pass them in exactly
   * this order; six parameters are FrameLayouts, so swapping two of them still compiles but stores
   * each slot in the other's field.
   */
  protected BannerItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView icon, TextView title, ImageView badge, TextView subtitle,
      FrameLayout leftSlot, FrameLayout rightSlot, FrameLayout footerSlot, FrameLayout headerSlot,
      FrameLayout overlaySlot, View divider, View shadow, View highlight, View spacer,
      TextView caption, ImageView arrow, TextView price) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.title = title;
    this.badge = badge;
    this.subtitle = subtitle;
    this.leftSlot = leftSlot;
    this.rightSlot = rightSlot;
    this.footerSlot = footerSlot;
    this.headerSlot = headerSlot;
    this.overlaySlot = overlaySlot;
    this.divider = divider;
    this.shadow = shadow;
    this.highlight = highlight;
    this.spacer = spacer;
    this.caption = caption;
    this.arrow = arrow;
    this.price = price;
  }

  /**
   * The component from DataBindingUtil.getDefaultComponent may be null when no default was set.
   */
  @NonNull
  public static BannerItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static BannerItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BannerItemBinding2>inflateInternal(inflater, R.layout.b4, root, attachToRoot, component);
  }
}
