/*
 * Concrete ScrollListBinding for a layout rooted in a FrameLayout that declares no variables. The
 * constructor gathers five views with mapBindings and casts four of them to a NestedScrollView,
 * the project's CustomRecyclerView, an ImageView and a TextView. It then schedules a rebind whose
 * execution only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ScrollRecyclerBinding extends ScrollListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Maps the ids to slots 1 to 4; slot 0 holds the root.
    sViewsWithIds.put(R.id.hb, 1);
    sViewsWithIds.put(R.id.ka, 2);
    sViewsWithIds.put(R.id.Wd, 3);
    sViewsWithIds.put(R.id.sk, 4);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;
  private long mDirtyFlags = -1L;

  public ScrollRecyclerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Array length 5 covers the root and the four ids; no included layouts are mapped.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ScrollRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are taken by slot, not in slot order: the NestedScrollView at slot 2 comes first.
    // A view of another type at a slot throws ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.core.widget.NestedScrollView) bindings[2]
        , (com.prinelix.novel.app.mobile.views.CustomRecyclerView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag before setRootTag ties this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
