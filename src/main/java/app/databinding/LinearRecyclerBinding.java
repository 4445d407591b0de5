/*
 * Holds a LinearLayout and a RecyclerView resolved by a subclass. With no inflate method or
 * variables here, it only gives callers typed access to those two views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LinearRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final RecyclerView recyclerView;

  protected LinearRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearContainer, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearContainer = linearContainer;
    this.recyclerView = recyclerView;
  }
}
