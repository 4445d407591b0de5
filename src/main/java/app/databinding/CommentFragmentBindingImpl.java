/*
 * Concrete binding for a comment screen rooted in a ConstraintLayout. The constructor collects
 * twenty-five id-tagged views plus the root into a 26-slot array, casts them to card, image, text,
 * group and CommentEditText types, and passes them to the parent in its parameter order. It then
 * tags the root with this binding and schedules one rebind. The layout declares no variables or
 * observed fields, so rebinding touches no view and only resets the dirty flag.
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

public class CommentFragmentBindingImpl extends CommentFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.Vg, 1);
    sViewsWithIds.put(R.id.td, 2);
    sViewsWithIds.put(R.id.Tg, 3);
    sViewsWithIds.put(R.id.Zq, 4);
    sViewsWithIds.put(R.id.Lb, 5);
    sViewsWithIds.put(R.id.o6, 6);
    sViewsWithIds.put(R.id.be, 7);
    sViewsWithIds.put(R.id.Rc, 8);
    sViewsWithIds.put(R.id.sq, 9);
    sViewsWithIds.put(R.id.tq, 10);
    sViewsWithIds.put(R.id.Mv, 11);
    sViewsWithIds.put(R.id.uq, 12);
    sViewsWithIds.put(R.id.ar, 13);
    sViewsWithIds.put(R.id.he, 14);
    sViewsWithIds.put(R.id.Zd, 15);
    sViewsWithIds.put(R.id.r8, 16);
    sViewsWithIds.put(R.id.Tc, 17);
    sViewsWithIds.put(R.id.Qc, 18);
    sViewsWithIds.put(R.id.q8, 19);
    sViewsWithIds.put(R.id.B0, 20);
    sViewsWithIds.put(R.id.D0, 21);
    sViewsWithIds.put(R.id.p8, 22);
    sViewsWithIds.put(R.id.Yq, 23);
    sViewsWithIds.put(R.id.nw, 24);
    sViewsWithIds.put(R.id.Nv, 25);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts at -1 so the binding counts as pending until the first executeBindings. The constructor
   * narrows it to 1 through invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public CommentFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array length is 26: one root slot plus the 25 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  };

  private CommentFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments are not in slot order. For example, bindings[20], the view with R.id.B0, comes
    // first as a CardView, and slots 23 and 4 both become CommentEditText arguments.
    super(bindingComponent, root, 0
      , (androidx.cardview.widget.CardView) bindings[20]
      , (android.widget.ImageView) bindings[21]
      , (com.mikhaellopez.circularimageview.CircularImageView) bindings[6]
      , (android.widget.ImageView) bindings[22]
      , (android.widget.ImageView) bindings[19]
      , (android.widget.ImageView) bindings[16]
      , (android.widget.LinearLayout) bindings[5]
      , (android.widget.ImageView) bindings[18]
      , (android.widget.ImageView) bindings[8]
      , (androidx.cardview.widget.CardView) bindings[17]
      , (android.view.View) bindings[2]
      , (android.widget.ImageView) bindings[15]
      , (android.widget.ImageView) bindings[7]
      , (androidx.cardview.widget.CardView) bindings[14]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
      , (android.widget.LinearLayout) bindings[1]
      , (android.widget.ImageView) bindings[9]
      , (androidx.constraintlayout.widget.Group) bindings[10]
      , (android.widget.TextView) bindings[12]
      , (com.prinelix.novel.app.payments.view.CommentEditText) bindings[23]
      , (com.prinelix.novel.app.payments.view.CommentEditText) bindings[4]
      , (androidx.cardview.widget.CardView) bindings[13]
      , (android.widget.TextView) bindings[11]
      , (android.widget.ImageView) bindings[25]
      , (android.widget.ImageView) bindings[24]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clearing the root's tag removes the marker the inflated layout carried. setRootTag then
    // stores this binding on the root, so DataBindingUtil.getBinding(root) can find it.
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
    // Runs when the scheduled rebind fires. With nothing to bind it only zeroes the flag, which
    // makes hasPendingBindings return false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
