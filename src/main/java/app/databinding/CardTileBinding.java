/*
 * Binds a five-slot tile layout to CardItemBinding3 and keeps the ConstraintLayout in slot 0 as
 * its own root field. mapBindings resolves slots 1 to 4 through viewIdToIndex. The private
 * constructor passes those views in the superclass's parameter order. A dirty flag records whether
 * a rebind is queued, and nothing else is ever bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class CardTileBinding extends CardItemBinding3 {
   private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
   /**
    * Four ids fill slots 1 to 4, which with the root in slot 0 gives the size 5 used by
    * mapBindings.
    */
   private static final SparseIntArray viewIdToIndex;

   private long dirtyFlags;
   private final ConstraintLayout rootLayout;

   public CardTileBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdToIndex));
   }

   private CardTileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The superclass takes the CardView from slot 2 first and the ImageView from slot 1 third.
      // Reordering these arguments would pass views into the wrong fields, or fail the casts.
      super(bindingComponent, root, 0, (CardView)bindings[2], (ImageView)bindings[3], (ImageView)bindings[1], (TextView)bindings[4]);
      this.dirtyFlags = -1L;
      this.rootLayout = (ConstraintLayout)bindings[0];
      // Clears the lookup tag that mapBindings used to find this view.
      this.rootLayout.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Marks the binding dirty, so the requestRebind below schedules executeBindings.
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Returns true for any variable id, although this layout binds no variables.
      return true;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are tracked, because the local field count is 0, so a field change
      // never causes a rebind.
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         // The only effect of a rebind is that hasPendingBindings becomes false.
         this.dirtyFlags = 0L;
      }
   }

   static {
      viewIdToIndex = new SparseIntArray();
      viewIdToIndex.put(R.id.jg, 1);
      viewIdToIndex.put(R.id.B7, 2);
      viewIdToIndex.put(R.id.ig, 3);
      viewIdToIndex.put(R.id.QA, 4);
   }
}
