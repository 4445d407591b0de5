/*
 * Binds an episode panel: a title, subtitle, label, summary and description, an image, two
 * dividers, a details layout and an info container, under a ConstraintLayout root. mapBindings
 * fills an eleven-slot array, and every slot, the root included, goes to the superclass. This
 * class holds only dirtyFlags. executeBindings clears the flag and sets no view properties.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ToonEpisodeBinding extends ComicSheetAboutPaneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdIndex;

    /**
     * Starts at -1 and is set to 1 by invalidateAll in the constructor; executeBindings brings it
     * back to 0.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;

        viewIdIndex = new SparseIntArray();
        // The slots run from the title (1) to the description (10), leaving 0 for the root. The
        // array size of 11 in the public constructor must stay one above the last slot.
        viewIdIndex.put(R.id.toon_episode_title, 1);
        viewIdIndex.put(R.id.toon_episode_subtitle, 2);
        viewIdIndex.put(R.id.toon_episode_divider_top, 3);
        viewIdIndex.put(R.id.toon_episode_details_layout, 4);
        viewIdIndex.put(R.id.toon_episode_info_container, 5);
        viewIdIndex.put(R.id.toon_episode_image, 6);
        viewIdIndex.put(R.id.toon_episode_label, 7);
        viewIdIndex.put(R.id.toon_episode_summary, 8);
        viewIdIndex.put(R.id.toon_episode_divider_bottom, 9);
        viewIdIndex.put(R.id.toon_episode_description, 10);
    }

    public ToonEpisodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdIndex));
    }

    private ToonEpisodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The superclass takes the label (7) first and the root (0) second. Then come the
        // description, summary, title, subtitle, details layout, info container, image and the top
        // and bottom dividers. Several arguments share a type (five TextViews, two
        // ConstraintLayouts, two Views), so a wrong slot would pass the cast and bind the wrong
        // view.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[7], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4], (android.widget.LinearLayout) bindings[5], (android.widget.ImageView) bindings[6], (android.view.View) bindings[3], (android.view.View) bindings[9]);
        // Clears the view tag on rootLayout. setRootTag then stores this binding on the root view
        // so it can be found from that view.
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
