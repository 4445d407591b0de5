/*
 * Abstract holder for a tag section's views: a title TextView, two ImageViews, a LinearLayout and
 * a TagContainerLayout. A subclass passes the located views to the protected constructor, which
 * fixes them in public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prinelix.novel.app.mobile.ui.androidtagview.TagContainerLayout;

public abstract class TagContainerBinding extends ViewDataBinding {
    public final TextView title;

    public final ImageView icon;

    public final LinearLayout tagsContainer;

    public final TagContainerLayout tagLayout;

    public final ImageView badge;

    protected TagContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView title, ImageView icon, LinearLayout tagsContainer,
            TagContainerLayout tagLayout, ImageView badge) {
        // ViewDataBinding is set up with the root and field count before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.icon = icon;
        this.tagsContainer = tagsContainer;
        this.tagLayout = tagLayout;
        this.badge = badge;
    }
}
