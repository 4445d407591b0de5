/*
 * Binds the scrolling content layout, which holds two included layouts as nested bindings. Guided
 * by the static sIncludes table, mapBindings fills a 26-slot array in which slots 8 and 13 hold
 * the bindings of the included layouts rather than views. The constructor casts every slot into
 * the ScrollContentBinding fields. It then clears the tags of the plain views, marks the root and
 * requests a first rebind, while the dirty flag tracks whether that rebind has run.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.prinelix.toons.R;

/**
 * Binding of R.layout.scroll_content: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_25 in the order of the constructor. The layout sets no variables.
 */
public class ScrollContentBindingImpl extends ScrollContentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // 26 matches the array size given to mapBindings below: one more than the highest slot,
        // 25.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        // Index 0 places these includes under the root. card_group is bound into slot 8 with
        // R.layout.card_group, and button_row_6 into slot 13 with R.layout.button_row_6, so the
        // three arrays must stay aligned position by position.
        sIncludes.setIncludes(0,
            new String[] {"card_group", "button_row_6"},
            new int[] {8, 13},
            new int[] {R.layout.card_group, R.layout.button_row_6});
    }
    /**
     * -1L marks every bit dirty until the constructor's invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1L;

    public ScrollContentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, null));
    }

    private ScrollContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (ImageView) bindings[2]
            , (Button) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (CardGroupBinding) bindings[8]
            , (ConstraintLayout) bindings[9]
            , (TextView) bindings[10]
            , (ShapeableImageView) bindings[11]
            , (ConstraintLayout) bindings[12]
            , (ButtonRowBinding6) bindings[13]
            , (RecyclerView) bindings[14]
            , (NestedScrollView) bindings[15]
            , (ConstraintLayout) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (ImageView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (View) bindings[25]
            );
        // Slots 8 and 13 hold binding objects rather than views, so instanceof skips them here.
        for (Object bound : bindings) {
            if (bound instanceof View) {
                ((View) bound).setTag(null);
            }
        }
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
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
