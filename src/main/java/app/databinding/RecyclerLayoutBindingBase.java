/*
 * Abstract base for a layout holding a FrameLayout and a RecyclerView, each kept as a final field
 * set once by subclasses. The static factories inflate the layout_horizontal_stories_recycler_view
 * layout. The three-argument form fills in the default component and delegates to the
 * four-argument form.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.toons.R;

public abstract class RecyclerLayoutBindingBase extends ViewDataBinding {
    @NonNull
    public final FrameLayout goLive;

    @NonNull
    public final RecyclerView rvRightSwipeStories;

    /**
     * Stores the two views after ViewDataBinding has received the component, root and
     * observed-field count.
     */
    protected RecyclerLayoutBindingBase(final Object _bindingComponent, final View _root,
                                        final int _localFieldCount, final FrameLayout goLive,
                                        final RecyclerView rvRightSwipeStories) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goLive = goLive;
        this.rvRightSwipeStories = rvRightSwipeStories;
    }

    @NonNull
    public static RecyclerLayoutBindingBase inflate(@NonNull final LayoutInflater inflater
            , @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerLayoutBindingBase inflate(@NonNull final LayoutInflater inflater
            , @Nullable final ViewGroup root, final boolean attachToRoot,
                                                    @Nullable final Object component) {
        // root and attachToRoot are passed straight to the inflater: a non-null root with true
        // adds the view to it, and false only uses root for layout params. The cast fails if the
        // layout's binding does not extend this class.
        return (RecyclerLayoutBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.layout_horizontal_stories_recycler_view, root, attachToRoot, component);
    }
}
