/*
 * Binds a form layout made of a LinearLayout root plus twenty-two child views found through an
 * id-to-slot table. The children include five EditTexts, several ImageViews and TextViews, a
 * CircularImageView, a LottieAnimationView and a Button. The constructor passes the children to
 * BaseFormBinding and keeps the root privately. With no variables or observed fields, the only
 * state is a dirty flag: invalidateAll sets it and requests a rebind, hasPendingBindings reads it,
 * and executeBindings clears it without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FormBinding3 extends BaseFormBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // Each id maps to one distinct slot from 1 to 22; slot 0 is reserved for the root.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.prinelix.toons.R.id.ye, 1);
        viewIdMap.put(com.prinelix.toons.R.id.DB, 2);
        viewIdMap.put(com.prinelix.toons.R.id.y7, 3);
        viewIdMap.put(com.prinelix.toons.R.id.r4, 4);
        viewIdMap.put(com.prinelix.toons.R.id.Xs, 5);
        viewIdMap.put(com.prinelix.toons.R.id.An, 6);
        viewIdMap.put(com.prinelix.toons.R.id.IC, 7);
        viewIdMap.put(com.prinelix.toons.R.id.P9, 8);
        viewIdMap.put(com.prinelix.toons.R.id.w9, 9);
        viewIdMap.put(com.prinelix.toons.R.id.A9, 10);
        viewIdMap.put(com.prinelix.toons.R.id.W, 11);
        viewIdMap.put(com.prinelix.toons.R.id.Kc, 12);
        viewIdMap.put(com.prinelix.toons.R.id.Jc, 13);
        viewIdMap.put(com.prinelix.toons.R.id.Tb, 14);
        viewIdMap.put(com.prinelix.toons.R.id.Bi, 15);
        viewIdMap.put(com.prinelix.toons.R.id.Sk, 16);
        viewIdMap.put(com.prinelix.toons.R.id.Wm, 17);
        viewIdMap.put(com.prinelix.toons.R.id.ef, 18);
        viewIdMap.put(com.prinelix.toons.R.id.xb, 19);
        viewIdMap.put(com.prinelix.toons.R.id.T9, 20);
        viewIdMap.put(com.prinelix.toons.R.id.Or, 21);
        viewIdMap.put(com.prinelix.toons.R.id.Hn, 22);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FormBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 23 equals the 22 mapped slots plus slot 0. It must stay above the largest slot
        // number whenever an id is added to the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includedLayouts, viewIdMap));
    }
    private FormBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot, not in slot order: the first is bindings[11] and the last
        // is bindings[7]. Each cast must match the view type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.EditText) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[22]
            , (android.widget.Button) bindings[21]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            );
        // The root is kept here rather than passed to the base class. Its tag is cleared, and
        // setRootTag stores this binding on root so the binding can be found from that view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
            mDirtyFlags = 0;
        }
    }
}
