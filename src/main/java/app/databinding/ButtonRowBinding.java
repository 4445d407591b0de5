/*
 * Binds a row layout with a LinearLayout root, one Button, four ImageViews, five TextViews and a
 * plain View, and exposes them through the base class fields. Construction maps the inflated tree
 * into a 12-slot array, hands the views to the base constructor, tags the root and marks the
 * binding dirty. The layout has no variables or observable fields, so executeBindings only clears
 * the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import com.prinelix.toons.R;


public class ButtonRowBinding extends ButtonRowBaseBinding  {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Each id takes a slot in the array built by mapBindings. Slot 0 is the root, so the ids
        // use 1 to 11, and the size 12 passed below has to cover slot 11.
        viewIdMap.put(R.id.h5, 1);
        viewIdMap.put(R.id.eg, 2);
        viewIdMap.put(R.id.dB, 3);
        viewIdMap.put(R.id.FA, 4);
        viewIdMap.put(R.id.Rf, 5);
        viewIdMap.put(R.id.GA, 6);
        viewIdMap.put(R.id.ID, 7);
        viewIdMap.put(R.id.gA, 8);
        viewIdMap.put(R.id.Sf, 9);
        viewIdMap.put(R.id.hA, 10);
        viewIdMap.put(R.id.x3, 11);
    }

    // views
    private final LinearLayout root;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The value is ignored and true is returned for any id; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting one bit is enough for hasPendingBindings to report true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public ButtonRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
    }
    private ButtonRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: the Button in
        // slot 11 goes first and the plain View in slot 7 goes last. The 0 means no observed local
        // fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
