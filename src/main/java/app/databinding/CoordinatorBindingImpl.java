/*
 * Concrete binding for a screen rooted in a CoordinatorLayout. The constructor maps eight
 * id-tagged views, among them an AppBarLayout and a RecyclerView, into a nine-slot array, casts
 * them and hands them to the parent. It then tags the root and requests a first rebind. No
 * variables or observed fields exist, so executeBindings only clears the dirty state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class CoordinatorBindingImpl extends CoordinatorBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.o0, 1);
    sViewsWithIds.put(R.id.Bd, 2);
    sViewsWithIds.put(R.id.ks, 3);
    sViewsWithIds.put(R.id.is, 4);
    sViewsWithIds.put(R.id.Lm, 5);
    sViewsWithIds.put(R.id.Pt, 6);
    sViewsWithIds.put(R.id.Tu, 7);
    sViewsWithIds.put(R.id.Uu, 8);
  }

  // views
  @NonNull
  private final CoordinatorLayout mboundView0;

  private long mDirtyFlags = -1L;

  public CoordinatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  };

  private CoordinatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the parent's parameters, not the slots. Slot 5, the view with R.id.Lm, is
    // the RecyclerView passed third, and slots 6 and 7 go in as plain Views.
    super(bindingComponent, root, 0
      , (com.google.android.material.appbar.AppBarLayout) bindings[1]
      , (android.widget.LinearLayout) bindings[2]
      , (androidx.recyclerview.widget.RecyclerView) bindings[5]
      , (android.widget.TextView) bindings[4]
      , (android.widget.LinearLayout) bindings[3]
      , (android.view.View) bindings[6]
      , (android.view.View) bindings[7]
      , (android.widget.TextView) bindings[8]
      );
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Sets a single dirty bit, then asks for a rebind. The lock keeps the flag consistent with
    // hasPendingBindings and executeBindings, which read and clear it under the same monitor.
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
