/*
 * Binds a three-slot layout holding a ComposeView and a ViewPager2 to ComposePagerBinding. The
 * FrameLayout in slot 0 is kept privately as the root. mapBindings fills the array, the private
 * constructor hands slots 2 and 1 to the superclass, and a dirty flag tracks whether a rebind is
 * pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.prinelix.toons.R;

public class ComposePagerBinding2 extends ComposePagerBinding {
   private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
   /**
    * Slots 1 and 2 come from this map, and slot 0 comes from the root, hence the count of 3.
    */
   private static final SparseIntArray viewIdToIndex;

   private long dirtyFlags;
   private final FrameLayout rootFrame;

   public ComposePagerBinding2(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdToIndex));
   }

   private ComposePagerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The ComposeView from slot 2 goes before the ViewPager2 from slot 1, because the superclass
      // constructor expects the arguments in that order.
      super(bindingComponent, root, 0, (ComposeView)bindings[2], (ViewPager2)bindings[1]);
      // Starts with all bits set, and invalidateAll narrows the flag to 1 below.
      this.dirtyFlags = -1L;
      this.rootFrame = (FrameLayout)bindings[0];
      this.rootFrame.setTag(null);
      this.setRootTag(root);
      // Queues the first bind, which here only clears the dirty flag.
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
         // Returns false only after executeBindings has reset the flag to zero.
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Reports success for every variable id without keeping the value.
      return true;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // With no observed fields, any field change is ignored.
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
      viewIdToIndex.put(R.id.UD, 1);
      viewIdToIndex.put(R.id.pl, 2);
   }
}
