/*
 * Binds a rating and review layout: a text input, a rating bar, a submit button, a progress bar,
 * two icons, five text views and two containers become final fields set once by a subclass
 * constructor. Inflation takes no parent: the one-argument inflate supplies the default binding
 * component, and the two-argument one inflates detached, leaving the caller to attach the root. No
 * listeners, text or rating values are set in this class, so all behaviour on the views comes from
 * the code that holds the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class RatingReviewBinding extends ViewDataBinding {

    @NonNull
    public final EditText inputField;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final TextView ratingLabel;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView descText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FrameLayout cardFrame;
    @NonNull
    public final TextView reviewText;
    @NonNull
    public final TextView counterText;
    @NonNull
    public final AppCompatRatingBar ratingBar;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final AppCompatImageView avatarIcon;

    /**
     * The thirteen view parameters follow the same order as the fields, and several share a type
     * (five TextViews, two AppCompatImageViews), so a reordered argument compiles but wires, for
     * example, counterText to the review text view.
     */
    protected RatingReviewBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText inputField,
            AppCompatImageView closeIcon, TextView ratingLabel, ConstraintLayout rootLayout, TextView descText,
            ProgressBar progressBar, FrameLayout cardFrame, TextView reviewText, TextView counterText,
            AppCompatRatingBar ratingBar, Button submitButton, TextView hintText, AppCompatImageView avatarIcon) {
        // The base class stores the root and the local field count before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField = inputField;
        this.closeIcon = closeIcon;
        this.ratingLabel = ratingLabel;
        this.rootLayout = rootLayout;
        this.descText = descText;
        this.progressBar = progressBar;
        this.cardFrame = cardFrame;
        this.reviewText = reviewText;
        this.counterText = counterText;
        this.ratingBar = ratingBar;
        this.submitButton = submitButton;
        this.hintText = hintText;
        this.avatarIcon = avatarIcon;
    }

    @NonNull
    public static RatingReviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with DataBindingUtil.getDefaultComponent(); otherwise identical to the
        // two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RatingReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // null parent with attachToRoot false returns an unattached root without parent-derived
        // layout parameters; the caller adds it to a container.
        return ViewDataBinding.<RatingReviewBinding>inflateInternal(inflater, R.layout.K5, null, false, component);
    }
}
