/*
 * Binds a large screen layout whose views are all declared in MainScreenBinding3 and which embeds
 * one included loading-list layout. Construction walks the inflated tree once with mapBindings
 * into a 42-slot array, hands the slots to the superclass in its parameter order, and keeps the
 * included binding in mboundView2. The only state is a dirty-flag word. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to mboundView2, so the
 * included layout is invalidated, queried, given the lifecycle owner and rebound together with
 * this one. No variables or observable fields are tracked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class CommentsScreenBinding extends MainScreenBinding3 {

    /**
     * Records where included layouts sit in the view tree; its size of 42 must equal the slot
     * count passed to mapBindings, or slot indices above it would not fit.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(42);
        // The include sits under the view in slot 1, and its binding is stored in slot 2, which
        // the constructor later casts to LoadingListBinding.
        sIncludes.setIncludes(1, new String[]{"community_comments_layout"}
                , new int[]{2}, new int[]{R.layout.t0});
        // Maps each view id to its array slot, covering slots 3 through 41; slots 0 and 1 are
        // found through view tags and slot 2 through the include, so no id maps to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.n0, 3);
        sViewsWithIds.put(R.id.y7, 4);
        sViewsWithIds.put(R.id.Cn, 5);
        sViewsWithIds.put(R.id.An, 6);
        sViewsWithIds.put(R.id.vn, 7);
        sViewsWithIds.put(R.id.NC, 8);
        sViewsWithIds.put(R.id.Em, 9);
        sViewsWithIds.put(R.id.Fm, 10);
        sViewsWithIds.put(R.id.xw, 11);
        sViewsWithIds.put(R.id.AB, 12);
        sViewsWithIds.put(R.id.zw, 13);
        sViewsWithIds.put(R.id.BB, 14);
        sViewsWithIds.put(R.id.OC, 15);
        sViewsWithIds.put(R.id.fD, 16);
        sViewsWithIds.put(R.id.CC, 17);
        sViewsWithIds.put(R.id.z8, 18);
        sViewsWithIds.put(R.id.y8, 19);
        sViewsWithIds.put(R.id.Yb, 20);
        sViewsWithIds.put(R.id.ZC, 21);
        sViewsWithIds.put(R.id.h1, 22);
        sViewsWithIds.put(R.id.HD, 23);
        sViewsWithIds.put(R.id.sD, 24);
        sViewsWithIds.put(R.id.sv, 25);
        sViewsWithIds.put(R.id.ub, 26);
        sViewsWithIds.put(R.id.df, 27);
        sViewsWithIds.put(R.id.pn, 28);
        sViewsWithIds.put(R.id.on, 29);
        sViewsWithIds.put(R.id.k8, 30);
        sViewsWithIds.put(R.id.ax, 31);
        sViewsWithIds.put(R.id.By, 32);
        sViewsWithIds.put(R.id.YD, 33);
        sViewsWithIds.put(R.id.TC, 34);
        sViewsWithIds.put(R.id.W0, 35);
        sViewsWithIds.put(R.id.dD, 36);
        sViewsWithIds.put(R.id.gf, 37);
        sViewsWithIds.put(R.id.Zs, 38);
        sViewsWithIds.put(R.id.RC, 39);
        sViewsWithIds.put(R.id.DC, 40);
        sViewsWithIds.put(R.id.cD, 41);
    }

    /**
     * Binding of the included layout, owned by this binding and refreshed whenever this one is.
     */
    @NonNull
    private final LoadingListBinding mboundView2;

    /**
     * Each bindings[i] is cast to the type the superclass expects at that position, so a layout
     * edit that changes a view's type or slot surfaces here as a ClassCastException during
     * inflation. The local field count of 0 matches onFieldChange, which observes nothing.
     */
    private CommentsScreenBinding(@Nullable DataBindingComponent bindingComponent,
                                  @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[3]
                , (android.widget.ImageView) bindings[35]
                , (com.prinelix.novel.app.mobile.ui.androidtagview.TagContainerLayout) bindings[22]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[19]
                , (android.widget.FrameLayout) bindings[18]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.Button) bindings[20]
                , (android.widget.ImageView) bindings[27]
                , (com.airbnb.lottie.LottieAnimationView) bindings[37]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.LinearLayout) bindings[29]
                , (android.widget.FrameLayout) bindings[28]
                , (android.widget.ImageView) bindings[7]
                , (com.mikhaellopez.circularimageview.CircularImageView) bindings[6]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.ImageButton) bindings[38]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (com.google.android.material.tabs.TabLayout) bindings[31]
                , (androidx.appcompat.widget.Toolbar) bindings[32]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[17]
                , (android.view.View) bindings[40]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.widget.TextView) bindings[15]
                , (android.widget.ImageButton) bindings[39]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.widget.Button) bindings[21]
                , (android.view.View) bindings[41]
                , (android.widget.TextView) bindings[36]
                , (android.widget.ImageView) bindings[16]
                , (android.view.View) bindings[24]
                , (android.view.View) bindings[23]
                , (androidx.viewpager.widget.ViewPager) bindings[33]
        );
        // Clears the tag that mapBindings used to locate this view, which leaves the view's tag
        // free for other use.
        this.secondCoordinatorLayout.setTag(null);
        // Must be assigned before invalidateAll runs at the end of the constructor, because that
        // method calls into mboundView2; setContainedBinding then routes the included binding's
        // rebind requests through this binding.
        this.mboundView2 = (app.databinding.LoadingListBinding) bindings[2];
        setContainedBinding(this.mboundView2);
        this.firstCoordinatorLayout.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding(root) can return
        // it later.
        setRootTag(root);
        // Runs after the field initializer has set every flag bit, and narrows the flags to the
        // single bit 0x1 while scheduling the first binding pass.
        invalidateAll();
    }

    /**
     * mapBindings fills the 42-entry array from the already inflated root in one walk, and the
     * private constructor then consumes that array.
     */
    public CommentsScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }

    /**
     * Sets one dirty bit because no variable owns a bit of its own, then cascades to the included
     * binding before requesting a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's own bit is set or the included binding still has
     * work; the lock covers only the flag read, and the included check runs outside it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores nothing: every id is reported as accepted and the value is dropped.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Forwards the owner so that LiveData in the included layout is observed against the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No observables are registered, so no change notification ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock before doing the work, so an invalidation that arrives
     * during the pass sets them again and leads to another pass. Executing the included binding is
     * the only real work done here.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
