/*
 * Holds the one view of a comment row that callers touch, the menu icon, and offers a factory that
 * inflates the layout into a concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * The views of R.layout.comment_item_2 under the names its callers use.
 */
public abstract class CommentItemBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView ivMenu;

    protected CommentItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivMenu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMenu = ivMenu;
    }

    @NonNull
    public static CommentItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates through the library with the default component, which stays null unless the app
        // set one. Root supplies layout params and receives the view only when attachToRoot is
        // true.
        return ViewDataBinding.<CommentItemBinding2>inflateInternal(inflater, R.layout.comment_item_2, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
