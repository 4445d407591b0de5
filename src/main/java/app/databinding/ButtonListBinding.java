/*
 * Binds a layout's play button, RecyclerView and title text to final fields. The two inflate
 * overloads build an instance from that layout through the data binding library, and the shorter
 * one supplies the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.toons.R;

public abstract class ButtonListBinding extends ViewDataBinding {
  @NonNull
  public final Button playButton;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView titleText;

  /**
   * Subclasses pass views already found in the layout; the superclass gets the component, root and
   * local field count before any field is assigned.
   */
  protected ButtonListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button playButton, RecyclerView itemList, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playButton = playButton;
    this.itemList = itemList;
    this.titleText = titleText;
  }

  @NonNull
  public static ButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ButtonListBinding>inflateInternal(inflater, R.layout.C7, root, attachToRoot, component);
  }
}
