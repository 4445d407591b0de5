/*
 * Maps a settings block under a LinearLayout root and hands its views to the superclass. The block
 * has two switches, each in a frame, separated by three dividers. No data is bound. The
 * constructor dirties the binding and requests a rebind, and executeBindings clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class SettingsSwitchBinding extends ItemSwitchBinding {

  @Nullable
  private static final IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.divider, 1);
    viewsWithIds.put(R.id.first_frame, 2);
    viewsWithIds.put(R.id.first_switch, 3);
    viewsWithIds.put(R.id.second_divider, 4);
    viewsWithIds.put(R.id.second_frame, 5);
    viewsWithIds.put(R.id.second_switch, 6);
    viewsWithIds.put(R.id.third_divider, 7);
  }

  public SettingsSwitchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: 0 holds the root and 1 to 7 hold the ids in the order the static block lists
    // them.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
  }
  private SettingsSwitchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Superclass order differs from slot order. The three dividers (slots 1, 4, 7) come first,
    // then the first switch 3, the second frame 5, the second switch 6 and finally the first frame
    // 2.
    super(bindingComponent, root, 0
      , (View) bindings[1]
      , (View) bindings[4]
      , (View) bindings[7]
      , (SwitchCompat) bindings[3]
      , (FrameLayout) bindings[5]
      , (SwitchCompat) bindings[6]
      , (FrameLayout) bindings[2]
      );
    this.rootLayout = (LinearLayout) bindings[0];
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
        // Any nonzero value counts, including the initial -1L if invalidateAll has not run yet.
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
