/*
 * Holds a TextView, a LinearLayout and a RecyclerView from one layout, and inflates that layout
 * into an optional parent. The three-argument inflate adds DataBindingUtil's default component and
 * forwards to the four-argument one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.toons.R;

public abstract class TextLinearRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Views are stored in parameter order, so the subclass that resolves them from the layout
   * decides which view lands in which field.
   */
  protected TextLinearRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, LinearLayout linearContainer, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.linearContainer = linearContainer;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static TextLinearRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null root, attachToRoot is ignored and the view comes back detached. The cast requires
   * the binding created for this layout to be of this type.
   */
  @NonNull
  public static TextLinearRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TextLinearRecyclerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.X4, root, attachToRoot, component);
  }
}
