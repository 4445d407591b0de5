/*
 * Exposes the profile share layout's avatarImage and the three texts profileName, profileFollowers
 * and profileComics as final fields, set once by the subclass constructor. The static inflate
 * methods are the entry point: the one-argument form forwards to the three-argument form, which
 * has the library inflate R.layout.story_share_layout_profile with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * The views of R.layout.story_share_layout_profile under the names its callers use.
 */
public abstract class StoryShareLayoutProfileBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView profileComics;

    @NonNull
    public final TextView profileFollowers;

    @NonNull
    public final TextView profileName;

    protected StoryShareLayoutProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView avatarImage,
            TextView profileComics,
            TextView profileFollowers,
            TextView profileName) {
        // Java requires the superclass call first, so the view fields are still unset while
        // ViewDataBinding's constructor runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.profileComics = profileComics;
        this.profileFollowers = profileFollowers;
        this.profileName = profileName;
    }

    @NonNull
    public static StoryShareLayoutProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryShareLayoutProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With a null root and attachToRoot false, the inflated tree stays detached and the caller
        // must add binding.getRoot() itself.
        return ViewDataBinding.<StoryShareLayoutProfileBinding>inflateInternal(inflater, R.layout.story_share_layout_profile, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
