/*
 * Binds a ConstraintLayout root with fifteen views found by id and casts each to its type before
 * handing it to the superclass. Those views are images, texts, an OTP entry view, an edit text,
 * two cards, a button, a Lottie animation and a linear layout. Nothing is bound from variables or
 * observed fields, so the binding only tracks a dirty flag. invalidateAll sets the flag,
 * hasPendingBindings reads it and executeBindings clears it, all under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class OtpLayoutBinding extends OtpLoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        // Ids take slots 1 to 15. Slot numbers follow this table, not the order in which views are
        // passed to the superclass.
        sViewIds.put(R.id.f5, 1);
        sViewIds.put(R.id.Xl, 2);
        sViewIds.put(R.id.Wl, 3);
        sViewIds.put(R.id.U9, 4);
        sViewIds.put(R.id.r7, 5);
        sViewIds.put(R.id.s7, 6);
        sViewIds.put(R.id.q7, 7);
        sViewIds.put(R.id.T9, 8);
        sViewIds.put(R.id.S9, 9);
        sViewIds.put(R.id.qa, 10);
        sViewIds.put(R.id.Yk, 11);
        sViewIds.put(R.id.Zk, 12);
        sViewIds.put(R.id.Uk, 13);
        sViewIds.put(R.id.Vk, 14);
        sViewIds.put(R.id.Wk, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Every bit is set until the constructor's invalidateAll sets it to 0x1.
     */
    private long dirtyFlags = -1L;
    public OtpLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root plus 15 ids. An id added to the table without raising this count
        // would not fit in the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewIds));
    }
    private OtpLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the view at slot 9 is cast to the OTP entry view and passed fifth. If the
        // layout puts another view type at that id, construction fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.mukesh.OtpView) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.Button) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root was found by its tag during mapping; clearing the tag leaves the live view
        // untagged.
        this.rootLayout.setTag(null);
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
        // The layout declares no variables, so the value is discarded and true is returned for any
        // id.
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
}
