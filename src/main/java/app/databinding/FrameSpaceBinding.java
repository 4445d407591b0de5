/*
 * Concrete SpacedItemBinding for a layout rooted in a FrameLayout with no binding variables.
 * mapBindings collects five views, four are cast and handed to the parent constructor, and the
 * dirty-flag cycle runs without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class FrameSpaceBinding extends SpacedItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The four id-bearing views take slots 1 to 4; slot 0 is the root FrameLayout.
    sViewsWithIds.put(R.id.wi, 1);
    sViewsWithIds.put(R.id.Pd, 2);
    sViewsWithIds.put(R.id.vv, 3);
    sViewsWithIds.put(R.id.tx, 4);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;
  private long mDirtyFlags = -1L;

  public FrameSpaceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FrameSpaceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are taken by slot: the ImageView at slot 2 is passed before the LinearLayout at
    // slot 1. A mismatched view type throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.Space) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts the object dirty, so a rebind is requested as soon as it is built.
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
    // Every variable id is accepted and ignored, because the layout declares none.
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
