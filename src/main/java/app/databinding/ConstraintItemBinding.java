/*
 * Exposes an image, a ConstraintLayout container and a text label from one item layout, and
 * inflates that layout through the data-binding runtime. Both inflate overloads take a parent and
 * an attach flag, so the item can be created inside any ViewGroup.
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

import com.prinelix.toons.R;

public abstract class ConstraintItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView label;

  protected ConstraintItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, ConstraintLayout container, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.container = container;
    this.label = label;
  }

  @NonNull
  public static ConstraintItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    // Delegates using the default binding component, which stays null unless the app set one
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConstraintItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the inflated root is added to container. When it is false,
    // container only supplies the root's layout params.
    return ViewDataBinding.<ConstraintItemBinding>inflateInternal(inflater, R.layout.O5, container, attachToParent, component);
  }
}
