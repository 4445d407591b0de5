/*
 * Binds a nineteen-slot detail layout to the eighteen view fields of DashboardBinding. The
 * LinearLayout in slot 0 is kept here as the root. mapBindings places each tagged or mapped view
 * into its slot. The private constructor casts each slot to the type the superclass expects and
 * passes it in the superclass's parameter order. A dirty flag tracks whether a rebind is queued,
 * and no data is bound to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.toons.R;

public class EpisodeDetailBinding extends DashboardBinding {
   private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
   /**
    * Eighteen ids fill slots 1 to 18, and slot 0 is the root. The size passed to mapBindings (19)
    * therefore has to grow with any new entry.
    */
   private static final SparseIntArray viewIdToIndex;

   private long dirtyFlags;
   private final LinearLayout rootLayout;

   public EpisodeDetailBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includedLayouts, viewIdToIndex));
   }

   private EpisodeDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Each cast fixes the expected view type for its slot. For example, slot 3 must be a
      // LottieAnimationView, slot 9 a RecyclerView, and slot 1 a RelativeLayout. The argument
      // order follows the superclass parameters, not the slot numbers, so a change to either must
      // keep both in step.
      super(bindingComponent, root, 0, (TextView)bindings[4], (RecyclerView)bindings[9], (TextView)bindings[8], (TextView)bindings[5], (LinearLayout)bindings[13], (LinearLayout)bindings[14], (LinearLayout)bindings[17], (LinearLayout)bindings[12], (LinearLayout)bindings[15], (ImageView)bindings[2], (LottieAnimationView)bindings[3], (TextView)bindings[6], (RelativeLayout)bindings[1], (LinearLayout)bindings[16], (TextView)bindings[10], (LinearLayout)bindings[7], (LinearLayout)bindings[18], (LinearLayout)bindings[11]);
      this.dirtyFlags = -1L;
      this.rootLayout = (LinearLayout)bindings[0];
      // Drops the tag that mapBindings relied on while scanning the tree.
      this.rootLayout.setTag(null);
      // Registers this binding on the root view, so it can be found again from that view.
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Setting the flag before requestRebind makes hasPendingBindings true until the scheduled
         // executeBindings runs.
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
      // Returns true for any id, although no variable is kept.
      return true;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Local field count is 0, so there is never a field change to act on.
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         // Synchronized, like the writers, so invalidateAll on another thread cannot interleave
         // with this reset.
         this.dirtyFlags = 0L;
      }
   }

   static {
      viewIdToIndex = new SparseIntArray();
      viewIdToIndex.put(R.id.Ro, 1);
      viewIdToIndex.put(R.id.Ho, 2);
      viewIdToIndex.put(R.id.Io, 3);
      viewIdToIndex.put(R.id.L0, 4);
      viewIdToIndex.put(R.id.z4, 5);
      viewIdToIndex.put(R.id.Oo, 6);
      viewIdToIndex.put(R.id.bw, 7);
      viewIdToIndex.put(R.id.t4, 8);
      viewIdToIndex.put(R.id.d1, 9);
      viewIdToIndex.put(R.id.wt, 10);
      viewIdToIndex.put(R.id.EE, 11);
      viewIdToIndex.put(R.id.bf, 12);
      viewIdToIndex.put(R.id.o7, 13);
      viewIdToIndex.put(R.id.g9, 14);
      viewIdToIndex.put(R.id.aj, 15);
      viewIdToIndex.put(R.id.ot, 16);
      viewIdToIndex.put(R.id.tb, 17);
      viewIdToIndex.put(R.id.lB, 18);
   }
}
