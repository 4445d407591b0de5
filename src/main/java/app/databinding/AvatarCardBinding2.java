/*
 * Abstract data-binding holder for a layout with one rounded image and two text views, exposed as
 * final public fields. The two inflate overloads build the concrete binding through
 * ViewDataBinding.inflateInternal, and the shorter one supplies the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.prinelix.toons.R;

public abstract class AvatarCardBinding2 extends ViewDataBinding {
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Parameters are stored under other names: title becomes nameText, imageBookCover becomes
     * avatarImage and description becomes subtitleText. A subclass must pass the views in this
     * positional order.
     */
    protected AvatarCardBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title, RoundedImageView imageBookCover, TextView description
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = title;
        this.avatarImage = imageBookCover;
        this.subtitleText = description;
    }

    @NonNull
    public static AvatarCardBinding2 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AvatarCardBinding2 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AvatarCardBinding2>inflateInternal(inflater, R.layout.r7, root, attachToRoot, component);
    }
}
