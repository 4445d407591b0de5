/*
 * Holds nineteen final view references from R.layout.j: eight TextViews, five ImageViews, three
 * ConstraintLayouts, two Buttons and one RecyclerView. A subclass fills them through the protected
 * constructor, and callers obtain an instance through the static inflate methods. The
 * three-argument inflate forwards to the four-argument one with DataBindingUtil's default
 * component. No field changes after construction, so a reference read once stays valid for the
 * life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.toons.R;

public abstract class ContentLayoutBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView statusText;

  /**
   * Arguments are matched to fields purely by position. Eight of them share the TextView type and
   * five the ImageView type, so swapping two of them, for example titleText (fifth) with
   * subtitleText (eighth), still compiles but binds each field to the other view. A subclass must
   * therefore keep exactly this order.
   */
  protected ContentLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon, Button actionButton, ConstraintLayout contentLayout,
      ConstraintLayout headerLayout, TextView titleText, ConstraintLayout footerLayout,
      Button retryButton, TextView subtitleText, ImageView avatarImage, TextView countText,
      ImageView arrowIcon, TextView dateText, ImageView shareIcon, RecyclerView itemList,
      TextView emptyText, ImageView coverImage, TextView nameText, TextView priceText,
      TextView statusText) {
    // ViewDataBinding keeps the component, the root and the local field count; the count sizes its
    // table of observed fields, so it must match what the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.retryButton = retryButton;
    this.subtitleText = subtitleText;
    this.avatarImage = avatarImage;
    this.countText = countText;
    this.arrowIcon = arrowIcon;
    this.dateText = dateText;
    this.shareIcon = shareIcon;
    this.itemList = itemList;
    this.emptyText = emptyText;
    this.coverImage = coverImage;
    this.nameText = nameText;
    this.priceText = priceText;
    this.statusText = statusText;
  }

  @NonNull
  public static ContentLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null if none was set, and otherwise behaves exactly
    // like the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root. With root
    // null, no parent is involved. The cast throws ClassCastException if R.layout.j is mapped to a
    // binding of another type.
    return (ContentLayoutBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.j, root, attachToRoot, component);
  }
}
