/*
 * Binds a refreshable list screen with a ConstraintLayout root holding a background image, a
 * RecyclerView, a SwipeRefreshLayout and a text view. The caller supplies an existing view to
 * bind, because there is no inflate method here. bind resolves the four children in a fixed order.
 * It either returns the holder or throws, naming the first id that could not be found.
 */
package talterio.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.byteplus.talterio.R;

public final class SwipeListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final RecyclerView list;

    /**
     * The list and the refresh layout are found separately by id from the root. The list may sit
     * inside the refresh layout, and the search still reaches it because it covers every
     * descendant.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView emptyText;

    private SwipeListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView backgroundImage,
            @NonNull RecyclerView list,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwipeListBinding bind(@NonNull View rootView) {
        // id holds the id being searched for when a lookup fails, and the error message uses it.
        int id;
        missingId: {
            // A missing background image is reported before the list or refresh layout is
            // searched. The order of these blocks therefore decides which view an error names.
            id = R.id.p;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.u0;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.F0;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.N0;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // Casting rootView requires a ConstraintLayout root. Any other root type fails here
            // with a ClassCastException.
            return new SwipeListBinding((ConstraintLayout) rootView, backgroundImage, list,
                    refreshLayout, emptyText);
        }
        // getResourceName turns the failing numeric id into its package-qualified name. An id that
        // is not in the resources would make this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
