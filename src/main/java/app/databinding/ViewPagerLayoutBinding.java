/*
 * Binds a FrameLayout-rooted layout with sixteen views found by id, among them a ViewPager2,
 * several text views, images and nested layouts. Each is cast and passed to the superclass
 * together with the root. The root goes to the superclass, so this class keeps no root field. No
 * variables or observed fields exist, so the only state is dirtyFlags, set by invalidateAll, read
 * by hasPendingBindings and cleared by executeBindings under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ViewPagerLayoutBinding extends ViewPagerLayoutBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        // Sixteen ids fill slots 1 to 16; slot 0 is the root.
        sViewIds.put(R.id.LD, 1);
        sViewIds.put(R.id.MD, 2);
        sViewIds.put(R.id.X6, 3);
        sViewIds.put(R.id.Hf, 4);
        sViewIds.put(R.id.BA, 5);
        sViewIds.put(R.id.AA, 6);
        sViewIds.put(R.id.hD, 7);
        sViewIds.put(R.id.Zz, 8);
        sViewIds.put(R.id.bB, 9);
        sViewIds.put(R.id.RA, 10);
        sViewIds.put(R.id.xA, 11);
        sViewIds.put(R.id.o3, 12);
        sViewIds.put(R.id.fg, 13);
        sViewIds.put(R.id.MA, 14);
        sViewIds.put(R.id.s3, 15);
        sViewIds.put(R.id.PA, 16);
    }

    /**
     * Every bit is set until the constructor's invalidateAll sets it to 0x1.
     */
    private long dirtyFlags = -1L;
    public ViewPagerLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root plus sixteen ids. The table and this count must change together, or a
        // new slot has no room in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewIds));
    }
    private ViewPagerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's order, not slot order. For example, the root from slot
        // 0 is passed sixth and the ViewPager2 from slot 7 is passed fifteenth. A type change at
        // any id throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.view.View) bindings[2]
            );
        // backgroundView is a superclass field; its mapping tag is cleared so the live view is
        // left untagged.
        this.backgroundView.setTag(null);
        setRootTag(root);
        // Invalidating last schedules the first rebind only after the views and root tag are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flag is the only binding work, and it is what turns hasPendingBindings
            // false.
            this.dirtyFlags = 0;
        }
    }
}
