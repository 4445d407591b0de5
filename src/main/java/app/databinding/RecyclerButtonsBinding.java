/*
 * Binds a layout with two buttons, a RecyclerView, title and subtitle labels, left and right
 * images and two frames inside a ConstraintLayout root. The three-argument inflate adds the
 * default binding component and calls the four-argument one, which inflates the layout resource
 * via ViewDataBinding.inflateInternal. The protected constructor stores each view after
 * ViewDataBinding keeps the component, root and observed-field count.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.toons.R;

public abstract class RecyclerButtonsBinding extends ViewDataBinding {
  /**
   * primaryButton and secondaryButton are separate final fields; the caller attaches their click
   * listeners.
   */
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final ConstraintLayout constraintRoot;

  /**
   * Shows no items until a LayoutManager and an adapter are set on it.
   */
  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The two Buttons, the two FrameLayouts, the two ImageViews and the two TextViews come in
   * same-typed pairs, so a swapped pair compiles but binds each view to the other's field.
   */
  protected RecyclerButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, Button secondaryButton, FrameLayout frameTop, ImageView imageLeft,
      ImageView imageRight, FrameLayout frameBottom, ConstraintLayout constraintRoot,
      RecyclerView itemsList, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.frameTop = frameTop;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.frameBottom = frameBottom;
    this.constraintRoot = constraintRoot;
    this.itemsList = itemsList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static RecyclerButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives the view its layout parameters, and attachToRoot decides whether the
    // view is added to root at once.
    return ViewDataBinding.<RecyclerButtonsBinding>inflateInternal(inflater, R.layout.p0, root, attachToRoot, component);
  }
}
