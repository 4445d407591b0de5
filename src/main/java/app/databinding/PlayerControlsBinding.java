/*
 * Binds a player controls card: a PlayerView, a thumbnail, an overlay, a seek container with a
 * background and a seek bar, an icon and a Lottie animation, under a CardView root. mapBindings
 * fills a nine-slot array, and every slot, the root included, is passed to the superclass. The
 * class itself keeps only dirtyFlags. executeBindings sets no view properties; it only marks the
 * binding clean.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class PlayerControlsBinding extends PlayerCardBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdIndex;

    /**
     * Starts at -1 and is set to 1 by invalidateAll in the constructor. hasPendingBindings reports
     * true until executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;

        viewIdIndex = new SparseIntArray();
        // The player view comes first at slot 1 and the animation last at 8.
        viewIdIndex.put(R.id.player_controls_player_view, 1);
        viewIdIndex.put(R.id.player_controls_thumbnail, 2);
        viewIdIndex.put(R.id.player_controls_overlay, 3);
        viewIdIndex.put(R.id.player_controls_seek_container, 4);
        viewIdIndex.put(R.id.player_controls_seek_background, 5);
        viewIdIndex.put(R.id.player_controls_seek_bar, 6);
        viewIdIndex.put(R.id.player_controls_icon, 7);
        viewIdIndex.put(R.id.player_controls_animation, 8);
    }

    public PlayerControlsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight ids above. This count must stay one above the
        // highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdIndex));
    }

    private PlayerControlsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The root card (slot 0) is the first argument. The rest follow the superclass order, so
        // the thumbnail (2) precedes the icon (7) and the seek background (5) comes last.
        super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[0], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[7], (com.airbnb.lottie.LottieAnimationView) bindings[8], (androidx.media3.ui.PlayerView) bindings[1], (android.widget.FrameLayout) bindings[4], (android.view.View) bindings[3], (androidx.appcompat.widget.AppCompatSeekBar) bindings[6], (android.view.View) bindings[5]);
        // Clears the view tag on cardView. setRootTag then stores this binding on the root view so
        // it can be found from that view.
        cardView.setTag(null);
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
        // Stores nothing and reports true for any variable id; this class keeps no variable
        // fields.
        boolean handled = true;
        return handled;
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        return false;
    }
}
