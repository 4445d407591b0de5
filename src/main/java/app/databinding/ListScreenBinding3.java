/*
 * Exposes the views of a list screen layout as final typed fields: a RecyclerView inside a
 * coordinator, along with containers, a divider, a title and two image views. Callers go through
 * inflate. The three-argument form adds the default binding component, and the four-argument form
 * calls inflateInternal with a fixed layout resource.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.toons.R;

public abstract class ListScreenBinding3 extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final ConstraintLayout footerContainer;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  /**
   * Two ConstraintLayouts (container, footerContainer) and two ImageViews (image, icon) arrive as
   * same-typed parameters. Their order must follow the field order, or the names point at the
   * wrong views.
   */
  protected ListScreenBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, ConstraintLayout container, RecyclerView list, View divider,
      LinearLayout linear, ConstraintLayout footerContainer, CoordinatorLayout coordinator,
      TextView title, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.container = container;
    this.list = list;
    this.divider = divider;
    this.linear = linear;
    this.footerContainer = footerContainer;
    this.coordinator = coordinator;
    this.title = title;
    this.icon = icon;
  }

  @NonNull
  public static ListScreenBinding3 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  public static ListScreenBinding3 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component
  ) {
    // Whether the returned root is attached to root depends on attachToRoot; with a null root it
    // is returned detached.
    return ViewDataBinding.<ListScreenBinding3>inflateInternal(inflater, R.layout.H5, root, attachToRoot, component);
  }
}
