package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of R.layout.layout_comment_list_shimmer, which other layouts include; its callers use none of its views.
 */
public abstract class CommentListShimmerBinding extends ViewDataBinding {
    protected CommentListShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
