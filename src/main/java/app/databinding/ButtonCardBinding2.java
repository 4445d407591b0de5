/*
 * Holds direct references to the views of a card layout and inflates that layout into a ready
 * binding. The views are an image, three text views, a follow button and two constraint
 * containers. Both inflate overloads end in ViewDataBinding.inflateInternal, which builds the view
 * tree and returns the matching concrete binding. The three-argument form only fills in the
 * process-wide default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class ButtonCardBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView bioText;
    @NonNull
    public final Button followButton;
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final TextView countText;

    /**
     * Views are matched to fields by position alone; swapping two same-typed arguments such as
     * nameText and bioText still compiles but wires each text to the wrong view.
     */
    protected ButtonCardBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView avatarImage, TextView nameText, TextView bioText, Button followButton
            , ConstraintLayout topLayout, ConstraintLayout bottomLayout, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.bioText = bioText;
        this.followButton = followButton;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.countText = countText;
    }

    @NonNull
    public static ButtonCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ButtonCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot only has an effect when root is non-null; with a null root the top view's
        // layout_ attributes are not turned into LayoutParams, so the caller's container decides
        // its size.
        return ViewDataBinding.<ButtonCardBinding2>inflateInternal(inflater, R.layout.U1, root, attachToRoot, component);
    }
}
