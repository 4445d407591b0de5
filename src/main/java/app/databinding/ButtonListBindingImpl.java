/*
 * Binds a layout whose root ConstraintLayout and four id-tagged child views are located once by
 * mapBindings and passed to ButtonListBinding2 as typed fields. The public constructor must run
 * mapBindings before the superclass constructor, because the superclass receives its views from
 * that array. Binding state is one dirty-flag word guarded by the instance lock: invalidateAll
 * sets it, executeBindings clears it, and no view values change in between.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ButtonListBindingImpl extends ButtonListBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;

  /**
   * Each id maps to its slot in the bindings array. Slot 0 holds the root, so the four ids take
   * slots 1 to 4, which matches the size 5 passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludedLayouts = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.Zf, 1);
    sViewsWithIds.put(R.id.uA, 2);
    sViewsWithIds.put(R.id.Ib, 3);
    sViewsWithIds.put(R.id.Gb, 4);
  }

  /**
   * Starts at -1, with every bit set, so hasPendingBindings stays true until executeBindings first
   * runs.
   */
  private long mDirtyFlags = -1;

  public ButtonListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
  }

  private ButtonListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout.setTag(null);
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
