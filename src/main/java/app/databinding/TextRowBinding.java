/*
 * Exposes a text row for the text_row layout: title, description and time texts, a thumbnail, a
 * divider, a badge image and content and action panels. The inflate overloads build the binding;
 * the shorter one adds the default binding component. A subclass then stores each view in a final
 * field through the protected constructor.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class TextRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  /**
   * A plain View, not a widget subclass.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LinearLayout actionPanel;

  protected TextRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, LinearLayout contentPanel, TextView descriptionText, TextView timeText,
      AppCompatImageView thumbnailImage, View divider, ImageView badgeImage,
      LinearLayout actionPanel) {
    // Callers must pass the views in this exact order. The three TextView parameters and the two
    // LinearLayout parameters could be swapped without a compile error and would then bind the
    // wrong views.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.contentPanel = contentPanel;
    this.descriptionText = descriptionText;
    this.timeText = timeText;
    this.thumbnailImage = thumbnailImage;
    this.divider = divider;
    this.badgeImage = badgeImage;
    this.actionPanel = actionPanel;
  }

  @NonNull
  public static TextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null when none has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the returned root carries layout params computed from root but
    // is not added to it, so the caller must attach it.
    return ViewDataBinding.<TextRowBinding>inflateInternal(inflater, R.layout.text_row, root, attachToRoot, component);
  }
}
