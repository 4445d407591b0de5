/*
 * Holds the single text view of the item_comment_likes layout and inflates that layout into a
 * binding through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * The views of R.layout.item_comment_likes under the names its callers use.
 */
public abstract class ItemCommentLikesBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;

    protected ItemCommentLikesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

    /**
     * Inflates without a parent, so the view is left detached with no parent layout params; it is
     * the same as the three-argument form with null and false.
     */
    @NonNull
    public static ItemCommentLikesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentLikesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ItemCommentLikesBinding>inflateInternal(inflater, R.layout.item_comment_likes, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
