/*
 * Exposes the avatar ImageView of R.layout.library_share_layout and inflates that layout through
 * the default data binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * The views of R.layout.library_share_layout under the names its callers use.
 */
public abstract class LibraryShareLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;

    protected LibraryShareLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView avatarImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
    }

    @NonNull
    public static LibraryShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the view stays detached and its root layout_
        // attributes get no parent to build LayoutParams from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibraryShareLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Both inflate overloads end here, so any change of component or layout belongs in this
        // call.
        return ViewDataBinding.<LibraryShareLayoutBinding>inflateInternal(inflater, R.layout.library_share_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
