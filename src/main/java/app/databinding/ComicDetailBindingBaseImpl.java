/*
 * Maps the twenty-three slots of R.layout.comic_detail_base onto ComicDetailBindingBase, including
 * one included layout and one plain view binding. The static sIncludes table tells mapBindings
 * which child layout to bind as a nested data binding. The constructor then casts each slot,
 * clears the binding tags, marks the root and invalidates. With no variables or observed fields,
 * rebinding only resets mDirtyFlags.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.prinelix.toons.R;

/**
 * Binding of R.layout.comic_detail_base: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_22 in the order of the constructor. The layout sets no variables.
 */
public class ComicDetailBindingBaseImpl extends ComicDetailBindingBase {
    /**
     * Built once per class and shared by every instance; mapBindings reads it to bind the included
     * layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Sized 23, the same as the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // For the layout at index 0, the root, the include tagged comic_detail_completion_stats is
        // bound from R.layout.comic_detail_completion_stats into slot 1. That is why bindings[1]
        // is cast to ComicDetailCompletionStatsBinding.
        sIncludes.setIncludes(0,
            new String[] {"comic_detail_completion_stats"},
            new int[] {1},
            new int[] {R.layout.comic_detail_completion_stats});
    }
    private long mDirtyFlags = -1L;

    public ComicDetailBindingBaseImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, null));
    }

    private ComicDetailBindingBaseImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 16 is a plain View, so it is wrapped by ComicDetailStatsBinding.bind rather than
        // cast; the other 21 slots are cast directly.
        super(bindingComponent, root, 0
            , (ComicDetailCompletionStatsBinding) bindings[1]
            , (ViewPager2) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[4]
            , (View) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (FrameLayout) bindings[12]
            , (View) bindings[13]
            , (TextView) bindings[14]
            , (RecyclerView) bindings[15]
            , ComicDetailStatsBinding.bind((View) bindings[16])
            , (ImageView) bindings[17]
            , (View) bindings[18]
            , (View) bindings[19]
            , (TextView) bindings[20]
            , (ImageView) bindings[21]
            , (TabLayout) bindings[22]
            );
        // Only elements that are Views are untagged; the instanceof check skips the nested binding
        // in slot 1.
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
