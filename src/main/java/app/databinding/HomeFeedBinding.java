/*
 * Binds a seventeen-slot feed layout to the view fields of BaseDetailBinding. Every slot,
 * including the FrameLayout in slot 0, is handed to the superclass, and this class keeps no view
 * of its own. mapBindings fills the array from viewIdToIndex and the layout's root tag. A dirty
 * flag records whether a rebind is queued, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.toons.R;

public class HomeFeedBinding extends BaseDetailBinding {
   private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
   /**
    * Sixteen ids fill slots 1 to 16, and slot 0 is the root. Together they make the 17 used by
    * mapBindings.
    */
   private static final SparseIntArray viewIdToIndex;

   private long dirtyFlags;

   public HomeFeedBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includedLayouts, viewIdToIndex));
   }

   private HomeFeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 1 is cast only to View, so any view type in the layout is accepted there. The other
      // slots need the exact types named, for example ConstraintLayout for slot 2 and RecyclerView
      // for slot 6.
      super(bindingComponent, root, 0, (LinearLayout)bindings[11], (LinearLayout)bindings[14], (ConstraintLayout)bindings[2], (FrameLayout)bindings[3], (ImageView)bindings[12], (ImageView)bindings[15], (FrameLayout)bindings[0], (RecyclerView)bindings[6], (TextView)bindings[7], (TextView)bindings[10], (TextView)bindings[5], (TextView)bindings[4], (TextView)bindings[13], (TextView)bindings[16], (TextView)bindings[9], (TextView)bindings[8], (View)bindings[1]);
      this.dirtyFlags = -1L;
      // rootLayout is declared in the superclass. Its tag is cleared so that the lookup tag read
      // by mapBindings does not stay on the view.
      this.rootLayout.setTag(null);
      this.setRootTag(root);
      // Requests the initial bind after the tags are cleared and the root tag is set.
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Overwrites any previous value with 1, so repeated calls still leave exactly one pending
         // state.
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // The -1 from construction and the 1 from invalidateAll both read as pending here.
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Every variable id is accepted and reported as handled, but nothing is stored.
      return true;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Without observed fields, no change ever asks for a rebind.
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
      viewIdToIndex.put(R.id.LD, 1);
      viewIdToIndex.put(R.id.X6, 2);
      viewIdToIndex.put(R.id.Hf, 3);
      viewIdToIndex.put(R.id.BA, 4);
      viewIdToIndex.put(R.id.AA, 5);
      viewIdToIndex.put(R.id.Hr, 6);
      viewIdToIndex.put(R.id.Zz, 7);
      viewIdToIndex.put(R.id.bB, 8);
      viewIdToIndex.put(R.id.RA, 9);
      viewIdToIndex.put(R.id.xA, 10);
      viewIdToIndex.put(R.id.o3, 11);
      viewIdToIndex.put(R.id.fg, 12);
      viewIdToIndex.put(R.id.MA, 13);
      viewIdToIndex.put(R.id.s3, 14);
      viewIdToIndex.put(R.id.gg, 15);
      viewIdToIndex.put(R.id.PA, 16);
   }
}
