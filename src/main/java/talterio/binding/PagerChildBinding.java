/*
 * Binds a pager page whose root is a ViewPager2ChildFrameLayout holding a RecyclerView and a
 * SwipeRefreshLayout. bind looks up the list first and then the refresh layout. It returns a
 * holder only if both exist, and otherwise throws with the name of the first missing id.
 */
package talterio.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.byteplus.talterio.R;
import com.byteplus.vod.talterio.scene.widgets.viewpager2.ViewPager2ChildFrameLayout;

public final class PagerChildBinding implements ViewBinding {
    /**
     * The root is kept with its concrete class, so getRoot returns it without a cast at the call
     * site.
     */
    @NonNull
    private final ViewPager2ChildFrameLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    private PagerChildBinding(
            @NonNull ViewPager2ChildFrameLayout rootView,
            @NonNull RecyclerView list,
            @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public ViewPager2ChildFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PagerChildBinding bind(@NonNull View rootView) {
        // If both children are absent, the list's id is the one reported, because it is looked up
        // first.
        int id;
        missingId: {
            id = R.id.v0;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.E0;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The cast requires the passed view to be a ViewPager2ChildFrameLayout. Any other root
            // fails here with a ClassCastException, even when both children were found.
            return new PagerChildBinding((ViewPager2ChildFrameLayout) rootView, list, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
