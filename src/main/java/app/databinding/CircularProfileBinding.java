/*
 * Holds six views of a layout, a CircularImageView among them, as public final fields, so callers
 * reach them directly once a concrete subclass has found them in the inflated tree. The
 * constructor passes the component, root and observable field count to ViewDataBinding. It then
 * stores each view as given, with no null checks and no type checks beyond the parameter types.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class CircularProfileBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final CircularImageView avatar;
    @NonNull
    public final TextView badgeText;
    protected CircularProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , TextView primaryText
        , FrameLayout container
        , TextView secondaryText
        , CircularImageView avatar
        , TextView badgeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.primaryText = primaryText;
        this.container = container;
        this.secondaryText = secondaryText;
        this.avatar = avatar;
        this.badgeText = badgeText;
    }
}
