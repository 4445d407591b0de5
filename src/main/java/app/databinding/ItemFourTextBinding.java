/*
 * Binds a five-slot layout of four TextViews to QuadLabelBinding and keeps the LinearLayout in
 * slot 0 as the root. The private constructor passes the text views in the superclass's parameter
 * order, which runs slots 4, 3, 1, 2. A dirty flag tracks whether a rebind is queued.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ItemFourTextBinding extends QuadLabelBinding {
   private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
   /**
    * Four ids fill slots 1 to 4, and slot 0 is the root, which gives the size 5.
    */
   private static final SparseIntArray viewIdToIndex;

   private long dirtyFlags;
   private final LinearLayout rootLayout;

   public ItemFourTextBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdToIndex));
   }

   private ItemFourTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Because all four arguments are TextViews, a swapped slot would not fail a cast and would
      // silently put the wrong view into a field. The order 4, 3, 1, 2 must match the superclass
      // parameters.
      super(bindingComponent, root, 0, (TextView)bindings[4], (TextView)bindings[3], (TextView)bindings[1], (TextView)bindings[2]);
      this.dirtyFlags = -1L;
      this.rootLayout = (LinearLayout)bindings[0];
      // Clears the tag left on the root for mapBindings.
      this.rootLayout.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Any earlier flag value is replaced by 1 before requestRebind schedules executeBindings.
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
      // Returns true for all ids even though no variable exists to set.
      return true;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Nothing is observed, so this never triggers a rebind.
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         // The reset is the whole bind, and no TextView is written.
         this.dirtyFlags = 0L;
      }
   }

   static {
      viewIdToIndex = new SparseIntArray();
      viewIdToIndex.put(R.id.wx, 1);
      viewIdToIndex.put(R.id.xx, 2);
      viewIdToIndex.put(R.id.Jv, 3);
      viewIdToIndex.put(R.id.ah, 4);
   }
}
