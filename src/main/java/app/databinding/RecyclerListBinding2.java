/*
 * Exposes a list screen's views and inflates the layout into an optional parent. The views are two
 * images, a title, a divider, a FrameLayout container and a RecyclerView. The final list field
 * gives callers direct access to the RecyclerView after inflation.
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
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.toons.R;

public abstract class RecyclerListBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView list;

  /**
   * The view order must follow the parameters. Image and icon are both ImageViews, so their
   * positions alone decide which field each one fills.
   */
  protected RecyclerListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView title, View divider, ImageView icon, FrameLayout container,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
    this.divider = divider;
    this.icon = icon;
    this.container = container;
    this.list = list;
  }

  @NonNull
  public static RecyclerListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    // Delegates to the full form, using the default component.
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the root is added to container. When it is false, the root
    // stays detached but is sized by container's layout params.
    return ViewDataBinding.<RecyclerListBinding2>inflateInternal(inflater, R.layout.o8, container, attachToParent, component);
  }
}
