/*
 * Pairs one image view and one text view from a small layout as final fields. Both inflate
 * overloads lead to inflateInternal with the same layout resource. The shorter one fills in
 * DataBindingUtil's default component, which stays null unless it is set elsewhere.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class ItemImageAndTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  /**
   * There are only two views and they have different types, so passing them in the wrong order
   * fails to compile rather than binding the wrong views.
   */
  protected ItemImageAndTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.text = text;
  }

  @NonNull
  public static ItemImageAndTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  public static ItemImageAndTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component
  ) {
    // The component argument may be null; it is forwarded unchanged to inflateInternal.
    return ViewDataBinding.<ItemImageAndTextBinding>inflateInternal(inflater, R.layout.v2, root, attachToRoot, component);
  }
}
