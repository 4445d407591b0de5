/*
 * Binds a screen whose root is a NestedScrollView to twenty-two child views, among them text
 * views, image views, ConstraintLayouts, a Button and a SegmentedProgressBar. mapBindings fills a
 * 23-slot array. The root in slot 0 is not kept in a field of its own but passed to the superclass
 * with the other views, and is reached afterwards through scrollView. Construction clears the
 * root's tag, stores this binding on it and marks the binding dirty; since no variables exist,
 * executeBindings only resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.novel.app.utils.SegmentedProgressBar;
import com.prinelix.toons.R;

public class PlayerScreenBinding extends PlayerScreenBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex;
    static {
        // Ids map to slots 1 to 22 with none repeated; an id left out of this table has no slot in
        // the array.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.J7, 1);
        viewIdToIndex.put(R.id.P, 2);
        viewIdToIndex.put(R.id.N, 3);
        viewIdToIndex.put(R.id.O, 4);
        viewIdToIndex.put(R.id.R, 5);
        viewIdToIndex.put(R.id.Q, 6);
        viewIdToIndex.put(R.id.M, 7);
        viewIdToIndex.put(R.id.vs, 8);
        viewIdToIndex.put(R.id.F, 9);
        viewIdToIndex.put(R.id.x3, 10);
        viewIdToIndex.put(R.id.cC, 11);
        viewIdToIndex.put(R.id.PD, 12);
        viewIdToIndex.put(R.id.Lk, 13);
        viewIdToIndex.put(R.id.QD, 14);
        viewIdToIndex.put(R.id.Kh, 15);
        viewIdToIndex.put(R.id.Lh, 16);
        viewIdToIndex.put(R.id.L, 17);
        viewIdToIndex.put(R.id.K, 18);
        viewIdToIndex.put(R.id.Yd, 19);
        viewIdToIndex.put(R.id.H, 20);
        viewIdToIndex.put(R.id.I, 21);
        viewIdToIndex.put(R.id.G, 22);
    }

    public PlayerScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includedLayouts, viewIdToIndex));
    }
    private PlayerScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as the nineteenth argument, a NestedScrollView; the other
        // slots follow the superclass's order, for example slot 9 from R.id.F is passed first and
        // slot 8 from R.id.vs becomes the SegmentedProgressBar.
        super(bindingComponent, root, 0
            , (TextView) bindings[9]
            , (TextView) bindings[22]
            , (LinearLayout) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[3]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (Button) bindings[10]
            , (ImageView) bindings[1]
            , (ImageView) bindings[19]
            , (ConstraintLayout) bindings[15]
            , (ImageView) bindings[16]
            , (TextView) bindings[13]
            , (NestedScrollView) bindings[0]
            , (SegmentedProgressBar) bindings[8]
            , (LinearLayout) bindings[11]
            , (View) bindings[12]
            , (View) bindings[14]
            );
        // scrollView is the superclass field that received slot 0, so this clears the root's own
        // tag before setRootTag puts the binding on it.
        this.scrollView.setTag(null);
        setRootTag(root);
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
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
