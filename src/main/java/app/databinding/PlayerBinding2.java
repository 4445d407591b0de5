/*
 * Binds a FrameLayout-rooted player layout to PlayerPagerBinding: a FrameLayout, a ViewPager2, a
 * PlayPauseViewRedRound, two images and a progress bar. mapBindings fills seven slots from the
 * root and the six ids in viewIndexes. The constructor casts slots 1 to 6 to those types in the
 * parent's order and keeps slot 0 as frameRoot. The binding has no variables, so its rebind only
 * clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.prinelix.novel.app.mobile.views.widgets.PlayPauseViewRedRound;
import com.prinelix.toons.R;

public class PlayerBinding2 extends PlayerPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIndexes = new SparseIntArray();
    private long dirtyFlags = -1L;
    @NonNull
    private final FrameLayout frameRoot;

    static {
        viewIndexes.put(R.id.Zm, 1);
        viewIndexes.put(R.id.Bm, 2);
        viewIndexes.put(R.id.cn, 3);
        viewIndexes.put(R.id.bn, 4);
        viewIndexes.put(R.id.dn, 5);
        viewIndexes.put(R.id.hn, 6);
    }

    public PlayerBinding2(@NonNull DataBindingComponent component, @NonNull View view) {
        // 7 is the array length: one root slot plus the six ids, the highest at index 6.
        this(component, view, mapBindings(component, view, 7, includedLayouts, viewIndexes));
    }
    private PlayerBinding2(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        // Slot 2 goes first as the FrameLayout and slot 1 second as the ViewPager2. The view at
        // slot 4 must be a PlayPauseViewRedRound or a subclass, or the cast throws
        // ClassCastException.
        super(component, view, 0, (FrameLayout) bindings[2], (ViewPager2) bindings[1], (PlayPauseViewRedRound) bindings[4], (ImageView) bindings[3], (ImageView) bindings[5], (ProgressBar) bindings[6]);
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, because the
            // constructor's invalidateAll leaves 1 here.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        return true;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
