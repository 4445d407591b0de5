/*
 * Holds a nested scroll container, a plain RecyclerView and a MediaPlayerRecyclerView from one
 * layout, and inflates that layout. The short inflate fills in the default component and defers to
 * the long one. The long one builds the tree through inflateInternal and returns the concrete
 * binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.novel.app.mobile.views.MediaPlayerRecyclerView;
import com.prinelix.toons.R;

public abstract class MediaListBinding extends ViewDataBinding {

    @NonNull
    public final NestedScrollView scrollContainer;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final MediaPlayerRecyclerView mediaList;

    /**
     * Views are kept exactly as passed and are fixed for the binding's lifetime.
     */
    protected MediaListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , NestedScrollView scrollContainer, RecyclerView listView, MediaPlayerRecyclerView mediaList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollContainer = scrollContainer;
        this.listView = listView;
        this.mediaList = mediaList;
    }

    @NonNull
    public static MediaListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MediaListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the root view of the returned binding already sits inside
        // root; otherwise the caller must add getRoot() to a container itself.
        return ViewDataBinding.<MediaListBinding>inflateInternal(inflater, R.layout.u1, root, attachToRoot, component);
    }
}
