/*
 * Exposes three views of the comment box, the input text, the add-comment field and the user
 * image, as final fields set once by the constructor. Inflation goes through the library's default
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * The views of R.layout.l0 under the names its callers use.
 */
public abstract class CommentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView commentInput;

    @NonNull
    public final TextView addCommentField;

    @NonNull
    public final ImageView userImage;

    protected CommentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView commentInput,
            TextView addCommentField,
            ImageView userImage) {
        // The parent receives the root and the count of observed fields first. The three views are
        // stored afterward and never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.commentInput = commentInput;
        this.addCommentField = addCommentField;
        this.userImage = userImage;
    }

    @NonNull
    public static CommentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component, which stays null unless the app registered one.
        return ViewDataBinding.<CommentLayoutBinding>inflateInternal(inflater, R.layout.l0, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
