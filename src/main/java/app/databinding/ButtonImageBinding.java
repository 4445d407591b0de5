/*
 * Binds a layout whose root is a ConstraintLayout to four child views found by id. The public
 * constructor has mapBindings walk the view tree into a five-slot array, with the root at index 0
 * and each listed id at the index viewIdToIndex gives it. The private constructor then passes the
 * children up in the superclass's parameter order. With no variables or observable fields, a
 * rebind only clears dirtyFlags and no view is changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ButtonImageBinding extends ButtonTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, which
        // is why five slots are requested for four entries.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.ye, 1);
        viewIdToIndex.put(R.id.wx, 2);
        viewIdToIndex.put(R.id.xx, 3);
        viewIdToIndex.put(R.id.ah, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ButtonImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdToIndex));
    }
    private ButtonImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order: R.id.ah lands in slot 4 and is
        // passed second, as the Button.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (Button) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
