/*
 * Maps a scrolling form onto the superclass fields: a top image, a logo, a heading, a description,
 * an input label and field, a progress bar, and a button in a frame. Unlike the other rows here,
 * the root ScrollView is also handed to the superclass and reached as scroll, so this class keeps
 * no root field of its own. Construction dirties the binding and requests a rebind, and
 * executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class FormBinding4 extends ItemEditTextBinding {

  @Nullable
  private static final IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  private long dirtyFlags = -1L;

  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.top_image, 1);
    viewsWithIds.put(R.id.logo_image, 2);
    viewsWithIds.put(R.id.heading_text, 3);
    viewsWithIds.put(R.id.description_text, 4);
    viewsWithIds.put(R.id.input_label, 5);
    viewsWithIds.put(R.id.input_field, 6);
    viewsWithIds.put(R.id.progress_bar, 7);
    viewsWithIds.put(R.id.button_frame, 8);
    viewsWithIds.put(R.id.primary_button, 9);
  }

  public FormBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: 0 holds the ScrollView root and 1 to 9 hold the ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
  }
  private FormBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Slot 0 goes up as the ScrollView, which is why the tag below is cleared on scroll and not on
    // a local field.
    super(bindingComponent, root, 0
      , (EditText) bindings[6]
      , (ImageView) bindings[1]
      , (TextView) bindings[5]
      , (TextView) bindings[4]
      , (Button) bindings[9]
      , (AppCompatImageView) bindings[2]
      , (FrameLayout) bindings[8]
      , (TextView) bindings[3]
      , (ScrollView) bindings[0]
      , (ProgressBar) bindings[7]
      );
    this.scroll.setTag(null);
    // setRootTag stores this binding on the root view so the binding can later be looked up from
    // that view.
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
