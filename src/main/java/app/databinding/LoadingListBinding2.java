/*
 * Binds a four-slot list layout to RefreshListBinding, and all four views go to the superclass.
 * The FrameLayout in slot 0 comes from the root, and slots 1 to 3 come from viewIdToIndex. The
 * private constructor passes them in the order the superclass takes them. A dirty flag between
 * invalidateAll and executeBindings records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.toons.R;

public class LoadingListBinding2 extends RefreshListBinding {
   private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
   /**
    * Three ids fill slots 1 to 3, and the root fills slot 0, so the count passed is 4.
    */
   private static final SparseIntArray viewIdToIndex;

   private long dirtyFlags;

   public LoadingListBinding2(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdToIndex));
   }

   private LoadingListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The LottieAnimationView from slot 3 comes first and the FrameLayout from slot 0 comes
      // last. A layout that places other view types in these slots would throw ClassCastException
      // here.
      super(bindingComponent, root, 0, (LottieAnimationView)bindings[3], (SwipeRefreshLayout)bindings[1], (RecyclerView)bindings[2], (FrameLayout)bindings[0]);
      this.dirtyFlags = -1L;
      // emptyContainer is a superclass field. Its tag is cleared because mapBindings has already
      // finished using it.
      this.emptyContainer.setTag(null);
      this.setRootTag(root);
      // Runs after setRootTag, so the queued bind belongs to a binding already registered on its
      // root.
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
            // Zero means executeBindings has run since the last invalidateAll.
            return false;
         }
      }
      return true;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Reports success for any variable id, though nothing is kept.
      return true;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         // The only work a rebind does is resetting the flag.
         this.dirtyFlags = 0L;
      }
   }

   static {
      viewIdToIndex = new SparseIntArray();
      viewIdToIndex.put(R.id.jh, 1);
      viewIdToIndex.put(R.id.gj, 2);
      viewIdToIndex.put(R.id.Oc, 3);
   }
}
