/*
 * Concrete CardItemBinding for a layout rooted in a ConstraintLayout with no binding variables.
 * The constructor has mapBindings collect the views into an array, casts them to the parent's
 * argument types and marks the binding dirty. executeBindings later only clears that flag, so no
 * data is written to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ConstraintCardsBinding extends CardItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
    // the ids take slots 1 to 13.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.qe, 1);
    sViewsWithIds.put(R.id.rw, 2);
    sViewsWithIds.put(R.id.nn, 3);
    sViewsWithIds.put(R.id.Kt, 4);
    sViewsWithIds.put(R.id.ym, 5);
    sViewsWithIds.put(R.id.vw, 6);
    sViewsWithIds.put(R.id.Om, 7);
    sViewsWithIds.put(R.id.Pm, 8);
    sViewsWithIds.put(R.id.ww, 9);
    sViewsWithIds.put(R.id.ez, 10);
    sViewsWithIds.put(R.id.ta, 11);
    sViewsWithIds.put(R.id.Bh, 12);
    sViewsWithIds.put(R.id.zj, 13);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  private long mDirtyFlags = -1L;

  public ConstraintCardsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Array length 14 is the root plus the thirteen ids; sIncludes is null, so no included layouts
    // are mapped.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ConstraintCardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are taken by slot, not in slot order: the TextView with id R.id.ta at slot 11 is
    // passed first. A wrong view type at any slot throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[11]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.ProgressBar) bindings[5]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag records this binding on the root view.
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
    // With no variables, every id is accepted, the value is ignored and true is returned.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The super constructor is given zero observable local fields, so this always reports no
    // change.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the dirty flag; hasPendingBindings then returns false.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
