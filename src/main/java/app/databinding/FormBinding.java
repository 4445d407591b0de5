/*
 * Binds a settings form whose ConstraintLayout root holds twenty mapped views: seven Buttons, five
 * FrameLayouts, three TextViews, two EditTexts, a spinner, a switch and a LinearLayout. The
 * two-step constructor maps the tree into a 21-slot array and passes the views to
 * SettingsFormBinding. It then tags the root and marks the binding dirty. There are no variables
 * or observed fields, so a binding pass does nothing beyond clearing the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.prinelix.toons.R;


public class FormBinding extends SettingsFormBinding  {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The slot numbers here are the array indexes read in the private constructor. For
        // example, R.id.kr takes slot 20, the largest, so the array needs 21 entries.
        viewIdMap.put(R.id.yc, 1);
        viewIdMap.put(R.id.d6, 2);
        viewIdMap.put(R.id.Pe, 3);
        viewIdMap.put(R.id.sa, 4);
        viewIdMap.put(R.id.pa, 5);
        viewIdMap.put(R.id.la, 6);
        viewIdMap.put(R.id.ma, 7);
        viewIdMap.put(R.id.na, 8);
        viewIdMap.put(R.id.uo, 9);
        viewIdMap.put(R.id.vo, 10);
        viewIdMap.put(R.id.Ys, 11);
        viewIdMap.put(R.id.ep, 12);
        viewIdMap.put(R.id.dp, 13);
        viewIdMap.put(R.id.fp, 14);
        viewIdMap.put(R.id.Oh, 15);
        viewIdMap.put(R.id.Ph, 16);
        viewIdMap.put(R.id.HE, 17);
        viewIdMap.put(R.id.Pr, 18);
        viewIdMap.put(R.id.Y7, 19);
        viewIdMap.put(R.id.kr, 20);
    }

    // views
    private final ConstraintLayout root;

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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public FormBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills the array, with the root in slot 0
        // and each view with a listed id in its slot. The private constructor only reads that
        // finished array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includedLayouts, viewIdMap));
    }
    private FormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the base constructor's, not slot order: slot 2, a TextView, comes first,
        // and slot 17, an EditText, comes last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[14]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[11]
            , (android.widget.EditText) bindings[17]
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // This is called last, after the root is tagged, so the scheduled pass sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 makes hasPendingBindings false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
