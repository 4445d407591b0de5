/*
 * Binds a tabbed screen: an image, a NestedScrollView, a BadgeTabLayout, a ViewPager and a Lottie
 * animation, under a RelativeLayout root. mapBindings fills a six-slot array. The five views go to
 * the superclass in that class's order and the root is kept here. A rebind touches no views and
 * only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class TabsScreenBinding extends TabsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdIndex;

    /**
     * Starts at -1 and is set to 1 by invalidateAll in the constructor; executeBindings brings it
     * back to 0.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        includedLayouts = null;

        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.tabs_screen_image, 1);
        viewIdIndex.put(R.id.tabs_screen_scroll_view, 2);
        viewIdIndex.put(R.id.tabs_screen_tab_layout, 3);
        viewIdIndex.put(R.id.tabs_screen_view_pager, 4);
        viewIdIndex.put(R.id.tabs_screen_animation, 5);
    }

    public TabsScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five ids at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdIndex));
    }

    private TabsScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The superclass order is image (1), animation (5), tab layout (3), scroll view (2), pager
        // (4). Each cast must match the view's real type, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (com.airbnb.lottie.LottieAnimationView) bindings[5], (com.prinelix.novel.app.utils.BadgeTabLayout) bindings[3], (androidx.core.widget.NestedScrollView) bindings[2], (androidx.viewpager.widget.ViewPager) bindings[4]);
        rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's view tag before setRootTag stores this binding on the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        return handled;
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        return false;
    }
}
