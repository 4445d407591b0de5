/*
 * Binds an already created list-item view with a ConstraintLayout root to typed references for its
 * twenty-one children, including nested panels, text counters, an avatar, a Flow helper and a
 * Guideline. There is no inflate method, so the caller creates or receives the view and passes it
 * to bind. bind resolves the children one by one in declaration order. It returns a holder only
 * when every child exists, and otherwise throws with the resource name of the first missing id.
 */
package talterio.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.byteplus.talterio.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class DramaItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The field names reflect what each view is meant to show. The lookup only checks the widget
     * class, not the content.
     */
    @NonNull
    public final TextView counter;

    /**
     * infoPanel, contentPanel and overlay are nested ConstraintLayouts. Their own children, such
     * as the text views further down, are still resolved from the root, because the search covers
     * every descendant.
     */
    @NonNull
    public final ConstraintLayout infoPanel;

    @NonNull
    public final ConstraintLayout contentPanel;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final ConstraintLayout overlay;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final TextView likeCount;

    @NonNull
    public final TextView commentCount;

    @NonNull
    public final TextView shareCount;

    /**
     * A Flow helper lays out the views it references in a chain or wrapped rows. It is held here
     * so callers can change its referenced ids or style.
     */
    @NonNull
    public final Flow tagFlow;

    /**
     * The Guideline is a non-drawing anchor. Holding it allows its position to be adjusted at
     * runtime.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView episodeText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView rankText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView seriesText;

    @NonNull
    public final TextView progressText;

    /**
     * The constructor is private and is reached only from bind. Every argument is therefore a view
     * that has already been found under rootView.
     */
    private DramaItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView counter,
            @NonNull ConstraintLayout infoPanel,
            @NonNull ConstraintLayout contentPanel,
            @NonNull ImageView cover,
            @NonNull ConstraintLayout overlay,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull ShapeableImageView avatar,
            @NonNull TextView likeCount,
            @NonNull TextView commentCount,
            @NonNull TextView shareCount,
            @NonNull Flow tagFlow,
            @NonNull Guideline guideline,
            @NonNull TextView durationText,
            @NonNull TextView episodeText,
            @NonNull TextView nameText,
            @NonNull TextView descText,
            @NonNull TextView rankText,
            @NonNull TextView statusText,
            @NonNull TextView seriesText,
            @NonNull TextView progressText) {
        this.rootView = rootView;
        this.counter = counter;
        this.infoPanel = infoPanel;
        this.contentPanel = contentPanel;
        this.cover = cover;
        this.overlay = overlay;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.avatar = avatar;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        this.shareCount = shareCount;
        this.tagFlow = tagFlow;
        this.guideline = guideline;
        this.durationText = durationText;
        this.episodeText = episodeText;
        this.nameText = nameText;
        this.descText = descText;
        this.rankText = rankText;
        this.statusText = statusText;
        this.seriesText = seriesText;
        this.progressText = progressText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DramaItemBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after any break it holds the failing id. The
        // error path relies on this to name the right view.
        int id;
        missingId: {
            // findChildViewById returns null both when no descendant has the id and when rootView
            // has no children to search. Both cases lead to the same exception below.
            id = R.id.a;
            TextView counter = ViewBindings.findChildViewById(rootView, id);
            if (counter == null) {
                break missingId;
            }

            id = R.id.l;
            ConstraintLayout infoPanel = ViewBindings.findChildViewById(rootView, id);
            if (infoPanel == null) {
                break missingId;
            }

            id = R.id.m;
            ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) {
                break missingId;
            }

            id = R.id.p;
            ImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.r;
            ConstraintLayout overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.w;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.z;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The declared type must match the widget class in the layout. A view with the right
            // id but an unrelated class fails with a ClassCastException rather than the
            // missing-view exception.
            id = R.id.C;
            ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.J;
            TextView likeCount = ViewBindings.findChildViewById(rootView, id);
            if (likeCount == null) {
                break missingId;
            }

            id = R.id.W;
            TextView commentCount = ViewBindings.findChildViewById(rootView, id);
            if (commentCount == null) {
                break missingId;
            }

            id = R.id.X;
            TextView shareCount = ViewBindings.findChildViewById(rootView, id);
            if (shareCount == null) {
                break missingId;
            }

            id = R.id.Z;
            Flow tagFlow = ViewBindings.findChildViewById(rootView, id);
            if (tagFlow == null) {
                break missingId;
            }

            id = R.id.e0;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.x0;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = R.id.y0;
            TextView episodeText = ViewBindings.findChildViewById(rootView, id);
            if (episodeText == null) {
                break missingId;
            }

            id = R.id.z0;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.A0;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.B0;
            TextView rankText = ViewBindings.findChildViewById(rootView, id);
            if (rankText == null) {
                break missingId;
            }

            // The lookups run in a fixed order from counter to progressText. If statusText and
            // progressText are both absent, only statusText appears in the message.
            id = R.id.L0;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.M0;
            TextView seriesText = ViewBindings.findChildViewById(rootView, id);
            if (seriesText == null) {
                break missingId;
            }

            id = R.id.N0;
            TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            // Casting rootView requires a ConstraintLayout root. A view of another type fails
            // here, after all children have been found.
            return new DramaItemBinding((ConstraintLayout) rootView, counter, infoPanel,
                    contentPanel, cover, overlay, titleText, subtitleText, avatar, likeCount,
                    commentCount, shareCount, tagFlow, guideline, durationText, episodeText,
                    nameText, descText, rankText, statusText, seriesText, progressText);
        }
        // The numeric id is converted to its resource name so the message identifies the view. For
        // example, a missing counter gives "Missing required view with ID: " followed by the
        // package-qualified name of that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
