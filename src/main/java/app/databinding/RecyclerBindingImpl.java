/*
 * Binds a layout containing one id-tagged RecyclerView under a ConstraintLayout root, passing the
 * RecyclerView to RecyclerBinding4 and keeping the root here. The public constructor collects both
 * views with mapBindings into a two-slot array, then delegates, clears the root tag, records the
 * binding on root and schedules a first rebind. executeBindings only resets the dirty flag,
 * because no variables or observable fields are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class RecyclerBindingImpl extends RecyclerBinding4 {
  private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;

  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludedLayouts = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.C5, 1);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * The initial value -1 marks everything dirty, so hasPendingBindings returns true from
   * construction until the first executeBindings.
   */
  private long mDirtyFlags = -1;

  public RecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludedLayouts, sViewsWithIds));
  }

  private RecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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

  /**
   * Reports success for any variable id while storing nothing.
   */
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
