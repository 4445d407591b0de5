/*
 * Pulls a card's content layout, title, image, subtitle, description and button out of a CardView
 * root and passes them to the superclass in its parameter order. No values are bound. Construction
 * maps the views, marks the binding dirty and requests a rebind. executeBindings only resets the
 * flag, so hasPendingBindings reports false afterwards until invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class CardBinding extends ItemButtonBinding {

  @Nullable
  private static final IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  @NonNull
  private final CardView rootLayout;

  private long dirtyFlags = -1L;

  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.card_content, 1);
    viewsWithIds.put(R.id.card_title, 2);
    viewsWithIds.put(R.id.card_image, 3);
    viewsWithIds.put(R.id.card_subtitle, 4);
    viewsWithIds.put(R.id.card_description, 5);
    viewsWithIds.put(R.id.card_button, 6);
  }

  public CardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: index 0 holds the CardView root and 1 to 6 hold the ids in the static block.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }
  private CardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // The arguments follow the superclass parameters, not slot order, so the button in slot 6
    // comes first and the title in slot 2 comes last.
    super(bindingComponent, root, 0
      , (Button) bindings[6]
      , (ConstraintLayout) bindings[1]
      , (ImageView) bindings[3]
      , (TextView) bindings[5]
      , (TextView) bindings[4]
      , (TextView) bindings[2]
      );
    this.rootLayout = (CardView) bindings[0];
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
    // No field is observed here, so no change ever marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
