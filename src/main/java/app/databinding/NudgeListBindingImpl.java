/*
 * Fills NudgeListBinding's twelve widget fields from tagged views and builds the nudge card's
 * binding from the view tagged as the card layout's root. The constructor then clears the mapped
 * tags, tags the root with this binding and requests a rebind. No variables or observed fields
 * exist, so rebinding only resets the dirty flag.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.nudge_list: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_12 in the order of the constructor; the nudge card, tagged as the root of
 * its own layout, gets its own ActionCardBinding. The layout sets no variables.
 */
public class NudgeListBindingImpl extends NudgeListBinding {
    private long mDirtyFlags = -1L;

    public NudgeListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root at 0 and the twelve widget fields at 1 to 12; the card is not
        // among them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, null));
    }

    private NudgeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The card root is looked up by its layout tag while the arguments are evaluated, before
        // the tag loop and setRootTag run; findViewWithTag searches root and its descendants and
        // returns null when nothing matches.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (CheckBox) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[12]
            , new ActionCardBinding(bindingComponent, root.findViewWithTag("layout/action_card_0"))
            );
        // Clears the tags of the root and the twelve mapped views only; the card's root tag is
        // left alone by this loop unless that view is also in the array.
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
        // Accepts any id but stores nothing, since the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind, as there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
