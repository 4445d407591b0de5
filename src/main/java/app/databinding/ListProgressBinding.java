/*
 * Holds a RecyclerView and a ProgressBar as final fields. It has no inflate method, so an instance
 * exists only through a subclass that calls the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListProgressBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final ProgressBar loadingSpinner;

  /**
   * Stores the two views once; their types differ, so an argument swap would not compile.
   */
  protected ListProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerList, ProgressBar loadingSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerList = recyclerList;
    this.loadingSpinner = loadingSpinner;
  }
}
