/*
 * Binds a list item whose FrameLayout root holds a constraint layout with a title, an image and a
 * subtitle. Those views go to the superclass, and the root stays here. There are no data
 * expressions. The constructor dirties the binding and requests a rebind, and executeBindings
 * clears the flag, after which hasPendingBindings stays false until invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ItemImageBinding extends ItemConstraintBinding {

  @Nullable
  private static final IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  @NonNull

  private final FrameLayout rootLayout;

  private long dirtyFlags = -1L;

  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.item_layout, 1);
    viewsWithIds.put(R.id.item_title, 2);
    viewsWithIds.put(R.id.item_image, 3);
    viewsWithIds.put(R.id.item_subtitle, 4);
  }

  public ItemImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: 0 holds the FrameLayout root and 1 to 4 hold the four ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }
  private ItemImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // The order is image, layout, title, subtitle. It follows the superclass parameters, so the
    // slots are 3, 1, 2, 4.
    super(bindingComponent, root, 0
      , (ImageView) bindings[3]
      , (ConstraintLayout) bindings[1]
      , (TextView) bindings[2]
      , (TextView) bindings[4]
      );
    this.rootLayout = (FrameLayout) bindings[0];
    // Clears the root's plain tag, and setRootTag then attaches this binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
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
        // Read under the lock, so a concurrent invalidateAll or executeBindings is never seen half
        // done on this 64-bit field.
        if (dirtyFlags != 0) {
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
        this.dirtyFlags = 0;
    }
  }
}
