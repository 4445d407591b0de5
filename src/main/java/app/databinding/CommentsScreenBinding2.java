/*
 * Binds a screen whose layout includes one nested comment-layout binding, and passes the binding
 * lifecycle through to that nested binding. The public constructor has mapBindings fill a 14-slot
 * array: the root in slot 0, the include in slot 1, and twelve id-mapped views in slots 2 to 13.
 * The private constructor then hands the typed slots to the base class. The dirtyFlags bitmask is
 * shared by invalidateAll, onCommentLayoutChanged and executeBindings, and rebinds, pending checks
 * and the lifecycle owner also reach the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.prinelix.toons.R;

public class CommentsScreenBinding2 extends EpisodeListBinding {

    /**
     * Fourteen matches the array size given to mapBindings. Only slot 0, the root, registers an
     * include, described by three parallel arrays: the layout name, its binding index 1 and its
     * layout resource.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(14);
    private static final SparseIntArray viewIndexMap;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Every bit starts set, so the binding counts as pending from the start. invalidateAll later
     * uses bit 1 (value 2), and a change in the included binding sets bit 0 (value 1).
     */
    private long dirtyFlags = -1L;

    static {
        viewIndexMap = new SparseIntArray();
    }

    static {
        // The included comment layout sits at binding index 1 under the root
        includedLayouts.setIncludes(
                0,
                new String[]{"comment_layout_new"},
                new int[]{1},
                new int[]{R.layout.l0}
        );
    }

    static {
        // Each slot number here must match the args index the private constructor reads. For
        // example, the view with id W0 lands in args[3] and is passed as the first ImageView.
        viewIndexMap.put(R.id.yc, 2);
        viewIndexMap.put(R.id.W0, 3);
        viewIndexMap.put(R.id.d6, 4);
        viewIndexMap.put(R.id.Dj, 5);
        viewIndexMap.put(R.id.Fj, 6);
        viewIndexMap.put(R.id.Ej, 7);
        viewIndexMap.put(R.id.r6, 8);
        viewIndexMap.put(R.id.Ut, 9);
        viewIndexMap.put(R.id.Kj, 10);
        viewIndexMap.put(R.id.b6, 11);
        viewIndexMap.put(R.id.Mn, 12);
        viewIndexMap.put(R.id.In, 13);
    }

    public CommentsScreenBinding2(
            @NonNull DataBindingComponent component,
            @NonNull View root
    ) {
        this(
                component,
                root,
                mapBindings(component, root, 14, includedLayouts, viewIndexMap)
        );
    }

    private CommentsScreenBinding2(
            DataBindingComponent component,
            View root,
            Object[] args
    ) {
        // Views go in the base constructor's parameter order, not slot order. The 1 reserves one
        // observed local field in ViewDataBinding, which onFieldChange later receives as id 0.
        super(
                component,      // DataBindingComponent — needed to bind <include> layouts
                root,           // Root view
                1,              // Number of observed local fields (the included layout)
                (android.widget.ImageView) args[3],
                (android.view.View) args[11],
                (android.widget.TextView) args[4],
                (CommentLayoutBinding) args[1],
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) args[8],
                (android.widget.FrameLayout) args[2],
                (android.widget.LinearLayout) args[5],
                (android.widget.ImageView) args[7],
                (android.widget.TextView) args[6],
                (android.widget.LinearLayout) args[10],
                (com.airbnb.lottie.LottieAnimationView) args[13],
                (android.widget.FrameLayout) args[12],
                (androidx.recyclerview.widget.RecyclerView) args[9]
        );
        // Marks this binding as the container of the included binding, so rebind requests from the
        // child are routed through this binding.
        setContainedBinding(this.episodeList);

        // Assign parent layout
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) args[0];
        // Clears the tag the data binding layout puts on the root view, so the view no longer
        // carries binding markup.
        rootLayout.setTag(null);

        // Associate root view with the binding (required by DataBindingUtil)
        setRootTag(root);
        // Mark all bindings dirty and request a rebind
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are reset under the lock before the child runs, so a change the child reports
            // after the reset sets a fresh bit and stays pending.
            dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.episodeList); // executes binding on included layout
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked first, and the nested binding is asked only when they are
            // clear. The result is true if either side has work.
            if (this.dirtyFlags != 0L) return true;
        }
        if (this.episodeList.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending bit 0 is replaced by bit 1. Either way
            // the value is non-zero.
            this.dirtyFlags = 2L;
        }
        this.episodeList.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int index
    ) {
        // Only local field 0, the included layout, is observed. Any other id returns false, so no
        // rebind is requested.
        if (localFieldId != 0) return false;
        return this.onCommentLayoutChanged((CommentLayoutBinding) object, index);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any lifecycle-aware observation inside it
        // follows this screen's lifecycle.
        this.episodeList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        // Accepts every id and value and stores nothing, so no caller ever sees a variable
        // rejected.
        return true;
    }

    private boolean onCommentLayoutChanged(
            CommentLayoutBinding viewBinding,
            int localFieldId
    ) {
        // Only index 0 sets bit 0 and returns true, which makes ViewDataBinding request a rebind.
        // Other indexes leave the flags unchanged.
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
