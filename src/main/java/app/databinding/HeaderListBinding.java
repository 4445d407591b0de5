/*
 * Holds the views of a list layout and inflates that layout. The views are a header title, a
 * divider, two further texts, a RecyclerView and an empty-state text. Both inflate forms end in
 * inflateInternal with no parent, so the returned root is detached and must be added to a
 * container by the caller.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.toons.R;

public abstract class HeaderListBinding extends ViewDataBinding {

    @NonNull
    public final TextView headerTitle;
    @NonNull
    public final View headerDivider;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final RecyclerView contentList;
    @NonNull
    public final TextView emptyText;

    /**
     * Four of the six arguments are TextViews, so only their position keeps each one on the right
     * field.
     */
    protected HeaderListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView headerTitle, View headerDivider, TextView subtitleText, TextView dateText
            , RecyclerView contentList, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerTitle = headerTitle;
        this.headerDivider = headerDivider;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.contentList = contentList;
        this.emptyText = emptyText;
    }

    @NonNull
    public static HeaderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the top view's layout_width and layout_height
        // are not applied as LayoutParams; the container that later adds the root decides its
        // size.
        return ViewDataBinding.<HeaderListBinding>inflateInternal(inflater, R.layout.H1, null, false, component);
    }
}
