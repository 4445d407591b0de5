/*
 * Gives typed access to two constraint layouts, two buttons, an image and a text view of one
 * layout, and inflates that layout through the data binding library. The library's concrete
 * subclass hands the views to the protected constructor, which stores them once in final fields.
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

import com.prinelix.toons.R;

public abstract class ButtonCardBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final Button primaryButton;

  public final ConstraintLayout secondaryLayout;

  public final Button secondaryButton;

  public final ImageView iconImage;

  public final TextView messageText;

  /**
   * _localFieldCount goes to ViewDataBinding, which allocates one listener slot per observed
   * field.
   */
  protected ButtonCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Button primaryButton, ConstraintLayout secondaryLayout,
      Button secondaryButton, ImageView iconImage, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.primaryButton = primaryButton;
    this.secondaryLayout = secondaryLayout;
    this.secondaryButton = secondaryButton;
    this.iconImage = iconImage;
    this.messageText = messageText;
  }

  /**
   * Falls back to the default component registered with DataBindingUtil, or null if none was set.
   */
  @NonNull
  public static ButtonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding is the one the library creates for this layout id, so the cast
    // succeeds. A non-null root supplies LayoutParams, and attachToRoot also adds the view to it.
    return (ButtonCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.q, root,
        attachToRoot, component);
  }
}
