/*
 * Binds a nine-slot profile layout to MixedCardBinding. All slots go to the superclass, including
 * the ConstraintLayout in slot 0, and this class keeps only a dirty flag. mapBindings collects the
 * views, and the private constructor casts them in the superclass's order. invalidateAll queues a
 * rebind, and executeBindings merely clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ProfileHeaderBinding3 extends MixedCardBinding {
   private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
   /**
    * Eight ids fill slots 1 to 8 around the root in slot 0. Adding a view means raising the 9
    * passed to mapBindings.
    */
   private static final SparseIntArray viewIdToIndex;

   private long dirtyFlags;

   public ProfileHeaderBinding3(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdToIndex));
   }

   private ProfileHeaderBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The superclass receives slot 5 first and slot 0 fifth. Slot 2 must be a CardView and slot
      // 3 an ImageView, or the casts fail.
      super(bindingComponent, root, 0, (FrameLayout)bindings[5], (LinearLayout)bindings[4], (LinearLayout)bindings[7], (TextView)bindings[1], (ConstraintLayout)bindings[0], (FrameLayout)bindings[6], (ImageView)bindings[3], (CardView)bindings[2], (TextView)bindings[8]);
      this.dirtyFlags = -1L;
      // contentLayout comes from the superclass, and its lookup tag is cleared once mapping is
      // done.
      this.contentLayout.setTag(null);
      this.setRootTag(root);
      // Schedules the first pass, which only resets the flag to 0.
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Marks the binding dirty inside the lock so hasPendingBindings sees a consistent value.
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags == 0L) {
            // Nonzero values, including -1, are reported as pending.
            return false;
         }
      }
      return true;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Accepts any id and value and returns true, and no variable is stored.
      return true;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No fields are observed, because the local field count passed up is 0.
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
      viewIdToIndex.put(R.id.xd, 1);
      viewIdToIndex.put(R.id.iu, 2);
      viewIdToIndex.put(R.id.Yt, 3);
      viewIdToIndex.put(R.id.Pb, 4);
      viewIdToIndex.put(R.id.P8, 5);
      viewIdToIndex.put(R.id.ph, 6);
      viewIdToIndex.put(R.id.Qb, 7);
      viewIdToIndex.put(R.id.ZB, 8);
   }
}
