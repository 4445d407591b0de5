/*
 * Maps forty-one views of R.layout.D plus one included title_subtitle binding into
 * ListItemMainBinding. The include table tells mapBindings that the view in slot 0, the root,
 * contains an include whose binding goes into slot 8, inflated from R.layout.title_subtitle. The
 * layout binds no data, so beyond mapping, the class only keeps a dirty bit that invalidateAll
 * sets and executeBindings clears.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * Binding of R.layout.D: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_42 in the order of the constructor. The layout sets no variables.
 */
public class ListItemMainBindingImpl extends ListItemMainBinding {
    /**
     * Built once for the class and shared by every instance.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // 43 slots cover the root at 0 and fields 1 to 42. The number must match the count passed
        // to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(43);
        // The first argument is the slot of the view holding the include, here the root. The name,
        // slot and layout arrays line up by position, with one entry for the one include.
        sIncludes.setIncludes(0,
            new String[] {"title_subtitle"},
            new int[] {8},
            new int[] {R.layout.title_subtitle});
    }
    private long mDirtyFlags = -1L;

    public ListItemMainBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // With the include table given and no id map, views are found by binding tag, and the
        // included binding is created and placed in slot 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, null));
    }

    private ListItemMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 8 is cast to TitleSubtitleBinding, not to a view. A wrong type in any slot throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (FrameLayout) bindings[6]
            , (TextView) bindings[7]
            , (TitleSubtitleBinding) bindings[8]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[10]
            , (ImageView) bindings[11]
            , (FrameLayout) bindings[12]
            , (TextView) bindings[13]
            , (ImageView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (ConstraintLayout) bindings[18]
            , (View) bindings[19]
            , (CardView) bindings[20]
            , (ImageView) bindings[21]
            , (ImageView) bindings[22]
            , (ImageView) bindings[23]
            , (ImageView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (ConstraintLayout) bindings[27]
            , (LinearLayout) bindings[28]
            , (ImageView) bindings[29]
            , (FrameLayout) bindings[30]
            , (ImageView) bindings[31]
            , (ProgressBar) bindings[32]
            , (FrameLayout) bindings[33]
            , (View) bindings[34]
            , (TextView) bindings[35]
            , (LinearLayout) bindings[36]
            , (ImageView) bindings[37]
            , (TextView) bindings[38]
            , (TextView) bindings[39]
            , (TextView) bindings[40]
            , (TextView) bindings[41]
            , (ImageView) bindings[42]
            );
        // The included binding in slot 8 is not a View, so the loop skips it and only view tags
        // are cleared.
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
