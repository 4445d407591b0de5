/*
 * Concrete binding for a detail screen that holds no data variables. The public constructor runs
 * mapBindings over the root to fill a 25-slot array indexed through idIndexMap. The private
 * constructor casts each slot, passes 24 of the views to ContentLayoutBinding and keeps slot 0,
 * the root FrameLayout, itself. A dirty-flag word guarded by this tracks whether a rebind is
 * pending, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class DetailScreenBinding4 extends ContentLayoutBinding {
  /**
   * Null, so mapBindings treats no part of this layout as an included binding.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray idIndexMap = new SparseIntArray();

  // Maps view ids to their slot in the bindings array
  static {
    // Slot 0 never appears in this map; the root FrameLayout fills it.
    idIndexMap.put(R.id.kz, 1);
    idIndexMap.put(R.id.cj, 2);
    idIndexMap.put(R.id.Ch, 3);
    idIndexMap.put(R.id.Fy, 4);
    idIndexMap.put(R.id.Ey, 5);
    idIndexMap.put(R.id.qe, 6);
    idIndexMap.put(R.id.y7, 7);
    idIndexMap.put(R.id.I2, 8);
    idIndexMap.put(R.id.Pf, 9);
    idIndexMap.put(R.id.L5, 10);
    idIndexMap.put(R.id.O5, 11);
    idIndexMap.put(R.id.D6, 12);
    idIndexMap.put(R.id.lm, 13);
    idIndexMap.put(R.id.mm, 14);
    idIndexMap.put(R.id.Vs, 15);
    idIndexMap.put(R.id.Ap, 16);
    idIndexMap.put(R.id.Hp, 17);
    idIndexMap.put(R.id.T0, 18);
    idIndexMap.put(R.id.kk, 19);
    idIndexMap.put(R.id.Ws, 20);
    idIndexMap.put(R.id.Gi, 21);
    idIndexMap.put(R.id.s, 22);
    idIndexMap.put(R.id.T6, 23);
    idIndexMap.put(R.id.pd, 24);
  }

  private final FrameLayout rootFrame;

  /**
   * Starts at -1 with every bit set, so hasPendingBindings already reports work before
   * invalidateAll narrows the value to 1.
   */
  private long dirtyFlags = -1;

  public DetailScreenBinding4(DataBindingComponent bindingComponent, View root) {
    // 25 is the array size: slot 0 plus the 24 mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, includedLayouts, idIndexMap));
  }

  private DetailScreenBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 since nothing is observed. Slots are passed in the order
    // ContentLayoutBinding's constructor expects, not in numeric order.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[22]
        , (android.widget.TextView) bindings[18]
        , (android.view.View) bindings[8]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.FrameLayout) bindings[23]
        , (android.widget.ImageView) bindings[7]
        , (androidx.constraintlayout.widget.Guideline) bindings[24]
        , (androidx.cardview.widget.CardView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[21]
        , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[2]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.ImageView) bindings[17]
        , (android.view.View) bindings[15]
        , (android.view.View) bindings[20]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (android.view.View) bindings[1]
        );
    this.rootFrame = (android.widget.FrameLayout) bindings[0];
    // Clears the tag the root frame carried for mapping once it has been resolved.
    this.rootFrame.setTag(null);
    // Stores this binding on the root view so DataBindingUtil.getBinding can recover it from the
    // view.
    setRootTag(root);
    // Marks the binding dirty and schedules the first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any id and keeps nothing, so setting a variable never schedules a rebind.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only resets the flags and writes no view property, so rebinding leaves the views as
        // inflated.
        this.dirtyFlags = 0;
    }
  }
}
