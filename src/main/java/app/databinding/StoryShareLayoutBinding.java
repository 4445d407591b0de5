/*
 * Holds the four views of the story share layout, an image and three texts, as final fields, and
 * offers static inflate helpers that turn the layout into a binding through the library's default
 * component. Subclasses pass the mapped views up through the protected constructor, which forwards
 * the root and field count to ViewDataBinding before storing them.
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
 * The views of R.layout.story_share_layout under the names its callers use.
 */
public abstract class StoryShareLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final TextView shareCategory;

    @NonNull
    public final TextView shareDescription;

    @NonNull
    public final TextView shareTitle;

    /**
     * _localFieldCount is handed to ViewDataBinding unchanged; StoryShareLayoutBindingImpl passes
     * 0.
     */
    protected StoryShareLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView shareImage,
            TextView shareCategory,
            TextView shareDescription,
            TextView shareTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shareImage = shareImage;
        this.shareCategory = shareCategory;
        this.shareDescription = shareDescription;
        this.shareTitle = shareTitle;
    }

    @NonNull
    public static StoryShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToRoot false, so the returned binding's root is not
        // added to any ViewGroup.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryShareLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<StoryShareLayoutBinding>inflateInternal(inflater, R.layout.story_share_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
