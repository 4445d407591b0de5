/*
 * Holds one final RecyclerView reference, set by the protected constructor; without an inflate
 * method, only a subclass can create an instance.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SimpleListBinding3 extends ViewDataBinding {
  @NonNull
  public final RecyclerView listView;

  /**
   * Stores the list view once; nothing here configures an adapter.
   */
  protected SimpleListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
  }
}
