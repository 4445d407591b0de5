/*
 * Concrete binding for a screen rooted in a CoordinatorLayout, with 32 view slots and two included
 * layouts whose bindings are nested in this one. mapBindings fills the slots, and the private
 * constructor hands 31 of them to EpisodeCardBinding, links the two child bindings and starts a
 * full rebind. A change reported by either child sets a dirty flag here, and executeBindings
 * clears the flags and runs each child's pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all forward to both children, which keeps the three bindings in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.novel.app.mobile.views.ContinuousRippleView;
import com.prinelix.novel.app.mobile.views.ContinuousRippleViewNonActivated;
import com.prinelix.toons.R;

public class ScheduleHomeBinding extends EpisodeCardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The count 32 matches the slot total given to mapBindings. The include under slot 0 is placed
    // in slot 2, and the include under slot 1 is placed in slot 3, each tied to its include tag
    // and layout resource.
    sIncludes = new ViewDataBinding.IncludedLayouts(32);
    sIncludes.setIncludes(0, 
        new String[] {"schedule_maker_filled_layout"},
        new int[] {2},
        new int[] {R.layout.r6});
    sIncludes.setIncludes(1, 
        new String[] {"onboardin_category_selection_sheet"},
        new int[] {3},
        new int[] {R.layout.l4});
    // Slots 4 to 31 are plain views found by id; slots 0 to 3 come from the root, the card
    // container and the two includes.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.yc, 4);
    sViewsWithIds.put(R.id.W0, 5);
    sViewsWithIds.put(R.id.d6, 6);
    sViewsWithIds.put(R.id.Tr, 7);
    sViewsWithIds.put(R.id.Kv, 8);
    sViewsWithIds.put(R.id.nD, 9);
    sViewsWithIds.put(R.id.qm, 10);
    sViewsWithIds.put(R.id.m7, 11);
    sViewsWithIds.put(R.id.h0, 12);
    sViewsWithIds.put(R.id.i0, 13);
    sViewsWithIds.put(R.id.Pj, 14);
    sViewsWithIds.put(R.id.l7, 15);
    sViewsWithIds.put(R.id.g0, 16);
    sViewsWithIds.put(R.id.f0, 17);
    sViewsWithIds.put(R.id.g, 18);
    sViewsWithIds.put(R.id.O7, 19);
    sViewsWithIds.put(R.id.P7, 20);
    sViewsWithIds.put(R.id.g8, 21);
    sViewsWithIds.put(R.id.Qr, 22);
    sViewsWithIds.put(R.id.Tn, 23);
    sViewsWithIds.put(R.id.I4, 24);
    sViewsWithIds.put(R.id.yj, 25);
    sViewsWithIds.put(R.id.Ve, 26);
    sViewsWithIds.put(R.id.J4, 27);
    sViewsWithIds.put(R.id.rz, 28);
    sViewsWithIds.put(R.id.e, 29);
    sViewsWithIds.put(R.id.qz, 30);
    sViewsWithIds.put(R.id.vg, 31);
  }
  // views
  @NonNull
  private final CoordinatorLayout mboundView0;

  public ScheduleHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
  }
  private ScheduleHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observed local fields, one for each included binding, which
    // onFieldChange receives as ids 0 and 1. Each slot is cast to the type of its parameter, so if
    // a view's class in the layout no longer matches, construction fails here with
    // ClassCastException.
    super(bindingComponent, root, 2
        , (LinearLayout) bindings[29]
        , (TextView) bindings[18]
        , (ImageView) bindings[17]
        , (CardView) bindings[16]
        , (CardView) bindings[12]
        , (ImageView) bindings[13]
        , (ImageView) bindings[5]
        , (ProgressBar) bindings[24]
        , (TextView) bindings[27]
        , (TextView) bindings[6]
        , (ContinuousRippleView) bindings[15]
        , (ContinuousRippleViewNonActivated) bindings[11]
        , (FrameLayout) bindings[19]
        , (ImageView) bindings[20]
        , (LottieAnimationView) bindings[21]
        , (RecyclerListBinding) bindings[3]
        , (FrameLayout) bindings[4]
        , (ImageView) bindings[26]
        , (FrameLayout) bindings[31]
        , (ImageView) bindings[25]
        , (TextView) bindings[14]
        , (ExtraContentBinding) bindings[2]
        , (Button) bindings[10]
        , (LinearLayout) bindings[23]
        , (ConstraintLayout) bindings[22]
        , (ConstraintLayout) bindings[1]
        , (HorizontalScrollView) bindings[7]
        , (TextView) bindings[8]
        , (FrameLayout) bindings[30]
        , (TextView) bindings[28]
        , (ProgressBar) bindings[9]
        );
    // Makes this binding the container of footerInfo, so a rebind the child requests is handled
    // through this binding. This must happen before invalidateAll, which calls into footerInfo.
    setContainedBinding(this.footerInfo);
    // Slot 0 holds the CoordinatorLayout. Slot 1 went to the base as cardRootLayout.
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Sets up the same container link for badgeRecycler.
    setContainedBinding(this.badgeRecycler);
    // cardRootLayout is bindings[1], already stored by the superclass. Its tag is cleared only after
    // that.
    this.cardRootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is a bit above the two child flags listed at the end of the class. Assignment
        // replaces any earlier child bits, which is harmless because both children are invalidated
        // next.
        mDirtyFlags = 0x4L;
    }
    // Each child is invalidated before requestRebind, so the coming rebind runs their bindings
    // too.
    footerInfo.invalidateAll();
    badgeRecycler.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Reached only when this binding's own flags are clear; either child with pending work makes
    // the whole binding report pending.
    if (footerInfo.hasPendingBindings()) {
        return true;
    }
    if (badgeRecycler.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // No variables are handled: nothing is stored and every id is reported as set.
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Both children get the same owner, so all three bindings run under one lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    footerInfo.setLifecycleOwner(lifecycleOwner);
    badgeRecycler.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId 0 is footerInfo and 1 is badgeRecycler. Any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeExtraContent((ExtraContentBinding) object, fieldId);
      case 1 :
        return onChangeRecyclerList((RecyclerListBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeExtraContent(ExtraContentBinding footerInfo, int fieldId) {
    // fieldId 0 is BR._all, the id sent for a change to any property. Any specific property id is
    // ignored and returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRecyclerList(RecyclerListBinding badgeRecycler, int fieldId) {
    // Same rule as for footerInfo, but this sets flag 1.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // The flags are cleared under the lock before the children run, so a change that arrives
        // during their rebind sets a fresh flag instead of being lost.
        mDirtyFlags = 0;
    }
    // Runs each child's own pending bindings, footerInfo first and then badgeRecycler.
    executeBindingsOn(footerInfo);
    executeBindingsOn(badgeRecycler);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): footerInfo
      flag 1 (0x2L): badgeRecycler
      flag mapping end*/
}
