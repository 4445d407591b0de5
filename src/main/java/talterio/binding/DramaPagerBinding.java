/*
 * Binds a pager screen whose ConstraintLayout root holds an included header, a tab bar, two
 * guidelines, three text views and a ViewPager2. bind resolves the header's root view first and
 * hands it to CoverBinding.bind, so the header gets its own typed holder inside this one. The
 * remaining children are then found in order. The first missing id stops binding and is named in
 * the thrown exception. The caller must supply an existing view, because there is no inflate
 * method here.
 */
package talterio.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.byteplus.talterio.R;

public final class DramaPagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is a nested holder rather than a single view. Its children are reached through header's
     * own fields, and header's root is the view found under the id looked up first.
     */
    @NonNull
    public final CoverBinding header;

    @NonNull
    public final LinearLayout tabBar;

    @NonNull
    public final Guideline topGuide;

    @NonNull
    public final Guideline bottomGuide;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView countText;

    /**
     * ViewPager2 shows pages supplied by an adapter that the caller sets. This holder only stores
     * the reference.
     */
    @NonNull
    public final ViewPager2 pager;

    private DramaPagerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CoverBinding header,
            @NonNull LinearLayout tabBar,
            @NonNull Guideline topGuide,
            @NonNull Guideline bottomGuide,
            @NonNull TextView titleText,
            @NonNull TextView hintText,
            @NonNull TextView countText,
            @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.header = header;
        this.tabBar = tabBar;
        this.topGuide = topGuide;
        this.bottomGuide = bottomGuide;
        this.titleText = titleText;
        this.hintText = hintText;
        this.countText = countText;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DramaPagerBinding bind(@NonNull View rootView) {
        // id holds the id of the lookup in progress, so the error message below names the view
        // whose search failed.
        int id;
        missingId: {
            id = R.id.b;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // The header is bound before any other lookup. A failure inside CoverBinding.bind
            // therefore surfaces before tabBar and the rest are searched, and it uses that class's
            // own exception, not this method's message.
            CoverBinding header = CoverBinding.bind(headerView);

            id = R.id.k;
            LinearLayout tabBar = ViewBindings.findChildViewById(rootView, id);
            if (tabBar == null) {
                break missingId;
            }

            // Both guidelines are resolved separately by distinct ids. Swapping those ids would
            // silently exchange topGuide and bottomGuide, because both fields have the same type.
            id = R.id.e0;
            Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
            if (topGuide == null) {
                break missingId;
            }

            id = R.id.g0;
            Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
            if (bottomGuide == null) {
                break missingId;
            }

            id = R.id.j0;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.H0;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.I0;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.T0;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new DramaPagerBinding((ConstraintLayout) rootView, header, tabBar, topGuide,
                    bottomGuide, titleText, hintText, countText, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
