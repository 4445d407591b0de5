/*
 * Binds a layout with a ConstraintLayout root and five id-tagged views, two of them Buttons,
 * handing all six to ControlsBinding as typed fields. The public constructor fills a six-slot
 * array with mapBindings before delegating, so the superclass constructor receives views that have
 * already been located. After setting root tags it calls invalidateAll, which sets the dirty flag
 * under the instance lock and requests a rebind. executeBindings then only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ControlsBindingImpl extends ControlsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;

  /**
   * Slot numbers here decide the casts below. For example, the id mapped to 4 lands in bindings[4]
   * and is cast to Button, so changing a slot means changing its cast.
   */
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludedLayouts = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pe, 1);
    sViewsWithIds.put(R.id.aB, 2);
    sViewsWithIds.put(R.id.UA, 3);
    sViewsWithIds.put(R.id.A3, 4);
    sViewsWithIds.put(R.id.C3, 5);
  }

  private long mDirtyFlags = -1;

  public ControlsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
  }

  private ControlsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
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
