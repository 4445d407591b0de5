/*
 * Collects the views of a list screen and passes them to the superclass. These are a top bar, a
 * header, a divider, a RecyclerView, a content area, and a bottom bar with a check box and an
 * action button. No data is bound. The binding is dirtied once at construction and a rebind is
 * requested, and executeBindings just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.toons.R;

public class ChapterListBinding2 extends SelectionListBinding {

  @Nullable
  private static final IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.top_view, 1);
    viewsWithIds.put(R.id.top_frame, 2);
    viewsWithIds.put(R.id.options_layout, 3);
    viewsWithIds.put(R.id.header_text, 4);
    viewsWithIds.put(R.id.divider, 5);
    viewsWithIds.put(R.id.recycler_view, 6);
    viewsWithIds.put(R.id.content_layout, 7);
    viewsWithIds.put(R.id.bottom_frame, 8);
    viewsWithIds.put(R.id.check_box, 9);
    viewsWithIds.put(R.id.action_button, 10);
  }

  public ChapterListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: 0 holds the ConstraintLayout root and 1 to 10 come from the id table, and
    // mapBindings leaves a slot null when its view is not found.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
  }
  private ChapterListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Slots are passed in superclass parameter order, so the check box from slot 9 goes first and
    // the top view from slot 1 goes last.
    super(bindingComponent, root, 0
      , (CheckBox) bindings[9]
      , (LinearLayout) bindings[3]
      , (RecyclerView) bindings[6]
      , (LinearLayout) bindings[7]
      , (Button) bindings[10]
      , (TextView) bindings[4]
      , (FrameLayout) bindings[2]
      , (View) bindings[5]
      , (FrameLayout) bindings[8]
      , (View) bindings[1]
      );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit used, and any nonzero value makes hasPendingBindings return true.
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
    // Done under the same lock that invalidateAll uses, so a reset and a new dirty mark cannot
    // interleave halfway.
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
