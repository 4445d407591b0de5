/*
 * Abstract data binding for an avatar layout with images, a name, a divider and a follow button,
 * held as final fields. Unlike most bindings here, its inflate pair takes no parent. Both
 * overloads inflate the layout detached, and the caller decides where the root view goes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.prinelix.toons.R;

public abstract class AvatarBinding2 extends ViewDataBinding {

    public final ImageView avatarImage;

    public final ImageView badgeImage;

    public final CircularImageView circularAvatar;

    public final Button followButton;

    public final View dividerView;

    public final TextView nameText;

    protected AvatarBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView avatarImage, TextView nameText, View dividerView, ImageView badgeImage,
            Button followButton, CircularImageView circularAvatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.dividerView = dividerView;
        this.badgeImage = badgeImage;
        this.followButton = followButton;
        this.circularAvatar = circularAvatar;
    }

    public static AvatarBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null parent with false means no parent layout parameters are applied during inflation and
     * the root is not attached; add binding.getRoot() to a container yourself.
     */
    public static AvatarBinding2 inflate(LayoutInflater inflater,
            Object bindingComponent) {
        return ViewDataBinding.<AvatarBinding2>inflateInternal(inflater, R.layout.e5, null, false, bindingComponent);
    }
}
