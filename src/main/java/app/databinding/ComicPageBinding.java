/*
 * Binds the views of a comic page: a title, a content column, five cards that each hold an image,
 * an icon and a label, three frames, a divider and a bottom image, all under a ConstraintLayout
 * root. mapBindings walks the inflated tree into a 29-slot array keyed by viewIdIndex. The private
 * constructor casts each slot and hands the views to the superclass grouped by kind, not by slot.
 * Only the root is kept here, and a rebind does nothing but clear dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class ComicPageBinding extends ComicPageBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdIndex;

    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        includedLayouts = null;

        // The cards are listed from 5 down to 1, and each takes four consecutive slots in the
        // order card, image, icon, label. Card n sits at 4 + 4 × (5 − n): card 1 gives 20, so its
        // image is 21, its icon 22 and its label 23.
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.comic_page_title, 1);
        viewIdIndex.put(R.id.comic_page_content, 2);
        viewIdIndex.put(R.id.comic_page_cards_container, 3);
        viewIdIndex.put(R.id.comic_page_card_5, 4);
        viewIdIndex.put(R.id.comic_page_card_image_5, 5);
        viewIdIndex.put(R.id.comic_page_card_icon_5, 6);
        viewIdIndex.put(R.id.comic_page_card_label_5, 7);
        viewIdIndex.put(R.id.comic_page_card_4, 8);
        viewIdIndex.put(R.id.comic_page_card_image_4, 9);
        viewIdIndex.put(R.id.comic_page_card_icon_4, 10);
        viewIdIndex.put(R.id.comic_page_card_label_4, 11);
        viewIdIndex.put(R.id.comic_page_card_3, 12);
        viewIdIndex.put(R.id.comic_page_card_image_3, 13);
        viewIdIndex.put(R.id.comic_page_card_icon_3, 14);
        viewIdIndex.put(R.id.comic_page_card_label_3, 15);
        viewIdIndex.put(R.id.comic_page_card_2, 16);
        viewIdIndex.put(R.id.comic_page_card_image_2, 17);
        viewIdIndex.put(R.id.comic_page_card_icon_2, 18);
        viewIdIndex.put(R.id.comic_page_card_label_2, 19);
        viewIdIndex.put(R.id.comic_page_card_1, 20);
        viewIdIndex.put(R.id.comic_page_card_image_1, 21);
        viewIdIndex.put(R.id.comic_page_card_icon_1, 22);
        viewIdIndex.put(R.id.comic_page_card_label_1, 23);
        // The slots after the cards, 24 to 28, go to the footer, action and overlay frames, the
        // divider and the bottom image.
        viewIdIndex.put(R.id.comic_page_footer_frame, 24);
        viewIdIndex.put(R.id.comic_page_action_frame, 25);
        viewIdIndex.put(R.id.comic_page_overlay_frame, 26);
        viewIdIndex.put(R.id.comic_page_divider, 27);
        viewIdIndex.put(R.id.comic_page_bottom_image, 28);
    }

    public ComicPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the highest slot (28) plus one. Any new id in viewIdIndex needs this count raised
        // to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, includedLayouts, viewIdIndex));
    }

    private ComicPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The superclass order groups views by kind. It runs: content column (2), action frame
        // (25), bottom image (28), the labels for cards 1 to 5 (23, 19, 15, 11, 7), then the
        // divider, overlay and footer frames, the cards container (3), the images, the cards, the
        // title (1) and the icons, each group running card 1 to 5. A wrong slot either throws
        // ClassCastException here or quietly swaps two views of the same type.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[2], (android.widget.FrameLayout) bindings[25], (android.widget.ImageView) bindings[28], (android.widget.TextView) bindings[23], (android.widget.TextView) bindings[19], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[7], (android.view.View) bindings[27], (android.widget.FrameLayout) bindings[26], (android.widget.FrameLayout) bindings[24], (android.widget.FrameLayout) bindings[3], (android.widget.ImageView) bindings[21], (android.widget.ImageView) bindings[17], (android.widget.ImageView) bindings[13], (android.widget.ImageView) bindings[9], (android.widget.ImageView) bindings[5], (androidx.cardview.widget.CardView) bindings[20], (androidx.cardview.widget.CardView) bindings[16], (androidx.cardview.widget.CardView) bindings[12], (androidx.cardview.widget.CardView) bindings[8], (androidx.cardview.widget.CardView) bindings[4], (android.widget.TextView) bindings[1], (android.widget.ImageView) bindings[22], (android.widget.ImageView) bindings[18], (android.widget.ImageView) bindings[14], (android.widget.ImageView) bindings[10], (android.widget.ImageView) bindings[6]);
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's view tag before setRootTag stores this binding on the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction until executeBindings next runs.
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
        // The constructor passes 0 observed fields, so there is never a field change to handle.
        return false;
    }
}
