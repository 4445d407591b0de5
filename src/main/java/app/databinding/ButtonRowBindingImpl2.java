/*
 * Concrete binding for a row rooted in a LinearLayout. The constructor maps the inflated tree into
 * a six-slot array, casts five of the found views and passes them to the parent, tags the root
 * with this binding and marks it dirty. The layout has no variables and no observed fields, so a
 * rebind only clears the dirty flag and changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ButtonRowBindingImpl2 extends ButtonRowBinding7 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ye, 1);
    sViewsWithIds.put(R.id.mg, 2);
    sViewsWithIds.put(R.id.aB, 3);
    sViewsWithIds.put(R.id.UA, 4);
    sViewsWithIds.put(R.id.x3, 5);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ButtonRowBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots hold the root plus the five ids above; for example, the view with R.id.x3 lands in
    // bindings[5] and becomes the Button argument below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  };

  private ButtonRowBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order must match the parent constructor. Changing an index in the id table
    // without reordering here would hand the parent the wrong view or fail its cast.
    super(bindingComponent, root, 0
      , (android.widget.Button) bindings[5]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[3]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
