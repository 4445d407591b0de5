/*
 * Builds a player screen on a CoordinatorLayout with a pager, controls, a fragment container and
 * an overlay frame. It also holds two included sub-layouts, one in the shimmer frame and one in
 * the frame container. One local field is declared, which onFieldChange treats as a
 * QuadViewBinding, and the error include is kept as errorBinding. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to tabs and errorBinding,
 * so this binding stays pending while either child is.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.prinelix.toons.R;

public class PlayerBinding4 extends MainTabsBinding {

  @Nullable
  private static final IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  @NonNull
  private final ButtonTextPairBinding errorBinding;

  private long dirtyFlags = -1L;

  static {
    // Nine slots in all. View slot 1, the shimmer frame, includes layout_player_shimmer, whose
    // binding lands in slot 3. View slot 2 includes layout_player_error, whose binding lands in
    // slot 4.
    includes = new IncludedLayouts(9);
    includes.setIncludes(1, new String[] {"layout_player_shimmer"}, new int[] {3}, new int[] {R.layout.layout_player_shimmer});
    includes.setIncludes(2, new String[] {"layout_player_error"}, new int[] {4}, new int[] {R.layout.layout_player_error});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.overlay_frame, 5);
    viewsWithIds.put(R.id.pager, 6);
    viewsWithIds.put(R.id.controls_layout, 7);
    viewsWithIds.put(R.id.fragment_container, 8);
  }

  public PlayerBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
  }
  private PlayerBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // The 1 is the count of local fields this binding watches, and onFieldChange handles that
    // single field as id 0.
    super(bindingComponent, root, 1
      , (LinearLayout) bindings[7]
      , (FragmentContainerView) bindings[8]
      , (FrameLayout) bindings[2]
      , (QuadViewBinding) bindings[3]
      , (ShimmerFrameLayout) bindings[1]
      , (CoordinatorLayout) bindings[0]
      , (ViewPager2) bindings[6]
      , (FrameLayout) bindings[5]
      );
    this.errorBinding = (ButtonTextPairBinding) bindings[4];
    // Registering the child as contained routes the child's rebind requests through this binding.
    setContainedBinding(this.errorBinding);
    this.frameContainer.setTag(null);
    setContainedBinding(this.tabs);
    this.shimmer.setTag(null);
    this.coordinator.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full invalidation, and bit 0x1 is left for onChangeShimmer to set when
        // the watched include changes.
        dirtyFlags = 0x2L;
    }
    tabs.invalidateAll();
    errorBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Even with its own flags clear, the parent stays pending if either child has work, for
    // example after only errorBinding.invalidateAll was called.
    if (tabs.hasPendingBindings()) {
            return true;
        }
    if (errorBinding.hasPendingBindings()) {
            return true;
        }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    tabs.setLifecycleOwner(lifecycleOwner);
    errorBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeShimmer((QuadViewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeShimmer(QuadViewBinding ShimmerBinding, int fieldId) {
    // field id 0 stands for a change of the whole included binding
    if (fieldId == 0) {
      synchronized(this) {
          // ORs in bit 0x1 so an existing 0x2 is kept, and the true result tells the library a
          // rebind is needed.
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
    // Children run after the parent's flags reset, so their pending bindings are applied in the
    // same pass.
    executeBindingsOn(tabs);
    executeBindingsOn(errorBinding);
  }
}
