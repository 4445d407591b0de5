/*
 * Abstract data binding for a review form with three rating bars, a comment input in a scroll
 * view, several labels, a photo, four dividers and six frames, all kept as final fields. Instances
 * come from inflate: the short overload adds the default binding component, and the long one
 * inflates the layout resource into a binding. The constructor copies each argument into the field
 * of the same name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class ReviewFormBinding2 extends ViewDataBinding {

    public final View divider1;

    public final View divider2;

    public final View divider3;

    public final View divider4;

    public final FrameLayout frameFive;

    public final FrameLayout frameFour;

    public final FrameLayout frameOne;

    public final FrameLayout frameSix;

    public final FrameLayout frameThree;

    /**
     * The three rating bar fields share one type and are told apart only by name and position, so
     * mixing them up compiles without error.
     */
    public final AppCompatRatingBar ratingOne;

    public final FrameLayout frameTwo;

    public final AppCompatRatingBar ratingThree;

    public final AppCompatRatingBar ratingTwo;

    public final TextView summaryText;

    public final TextView charCountText;

    public final EditText commentInput;

    public final FrameLayout rootFrame;

    public final ScrollView commentScroll;

    public final TextView dateText;

    public final TextView emailText;

    public final ImageView photoImage;

    public final TextView titleText;

    public final TextView footerText;

    public final TextView helperText;

    public final TextView nameText;

    /**
     * Twenty-five views follow the three standard arguments, starting with the root frame, then
     * the first rating bar and its frame, in an order unlike the field declarations. For instance,
     * the ninth view must be the ScrollView and the twentieth the second rating bar.
     */
    protected ReviewFormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout rootFrame, AppCompatRatingBar ratingOne, FrameLayout frameOne,
            EditText commentInput, FrameLayout frameTwo, FrameLayout frameThree, TextView titleText,
            TextView dateText, ScrollView commentScroll, TextView nameText, TextView emailText,
            View divider1, View divider2, View divider3, View divider4, TextView charCountText,
            ImageView photoImage, TextView helperText, TextView footerText,
            AppCompatRatingBar ratingTwo, FrameLayout frameFour, TextView summaryText,
            AppCompatRatingBar ratingThree, FrameLayout frameFive, FrameLayout frameSix) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootFrame = rootFrame;
        this.ratingOne = ratingOne;
        this.frameOne = frameOne;
        this.commentInput = commentInput;
        this.frameTwo = frameTwo;
        this.frameThree = frameThree;
        this.titleText = titleText;
        this.dateText = dateText;
        this.commentScroll = commentScroll;
        this.nameText = nameText;
        this.emailText = emailText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.charCountText = charCountText;
        this.photoImage = photoImage;
        this.helperText = helperText;
        this.footerText = footerText;
        this.ratingTwo = ratingTwo;
        this.frameFour = frameFour;
        this.summaryText = summaryText;
        this.ratingThree = ratingThree;
        this.frameFive = frameFive;
        this.frameSix = frameSix;
    }

    /**
     * Shortcut that uses DataBindingUtil's default component.
     */
    public static ReviewFormBinding2 inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root gives the layout its parameters and, with attachToRoot true, its parent; the call
     * returns the binding typed as ReviewFormBinding2.
     */
    public static ReviewFormBinding2 inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ReviewFormBinding2>inflateInternal(inflater, R.layout.J5, root, attachToRoot, bindingComponent);
    }
}
