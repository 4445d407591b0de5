/*
 * Resolves an image view, a TabLayout, a ViewPager2 and an included mini_player layout into
 * TabbedPagerBinding. The static sIncludes table tells mapBindings to place the include's own
 * MiniPlayerBinding, rather than a view, in slot 2. The rest is the usual dirty-flag cycle, with
 * no view content set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.prinelix.toons.R;

/**
 * Binding of R.layout.y1: slot 0 is the root, and the views of the fields carry the tags
 * binding_1 to binding_4 in the order of the constructor. The layout sets no variables.
 */
public class TabbedPagerBindingImpl extends TabbedPagerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Sized 5 to match the slot count passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Entry for slot 0, the root: its include tagged mini_player goes to index 2 and is bound
        // with R.layout.mini_player.
        sIncludes.setIncludes(0,
            new String[] {"mini_player"},
            new int[] {2},
            new int[] {R.layout.mini_player});
    }
    private long mDirtyFlags = -1L;

    public TabbedPagerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, null));
    }

    private TabbedPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (MiniPlayerBinding) bindings[2]
            , (TabLayout) bindings[3]
            , (ViewPager2) bindings[4]
            );
        // Slot 2 holds a MiniPlayerBinding, not a View, so this loop skips it and only the views
        // in the array lose their tags.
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
