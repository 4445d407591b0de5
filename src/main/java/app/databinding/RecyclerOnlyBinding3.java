/*
 * Holds one RecyclerView reference set by the protected constructor; the list stays empty until
 * the caller gives it a LayoutManager and an adapter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerOnlyBinding3 extends ViewDataBinding {
  @NonNull
  public final RecyclerView itemsList;

  protected RecyclerOnlyBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView itemsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemsList = itemsList;
  }
}
