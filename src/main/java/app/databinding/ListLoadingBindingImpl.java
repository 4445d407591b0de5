/*
 * Binds a coordinator layout whose inner ConstraintLayout includes layout_add_comment. The
 * include's binding is held in includedList, and six other views are found by id. Two dirty bits
 * track state: 0x2 is a full invalidation and 0x1 a change the include reports through local field
 * 0. Neither bit drives a value of its own here, so a rebind only clears them and then executes
 * the include.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * Binds ListLoadingBinding and the included layout_add_comment, forwarding invalidation, lifecycle
 * and rebinds to it.
 */
public class ListLoadingBindingImpl extends ListLoadingBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        // Nine slots in all. The include's binding goes to slot 2, under the view at slot 1, and
        // the six ids below fill slots 3 to 8.
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        includedLayouts.setIncludes(1,
            new String[] {"layout_add_comment"},
            new int[] {2},
            new int[] {R.layout.m3});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.Pf, 3);
        viewsWithIds.put(R.id.Sx, 4);
        viewsWithIds.put(R.id.td, 5);
        viewsWithIds.put(R.id.zq, 6);
        viewsWithIds.put(R.id.sc, 7);
        viewsWithIds.put(R.id.Kn, 8);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ListLoadingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }
    private ListLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, index 0, which onFieldChange treats as includedList.
        // Slot 2 is cast to the include's binding type, not a view.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (FormFieldsBinding) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Set before invalidateAll, so the include's own invalidation asks this binding to rebind
        // rather than running a separate pass. If slot 2 was null, the calls to includedList below
        // throw NullPointerException.
        setContainedBinding(this.includedList);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the include, so a full rebind refreshes both layouts.
        includedList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, since only executeBindings runs it.
        if (includedList.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down makes the include's rebinds follow the same lifecycle as this
        // binding.
        includedList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAddComment((FormFieldsBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets flag 0x1 and returns true, which asks for a rebind. Any other field id
     * from the include is ignored and returns false.
     */
    private boolean onChangeAddComment(FormFieldsBinding AddComment, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared before the include runs. A change the include reports during that
        // run therefore sets a fresh flag instead of being wiped.
        executeBindingsOn(includedList);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedList
        flag 1 (0x2L): null
    flag mapping end*/
}
