/*
 * Binds an eleven-slot action layout to the view fields of ActionRowBinding without using any data
 * variables. The public constructor lets mapBindings collect the views into an array, and the
 * private constructor casts each slot into the superclass. A single dirty flag records whether a
 * rebind is queued: invalidateAll sets it, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ActionPanelBinding extends ActionRowBinding {
   private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
   /**
    * Maps layout ids to slots 1 to 10 of the bindings array. Slot 0 is filled from the layout's
    * tagged root, so the size passed to mapBindings (11) must stay one above the highest index in
    * this map.
    */
   private static final SparseIntArray viewIdToIndex;

   private long dirtyFlags;

   public ActionPanelBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdToIndex));
   }

   private ActionPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The casts must match the view types in the layout, because slot 10 is read as a Button and
      // a different view there would throw ClassCastException. The argument order follows the
      // superclass constructor, not the slot order.
      super(bindingComponent, root, 0, (ImageView)bindings[2], (ImageView)bindings[3], (TextView)bindings[8], (TextView)bindings[7], (Button)bindings[10], (TextView)bindings[1], (ImageView)bindings[9], (TextView)bindings[4], (LinearLayout)bindings[5], (LinearLayout)bindings[0], (TextView)bindings[6]);
      // Starts with every bit set, and invalidateAll narrows the flag to 1 a few lines later.
      this.dirtyFlags = -1L;
      // Removes the tag that mapBindings read when it located this view.
      this.bottomRow.setTag(null);
      // Stores this binding on the root view, so the library can find it later from that view.
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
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
      // Accepts any variable id and value and returns true, but stores nothing.
      return true;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   static {
      viewIdToIndex = new SparseIntArray();
      viewIdToIndex.put(R.id.y2, 1);
      viewIdToIndex.put(R.id.q2, 2);
      viewIdToIndex.put(R.id.r2, 3);
      viewIdToIndex.put(R.id.A2, 4);
      viewIdToIndex.put(R.id.a9, 5);
      viewIdToIndex.put(R.id.rl, 6);
      viewIdToIndex.put(R.id.w2, 7);
      viewIdToIndex.put(R.id.v2, 8);
      viewIdToIndex.put(R.id.z2, 9);
      viewIdToIndex.put(R.id.x2, 10);
   }
}
