package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prinelix.toons.R;

/**
 * Typed holder for the views of layout r4. Each field is final and set once in the constructor.
 */
public abstract class SwipeListBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final TextView titleText;

    /**
     * Subclasses must pass the views in this exact parameter order. Two RecyclerView-free
     * FrameLayout/LinearLayout swaps would still compile but point fields at the wrong views.
     */
    protected SwipeListBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameContainer,
            SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView, LinearLayout emptyLayout,
            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.titleText = titleText;
    }

    @NonNull
    public static SwipeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the process-wide default binding component, so callers without one get the same
        // result as going through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SwipeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root at once. With a null root, the
        // layout parameters of the layout's own root are not applied.
        return ViewDataBinding.<SwipeListBinding>inflateInternal(inflater, R.layout.r4, root, attachToRoot, component);
    }
}
