/*
 * Abstract holder for the four views of R.layout.login_progress_fragment. A subclass fills them
 * through the protected constructor, and callers obtain an instance through inflate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * The views of R.layout.login_progress_fragment under the names its callers use.
 */
public abstract class LoginProgressFragmentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bottomLayout;

    /**
     * Plain View type: any widget at this tag fits, but callers must cast for widget-specific
     * calls.
     */
    @NonNull
    public final View followButton;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView avatarImage;

    /**
     * The parameter order matches the order in which the subclass passes slots 1 to 4.
     */
    protected LoginProgressFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout bottomLayout,
            View followButton,
            TextView nameText,
            ImageView avatarImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.followButton = followButton;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
    }

    @NonNull
    public static LoginProgressFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default DataBindingComponent. attachToRoot follows LayoutInflater rules for
        // adding the root to the given parent.
        return ViewDataBinding.<LoginProgressFragmentBinding>inflateInternal(inflater, R.layout.login_progress_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
