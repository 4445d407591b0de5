/*
 * Holds references to two RecyclerViews and three FrameLayouts of one layout, stored once by the
 * protected constructor after ViewDataBinding keeps the component, root and observed-field count.
 * It has no inflate helper of its own, so callers obtain it through DataBindingUtil with the
 * layout id.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DualListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final FrameLayout frameBottom;

  /**
   * Neither list shows items until the caller gives it a LayoutManager and an adapter.
   */
  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final FrameLayout frameOverlay;

  protected DualListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameTop, FrameLayout frameBottom, RecyclerView firstList,
      RecyclerView secondList, FrameLayout frameOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameTop = frameTop;
    this.frameBottom = frameBottom;
    this.firstList = firstList;
    this.secondList = secondList;
    this.frameOverlay = frameOverlay;
  }
}
