/*
 * Binds the main screen: a top view, a container frame, an animation, a mini player and its
 * container, bottom navigation, a message, a progress bar, an overlay layout, a bar layout with an
 * image and a shadow, a list and a stub inflated later, all under a ConstraintLayout root.
 * mapBindings fills a 15-slot array. The constructor passes every view, root included, to the
 * superclass and wraps the stub in a ViewStubProxy. executeBindings clears dirtyFlags, then
 * forwards to the stub's binding once the stub has been inflated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.prinelix.toons.R;

public class MainScreenBinding2 extends MainScreenBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdIndex;

    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;

        viewIdIndex = new SparseIntArray();
        // Slot 0 is the root; the ids fill 1 to 14, with the stub last.
        viewIdIndex.put(R.id.main_screen_top_view, 1);
        viewIdIndex.put(R.id.main_screen_container, 2);
        viewIdIndex.put(R.id.main_screen_animation, 3);
        viewIdIndex.put(R.id.main_screen_mini_player, 4);
        viewIdIndex.put(R.id.main_screen_mini_player_container, 5);
        viewIdIndex.put(R.id.main_screen_bottom_navigation, 6);
        viewIdIndex.put(R.id.main_screen_message, 7);
        viewIdIndex.put(R.id.main_screen_progress, 8);
        viewIdIndex.put(R.id.main_screen_overlay_layout, 9);
        viewIdIndex.put(R.id.main_screen_bar_layout, 10);
        viewIdIndex.put(R.id.main_screen_image, 11);
        viewIdIndex.put(R.id.main_screen_shadow_view, 12);
        viewIdIndex.put(R.id.main_screen_list, 13);
        viewIdIndex.put(R.id.main_screen_stub, 14);
    }

    public MainScreenBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the highest slot (14, the stub) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, viewIdIndex));
    }

    private MainScreenBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The ViewStub is wrapped in a new ViewStubProxy so its layout can be inflated later. The
        // root (slot 0) is the last argument.
        super(bindingComponent, root, 0, (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[6], (android.widget.ImageView) bindings[11], new ViewStubProxy((ViewStub) bindings[14]), (android.widget.FrameLayout) bindings[2], (com.airbnb.lottie.LottieAnimationView) bindings[3], (android.widget.LinearLayout) bindings[10], (android.view.View) bindings[12], (com.prinelix.novel.app.ui.miniplayer.MiniPlayerView) bindings[4], (android.widget.FrameLayout) bindings[5], (android.view.View) bindings[1], (android.widget.TextView) bindings[7], (android.widget.ProgressBar) bindings[8], (androidx.recyclerview.widget.RecyclerView) bindings[13], (android.widget.RelativeLayout) bindings[9], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        // Sets this binding as the proxy's container; the proxy uses it when the stub inflates to
        // create the child binding.
        viewStub.setContainingBinding(this);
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
        // getBinding stays null until the stub has been inflated. Once it is set,
        // executeBindingsOn runs the child's pending bindings in the same pass as this one.
        if (viewStub.getBinding() != null) {
            executeBindingsOn(viewStub.getBinding());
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
