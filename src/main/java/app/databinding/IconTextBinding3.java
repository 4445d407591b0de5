/*
 * Holds three image views and a label of layout R.layout.a2, and inflates that layout into an
 * instance of this type. The shorter inflate fills in the default binding component and delegates
 * to the longer one, which calls inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class IconTextBinding3 extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView secondIcon;
    @NonNull
    public final AppCompatImageView thirdIcon;
    @NonNull
    public final AppCompatImageView firstIcon;
    @NonNull
    public final TextView labelText;

    /**
     * Each view is stored by parameter name, so a subclass passes the first, second and third icon
     * and then the label. The three icons share a type, so their order is not checked by the
     * compiler.
     */
    protected IconTextBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView firstIcon
        , AppCompatImageView secondIcon
        , AppCompatImageView thirdIcon
        , TextView labelText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.firstIcon = firstIcon;
        this.labelText = labelText;
    }
    @NonNull
    public static IconTextBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IconTextBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the view is added to root. When it is false, root only
        // supplies layout parameters. The result is cast, so a layout tied to another binding
        // class throws ClassCastException.
        return (IconTextBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.a2, root, attachToRoot, bindingComponent);
    }
}
