/*
 * Holds nine final view references from R.layout.a3: four TextViews, three ImageViews, a
 * ConstraintLayout and a LinearLayout. A subclass fills them through the protected constructor.
 * Callers obtain an instance through the static inflate methods, where the three-argument form
 * forwards to the four-argument one with DataBindingUtil's default component.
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

public abstract class ProfileItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leadIcon;

  @NonNull
  public final TextView leadText;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView footnoteText;

  @NonNull
  public final ImageView trailIcon;

  /**
   * Arguments are stored by position. leadIcon, badgeImage and trailIcon share the ImageView type,
   * and leadText, captionText, detailText and footnoteText share TextView, so a swap within either
   * group compiles but points the field at the wrong view.
   */
  protected ProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leadIcon, TextView leadText, ConstraintLayout cardLayout, ImageView badgeImage,
      LinearLayout buttonLayout, TextView captionText, TextView detailText, TextView footnoteText,
      ImageView trailIcon) {
    // This call must precede the assignments; the local field count passed here sizes the
    // superclass's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.leadIcon = leadIcon;
    this.leadText = leadText;
    this.cardLayout = cardLayout;
    this.badgeImage = badgeImage;
    this.buttonLayout = buttonLayout;
    this.captionText = captionText;
    this.detailText = detailText;
    this.footnoteText = footnoteText;
    this.trailIcon = trailIcon;
  }

  @NonNull
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root. The cast
    // throws ClassCastException if R.layout.a3 maps to a binding that does not extend
    // ProfileItemBinding.
    return (ProfileItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.a3, root, attachToRoot, component);
  }
}
