/*
 * Holds typed, final references to the views of the comment_item layout: avatar, name, date, body,
 * count, thumbnail, divider, action row and their containers. The static inflate method supplies
 * DataBindingUtil's default binding component and hands off to inflateWithComponent. That method
 * has ViewDataBinding.inflateInternal inflate the layout and casts the result to this type. The
 * constructor stores each view once, so the set of views stays fixed for the binding's lifetime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class CommentItemBinding extends ViewDataBinding {
    public final LinearLayout actionRow;
    public final ImageView avatarImage;
    public final FrameLayout backgroundFrame;
    public final TextView bodyText;
    public final TextView countText;
    public final ConstraintLayout rootLayout;
    public final TextView dateText;
    public final View dividerView;
    public final TextView nameText;
    public final ImageView thumbnailImage;

    /**
     * Parameters come in a different order from the field list (avatarImage first here, actionRow
     * first above), so callers must pass views in this constructor's order.
     */
    protected CommentItemBinding(Object bindingComponent, View rootView, int viewCount, ImageView avatarImage,
            TextView nameText, View dividerView, TextView dateText, ConstraintLayout rootLayout,
            TextView bodyText, LinearLayout actionRow, TextView countText, ImageView thumbnailImage,
            FrameLayout backgroundFrame) {
        // The component, root view and count go to ViewDataBinding unchanged before any field is
        // assigned.
        super(bindingComponent, rootView, viewCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.dividerView = dividerView;
        this.dateText = dateText;
        this.rootLayout = rootLayout;
        this.bodyText = bodyText;
        this.actionRow = actionRow;
        this.countText = countText;
        this.thumbnailImage = thumbnailImage;
        this.backgroundFrame = backgroundFrame;
    }

    public static CommentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return inflateWithComponent(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CommentItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the layout yields a binding of another type. When
        // attachToRoot is true the inflated root is added to parent; when it is false, parent only
        // supplies layout parameters.
        return (CommentItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.comment_item, parent,
                attachToRoot, bindingComponent);
    }
}
