/*
 * Binds the scrollable_list_2 layout, a header text, background image, nested scroll view and
 * recycler view under a constraint layout, to final fields. inflate takes no parent, so the
 * binding always starts detached from any container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.toons.R;

public abstract class ScrollableListBinding2 extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final TextView headerText;
    public final ImageView backgroundImage;
    public final RecyclerView listView;
    public final NestedScrollView scrollView;

    /**
     * scrollView precedes listView in the parameters, the reverse of their field order.
     */
    protected ScrollableListBinding2(Object bindingComponent, View rootView, int viewCount,
            ConstraintLayout rootLayout, TextView headerText, ImageView backgroundImage,
            NestedScrollView scrollView, RecyclerView listView) {
        super(bindingComponent, rootView, viewCount);
        this.rootLayout = rootLayout;
        this.headerText = headerText;
        this.backgroundImage = backgroundImage;
        this.scrollView = scrollView;
        this.listView = listView;
    }

    public static ScrollableListBinding2 inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ScrollableListBinding2 inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
        // Inflating with a null parent and attachToRoot false gives a root with no parent layout
        // parameters. The caller must place getRoot() into a view group itself.
        return (ScrollableListBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.scrollable_list_2, null,
                false, bindingComponent);
    }
}
