/*
 * Binds a nine-slot search form layout to SearchFormBinding and keeps the ConstraintLayout in slot
 * 0 as its own root field. Slots 1 to 8 are located through viewIdToIndex. The private constructor
 * passes them to the superclass, casting each to the expected widget type. A dirty flag tracks
 * whether a rebind is queued, and executeBindings resets it without touching the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.prinelix.toons.R;

public class SearchFormBinding2 extends SearchFormBinding {
   private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
   /**
    * Eight ids fill slots 1 to 8, and slot 0 is the root, which gives the 9 passed to mapBindings.
    */
   private static final SparseIntArray viewIdToIndex;

   private long dirtyFlags;
   private final ConstraintLayout rootLayout;

   public SearchFormBinding2(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdToIndex));
   }

   private SearchFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 7 must be a TextInputEditText, slot 6 a TextInputLayout, and slot 8 a
      // LottieAnimationView. The superclass takes them in a different order from the slot numbers,
      // so editing either side requires matching the other.
      super(bindingComponent, root, 0, (ImageView)bindings[2], (FrameLayout)bindings[1], (TextInputEditText)bindings[7], (TextView)bindings[4], (LottieAnimationView)bindings[8], (TextView)bindings[5], (TextInputLayout)bindings[6], (TextView)bindings[3]);
      this.dirtyFlags = -1L;
      // Stored here because the superclass constructor does not receive slot 0.
      this.rootLayout = (ConstraintLayout)bindings[0];
      // Clears the lookup tag so that it stays only during mapping.
      this.rootLayout.setTag(null);
      this.setRootTag(root);
      // Comes last, so the rebind is requested only after every field and tag is in place.
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Replaces the constructor's -1 with 1, so a single bit marks the whole binding dirty.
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
      // Returns true whatever the id, but the value is discarded.
      return true;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Local field count 0 means no observed field can report a change.
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         // After this, hasPendingBindings returns false until the next invalidateAll.
         this.dirtyFlags = 0L;
      }
   }

   static {
      viewIdToIndex = new SparseIntArray();
      viewIdToIndex.put(R.id.Se, 1);
      viewIdToIndex.put(R.id.W0, 2);
      viewIdToIndex.put(R.id.Es, 3);
      viewIdToIndex.put(R.id.bl, 4);
      viewIdToIndex.put(R.id.dl, 5);
      viewIdToIndex.put(R.id.el, 6);
      viewIdToIndex.put(R.id.Xk, 7);
      viewIdToIndex.put(R.id.Tk, 8);
   }
}
