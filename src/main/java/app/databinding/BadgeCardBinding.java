/*
 * Binds a three-slot card layout to IconLabelBinding, which receives the image from slot 1 and the
 * text from slot 2. This class keeps the root card itself. Between invalidateAll and
 * executeBindings, one dirty flag tracks whether a rebind is queued.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class BadgeCardBinding extends IconLabelBinding {
   private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
   /**
    * Two ids fill slots 1 and 2, and slot 0 is the card at the root. Together these make the three
    * slots passed to mapBindings.
    */
   private static final SparseIntArray viewIdToIndex;

   private long dirtyFlags;
   /**
    * Held here because the superclass constructor takes only the image and text views.
    */
   private final CardView rootCard;

   public BadgeCardBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdToIndex));
   }

   private BadgeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (ImageView)bindings[1], (TextView)bindings[2]);
      // Every bit is set, so hasPendingBindings is true even before invalidateAll runs.
      this.dirtyFlags = -1L;
      this.rootCard = (CardView)bindings[0];
      this.rootCard.setTag(null);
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
         // Any nonzero value counts as pending, including the -1 set during construction.
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Ignores the id and value and reports success, because this layout declares no variables to
      // store.
      return true;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         // No view is updated here. Finishing a rebind only resets the flag, so hasPendingBindings
         // turns false.
         this.dirtyFlags = 0L;
      }
   }

   static {
      viewIdToIndex = new SparseIntArray();
      viewIdToIndex.put(R.id.Xy, 1);
      viewIdToIndex.put(R.id.Yy, 2);
   }
}
