/*
 * Holds typed references to the twenty-one children of a detail layout rooted in a
 * ConstraintLayout. Among them are images, text views, containers, a Lottie animation view and
 * ConstraintLayout helpers (Barrier, Group, Guideline). inflate creates the view tree and defers
 * to bind. bind resolves each child in a fixed order and stops at the first missing one, throwing
 * with that id's resource name. No view is created or changed during binding. The holder only
 * records references to views that already exist.
 */
package talterio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.byteplus.talterio.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class DramaDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView poster;

    /**
     * A Barrier draws nothing. It positions itself from the views it references, so other views
     * can be constrained against it.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * This field is typed as plain View, so the lookup for it accepts a child of any widget class.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ShapeableImageView thumbnail;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final LinearLayout actionBar;

    @NonNull
    public final FrameLayout playerContainer;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView episodeText;

    /**
     * This is a nested ConstraintLayout inside the root. Its own children are still found by the
     * same lookup from the root, because the search covers all descendants.
     */
    @NonNull
    public final ConstraintLayout infoPanel;

    /**
     * A Group changes the visibility of every view it references at once. Toggling the Group can
     * override visibility that was set directly on those views.
     */
    @NonNull
    public final Group group;

    /**
     * A Guideline is an invisible anchor inside the ConstraintLayout. It is held here so callers
     * can reposition it at runtime.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final TextView shareText;

    @NonNull
    public final TextView followText;

    /**
     * The constructor is private, and the only caller is bind, after all twenty-one lookups have
     * succeeded. Adding a field means changing this signature, the field list and the bind call
     * together.
     */
    private DramaDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView poster,
            @NonNull Barrier barrier,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull View divider,
            @NonNull ShapeableImageView thumbnail,
            @NonNull TextView tagText,
            @NonNull TextView ratingText,
            @NonNull TextView priceText,
            @NonNull LinearLayout actionBar,
            @NonNull FrameLayout playerContainer,
            @NonNull TextView durationText,
            @NonNull TextView episodeText,
            @NonNull ConstraintLayout infoPanel,
            @NonNull Group group,
            @NonNull Guideline guideline,
            @NonNull LottieAnimationView loadingAnimation,
            @NonNull LinearLayout footer,
            @NonNull TextView moreText,
            @NonNull TextView shareText,
            @NonNull TextView followText) {
        this.rootView = rootView;
        this.poster = poster;
        this.barrier = barrier;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.thumbnail = thumbnail;
        this.tagText = tagText;
        this.ratingText = ratingText;
        this.priceText = priceText;
        this.actionBar = actionBar;
        this.playerContainer = playerContainer;
        this.durationText = durationText;
        this.episodeText = episodeText;
        this.infoPanel = infoPanel;
        this.group = group;
        this.guideline = guideline;
        this.loadingAnimation = loadingAnimation;
        this.footer = footer;
        this.moreText = moreText;
        this.shareText = shareText;
        this.followText = followText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, because the view is added to parent
     * before bind runs.
     */
    @NonNull
    public static DramaDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets parent supply layout params, while attaching
        // stays under the flag check that follows.
        View root = inflater.inflate(R.layout.z, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DramaDetailBinding bind(@NonNull View rootView) {
        // id carries the id of the lookup in progress. Any break leaves it set to the id that
        // failed, which the error path then turns into a resource name.
        int id;
        missingId: {
            id = R.id.e;
            // findChildViewById searches the descendants of rootView, not rootView itself. If two
            // descendants share an id, the first match in child order is returned.
            ShapeableImageView poster = ViewBindings.findChildViewById(rootView, id);
            if (poster == null) {
                break missingId;
            }

            id = R.id.f;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.q;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.v;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The order of these lookups decides which view the error names. If both divider and
            // tagText are absent, only divider is reported.
            id = R.id.x;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.C;
            ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.I;
            TextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = R.id.K;
            TextView ratingText = ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }

            id = R.id.L;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.M;
            LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.N;
            FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
            if (playerContainer == null) {
                break missingId;
            }

            id = R.id.Y;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = R.id.b0;
            TextView episodeText = ViewBindings.findChildViewById(rootView, id);
            if (episodeText == null) {
                break missingId;
            }

            id = R.id.c0;
            ConstraintLayout infoPanel = ViewBindings.findChildViewById(rootView, id);
            if (infoPanel == null) {
                break missingId;
            }

            id = R.id.d0;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.f0;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.k0;
            // The Lottie view's class must be on the classpath when the layout is inflated.
            // Otherwise inflation fails before bind is reached.
            LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimation == null) {
                break missingId;
            }

            id = R.id.l0;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.m0;
            TextView moreText = ViewBindings.findChildViewById(rootView, id);
            if (moreText == null) {
                break missingId;
            }

            id = R.id.q0;
            TextView shareText = ViewBindings.findChildViewById(rootView, id);
            if (shareText == null) {
                break missingId;
            }

            id = R.id.Q0;
            TextView followText = ViewBindings.findChildViewById(rootView, id);
            if (followText == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout. A different root fails
            // here with a ClassCastException, even when all the children were found.
            return new DramaDetailBinding((ConstraintLayout) rootView, poster, barrier, titleText,
                    subtitleText, divider, thumbnail, tagText, ratingText, priceText, actionBar,
                    playerContainer, durationText, episodeText, infoPanel, group, guideline,
                    loadingAnimation, footer, moreText, shareText, followText);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message. An
        // id that is not in the resources would throw Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
