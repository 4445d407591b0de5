/*
 * Binds a login-style form layout whose root LinearLayout is itself a field and which includes a
 * tag sheet layout. mapBindings uses sIncludes to bind the include as a TagSheetBinding in slot 3
 * and gathers the remaining tagged views. The private constructor then passes them to the
 * superclass in order. Rebinding does no view work and only clears the dirty flag.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * Binding of R.layout.y0: slot 0 is the root and contentLayout, and the views of the other fields carry the tags
 * binding_2 to binding_22 in the order of the constructor. The layout sets no variables.
 */
public class LoginFormBinding5Impl extends LoginFormBinding5 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Twenty-three entries, one for each slot of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // Attaches the include tagged tag_sheet, found under the root in slot 0, to slot 3, bound
        // with R.layout.tag_sheet.
        sIncludes.setIncludes(0,
            new String[] {"tag_sheet"},
            new int[] {3},
            new int[] {R.layout.tag_sheet});
    }
    private long mDirtyFlags = -1L;

    public LoginFormBinding5Impl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-three slots, indices 0 to 22, where 0 is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, null));
    }

    private LoginFormBinding5Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root itself and is passed as contentLayout. Slot 3 is the included
        // TagSheetBinding, so its cast is to a binding class.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[2]
            , (TagSheetBinding) bindings[3]
            , (CoordinatorLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (AppCompatSpinner) bindings[8]
            , (EditText) bindings[9]
            , (EditText) bindings[10]
            , (FrameLayout) bindings[11]
            , (TextView) bindings[12]
            , (ScrollView) bindings[13]
            , (ProgressBar) bindings[14]
            , (ConstraintLayout) bindings[15]
            , (Button) bindings[16]
            , (ImageView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (View) bindings[20]
            , (View) bindings[21]
            , (View) bindings[22]
            );
        // The root's tag is cleared here too, since it sits in slot 0 as a field. The
        // TagSheetBinding in slot 3 is not a View and is skipped.
        for (Object bound : bindings) {
            if (bound instanceof View) {
                ((View) bound).setTag(null);
            }
        }
        // Must follow the loop so that the root keeps its link to this binding.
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
